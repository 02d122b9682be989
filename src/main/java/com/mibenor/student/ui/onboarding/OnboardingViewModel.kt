/*
 * Drives the phone-number onboarding flow: logging in by number, registering, sending or resending
 * a one-time code, and verifying that code. Each public method builds a JSONObject, calls
 * Api.execute with an anonymous Api.DataListener, and reports back only through two shared
 * observables. isLoading is a Compose state that every callback clears. status is a LiveData of
 * OnboardingStatus that the UI watches to move between steps. A successful login or code check
 * stores the returned token under Keys.ACCESS_TOKEN, and failures are shown as short Toasts on the
 * application context.
 */
package com.mibenor.student.ui.onboarding

import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.volley.VolleyError
import com.mibenor.student.AppController
import com.mibenor.student.model.ErrorResponse
import com.mibenor.student.network.Api
import com.mibenor.student.utility.AppPreference
import com.mibenor.student.utility.AppPreference.Keys
import com.mibenor.student.utility.OnboardingStatus
import org.json.JSONObject

class OnboardingViewModel : ViewModel() {

    /**
     * True from the moment a request starts until one of its three callbacks runs. Callbacks
     * simply overwrite it without counting, so with two requests in flight it turns false as soon
     * as the first one finishes.
     */
    var isLoading = mutableStateOf(false)
    /**
     * Starts at NONE. Every method except doLogin sets it back to NONE before sending, so the
     * result of an earlier step is not left in place while the new request runs.
     */
    var status = MutableLiveData(OnboardingStatus.NONE)

