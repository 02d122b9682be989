package com.mibenor.student.utility

import android.app.Activity
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mibenor.student.AppController
import com.mibenor.student.model.User
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.lang.reflect.Type

class AppPreference {
    companion object {
        private const val APP_SHARED_PREFS = "com.mibenor.student.prefs" //  Name of the file

        /**
         * Sets a desired value to a key in Shared Preferences file
         * @param key [String] Key where the data will be saved
         * @param value [String] Value to be saved with key
         */
        fun save(key: String, value: String) {
            // An empty key or an empty value is ignored, so saving "" never clears a stored entry;
            // use remove for that.
            if (key.isNotEmpty() && value.isNotEmpty()) {
                val sharedPrefs: SharedPreferences =
                    AppController.applicationContext.getSharedPreferences(APP_SHARED_PREFS, Activity.MODE_PRIVATE)
                val prefsEditor: SharedPreferences.Editor = sharedPrefs.edit()
                prefsEditor.putString(key, value)
                prefsEditor.apply()
            }
        }

        /**
         * Gets a value for a key in Shared Preferences File
         * @param key [String] Key to retrieve data
         */
        operator fun get(key: String): String {
            val sharedPrefs: SharedPreferences =
                AppController.applicationContext.getSharedPreferences(APP_SHARED_PREFS, Activity.MODE_PRIVATE)
            // A missing key comes back as an empty string, never null.
            return "${sharedPrefs.getString(key, "")}"
        }

        /**
         * Removes a key from Shared Preferences
         * @param key
         */
        fun remove(key: String) {
            if (key.isNotEmpty()) {
                val sharedPrefs: SharedPreferences =
                    AppController.applicationContext.getSharedPreferences(APP_SHARED_PREFS, Activity.MODE_PRIVATE)
                val prefsEditor: SharedPreferences.Editor = sharedPrefs.edit()
                prefsEditor.remove(key)
                prefsEditor.apply()
            }
        }

        fun clearAll() {
            val sharedPrefs: SharedPreferences =
                AppController.applicationContext.getSharedPreferences(APP_SHARED_PREFS, Activity.MODE_PRIVATE)
            val prefsEditor: SharedPreferences.Editor = sharedPrefs.edit()
            prefsEditor.clear()
            prefsEditor.apply()
        }


        fun saveCurrentUser(userJson: JSONObject) {
            val itemType = object : TypeToken<User>() {}.type
            // Gson parses the JSON into a User and writes it back out, so only the fields User
            // maps are stored.
            save(Keys.CURRENT_USER, WeakReference(Gson()).get()?.fromJson<User>(userJson.toString(), itemType))
            // The profile is refreshed only after the new user has been queued for saving.
            Utils.refreshProfile()
        }


        fun saveCurrentUser(user: User) {
            save(Keys.CURRENT_USER, user)
            Utils.refreshProfile()
        }

        /**
         * Returns a fresh User when nothing is stored, never null.
         */
        fun getCurrentUser() : User {
            val userJson = get(Keys.CURRENT_USER)
            return if (userJson.isNotEmpty()) {
                val itemType = object : TypeToken<User>() {}.type
                WeakReference(Gson()).get()!!.fromJson<User>(userJson, itemType)
            } else User()
        }

        /**
         * Saves dynamic type object to Shared Preference as json string
         * @param key
         * @param object : Dynamic type of Kotlin
         */
        fun <T> save(key: String, `object`: T) {
            // The JSON then passes through the String overload, so an empty key is still skipped.
            val jsonString: String = WeakReference(Gson()).get()!!.toJson(`object`)
            save(key, jsonString)
        }

        /**
         * Get dynamic value from the key from Shared Preferences
         * @param key
         * @param tType : specify the object type to be retrieved
         */
        fun <T> get(key: String, tType: Type): T? {
            // Returns null when the key is absent or its value is empty; otherwise Gson decodes
            // the value as tType.
            if (get(key).isNotEmpty()){
                val value: String = get(key)
                return WeakReference(Gson()).get()!!.fromJson<T>(value, tType)
            }
            return null
        }
    }


    /**
     * AppPreference2 reads the same file, so these keys are visible through both classes.
     */
    class Keys {
        companion object {
            const val CURRENT_USER = "current_user"
            const val ACCESS_TOKEN = "access_token"
            const val FCM_TOKEN = "fcm_token"
            const val NOTIFICATIONS = "notifications"
            const val ASSIGNED_QUIZ = "assigned_quiz"
            const val CACHE_ANSWERS = "cache_answers"
            const val DASHBOARD_ITEMS = "dashboard_items"
            const val PAYMENT_SESSION_ID = "payment_session_id"

            const val QUIZ_START_TIME = "quiz_start_time"
            const val QUIZ_DURATION = "quiz_duration"
        }
    }
}
