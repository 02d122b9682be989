/*
 * Shows a profile edit screen for the user held in Utils.userDetail. onCreate copies the name and
 * date of birth into Compose state, builds a date picker that writes into that date state, and
 * observes the view model so the screen closes once an update succeeds. The Update button sends a
 * JSON body built from the edited name and date plus the unchanged email, phone, state and gender.
 * The delete flow is driven by showDeleteProfileAlert, which the top-level helpers at the bottom
 * switch off, and confirming it calls deleteProfile. Those helpers reach into the activity's
 * lateinit fields, so they work only after onCreate has assigned them.
 */
package com.mibenor.student.ui.profile

import android.app.DatePickerDialog
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.mibenor.student.R
import com.mibenor.student.ui.theme.HBIMSStudentTheme
import com.mibenor.student.utility.InputFieldLabel
import com.mibenor.student.utility.PrimaryActionButton
import com.mibenor.student.utility.ScreenHeaderLayout
import com.mibenor.student.utility.ShowAlertDialog
import com.mibenor.student.utility.Utils
import com.mibenor.student.utility.toDisplayDate
import java.util.Calendar
import org.json.JSONObject

class EditProfileAC : ComponentActivity() {
    /**
     * Assigned in onCreate and also used by confirmDeleteAccount outside the class.
     */
    lateinit var viewModel: ProfileViewModel
    /**
     * Starts empty and is overwritten in onCreate; being Compose state, each edit recomposes the
     * screen.
     */
    private var name = mutableStateOf("")
    /**
     * Holds the raw stored date, not the display form, which toDisplayDate produces when the field
     * is drawn.
     */
    private var dob = mutableStateOf("")
    lateinit var datePicker: DatePickerDialog
    /**
     * Not private because the top-level dialog helpers set it back to false.
     */
    val showDeleteProfileAlert = mutableStateOf(false)

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These are plain activity fields, so on recreation any unsaved edits are replaced again
        // by the values from Utils.userDetail.
        name.value = Utils.userDetail.value.fullName
        dob.value = Utils.userDetail.value.candidateDOB

        // The dialog opens on the device's current date, not the stored birth date; picking 5
        // March 2001 gives monthOfYear 2 and so stores "2001-3-5", with no zero padding.
        val calendar = Calendar.getInstance()
        val mYear = calendar[Calendar.YEAR]
        val mMonth = calendar[Calendar.MONTH]
        val mDay = calendar[Calendar.DAY_OF_MONTH]
        // Picked date is stored as year-month-day, with the month made 1-based
        datePicker = DatePickerDialog(
            this,
            { view, year, monthOfYear, dayOfMonth -> dob.value = "$year-${monthOfYear + 1}-$dayOfMonth" },
            mYear,
            mMonth,
            mDay
        )

        // Must be assigned before setContent, because EditProfileScreen reads viewModel.isLoading.
        viewModel = ViewModelProvider(this)[ProfileViewModel::class.java]

        // Only a true value closes the screen; false leaves the user on the form.
        viewModel.isProfileUpdateSucceed.observe(this) {
            if (it)
                finish()
        }
        setContent {
            HBIMSStudentTheme {
                EditProfileScreen()
            }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun EditProfileScreen() {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            ScreenHeaderLayout(stringResource(R.string.edit_profile), onBackClick = { finish() })

            // Full name is the only field passed enabled = true, so it is the only one the user
            // can type into.
            ProfileInputField(value = name.value, onValueChange = { name.value = it }, enabled = true, label = stringResource(R.string.full_name))
            // Email and phone use the default enabled = false with a no-op onValueChange, so they
            // only display the stored values.
            ProfileInputField(value = Utils.userDetail.value.emailAddress, onValueChange = { }, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email), label = stringResource(R.string.email_address))
            ProfileInputField(value = Utils.userDetail.value.phoneNumber, onValueChange = { }, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone), label = stringResource(R.string.mobile_num_or_whats_app))
            // Disabled, so the date changes only through the picker icon, which sets dob through
            // the dialog callback.
            ProfileInputField(value = dob.value.toDisplayDate(), onValueChange = { dob.value = it }, label = stringResource(R.string.dob), enabled = false, trailingIcon = {
                IconButton(onClick = { openDatePicker(this@EditProfileAC) }) {
                    Icon(imageVector = Icons.Default.DateRange, contentDescription = null)
                }
            })
            ProfileInputField(value = Utils.userDetail.value.candidateGender, onValueChange = { }, label = stringResource(R.string.gender), enabled = false)
            ProfileInputField(value = Utils.userDetail.value.candidateState, onValueChange = { }, label = stringResource(R.string.state), enabled = false)

