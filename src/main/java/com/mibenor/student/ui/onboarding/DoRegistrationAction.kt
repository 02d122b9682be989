/*
 * Forwards a no-argument callback to the activity's doRegistration method.
 */
package com.mibenor.student.ui.onboarding

internal class DoRegistrationAction(private val activity: RegisterAC) : () -> Unit {
    override fun invoke() {
        activity.doRegistration()
    }
}
