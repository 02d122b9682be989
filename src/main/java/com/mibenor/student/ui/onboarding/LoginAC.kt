/*
 * Shows the student login screen, or skips straight to the main navigation screen when an access
 * token is already stored. When there is no token, onCreate fetches and stores the push-messaging
 * token if none is saved yet, asks for notification permission on Android 13 and later, and
 * observes the view model's status. Only after that does it set the Compose content. The
 * mobileNumber state is shared by the text field, login() validation and the extra passed to
 * RegisterAC. A login attempt goes from the button to login(), then to viewModel.doLogin, and the
 * result comes back through the status observer, which decides where to navigate.
 */
package com.mibenor.student.ui.onboarding

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.messaging.FirebaseMessaging
import com.mibenor.student.AppController
import com.mibenor.student.R
import com.mibenor.student.ui.BottomNavAC
import com.mibenor.student.ui.theme.HBIMSStudentTheme
import com.mibenor.student.ui.theme.fonts
import com.mibenor.student.ui.theme.primaryColor
import com.mibenor.student.utility.AppPreference
import com.mibenor.student.utility.AppPreference.Keys
import com.mibenor.student.utility.ButtonPrimary
import com.mibenor.student.utility.InputTextField
import com.mibenor.student.utility.OnboardingStatus
import com.mibenor.student.utility.Utils

class LoginAC : ComponentActivity() {
    /**
     * Assigned only in the no-token branch of onCreate, before setContent. The composable content
     * and login() read it, so they rely on that order.
     */
    private lateinit var viewModel: OnboardingViewModel
    /**
     * Kept on the activity rather than created with remember, so the field, login() and the
     * UNREGISTERED_NUMBER branch of the observer all read the same value. Writing it recomposes
     * the text field.
     */
    private val mobileNumber = mutableStateOf("")

    /**
     * Registered as a property so registration happens during construction, before the activity
     * starts, which the activity result API requires. The callback only reacts to a denial, by
     * showing a short toast.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                // FCM SDK (and your app) can post notifications.
            } else {
                Toast.makeText(this, "Won't receive notification", Toast.LENGTH_SHORT).show()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Decides which path onCreate takes: with a stored token, none of the setup below runs.
        val accessToken = AppPreference.get(Keys.ACCESS_TOKEN)

        // isNotBlank means a token made only of whitespace counts as logged out.
        if (accessToken.isNotBlank()) {
            val myIntent = Intent(this, BottomNavAC::class.java)
            startActivity(myIntent)
            // Finishing here keeps the login screen out of the back stack, so Back from the main
            // screen does not return to it.
            finish()
        }else {

            saveFCMToken()
            askNotificationPermission()

            viewModel = ViewModelProvider(this).get(
                OnboardingViewModel::class.java
            )

            // The observer is bound to this activity's lifecycle, so it only delivers status
            // changes while the activity is at least started.
            viewModel.status.observe(this) {
                when (it) {
                    OnboardingStatus.SUCCEED -> {
                        val myIntent = Intent(this, BottomNavAC::class.java)
                        startActivity(myIntent)
                        // finishAffinity closes every activity of this task below as well, so
                        // onboarding screens cannot be reached with Back after a successful login.
                        finishAffinity()
                    }

                    OnboardingStatus.UNREGISTERED_NUMBER -> {
                        // Unlike the success path, this does not finish the login screen, so the
                        // user can return to it from registration.
                        val intent = Intent(this, RegisterAC::class.java)
                        // The number typed here is handed over under the "mobile_number" key,
                        // which RegisterAC must read with the same key.
                        intent.putExtra("mobile_number", mobileNumber.value)
                        startActivity(intent)
                    }

                    else -> {}
                }
            }


            setContent {
                HBIMSStudentTheme {
                    LoginScreenContent()
                }
            }
        }
    }

    /**
     * Checks against the application context rather than this activity. It is only called inside
     * the API 33 branch, where the permission exists.
     */
    private fun hasPermission(permission: String): Boolean {
        return AppController.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
    }


    /**
     * Requests a token only when none is stored, so the network call happens at most once per
     * successful save.
     */
    private fun saveFCMToken() {
        val fcmToken = AppPreference.get(Keys.FCM_TOKEN)
        if (fcmToken.isEmpty()) {
            // The token arrives asynchronously, after onCreate has already moved on to the
            // permission request and the UI.
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener{ task ->
                    if (task.isSuccessful) {
                        // Nothing is saved on failure, so the stored value stays empty and the
                        // next visit to this screen tries again.
                        AppPreference.save(Keys.FCM_TOKEN, task.result.toString())
                    }
                }
        }
    }


