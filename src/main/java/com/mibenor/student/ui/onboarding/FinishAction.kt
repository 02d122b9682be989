/*
 * Wraps a call to finish on the given RegisterAC as a callback.
 */
package com.mibenor.student.ui.onboarding

internal class FinishAction(private val activity: RegisterAC) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
