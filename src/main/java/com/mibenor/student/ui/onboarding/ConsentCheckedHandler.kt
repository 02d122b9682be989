/*
 * Writes each Boolean it receives into the activity's cbHasConsent value.
 */
package com.mibenor.student.ui.onboarding

internal class ConsentCheckedHandler(private val activity: RegisterAC) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        activity.cbHasConsent.value = it
    }
}
