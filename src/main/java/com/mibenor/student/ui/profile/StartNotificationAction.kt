/*
 * Opens the notification screen as a no-argument function object, so it fits any () -> Unit
 * callback.
 */
package com.mibenor.student.ui.profile

import android.content.Context
import com.mibenor.student.ui.notification.NotificationAC
import com.mibenor.student.utility.Utils

private class StartNotificationAction(private val context: Context) : () -> Unit {
  override operator fun invoke() {
    Utils.startActivity(context, NotificationAC::class.java)
  }
}
