/*
 * Stand-in for Firebase Messaging's FirebaseMessaging (FCM needs Google's servers, which can't be
 * reached here). It hands out one push token per process, made here, through a real
 * play-services-tasks Task.
 */
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {
    private val madeToken = "stub-fcm-" + UUID.randomUUID().toString().replace("-", "")

    /** Completes with this installation's token. */
    val token: Task<String>
        get() = Tasks.forResult(madeToken)

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
