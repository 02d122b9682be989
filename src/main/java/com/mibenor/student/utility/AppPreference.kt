/*
 * Keeps one private SharedPreferences file and offers plain-string, typed and JSON helpers over
 * it; every call opens the file again from the application context. Objects are turned into JSON
 * with Gson and stored through the string save, so they must be read back with get(key, type) or
 * getCurrentUser using the same type. Every write uses an editor and apply(), which updates the
 * in-memory values at once and writes to disk in the background. The nested Keys names the entries
 * kept in the file.
 */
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
            // An empty key or an empty value makes the call do nothing, so saving "" leaves any
            // earlier value for the key in place rather than clearing it; remove does the
            // clearing.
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
            // A missing key yields the default "", which getCurrentUser and get(key, type) treat
            // as "nothing stored".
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

        /**
         * Drops every entry in the file, including all keys listed in Keys, in one apply().
         */
        fun clearAll() {
            val sharedPrefs: SharedPreferences =
                AppController.applicationContext.getSharedPreferences(APP_SHARED_PREFS, Activity.MODE_PRIVATE)
            val prefsEditor: SharedPreferences.Editor = sharedPrefs.edit()
            prefsEditor.clear()
            prefsEditor.apply()
        }


        fun saveCurrentUser(userJson: JSONObject) {
            // Parsing into User and saving that object again keeps only what User maps, since Gson
            // skips JSON fields that User lacks.
            val itemType = object : TypeToken<User>() {}.type
            save(Keys.CURRENT_USER, WeakReference(Gson()).get()?.fromJson<User>(userJson.toString(), itemType))
            // Runs after the save; apply() has already updated the in-memory values, so a read of
            // CURRENT_USER from here on sees the new user.
            Utils.refreshProfile()
        }


        fun saveCurrentUser(user: User) {
            save(Keys.CURRENT_USER, user)
            Utils.refreshProfile()
        }

        /**
         * With nothing stored under CURRENT_USER it returns a fresh default User() instead of
         * parsing.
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
            // The whole object becomes one JSON string stored under the key; get(key, type) with
            // the same type reverses it.
            val jsonString: String = WeakReference(Gson()).get()!!.toJson(`object`)
            save(key, jsonString)
        }

        /**
         * Get dynamic value from the key from Shared Preferences
         * @param key
         * @param tType : specify the object type to be retrieved
         */
        fun <T> get(key: String, tType: Type): T? {
            // Returns null when the key is absent or holds ""; otherwise the stored string is read
            // a second time and parsed into tType.
            if (get(key).isNotEmpty()){
                val value: String = get(key)
                return WeakReference(Gson()).get()!!.fromJson<T>(value, tType)
            }
            return null
        }

        /*
         * Typed accessors over the same file. A key must be read with the type it was written
         * with, or SharedPreferences throws ClassCastException.
         */
        fun string(key: String): String {
            val sharedPrefs: SharedPreferences =
                AppController.applicationContext.getSharedPreferences(APP_SHARED_PREFS, Activity.MODE_PRIVATE)
            return "${sharedPrefs.getString(key, "")}"
        }

        /**
         * Int.MIN_VALUE marks a missing key, so it cannot be told apart from a stored
         * Int.MIN_VALUE.
         */
        fun integer(key: String): Int {
            val sharedPrefs: SharedPreferences =
                AppController.applicationContext.getSharedPreferences(APP_SHARED_PREFS, Activity.MODE_PRIVATE)
            return sharedPrefs.getInt(key, Int.MIN_VALUE)
        }

        /**
         * A missing key reads as false, the same as a stored false.
         */
        fun boolean(key: String) : Boolean {
            val sharedPrefs: SharedPreferences =
                AppController.applicationContext.getSharedPreferences(APP_SHARED_PREFS, Activity.MODE_PRIVATE)
            return sharedPrefs.getBoolean(key, false)
        }

        /**
         * Long.MIN_VALUE marks a missing key, as with integer.
         */
        fun long(key: String) : Long {
            val sharedPrefs: SharedPreferences =
                AppController.applicationContext.getSharedPreferences(APP_SHARED_PREFS, Activity.MODE_PRIVATE)
            return sharedPrefs.getLong(key, Long.MIN_VALUE)
        }

        /**
         * Float.MIN_VALUE is the smallest positive float, about 1.4E-45, not a negative number, so
         * a missing key reads as that tiny positive value.
         */
        fun float(key: String) : Float {
            val sharedPrefs: SharedPreferences =
                AppController.applicationContext.getSharedPreferences(APP_SHARED_PREFS, Activity.MODE_PRIVATE)
            return sharedPrefs.getFloat(key, Float.MIN_VALUE)
        }

        /**
         * Same rule as save(key, value: String): an empty key or empty value stores nothing.
         */
        fun set(key: String, value: String) {
            if (key.isNotEmpty() && value.isNotEmpty()) {
                val sharedPrefs: SharedPreferences =
                    AppController.applicationContext.getSharedPreferences(APP_SHARED_PREFS, Activity.MODE_PRIVATE)
                val prefsEditor: SharedPreferences.Editor = sharedPrefs.edit()
                prefsEditor.putString(key, value)
                prefsEditor.apply()
            }
        }

        /**
         * The Int, Boolean, Long and Float setters only check the key, so any value, including 0
         * or false, is stored.
         */
        fun set(key: String, value: Int) {
            if (key.isNotEmpty()) {
                val sharedPrefs: SharedPreferences =
                    AppController.applicationContext.getSharedPreferences(APP_SHARED_PREFS, Activity.MODE_PRIVATE)
                val prefsEditor: SharedPreferences.Editor = sharedPrefs.edit()
                prefsEditor.putInt(key, value)
                prefsEditor.apply()
            }
        }

        fun set(key: String, value: Boolean) {
            if (key.isNotEmpty()) {
                val sharedPrefs: SharedPreferences =
                    AppController.applicationContext.getSharedPreferences(APP_SHARED_PREFS, Activity.MODE_PRIVATE)
                val prefsEditor: SharedPreferences.Editor = sharedPrefs.edit()
                prefsEditor.putBoolean(key, value)
                prefsEditor.apply()
            }
        }

        fun set(key: String, value: Long) {
            if (key.isNotEmpty()) {
                val sharedPrefs: SharedPreferences =
                    AppController.applicationContext.getSharedPreferences(APP_SHARED_PREFS, Activity.MODE_PRIVATE)
                val prefsEditor: SharedPreferences.Editor = sharedPrefs.edit()
                prefsEditor.putLong(key, value)
                prefsEditor.apply()
            }
        }

        fun set(key: String, value: Float) {
            if (key.isNotEmpty()) {
                val sharedPrefs: SharedPreferences =
                    AppController.applicationContext.getSharedPreferences(APP_SHARED_PREFS, Activity.MODE_PRIVATE)
                val prefsEditor: SharedPreferences.Editor = sharedPrefs.edit()
                prefsEditor.putFloat(key, value)
                prefsEditor.apply()
            }
        }
    }


    /**
     * Keys in the shared preferences file, read and written through the calls above.
     */
    class Keys {
        companion object {
            /**
             * Holds the Gson JSON of a User, written by both saveCurrentUser overloads and parsed
             * by getCurrentUser.
             */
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
