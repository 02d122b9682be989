/*
 * Stores each new text value in the activity's email value.
 */
package com.mibenor.student.ui.onboarding

internal class EmailChangeHandler(private val activity: RegisterAC) : (String) -> Unit {
    override fun invoke(it: String) {
        activity.email.value = it
    }
}
