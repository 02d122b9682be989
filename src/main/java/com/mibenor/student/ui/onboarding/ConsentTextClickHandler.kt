package com.mibenor.student.ui.onboarding

internal class ConsentTextClickHandler(private val activity: RegisterAC) : (Int) -> Unit {
    override fun invoke(offset: Int) {
        // Offsets of 120 or more fall on "T&C Apply." and set showTnC. Lower offsets leave it as it
        // was, so this never clears it.
        if(offset >= 120) {
            activity.showTnC.value = true
        }
    }
}
