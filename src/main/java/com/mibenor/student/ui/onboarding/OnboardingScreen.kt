package com.mibenor.student.ui.onboarding

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.mibenor.student.R
import com.mibenor.student.ui.theme.HBIMSStudentTheme

/** The verify and password screens' frame: the background picture behind a full-screen ConstraintLayout. */
@Composable
internal fun OnboardingScreen(content: @Composable ConstraintLayoutScope.() -> Unit) {
    HBIMSStudentTheme {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .paint(painterResource(R.drawable.screen_bg), contentScale = ContentScale.FillBounds)
        ) {
            ConstraintLayout(modifier = Modifier.fillMaxSize(), content = content)
        }
    }
}