    private fun askNotificationPermission() {
        // This is only necessary for API level >= 33 (TIRAMISU)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // When the permission is already granted, nothing below runs and no toast or dialog
            // appears.
            if (!hasPermission(Manifest.permission.POST_NOTIFICATIONS)) {

                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) ==
                    PackageManager.PERMISSION_GRANTED
                ) {
                    // FCM SDK (and your app) can post notifications.
                    Toast.makeText(this, "Has Permission", Toast.LENGTH_SHORT).show()
                } else if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    // In this branch only a toast is shown. The system dialog is not launched on
                    // this call.
                    Toast.makeText(this, "Rationale", Toast.LENGTH_SHORT).show()
                } else {
                    // Directly ask for the permission
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }
    }

    @Composable
    fun LoginScreenContent() {

        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Box stacks its children, so the logo is drawn over the header image.
                Box(modifier = Modifier.fillMaxWidth()) {
                    Image(
                        painter = painterResource(id = R.drawable.login_header),
                        contentDescription = "",
                        modifier = Modifier.fillMaxWidth(),
                        contentScale = ContentScale.Crop
                    )

                    // The 100 dp logo is aligned to the bottom-end corner of the header.
                    Image(
                        painter = painterResource(id = R.drawable.logo_sm),
                        contentDescription = "",
                        modifier = Modifier
                            .size(100.dp)
                            .align(alignment = Alignment.BottomEnd)
                    )
                }

                Text(
                    text = "Welcome to HBIMS",
                    modifier = Modifier.padding(top = 40.dp),
                    style = MaterialTheme.typography.displayMedium.copy(
                        color = primaryColor,
                        fontSize = 26.sp,
                        fontWeight = FontWeight.W700
                    )
                )
                Text(
                    text = "A Non-Profitable Organization",
                    modifier = Modifier.padding(top = 10.dp),
                    style = MaterialTheme.typography.labelSmall.copy(
                        color = Color(0xff333333),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W400
                    )
                )

                // The field has no length cap or digit filter. Input such as "98765432101" is
                // accepted here and only rejected by login().
                InputTextField(
                    value = mobileNumber.value,
                    onValueChange = {
                        mobileNumber.value = it
                        if (it.length == 10) {
                            // The keyboard is hidden only when the length becomes exactly 10.
                            // Typing an 11th character does not hide it again.
                            Utils.hideKeyboard(this@LoginAC)
                        }
                    },
                    modifier = Modifier.padding(
                        start = 20.dp,
                        top = 30.dp,
                        end = 20.dp,
                        bottom = 0.dp
                    ),
                    hint = stringResource(id = R.string.mobile_number),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                    prefix = {
                        Text(
                            text = "+91",
                            modifier = Modifier.padding(start = 10.dp, end = 5.dp),
                            style = MaterialTheme.typography.labelSmall.copy(
                                fontSize = 18.sp,
                                fontWeight = FontWeight.W500
                            )
                        )
                    }
                )

                // The last argument is true only while isLoading holds exactly false, so both true
                // and null make it false.
                ButtonPrimary(
                    onClick = { login() },
                    stringResource(id = R.string.login),
                    modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp),
                    viewModel.isLoading.value == false
                )

                // The click handler covers the whole text, not just the styled "Register Here"
                // part.
                ClickableText(
                    text = buildAnnotatedString {
                        // This link opens RegisterAC without the mobile_number extra, unlike the
                        // path for an unregistered number.
                        append("New User?")
                        withStyle(
                            style = SpanStyle(
                                color = primaryColor,
                                fontWeight = FontWeight.ExtraBold
                            )
                        ) {
                            // The space sits inside the styled span, so it takes the bold colour
                            // together with "Register Here".
                            append(" ")
                            append("Register Here")
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 20.dp),
                    style = MaterialTheme.typography.labelMedium.copy(textAlign = TextAlign.Center),
                    onClick = {
                        val intent = Intent(this@LoginAC, RegisterAC::class.java)
                        startActivity(intent)
                    }
                )

            }

            // The footer is outside the scrolling column and drawn in white at 10 sp.
            Text(
                text = Utils.copyrightText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 10.sp,
                    fontFamily = fonts,
                    textAlign = TextAlign.Center
                )
            )
        }
    }

    private fun login() {
        // Only the length is checked. For example, "98765" has length 5 and gets the toast, while
        // any 10 characters pass through to doLogin.
        if (mobileNumber.value.length != 10) {
            Toast.makeText(this, "Invalid Mobile Number", Toast.LENGTH_SHORT).show()
            return
        }

        // There is no direct return value: the outcome reaches the status observer set up in
        // onCreate.
        viewModel.doLogin(mobileNumber.value)
    }

    @Preview
    @Composable
    fun LoginACPreview() {
        // Wraps the same content in the theme, matching what onCreate passes to setContent.
        HBIMSStudentTheme {
            LoginScreenContent()
        }
    }
}
