package com.mibenor.student.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import com.mibenor.student.model.User
import com.mibenor.student.ui.onboarding.LoginAC
import com.mibenor.student.utility.AppPreference
import com.mibenor.student.utility.Utils

/** Runs a task with no screen of its own; with extra type=logout it signs the user out. */
class ProcessAC : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.getStringExtra("type") == "logout") {
            AppPreference.clearAll()
            Utils.userDetail.value = User()
            startActivity(
                Intent(this, LoginAC::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
        finish()
    }
}
