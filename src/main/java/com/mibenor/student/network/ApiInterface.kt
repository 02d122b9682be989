/*
 * Declares endpoints as relative paths, resolved against ApiClient's BASE_URL when built by
 * ApiClient.create; the form posts send their fields URL-encoded.
 */
package com.mibenor.student.network

import com.mibenor.student.model.BaseResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

// Retrofit interface; call its methods to hit the api
interface ApiInterface {


    /**
     * The whole relative path comes from the caller and is substituted into the single path
     * placeholder.
     */
    @GET("{the_url}")
    fun getUserActivity(@Path("the_url") url: String): Call<BaseResponse<LinkedHashMap<String, String>>>

    @GET("get_category/user_id/{user_id}")
    fun getCategory(@Path("user_id") userID: String): Call<BaseResponse<ArrayList<HashMap<String, String>>>>

    @FormUrlEncoded
    @POST("users/verify-mobile")
    fun verifyMobile(@Field("phone") phone: String): Call<BaseResponse<HashMap<String, String>>>

    @FormUrlEncoded
    @POST("users/verify-otp")
    fun resetPassword(@Field("phone") phone: String, @Field("otp") otp: String): Call<BaseResponse<HashMap<String, String>>>

    /**
     * Unlike the other calls, the reply is parsed as a flat map instead of being wrapped in
     * BaseResponse.
     */
    @FormUrlEncoded
    @POST("apply")
    fun register(@FieldMap requestMap: HashMap<String, String>): Call<HashMap<String, String>>

    /**
     * Same path as register but sent with PUT; each map entry becomes one form field.
     */
    @FormUrlEncoded
    @PUT("apply")
    fun updateProfile(@FieldMap requestMap: HashMap<String, String>): Call<BaseResponse<HashMap<String, String>>>


}
