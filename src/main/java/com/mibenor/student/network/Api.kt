/*
 * Sends Volley string requests to fixed endpoints and hands each reply back through a
 * DataListener. Urls holds the endpoint strings as compile-time constants, and the three execute
 * overloads share one lazily built RequestQueue. Each overload checks connectivity first, then
 * builds a StringRequest with JSON content type and stored access-token headers, sets a retry
 * policy, tags it and queues it. Replies and failures reach the listener with the caller's
 * resultCode, and failures are also passed to Utils.logout.
 */
package com.mibenor.student.network

import android.util.Base64
import com.android.volley.AuthFailureError
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.mibenor.student.AppController
import com.mibenor.student.R
import com.mibenor.student.utility.AppPreference
import com.mibenor.student.utility.AppPreference.Keys
import com.mibenor.student.utility.Utils
import org.json.JSONObject

class Api {

    class Urls {
        companion object {
            /**
             * Every endpoint below except awsProfile is appended to this base, and its trailing
             * slash keeps the joined paths well formed.
             */
            private const val API_BASE_PATH = "https://app.training-portal.example/api/api/"

            const val verifyMobile = API_BASE_PATH + "students/verify-mobile"
            const val verifyOTP = API_BASE_PATH + "students/verify-otp"
            /**
             * Already carries a query string, so any further parameters have to be appended with
             * '&'.
             */
            const val register = API_BASE_PATH + "apply/?source=mobile"

            const val getDashboardItem = API_BASE_PATH + "v1/profile/dashboard"
            const val getOrUpdateProfile = API_BASE_PATH + "v1/profile"
            const val getOrUpdateNotification = API_BASE_PATH + "v1/notifications"
            const val getAssignedQuiz = API_BASE_PATH + "quizzes/assigned-quiz"
            const val getCurrentDue = API_BASE_PATH + "installments/current-due"
            const val submitQuiz = API_BASE_PATH + "quizzes/quiz-assessment"
            const val createCashFreeOrder = API_BASE_PATH + "v1/payment/order"

            //Images
            const val awsProfile = "https://media.training-portal.example/"
        }
    }

    //Interface for Data or Error Listener
    interface DataListener {
        /**
         * Called instead of onData or onError when there is no network, and no request is queued
         * in that case.
         */
        fun onConnectionError(message: CharSequence?)
        /**
         * resultCode is the value the caller passed to execute, which lets one listener tell
         * several calls apart.
         */
        fun onData(response: String?, resultCode: Int)
        fun onError(error: VolleyError?, resultCode: Int)
    }

    companion object {
        /**
         * Backing field for requestQueue; it stays null until the first request is sent.
         */
        private var mRequestQueue: RequestQueue? = null

        // Lazily creates the shared Volley queue
        private val requestQueue: RequestQueue?
            get() {
                // Built once from the application context, not from any screen, and every later
                // call reuses the same queue.
                if (mRequestQueue == null) {
                    mRequestQueue = Volley.newRequestQueue(AppController.applicationContext)
                }
                return mRequestQueue
            }

        private val authorization: String
            get() {
                return "Basic " + Base64.encodeToString("API_USER:API_PASSWORD".toByteArray(), Base64.NO_WRAP)
            }

        /**
         * POST overload: params is serialized to JSON text and sent as the request body.
         */
        fun execute(url: String, params: JSONObject, listener: DataListener, resultCode: Int) {
            // With no connection the listener gets the localized connection_error string, and the
            // method returns before any request exists.
            if (!Utils.isConnected()) {
                listener.onConnectionError(AppController.applicationContext.getString(R.string.connection_error))
                return
            }
            val jsonReq = object : StringRequest(Request.Method.POST,
                url,
                Response.Listener { response -> listener.onData(response, resultCode) },
                Response.ErrorListener { error ->
                    listener.onError(error, resultCode)
                    // Runs after the listener has already seen the error, for every kind of
                    // VolleyError.
                    Utils.logout(error)
                }) {

                @Throws(AuthFailureError::class)
                override fun getBody(): ByteArray {
                    // Kotlin's toByteArray uses UTF-8, so an object like {"phone":"98"} goes out
                    // as exactly those UTF-8 bytes.
                    return params.toString().toByteArray()
                }


                /**
                 * Passing some request headers
                 */
                @Throws(AuthFailureError::class)
                override fun getHeaders(): Map<String, String> {
                    val headers = HashMap<String, String>()
                    headers.put("Content-Type", "application/json")
                    // The token is read when Volley asks for headers at send time, not when
                    // execute is called.
                    headers.put("x-access-token", AppPreference.get(Keys.ACCESS_TOKEN))
                    return headers
                }
            }

            // Adding request to request queue
            jsonReq.retryPolicy = DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
            // A shared tag lets RequestQueue.cancelAll("req_str") cancel requests from all three
            // overloads at once.
            jsonReq.tag = "req_str"
            // The !! cannot fail, because the requestQueue getter assigns mRequestQueue before
            // returning it.
            requestQueue!!.add(jsonReq)
        }

        /**
         * GET overload: sends no body and otherwise matches the POST version, with the same
         * headers, retry policy and tag.
         */
        fun execute(url: String, listener: DataListener, resultCode: Int) {
            if (!Utils.isConnected()) {
                listener.onConnectionError(AppController.applicationContext.getString(R.string.connection_error))
                return
            }
            val jsonReq = object : StringRequest(Request.Method.GET,
                url,
                Response.Listener { response -> listener.onData(response, resultCode) },
                Response.ErrorListener { error ->
                    listener.onError(error, resultCode)
                    Utils.logout(error)
                }) {
                /**
                 * Passing some request headers
                 */
                @Throws(AuthFailureError::class)
                override fun getHeaders(): Map<String, String> {
                    val headers = HashMap<String, String>()
                    headers.put("Content-Type", "application/json")
                    headers.put("x-access-token", AppPreference.get(Keys.ACCESS_TOKEN))
                    return headers
                }
            }

            // Adding request to request queue
            jsonReq.retryPolicy = DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
            jsonReq.tag = "req_str"
            requestQueue!!.add(jsonReq)
        }

        /**
         * Takes any Volley method constant, such as Request.Method.PUT, but overrides only the
         * headers. StringRequest's default body comes from getParams, which yields nothing here,
         * so no JSON is attached; the first overload is the one that sends params.
         */
        fun execute(url: String, method: Int, listener: DataListener, resultCode: Int) {
            if (!Utils.isConnected()) {
                listener.onConnectionError(AppController.applicationContext.getString(R.string.connection_error))
                return
            }
            val jsonReq = object : StringRequest(method, url,
                Response.Listener { response -> listener.onData(response, resultCode) },
                Response.ErrorListener { error ->
                    listener.onError(error, resultCode)
                    Utils.logout(error)
                }) {
                /**
                 * Passing some request headers
                 */
                @Throws(AuthFailureError::class)
                override fun getHeaders(): Map<String, String> {
                    val headers = HashMap<String, String>()
                    headers.put("Content-Type", "application/json")
                    headers.put("x-access-token", AppPreference.get(Keys.ACCESS_TOKEN))
                    return headers
                }
            }

            // Adding request to request queue
            jsonReq.retryPolicy = DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
            jsonReq.tag = "req_str"
            // Volley runs the request on its own threads and delivers the listener callbacks on
            // the main thread.
            requestQueue!!.add(jsonReq)
        }
    }
}
