package com.mibenor.student.ui.onboarding

/**
 * Clears showTnC, which ConsentTextClickHandler sets and never resets.
 */
internal class SetShowTnCFalseAction(private val activity: RegisterAC) : () -> Unit {
    override fun invoke() {
        activity.showTnC.value = false
    }
}
