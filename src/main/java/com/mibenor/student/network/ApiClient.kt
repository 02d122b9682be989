/*
 * Builds Retrofit clients for one base URL, using an OkHttp interceptor that adds JSON and
 * Basic-auth headers to every call; create() returns the typed ApiInterface.
 */
package com.mibenor.student.network

import android.util.Base64
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiClient {

    companion object {

        private val authorization: String
            get() {
                // NO_WRAP stops Base64 from appending a newline, which would make the header value
                // invalid.
                return "Basic " + Base64.encodeToString("API_USER:API_PASSWORD".toByteArray(), Base64.NO_WRAP)
            }

        private const val BASE_URL = "https://app.training-portal.example/api/api/"

        private val okHttpClientBuilder = OkHttpClient.Builder()
            .addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val request = chain.request()
                    val builder = request.newBuilder()

                    // header() replaces any existing value of the same name rather than adding a
                    // second one.
                    builder.header("Content-Type", "application/json")
                    builder.header("Accept", "application/json")
                    builder.header("Authorization", authorization)

                    return chain.proceed(builder.build())
                }
            })


        /**
         * Each call builds a new OkHttpClient and Retrofit from the shared builder, so the
         * returned ApiInterface is worth keeping.
         */
        fun create(): ApiInterface {
            val retrofit = Retrofit.Builder().baseUrl(BASE_URL)
                .client(okHttpClientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
            return retrofit.create(ApiInterface::class.java)
        }
    }


}
