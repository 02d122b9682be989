package com.mibenor.student.ui.notification

import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mibenor.student.AppController
import com.mibenor.student.model.ErrorResponse
import com.mibenor.student.model.Notification
import com.mibenor.student.network.Api
import com.mibenor.student.utility.AppPreference
import com.mibenor.student.utility.AppPreference.Keys
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds the notification list and its unread count as Compose state, so screens reading them
 * recompose on change.
 */
class NotificationViewModel : ViewModel() {

    var notificationCount: MutableState<Int> = mutableStateOf(0)
    var isLoading: MutableState<Boolean> = mutableStateOf(false)
    var result: SnapshotStateList<Notification> = mutableStateListOf<Notification>()

    init {
        // The fetch runs once, when this ViewModel is created.
        getNotifications()
    }

    private fun getNotifications() {
        isLoading.value = true
        val gson = Gson()
        // Gson needs the full generic type here, because the list's element type is erased at
        // runtime.
        val tType = object : TypeToken<ArrayList<Notification?>?>() {}.type
        Api.execute(Api.Urls.getOrUpdateNotification + "?page=1&limit=50", object : Api.DataListener {
            override fun onData(response: String?, resultCode: Int) {
                isLoading.value = false
                val json: JSONObject?
                json = if (response != null) JSONObject(response) else null
                val rowsJsonArray: JSONArray? =
                    json?.getJSONObject("data")?.getJSONArray("rows")

                // The raw rows JSON is cached in the same form Gson parses, so onConnectionError
                // can rebuild the list offline.
                AppPreference.save(Keys.NOTIFICATIONS, rowsJsonArray.toString())
                // Clearing before adding replaces the list rather than appending, so it holds at
                // most the 50 rows of page 1.
                result.run {
                    clear()
                    addAll(gson.fromJson(rowsJsonArray.toString(), tType))
                }
                // Unread count is derived from the list: 5 rows with 2 read gives 3.
                notificationCount.value = result.filter { !it.isRead}.size
            }

            override fun onError(volleyError: VolleyError?, resultCode: Int) {
                isLoading.value = false
                val responseError = ErrorResponse(volleyError)
                if (responseError.isNotNull()) {
                    Log.d("on_error", responseError.errors.toString())
                    Toast.makeText(
                        AppController.applicationContext,
                        "${responseError.statusCode}: ${responseError.errorMessage}",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onConnectionError(charSequence: CharSequence?) {
                isLoading.value = false
                // Offline: show the last cached notifications, if any
                val notificationString = AppPreference.get(Keys.NOTIFICATIONS)
                // An empty cache leaves the current list and count unchanged.
                if (notificationString.isNotEmpty())
                {
                    result.run {
                        clear()
                        addAll(gson.fromJson(notificationString, tType))
                    }
                    notificationCount.value = result.filter { !it.isRead}.size
                }
                // The connection message is shown whether or not cached rows were loaded.
                Toast.makeText(AppController.applicationContext, charSequence, Toast.LENGTH_SHORT).show()

            }
        }, 1188)
    }

    /**
     * Sends only the id; result and notificationCount are not updated here.
     */
    fun submitNotificationStatus(id: Int) {
        isLoading.value = true
        val params = JSONObject()
        params.put("notificationId", id)

        Api.execute(Api.Urls.getOrUpdateNotification, params, object : Api.DataListener {
            override fun onData(response: String?, resultCode: Int) {
                isLoading.value = false
                val json: JSONObject?
                json = if (response != null) JSONObject(response) else null
                // The server's "data" string is shown to the user as the outcome message.
                val data = json?.getString("data")
                Toast.makeText(AppController.applicationContext, data, Toast.LENGTH_SHORT).show()
            }

            override fun onError(volleyError: VolleyError?, resultCode: Int) {
                isLoading.value = false
                val responseError = ErrorResponse(volleyError)
                if (responseError.isNotNull()) {
                    Log.d("on_error", responseError.errors.toString())
                    Toast.makeText(
                        AppController.applicationContext,
                        "${responseError.statusCode}: ${responseError.errorMessage}",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onConnectionError(charSequence: CharSequence?) {
                isLoading.value = false
                Toast.makeText(AppController.applicationContext, charSequence, Toast.LENGTH_SHORT).show()
            }
        }, 1189)
    }
}