    /**
     * Logs in with just the phone number. The "/?otp=not_required" suffix on the verifyMobile URL
     * is the only difference from resendOTP, which posts the same phone field to the bare URL.
     * Status is not reset first, so it keeps its previous value until a callback writes to it.
     */
    fun doLogin(mobileNumber: String) {
        isLoading.value = true
        val objParams = JSONObject()
        objParams.put("phone", mobileNumber)

        // The key is added only when a non-blank token is stored, so the server then receives no
        // fcmToken key at all rather than an empty one.
        val fcmToken = AppPreference.get(Keys.FCM_TOKEN)
        if (fcmToken.isNotBlank()) {
            objParams.put("fcmToken", fcmToken)
        }
        Api.execute(
            Api.Urls.verifyMobile + "/?otp=not_required",
            objParams,
            object : Api.DataListener {
                override fun onData(response: String?, resultCode: Int) {
                    // The response carries the access token, so it is not logged
                    Log.d("on_success", "resultCode=$resultCode")
                    // Reads data.token from the body. getJSONObject and getString throw
                    // JSONException when data or token is missing.
                    AppPreference.save(
                        Keys.ACCESS_TOKEN,
                        response?.let { JSONObject(it) }?.getJSONObject("data")
                            ?.getString("token")
                            .toString()
                    )
                    isLoading.value = false
                    status.value = OnboardingStatus.SUCCEED
                }

                override fun onError(volleyError: VolleyError?, resultCode: Int) {
                    isLoading.value = false
                    val response = ErrorResponse(volleyError)
                    // Only a non-null parsed error is reported. Otherwise the error is dropped,
                    // with no Toast and no status change.
                    if (response.isNotNull()) {
                        Log.d("on_error", response.errors.toString())
                        Toast.makeText(
                            AppController.applicationContext,
                            response.statusCode.toString() + ": " + response.errorMessage,
                            Toast.LENGTH_SHORT
                        ).show()

                        // This is a case-insensitive substring match on the server's text, so
                        // "Number Not Registered" gives UNREGISTERED_NUMBER. Any other error
                        // leaves status as it was.
                        if (response.errorMessage.contains(
                                "not registered",
                                ignoreCase = true
                            )
                        ) {
                            status.value = OnboardingStatus.UNREGISTERED_NUMBER
                        }
                    }
                }

                // A network failure only clears loading and shows the message. Every
                // onConnectionError in this class leaves status unchanged.
                override fun onConnectionError(netErrorMessage: CharSequence?) {
                    isLoading.value = false
                    Toast.makeText(
                        AppController.applicationContext,
                        netErrorMessage,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }, 1022
        )
    }

    /**
     * Posts the caller-built body unchanged to the register URL. Success moves status to OTP_SENT
     * and toasts data.message. Any HTTP error sets FAILURE, even when the parsed error is null and
     * nothing is shown.
     */
    fun doRegistration(objParams: JSONObject) {
        status.value = OnboardingStatus.NONE
        isLoading.value = true

        Api.execute(
            Api.Urls.register,
            objParams,
            object : Api.DataListener {
                override fun onData(response: String?, resultCode: Int) {
                    Log.d("on_success", response.toString())
                    isLoading.value = false
                    status.value = OnboardingStatus.OTP_SENT
                    Toast.makeText(
                        AppController.applicationContext,
                        response?.let { JSONObject(it) }?.getJSONObject("data")
                            ?.getString("message"),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                override fun onError(volleyError: VolleyError?, resultCode: Int) {
                    isLoading.value = false
                    status.value = OnboardingStatus.FAILURE
                    val response = ErrorResponse(volleyError)
                    if (response.isNotNull()) {
                        Log.d("on_error", response.errors.toString())
                        Toast.makeText(
                            AppController.applicationContext,
                            response.errorMessage,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onConnectionError(netErrorMessage: CharSequence?) {
                    isLoading.value = false
                    Toast.makeText(
                        AppController.applicationContext,
                        netErrorMessage,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }, 1001
        )
    }

    /**
     * Requests a new code for the number. Any non-null error response is read as OTP_ALREADY_SENT,
     * whatever its status code or message.
     */
    fun resendOTP(mobileNumber: String) {
        status.value = OnboardingStatus.NONE
        isLoading.value = true
        val objParams = JSONObject()
        objParams.put("phone", mobileNumber)
        Api.execute(
            Api.Urls.verifyMobile,
            objParams,
            object : Api.DataListener {
                override fun onData(response: String?, resultCode: Int) {
                    Log.d("on_success", response.toString())
                    isLoading.value = false
                    status.value = OnboardingStatus.OTP_SENT
                }

                override fun onError(volleyError: VolleyError?, resultCode: Int) {
                    isLoading.value = false
                    val response = ErrorResponse(volleyError)
                    if (response.isNotNull()) {
                        Log.d("on_error", response.errors.toString())
                        Toast.makeText(
                            AppController.applicationContext,
                            response.statusCode.toString() + ": " + response.errorMessage,
                            Toast.LENGTH_SHORT
                        ).show()
                        status.value = OnboardingStatus.OTP_ALREADY_SENT
                    }
                }

                override fun onConnectionError(netErrorMessage: CharSequence?) {
                    isLoading.value = false
                    Toast.makeText(
                        AppController.applicationContext,
                        netErrorMessage,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }, 1002
        )
    }

    fun verifyOTP(otp: String, mobileNumber: String) {
        status.value = OnboardingStatus.NONE
        isLoading.value = true
        val objParams = JSONObject()
        // toInt throws NumberFormatException for non-digit text and drops leading zeros, so
        // "012345" is sent as 12345.
        objParams.put("otp", otp.toInt())
        objParams.put("phone", mobileNumber)

        val fcmToken = AppPreference.get(Keys.FCM_TOKEN)
        if (fcmToken.isNotBlank()) {
            objParams.put("fcmToken", fcmToken)
        }
        Api.execute(
            Api.Urls.verifyOTP,
            objParams,
            object : Api.DataListener {
                // Sets OTP_VERIFIED before parsing. It then reads data.message and data.token from
                // two separate parses of the same response string.
                override fun onData(response: String?, resultCode: Int) {
                    // The response carries the access token, so it is not logged
                    Log.d("on_success", "resultCode=$resultCode")
                    isLoading.value = false
                    status.value = OnboardingStatus.OTP_VERIFIED
                    val message = response?.let { JSONObject(it) }?.getJSONObject("data")?.getString("message")
                    AppPreference.save(Keys.ACCESS_TOKEN, response?.let { JSONObject(it) }?.getJSONObject("data")?.getString("token").toString())
                    Toast.makeText(AppController.applicationContext, message, Toast.LENGTH_SHORT).show()
                }

                // A rejected code always sets FAILURE, whereas doLogin changes status only for a
                // "not registered" error.
                override fun onError(volleyError: VolleyError?, resultCode: Int) {
                    isLoading.value = false
                    status.value = OnboardingStatus.FAILURE
                    val response = ErrorResponse(volleyError)
                    if (response.isNotNull()) {
                        Log.d("on_error", response.errors.toString())
                        Toast.makeText(
                            AppController.applicationContext,
                            response.statusCode.toString() + ": " + response.errorMessage,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onConnectionError(netErrorMessage: CharSequence?) {
                    isLoading.value = false
                    Toast.makeText(
                        AppController.applicationContext,
                        netErrorMessage,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }, 1003
        )
    }
}
