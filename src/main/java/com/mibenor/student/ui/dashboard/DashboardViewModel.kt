package com.mibenor.student.ui.dashboard

import android.content.Intent
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mibenor.student.AppController
import com.mibenor.student.model.DashboardItem
import com.mibenor.student.model.ErrorResponse
import com.mibenor.student.model.Notification
import com.mibenor.student.network.Api
import com.mibenor.student.ui.PDFViewerAC
import com.mibenor.student.utility.AppPreference
import com.mibenor.student.utility.AppPreference.Keys
import com.mibenor.student.utility.Constants.DashboardItemKey
import com.mibenor.student.utility.Utils
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class DashboardViewModel : ViewModel() {
    var dashboardItemsList = mutableStateListOf<DashboardItem>()
    var eligibilityTestItem = mutableStateOf(DashboardItem())
    private val dtFormat = SimpleDateFormat("EEEE, MMMM d", Locale.getDefault())
    /**
     * This is formatted once, with the device locale, when the ViewModel is created, and does not
     * change while it lives.
     */
    val currentTime: String = dtFormat.format(Date())

    fun getDashboardItems() {
        val typeToken = object : TypeToken<ArrayList<DashboardItem>>() {}.type
        val gson = Gson()

        Api.execute(Api.Urls.getDashboardItem, object : Api.DataListener {
            override fun onData(response: String?, requestCode: Int) {
                Log.d("on_success_dashboard", "$response")
                val jsonObject: JSONObject? = response?.let { JSONObject(it) }
                val dashboardItemsString = jsonObject?.getJSONArray("data").toString()
                // The raw array is cached before filtering, so the offline path can apply the same
                // filtering to it. A null response caches the text "null".
                AppPreference.save(Keys.DASHBOARD_ITEMS, dashboardItemsString)
                val dashboardItems = gson.fromJson<ArrayList<DashboardItem>>(dashboardItemsString, typeToken)
                // The eligibility test item is kept apart from the other dashboard items
                val dashboardListOtherItems = ArrayList<DashboardItem>()
                for(item in dashboardItems) {
                    // Disabled items are dropped. The eligibility test item is excluded here
                    // whether or not it is enabled.
                    if(item.enabled && item.key != DashboardItemKey.ELIGIBILITY_TEST)
                        dashboardListOtherItems.add(item)
                }

                // The contents of the same state list are replaced rather than the list being
                // reassigned, so anything observing this list sees the update.
                dashboardItemsList.clear()
                dashboardItemsList.addAll(dashboardListOtherItems)

                // This lookup ignores the enabled flag. If no such item exists, the previous value
                // stays, starting as an empty DashboardItem().
                val eligibilityTestItemTemp = dashboardItems.find { it.key == DashboardItemKey.ELIGIBILITY_TEST }
                if(eligibilityTestItemTemp != null)
                    eligibilityTestItem.value = eligibilityTestItemTemp
            }

            override fun onError(error: VolleyError?, requestCode: Int) {
                val errorResponse = ErrorResponse(error)
                // A toast appears only when the error yields a response. Otherwise the failure
                // passes silently.
                if (errorResponse.isNotNull()) {
                    Log.d("on_error", "${errorResponse.errors}")
                    Toast.makeText(AppController.applicationContext, "${errorResponse.statusCode}: ${errorResponse.errorMessage}", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onConnectionError(charSequence: CharSequence?) {
                // Fall back to the items cached by the last successful request
                val dashboardItemsString = AppPreference.get(Keys.DASHBOARD_ITEMS)
                // With nothing cached yet, the list stays as it is and no message is shown.
                if(dashboardItemsString.isNotEmpty()) {
                    val dashboardItems = gson.fromJson<ArrayList<DashboardItem>>(dashboardItemsString, typeToken)
                    val dashboardListOtherItems = ArrayList<DashboardItem>()
                    for(item in dashboardItems) {
                        if(item.enabled && item.key != DashboardItemKey.ELIGIBILITY_TEST)
                            dashboardListOtherItems.add(item)
                    }

                    dashboardItemsList.clear()
                    dashboardItemsList.addAll(dashboardListOtherItems)

                    val eligibilityTestItemTemp = dashboardItems.find { it.key == DashboardItemKey.ELIGIBILITY_TEST }
                    if(eligibilityTestItemTemp != null)
                        eligibilityTestItem.value = eligibilityTestItemTemp
                }
            }
        }, 1010)
    }

    fun getProfile() {

        Api.execute(Api.Urls.getOrUpdateProfile, object : Api.DataListener {
            override fun onData(response: String?, requestCode: Int) {
                Log.d("on_success", "$response")
                val jsonObject: JSONObject? = response?.let { runCatching { JSONObject(it) }.getOrNull() }

                // org.json's optJSONObject gives null if "data" is missing, so the user is only
                // saved when it is present.
                val userJsonObject: JSONObject? = jsonObject?.optJSONObject("data")

                if(userJsonObject != null)
                    AppPreference.saveCurrentUser(userJsonObject)
            }

            override fun onError(error: VolleyError?, requestCode: Int) {
                val errorResponse = ErrorResponse(error)
                if (errorResponse.isNotNull()) {
                    Log.d("on_error", "${errorResponse.errors}")
                    Toast.makeText(AppController.applicationContext, "${errorResponse.statusCode}: ${errorResponse.errorMessage}", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onConnectionError(charSequence: CharSequence?) {
                // Connection errors show the text passed by Api, unlike the dashboard request,
                // which falls back to its cache.
                Toast.makeText(AppController.applicationContext, charSequence, Toast.LENGTH_SHORT).show()
            }
        }, 1006)
    }

    fun downloadLetter(path: String) {
        Api.execute(path, object : Api.DataListener {
            override fun onData(response: String?, requestCode: Int) {
                Log.d("on_success", "$response")
                val jsonObject: JSONObject? = response?.let { JSONObject(it) }
                
                // This local path shadows the parameter. The viewer opens the path from the
                // response, not the one that was requested.
                val path = jsonObject?.getString("path")

                if (path != null) {
                    val intent = Intent(AppController.applicationContext, PDFViewerAC::class.java)
                    intent.putExtra("pdf_url", path)

                    Utils.startActivity(intent)
                }
            }

            override fun onError(error: VolleyError?, requestCode: Int) {
                val errorResponse = ErrorResponse(error)
                if (errorResponse.isNotNull()) {
                    Log.d("on_error", "${errorResponse.errors}")
                    Toast.makeText(AppController.applicationContext, "${errorResponse.statusCode}: ${errorResponse.errorMessage}", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onConnectionError(charSequence: CharSequence?) {
                Toast.makeText(AppController.applicationContext, charSequence, Toast.LENGTH_SHORT).show()
            }
        }, 1066)
    }

    fun getNotificationCount() {
        // Only the first page of up to 500 rows is fetched, so the unread count covers at most
        // those 500.
        Api.execute(Api.Urls.getOrUpdateNotification + "?page=1&limit=500", object : Api.DataListener {
            override fun onData(response: String?, requestCode: Int) {
                val jsonObject: JSONObject? = response?.let { JSONObject(it) }

                Log.d("_onData_notification_", "$jsonObject")

                val dataJsonObject = jsonObject?.getJSONObject("data")

                val rowsJsonArray = dataJsonObject?.getJSONArray("rows")

                val gson = Gson()
                val typeToken = object : TypeToken<ArrayList<Notification>>() {}.type
                val notificationList = gson.fromJson<ArrayList<Notification>>(rowsJsonArray.toString(), typeToken)
                // The count covers notifications where isRead is false. For example, 3 unread out
                // of 40 rows gives "3".
                val unReadNotifications = notificationList.filter { !it.isRead }

                // The count is published as a string.
                Utils.unreadNotificationCount.value = unReadNotifications.size.toString()
            }

            override fun onError(error: VolleyError?, requestCode: Int) {
                val errorResponse = ErrorResponse(error)
                if (errorResponse.isNotNull()) {
                    Log.d("on_error", "${errorResponse.errors}")
                    Toast.makeText(AppController.applicationContext, "${errorResponse.statusCode}: ${errorResponse.errorMessage}", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onConnectionError(charSequence: CharSequence?) {
                Toast.makeText(AppController.applicationContext, charSequence, Toast.LENGTH_SHORT).show()
            }
        }, 1118)
    }
}
