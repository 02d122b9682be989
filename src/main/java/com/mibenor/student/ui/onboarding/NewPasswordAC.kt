package com.mibenor.student.ui.onboarding

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayout
import com.mibenor.student.R
import com.mibenor.student.ui.theme.HBIMSStudentTheme

class NewPasswordAC : ComponentActivity() {
    val newPassword = mutableStateOf("")
    val confirmPassword = mutableStateOf("")
    val showingPassword = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            HBIMSStudentTheme {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .paint(painterResource(R.drawable.screen_bg), contentScale = ContentScale.FillBounds)
                ) {
                    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                        NewPasswordScreenContentConstraintLayout2(this, 0, NoOpAction, this@NewPasswordAC, 0).Content()
                    }
                }
            }
        }
    }
}
