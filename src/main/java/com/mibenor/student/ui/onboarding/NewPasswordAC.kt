package com.mibenor.student.ui.onboarding

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf

class NewPasswordAC : ComponentActivity() {
    val newPassword = mutableStateOf("")
    val confirmPassword = mutableStateOf("")
    val showingPassword = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            OnboardingScreen {
                NewPasswordScreenContentConstraintLayout2(this, 0, NoOpAction, this@NewPasswordAC, 0).Content()
            }
        }
    }
}
