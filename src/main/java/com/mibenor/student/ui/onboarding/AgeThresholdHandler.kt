package com.mibenor.student.ui.onboarding

internal class AgeThresholdHandler(private val activity: RegisterAC) : (Int) -> Unit {
    override fun invoke(age: Int) {
        // Ages of 120 or more set showTnC. Lower ages leave it as it was, so this never clears it.
        if(age >= 120) {
            activity.showTnC.value = true
        }
    }
}
