/*
 * Stand-in for Firebase Messaging's FirebaseMessagingService (FCM needs Google's servers). A plain
 * Service: an intent with action NEW_TOKEN and a "token" extra is handed to onNewToken, the way
 * FCM tells the app about a new token.
 */
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {

    open fun onNewToken(token: String) {}

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val token = intent?.getStringExtra(EXTRA_TOKEN)
        if (intent?.action == ACTION_NEW_TOKEN && token != null) {
            onNewToken(token)
        }
        stopSelf(startId)
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        const val ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN"
        const val EXTRA_TOKEN = "token"
    }
}
