package com.mibenor.student.utility

import android.app.Activity
import android.content.SharedPreferences
import com.mibenor.student.AppController

/**
 * Typed accessors over the same file as AppPreference. A key must be read with the type it was
 * written with, or SharedPreferences throws ClassCastException.
 */
class AppPreference2 {
    companion object {
        private const val APP_SHARED_PREFS = "com.mibenor.student.prefs" //  Name of the file

        fun string(key: String): String {
            val sharedPrefs: SharedPreferences =
                AppController.applicationContext.getSharedPreferences(APP_SHARED_PREFS, Activity.MODE_PRIVATE)
            return "${sharedPrefs.getString(key, "")}"
        }

        fun integer(key: String): Int {
            val sharedPrefs: SharedPreferences =
                AppController.applicationContext.getSharedPreferences(APP_SHARED_PREFS, Activity.MODE_PRIVATE)
            // Int.MIN_VALUE stands for "not set", so a stored Int.MIN_VALUE looks the same as a
            // missing key.
            return sharedPrefs.getInt(key, Int.MIN_VALUE)
        }

        fun boolean(key: String) : Boolean {
            val sharedPrefs: SharedPreferences =
                AppController.applicationContext.getSharedPreferences(APP_SHARED_PREFS, Activity.MODE_PRIVATE)
            // false is both the default and a storable value, so a missing key can't be told from
            // a stored false.
            return sharedPrefs.getBoolean(key, false)
        }

        fun long(key: String) : Long {
            val sharedPrefs: SharedPreferences =
                AppController.applicationContext.getSharedPreferences(APP_SHARED_PREFS, Activity.MODE_PRIVATE)
            // Long.MIN_VALUE stands for "not set", in the same way as integer().
            return sharedPrefs.getLong(key, Long.MIN_VALUE)
        }

        fun float(key: String) : Float {
            val sharedPrefs: SharedPreferences =
                AppController.applicationContext.getSharedPreferences(APP_SHARED_PREFS, Activity.MODE_PRIVATE)
            // Float.MIN_VALUE is the smallest positive float, about 1.4e-45, not the most negative
            // one.
            return sharedPrefs.getFloat(key, Float.MIN_VALUE)
        }

        fun set(key: String, value: String) {
            // Empty strings are dropped here, while the numeric and boolean setters store zero and
            // false.
            if (key.isNotEmpty() && value.isNotEmpty()) {
                val sharedPrefs: SharedPreferences =
                    AppController.applicationContext.getSharedPreferences(APP_SHARED_PREFS, Activity.MODE_PRIVATE)
                val prefsEditor: SharedPreferences.Editor = sharedPrefs.edit()
                prefsEditor.putString(key, value)
                prefsEditor.apply()
            }
        }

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

}
