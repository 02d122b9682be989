/*
 * Keeps app-wide values in a companion object, some as Compose state (user profile,
 * unread-notification text, dialog data), and offers helpers for hiding the keyboard, checking
 * connectivity, opening screens or the browser, fetching the profile and logging out on a rejected
 * session. getProfile saves the server's profile through AppPreference without touching
 * userDetail; refreshProfile copies the stored user into that state. logout reads a Volley error
 * and, for a signed-in user, opens ProcessAC with a "logout" type. Dialog data sits behind a plain
 * property backed by a MutableState, so composables that read it are tracked.
 */
package com.mibenor.student.utility

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.android.volley.VolleyError
import com.mibenor.student.AppController
import com.mibenor.student.R
import com.mibenor.student.model.Dialog
import com.mibenor.student.model.ErrorResponse
import com.mibenor.student.model.User
import com.mibenor.student.network.Api
import com.mibenor.student.ui.ProcessAC
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class Utils {
    companion object {
        /**
         * Plain field, not Compose state, so changing it does not trigger recomposition.
         */
        var isEligibilityTest = false
        var unreadNotificationCount= mutableStateOf("")
        var userDetail = mutableStateOf(User())

        fun refreshProfile(){
            // Reads preferences at call time, so the state only changes when this is called after
            // a save.
            userDetail.value = AppPreference.getCurrentUser()
        }

        fun hideKeyboard(activity: Activity) {
            val inputMethodManager =
                activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            // When nothing has focus, a fresh View is used so the call still gets a token argument
            // instead of failing on a null focus.
            inputMethodManager.hideSoftInputFromWindow(
                (activity.currentFocus ?: View(activity)).windowToken,
                0
            )
        }

        fun isConnected(): Boolean {
            val cm =
                AppController.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
            // A null activeNetworkInfo means no default network; isConnected rules out networks
            // that are present but not yet usable.
            return activeNetwork != null && activeNetwork.isConnected
        }

        val copyrightText: String get() {
            // The four-digit year is formatted from the current date on each read, so the text
            // follows the device clock.
            return AppController.applicationContext.resources.getString(R.string.copyright, SimpleDateFormat("yyyy", Locale.getDefault()).format(Date()))
        }

        fun startActivity(context: Context, cls: Class<*>) {
            // Launching from the application context has no activity task, so NEW_TASK is required
            // or Android throws on start.
            AppController.applicationContext.startActivity(
                Intent(context, cls).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            )
        }

        fun startActivity(intent: Intent) {
            AppController.applicationContext.startActivity(
                intent.apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            )
        }

        fun goToWeb(context: Context, urlString: String, flag: Boolean = false) {
            Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(urlString)
                // Pass true when the context is not an Activity, for the same reason as the
                // overloads above.
                if (flag) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }.also {
                context.startActivity(it)
            }
        }

        fun getProfile(){
            Api.execute(
                url = Api.Urls.getOrUpdateProfile,
                listener = object : Api.DataListener{
                    override fun onData(response: String?, resultCode: Int) {
                        // A null or non-JSON response, or one without a "data" object, saves
                        // nothing; otherwise the "data" object is stored as the current user.
                        val obj = response?.let { runCatching { JSONObject(it) }.getOrNull() }
                        if (obj != null) {
                            val dataJson = obj.optJSONObject("data")

                            dataJson?.let {
                                AppPreference.saveCurrentUser(it)
                            }
                        }
                    }

                    override fun onError(volleyError: VolleyError?, resultCode: Int) {
                        // Errors are only logged, and connection errors are ignored, so a failed
                        // fetch leaves the stored user as it was.
                        val errorResponse = ErrorResponse(volleyError)

                        if(errorResponse.isNotNull())
                            Log.d("on_error", errorResponse.errors.toString())
                    }

                    override fun onConnectionError(msg: CharSequence?) {

                    }
                },
                resultCode = 1006
            )
        }

        // Sends a signed-in user to the logout flow when the server rejects the session
        @SuppressLint("SuspiciousIndentation")
        fun logout(error: VolleyError?) {
            var errorResponse = ErrorResponse(error)
            // Signed in means the stored current-user string is not empty.
            val isAuthenticated = AppPreference.get(AppPreference.Keys.CURRENT_USER).length > 0

            // Only 401 or 404 from a signed-in session log out; a 500, or a 401 when no user is
            // stored, does nothing.
            if(errorResponse.isNotNull() && (errorResponse.statusCode == 404 || errorResponse.statusCode == 401)
                && isAuthenticated) {
                    val intent = Intent(AppController.applicationContext, ProcessAC::class.java)
                    intent.putExtra("type", "logout")
                    // Uses the overload that adds NEW_TASK, since the Intent is built on the
                    // application context.
                    startActivity(intent)
            }
        }

        /**
         * Private so every write goes through the setter; assigning a new Dialog notifies readers
         * of dialogData.
         */
        private val dialogDataState = mutableStateOf(Dialog())
        var dialogData: Dialog
            get() = dialogDataState.value
            set(value) {
                dialogDataState.value = value
            }
    }
}
