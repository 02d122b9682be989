/*
 * Click action that opens the notification screen by starting NotificationAC through Utils with
 * the captured context.
 */
package com.mibenor.student.ui.dashboard

import android.content.Context
import com.mibenor.student.ui.notification.NotificationAC
import com.mibenor.student.utility.Utils

class OpenNotificationAction(private val ctx: Context) : () -> Unit {
    override fun invoke() {
        Utils.startActivity(ctx, NotificationAC::class.java)
    }
}
