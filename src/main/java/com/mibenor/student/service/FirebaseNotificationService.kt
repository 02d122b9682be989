/*
 * Receives each refreshed Firebase Cloud Messaging token, logs it under the fcm_token tag, and
 * stores it in AppPreference under the FCM_TOKEN key.
 */
package com.mibenor.student.service

import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.mibenor.student.utility.AppPreference
import com.mibenor.student.utility.AppPreference.Keys

class FirebaseNotificationService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        Log.d("fcm_token", token)

        val savedToken = AppPreference.get(Keys.FCM_TOKEN)
        // The write happens only when the token differs, so a repeated identical token skips the
        // save.
        if (savedToken != token) {
            AppPreference.save(Keys.FCM_TOKEN, token)
        }
    }
}