            Spacer(modifier = Modifier.height(30.dp))

            PrimaryActionButton(
                buttonText = stringResource(R.string.update),
                modifier = Modifier.padding(horizontal = 30.dp, vertical = 0.dp),
                isLoading = viewModel.isLoading.value,
                onClick = {
                    val jsonObject = JSONObject()
                    jsonObject.put("fullName", name.value)
                    jsonObject.put("candidateDOB", dob.value)
                    jsonObject.put("phoneNumber", Utils.userDetail.value.phoneNumber)
                    jsonObject.put("emailAddress", Utils.userDetail.value.emailAddress)
                    jsonObject.put("candidateState", Utils.userDetail.value.candidateState)
                    jsonObject.put("candidateGender", Utils.userDetail.value.candidateGender)
                    viewModel.updateUserDetail(jsonObject)
                }
            )

            Text(text = "or", modifier = Modifier.padding(vertical = 15.dp))

            OutlinedButton(
                border = BorderStroke(1.dp, Color.Red),
                onClick = { showDeleteProfileAlert.value = true },
            ) { Text(text = stringResource(R.string.should_delete_profile), color = Color.Red) }
        }

        // Placed outside the Column and passed an empty onDismiss, so here only the Yes and No
        // buttons reset the flag.
        ShowAlertDialog(
            show = showDeleteProfileAlert.value,
            title = "Are you sure to delete your account?",
            confirmButton = { TextButton(onClick = { confirmDeleteAccount(this@EditProfileAC) }) { Text(text = "Yes") } },
            dismissButton = { TextButton(onClick = { dismissDeleteAlert(this@EditProfileAC) }) { Text(text = "No") } },
            onDismiss = { }
        )
    }

    /**
     * Each field is preceded by a 10dp gap and is read-only unless the caller passes enabled =
     * true.
     */
    @Composable
    @OptIn(ExperimentalMaterial3Api::class)
    private fun ProfileInputField(
        value: String,
        onValueChange: (String) -> Unit,
        modifier: Modifier = Modifier,
        label: String = "",
        enabled: Boolean = false,
        trailingIcon: @Composable (() -> Unit)? = null,
        keyboardOptions: KeyboardOptions = KeyboardOptions.Default
    ) {
        Spacer(modifier = Modifier.height(10.dp))
        // Disabled text is set to black so read-only fields look like the editable one.
        TextField(
            value = value,
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp),
            onValueChange = onValueChange,
            label = { InputFieldLabel(text = label) },
            enabled = enabled,
            trailingIcon = trailingIcon,
            singleLine = true,
            keyboardOptions = keyboardOptions,
            colors = TextFieldDefaults.colors(
                focusedTextColor = Color.Black,
                disabledTextColor = Color.Black,
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                disabledContainerColor = Color.Transparent,
                focusedIndicatorColor = Color(0xffCEB77E),
                unfocusedIndicatorColor = Color(0xffE3D6B5),
                disabledIndicatorColor = Color(0xffCEB77E)
            )
        )
    }
}

/**
 * Uses the lateinit datePicker, so this must not run before onCreate has built it.
 */
private fun openDatePicker(activity: EditProfileAC) {
    activity.datePicker.show()
}

/**
 * The dialog is hidden before deletion starts; nothing here closes the activity afterwards.
 */
private fun confirmDeleteAccount(activity: EditProfileAC) {
    activity.showDeleteProfileAlert.value = false
    activity.viewModel.deleteProfile()
}

/**
 * Only hides the dialog, leaving the profile and the screen as they were.
 */
private fun dismissDeleteAlert(activity: EditProfileAC) {
    activity.showDeleteProfileAlert.value = false
}
