/*
 * Writes each string it receives into the activity's name value.
 */
package com.mibenor.student.ui.onboarding

internal class NameChangeHandler(private val activity: RegisterAC) : (String) -> Unit {
    override fun invoke(it: String) {
        activity.name.value = it
    }
}
