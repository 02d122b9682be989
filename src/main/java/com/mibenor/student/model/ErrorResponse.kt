/*
 * Extracts the status code, headers and a JSON error body from a Volley error's response, when a
 * response exists.
 */
package com.mibenor.student.model

import com.android.volley.Header
import com.android.volley.VolleyError
import org.json.JSONObject
import java.nio.charset.StandardCharsets

class ErrorResponse(private val volleyError: VolleyError?) {
    private var hasResponse = false
    var statusCode = 0
        private set
    var headers: Map<String?, String?>? = null
        private set
    var allHeaders: List<Header>? = null
        private set
    var errors: JSONObject? = null
        private set

    init {
        volleyError?.let { error ->
            error.networkResponse.let {
                hasResponse = it != null
                // Without a response, every field keeps its default and isNotNull returns false.
                if (it != null) {
                    statusCode = it.statusCode
                    headers = it.headers
                    allHeaders = it.allHeaders
                    // The body is decoded as UTF-8, and JSONObject throws if it is not JSON.
                    val json = String(it.data, StandardCharsets.UTF_8)
                    errors = JSONObject(json)
                }
            }
        }
    }

    fun isNotNull() = hasResponse

    val errorMessage: String
        get() = errors?.getJSONObject("data")!!.getString("message")
}
