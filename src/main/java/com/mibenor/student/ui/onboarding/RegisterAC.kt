package com.mibenor.student.ui.onboarding

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.mibenor.student.model.User
import com.mibenor.student.ui.theme.HBIMSStudentTheme
import com.mibenor.student.utility.OnboardingStatus
import com.mibenor.student.utility.addAdditionalParams
import com.mibenor.student.utility.toMap
import org.json.JSONObject
import java.util.Calendar
import java.util.Locale

class RegisterAC : ComponentActivity() {
    private lateinit var viewModel: OnboardingViewModel
    private lateinit var datePicker: DatePickerDialog
    val name = mutableStateOf("")
    val email = mutableStateOf("")
    val mobile = mutableStateOf("")
    val dob = mutableStateOf("")
    val gender = mutableStateOf("")
    val cityOrState = mutableStateOf("")
    val qualification = mutableStateOf("")
    val cbHasConsent = mutableStateOf(false)
    val showTnC = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Login passes the number it did not know; the register link passes none.
        mobile.value = intent.getStringExtra("mobile_number") ?: ""

        val calendar = Calendar.getInstance()
        // The picked date is kept as yyyy-MM-dd, the form toDisplayDate reads.
        datePicker = DatePickerDialog(
            this,
            { _, year, monthOfYear, dayOfMonth ->
                dob.value = String.format(Locale.US, "%04d-%02d-%02d", year, monthOfYear + 1, dayOfMonth)
            },
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH]
        )

        viewModel = ViewModelProvider(this)[OnboardingViewModel::class.java]
        viewModel.status.observe(this, RegisterAcObserver {
            if (it == OnboardingStatus.OTP_SENT) {
                startActivity(Intent(this, VerifyAC::class.java).putExtra("mobile_number", mobile.value))
            }
        })

        setContent {
            HBIMSStudentTheme {
                RegisterAcContent(this)
            }
        }
    }

    fun openDatePicker() {
        datePicker.show()
    }

    @Composable
    fun RegisterScreenContent() {
        ConstraintLayout(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            RegisterScreenConstraintContent(this, 0, NoOpAction, this@RegisterAC).Content()
        }
    }

    fun doRegistration() {
        if (!cbHasConsent.value) {
            Toast.makeText(this, "Please accept the terms and conditions", Toast.LENGTH_SHORT).show()
            return
        }
        val student = User(0, name.value, mobile.value, email.value, cityOrState.value, dob.value, gender.value, qualification.value, "", "", null)
        val params = student.toMap()
        params.addAdditionalParams()
        viewModel.doRegistration(JSONObject(params))
    }
}

/** The terms, with the Ok button that closes the dialog. */
@Composable
fun RegisterAcTermsContent(ac: RegisterAC) {
    Column {
        OkButtonContent(ac)()
    }
}
