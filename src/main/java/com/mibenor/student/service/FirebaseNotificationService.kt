package com.mibenor.student.service

import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.mibenor.student.utility.AppPreference

class FirebaseNotificationService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        Log.d("fcm_token", token)

        // Saves only when the token differs, so a repeat of the same token is not rewritten.
        val savedToken = AppPreference.get("fcm_token")
        if (savedToken != token) {
            AppPreference.save("fcm_token", token)
        }
    }
}
