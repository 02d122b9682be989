/*
 * Adds Kotlin extensions for building flat string maps of request fields, adding device details to
 * them, and reformatting dates.
 */
package com.mibenor.student.utility

import android.os.Build
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import java.util.Locale

private val gson: Gson = Gson()

fun <T> T.toMap(): HashMap<String, String> {
    val jsonString = gson.toJson(this)
    // Round-trips through JSON, so a field count = 3 becomes "count" to "3".
    return gson.fromJson(jsonString, object : TypeToken<HashMap<String, String>>() {}.type)
}

fun HashMap<String, String>.addAdditionalParams() {
    /** Add processor from device */
    put("processor", Build.HARDWARE)
    put("os", "Android ${Build.VERSION.RELEASE}")
    put("device_manufacturer", Build.MANUFACTURER)
    put("model_name", Build.MODEL)
}

fun String.toDisplayDate() : String {
    if (this.isNotBlank()) {
        // Turns a yyyy-MM-dd string into dd-MMM-yyyy with a month name; blank input gives "", and
        // text that does not parse throws.
        val inFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val outFormat = SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault())
        inFormat.parse(this)?.let {
            return outFormat.format(it).toString()
        }
    }

    return ""
}
