package com.mibenor.student.ui.onboarding

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ForgotPasswordAC : ComponentActivity() {
    val emailID = mutableStateOf("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            OnboardingScreen {
                ForgotPasswordScreenContentConstraintLayout2(this, 0, NoOpAction, this@ForgotPasswordAC, 0).Content()
            }
        }
    }
}

internal val topRowConstraints: ConstrainScope.() -> Unit = { top.linkTo(parent.top) }
internal val copyrightConstraints: ConstrainScope.() -> Unit = { bottom.linkTo(parent.bottom) }
internal fun circleImageConstraints(topBar: ConstrainedLayoutReference) = below(topBar)
internal fun captionConstraints(circleImage: ConstrainedLayoutReference) = below(circleImage)
internal fun emailConstraints(heading: ConstrainedLayoutReference) = below(heading)
internal fun sendConstraints(emailInput: ConstrainedLayoutReference) = below(emailInput)

/** Each element of the screen sits right below the one before it. */
private fun below(anchor: ConstrainedLayoutReference): ConstrainScope.() -> Unit = { top.linkTo(anchor.bottom) }

internal fun backIconClick(activity: ForgotPasswordAC) {
    activity.finish()
}

internal fun emailChangeHandler(activity: ForgotPasswordAC, email: String) {
    activity.emailID.value = email
}

internal fun sendButtonClick(activity: ForgotPasswordAC) {
    if (activity.emailID.value.isBlank()) {
        Toast.makeText(activity, "Please enter your email address", Toast.LENGTH_SHORT).show()
    } else {
        activity.startActivity(Intent(activity, NewPasswordAC::class.java))
    }
}
