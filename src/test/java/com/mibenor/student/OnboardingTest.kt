/*
 * Drives the sign-in path under Robolectric: login, registration with its terms dialog, OTP
 * verification and resend, logout, the forced logout on a 401, push-token storage and the password
 * screens. Each test acts through Compose semantics, or by calling a view model or service
 * directly. It then checks which activity the app asked to start, what toast it showed, and what
 * AppPreference and BackendStub now hold. A started activity is only recorded, so a test that
 * follows the app across screens reads the recorded intent and launches that target itself,
 * closing the previous screen first.
 */
package com.mibenor.student

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasClickAction
import backend.BackendStub
import com.google.firebase.messaging.FirebaseMessagingService
import com.mibenor.student.service.FirebaseNotificationService
import com.mibenor.student.ui.BottomNavAC
import com.mibenor.student.ui.ProcessAC
import com.mibenor.student.ui.onboarding.ForgotPasswordAC
import com.mibenor.student.ui.onboarding.LoginAC
import com.mibenor.student.ui.onboarding.NewPasswordAC
import com.mibenor.student.ui.onboarding.OnboardingViewModel
import com.mibenor.student.ui.onboarding.RegisterAC
import com.mibenor.student.ui.onboarding.VerifyAC
import com.mibenor.student.utility.AppPreference
import com.mibenor.student.utility.OnboardingStatus
import com.mibenor.student.utility.Utils
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

class OnboardingTest : AppTest() {
    /**
     * Ten digits like the accepted numbers, but unknown to BackendStub when a test begins, so
     * logging in with it leads to registration and the registration tests can create it.
     */
    private val newPhone = "9123456780"

    /** The last intent a waitFor caught. */
    private var stash: Intent? = null

    /**
     * Returns the scenario so a test can close LoginAC before following the app to another screen.
     */
    private fun launchLogin() = launch<LoginAC>(Intent(RuntimeEnvironment.getApplication(), LoginAC::class.java))

    /**
     * Registers through OnboardingViewModel with no screen involved, so BackendStub has issued an
     * OTP for the number before VerifyAC is opened; the values match what the UI registration test
     * types and picks.
     */
    private fun registerThroughViewModel(phone: String) {
        val viewModel = OnboardingViewModel()
        viewModel.doRegistration(JSONObject(mapOf(
            "fullName" to "Ravi Kumar", "emailAddress" to "ravi@example.com", "phoneNumber" to phone,
            "candidateDOB" to "2002-03-04", "candidateGender" to "Male", "candidateState" to "Goa",
            "candidateQualification" to "12th",
        )))
        // The caller reads the OTP from BackendStub next, so this returns only after the view
        // model reports OTP_SENT.
        waitFor("registration") { viewModel.status.value == OnboardingStatus.OTP_SENT }
    }

    /**
     * Passes the number under the same mobile_number extra that registration puts on the VerifyAC
     * intent it starts.
     */
    private fun launchVerify(phone: String) =
        launch<VerifyAC>(Intent(RuntimeEnvironment.getApplication(), VerifyAC::class.java).putExtra("mobile_number", phone))

    @Test
    fun launchWithStoredTokenGoesStraightHome() {
        // Any stored value makes LoginAC forward to BottomNavAC at once, as the immediate check
        // below expects.
        AppPreference.save("access_token", "stored")
        launchLogin()
        assertEquals(BottomNavAC::class.java.name, nextStarted()?.component?.className)
    }

    @Test
    fun loginStoresTokenSendsPushTokenAndOpensHome() {
        launchLogin()
        // The push token must exist before logging in, so the final check can compare the stored
        // fcm_token with what BackendStub.fcmToken(1) returns.
        waitFor("push token") { AppPreference.get("fcm_token").isNotEmpty() }
        // seededPhone is a student BackendStub already knows, so login succeeds instead of opening
        // registration.
        compose.onNode(hasSetTextAction()).performTextInput(seededPhone)
        compose.onNodeWithText("Login").performClick()
        waitFor("home") { nextStarted()?.component?.className == BottomNavAC::class.java.name }
        assertTrue(AppPreference.get("access_token").isNotEmpty())
        assertEquals(AppPreference.get("fcm_token"), BackendStub.fcmToken(1))
    }

    @Test
    fun loginRejectsANumberOfAnotherLength() {
        launchLogin()
        // Five digits against the ten used elsewhere: the screen rejects it with a toast and
        // starts nothing.
        compose.onNode(hasSetTextAction()).performTextInput("98765")
        compose.onNodeWithText("Login").performClick()
        assertEquals("Invalid Mobile Number", latestToast())
        assertNull(nextStarted())
    }

    @Test
    fun unknownNumberOpensRegistrationWithItFilledIn() {
        val login = launchLogin()
        compose.onNode(hasSetTextAction()).performTextInput(newPhone)
        compose.onNodeWithText("Login").performClick()
        // The intent found when the condition first holds is kept in stash, so the assertions
        // below inspect that same intent.
        waitFor("registration screen") { nextStarted()?.also { stash = it } != null }
        assertEquals(RegisterAC::class.java.name, stash!!.component?.className)
        assertEquals(newPhone, stash!!.getStringExtra("mobile_number"))
        // LoginAC is closed first, so the number found next can only come from RegisterAC's
        // prefilled field.
        login.close()
        launch<RegisterAC>(stash!!)
        compose.onNodeWithText(newPhone).assertExists()
    }

    @Test
    fun registerShowsTermsThenSendsTheFormAndOpensOtpScreen() {
        val scenario = launch<RegisterAC>(Intent(RuntimeEnvironment.getApplication(), RegisterAC::class.java).putExtra("mobile_number", newPhone))
        // Text fields in screen order: index 0 is the full name and 1 the email; the phone comes
        // prefilled from the extra.
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("Ravi Kumar")
        fields[1].performTextInput("ravi@example.com")
        // The birth date picker is opened by calling the activity directly, and its dialog is
        // fetched from ShadowDialog.
        scenario.onActivity { it.openDatePicker() }
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog months are zero-based, so (2002, 2, 4) is 4 March 2002, which the
        // activity keeps as "2002-03-04", as checked below.
        picker.updateDate(2002, 2, 4)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Each dropdown is opened by its content description, then the option with that text is
        // tapped.
        for ((label, choice) in listOf("Gender" to "Male", "State" to "Goa", "Qualification" to "12th")) {
            compose.onNodeWithContentDescription(label).performClick()
            compose.onNodeWithText(choice).performClick()
        }
        // Ticks the consent checkbox; onNode fails if more than one node is toggleable.
        compose.onNode(isToggleable()).performClick()
        // The consent text is 119 characters, so a tap at its end lands on "T&C Apply.".
        compose.onNodeWithText("T&C Apply.", substring = true).performTouchInput { click(Offset(right - 5f, bottom - 5f)) }
        compose.onNodeWithText("Terms and Conditions").assertExists()
        compose.onNodeWithText("Ok").performClick()
        compose.onNodeWithText("Terms and Conditions").assertDoesNotExist()
        assertEquals("2002-03-04", scenario.activity().dob.value)
        // Success shows as VerifyAC started for the same number, an OTP issued for it and the
        // student saved with the chosen state.
        compose.onNodeWithText("Register").performClick()
        waitFor("OTP screen") { nextStarted()?.also { stash = it } != null }
        assertEquals(VerifyAC::class.java.name, stash!!.component?.className)
        assertEquals(newPhone, stash!!.getStringExtra("mobile_number"))
        assertNotNull(BackendStub.otpFor(newPhone))
        assertEquals("Goa", BackendStub.student(newPhone)!!.candidateState)
    }

    @Test
    fun registrationErrorShowsTheBackendMessageAndStays() {
        val viewModel = OnboardingViewModel()
        // Only a name and the seeded phone are sent, so the backend rejects the missing email; its
        // message becomes the toast and no screen is started.
        viewModel.doRegistration(JSONObject(mapOf("fullName" to "Asha", "phoneNumber" to seededPhone)))
        waitFor("error") { viewModel.status.value == OnboardingStatus.FAILURE }
        assertEquals("A valid email address is required", latestToast())
        assertNull(nextStarted())
    }

    @Test
    fun verifyOtpStoresTokenAndOpensHomeWithStackCleared() {
        registerThroughViewModel(newPhone)
        launchVerify(newPhone)
        compose.onNode(hasSetTextAction()).performTextInput(BackendStub.otpFor(newPhone)!!)
        // Requiring a click action picks the Verify button rather than some other node with that
        // text.
        compose.onNode(hasText("Verify") and hasClickAction()).performClick()
        waitFor("home") { nextStarted()?.also { stash = it } != null }
        assertEquals(BottomNavAC::class.java.name, stash!!.component?.className)
        // CLEAR_TASK on the home intent removes the onboarding screens from the back stack.
        assertTrue(stash!!.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(AppPreference.get("access_token").isNotEmpty())
    }

    @Test
    fun wrongOtpShowsAToastAndStays() {
        registerThroughViewModel(newPhone)
        launchVerify(newPhone)
        // Always differs from the issued OTP: 1111, unless the OTP is 1111, in which case 2222.
        val wrong = if (BackendStub.otpFor(newPhone) == "1111") "2222" else "1111"
        compose.onNode(hasSetTextAction()).performTextInput(wrong)
        compose.onNode(hasText("Verify") and hasClickAction()).performClick()
        // The error toast begins with the HTTP status, 400 here, and no token may be stored.
        waitFor("error toast") { latestToast()?.startsWith("400") == true }
        assertNull(nextStarted())
        assertTrue(AppPreference.get("access_token").isEmpty())
    }

    @Test
    fun resendWithin30SecondsSaysAlreadySent() {
        registerThroughViewModel(newPhone)
        launchVerify(newPhone)
        // Registration has just sent a code, so a resend inside 30 seconds is answered with status
        // 429.
        compose.onNodeWithText("Resend code").performClick()
        waitFor("already sent") { latestToast()?.startsWith("429") == true }
    }

    @Test
    fun logoutClearsStoredDataAndOpensLoginWithTaskCleared() {
        signIn()
        // A stored current_user gives Utils.userDetail a name, so the last check shows that logout
        // resets fullName to empty.
        AppPreference.save("current_user", "{\"fullName\":\"Asha Verma\"}")
        // ProcessAC with type logout performs the logout; the LoginAC intent is already recorded
        // when launch returns, so no waitFor is used.
        launch<ProcessAC>(Intent(RuntimeEnvironment.getApplication(), ProcessAC::class.java).putExtra("type", "logout"))
        val login = nextStarted()!!
        assertEquals(LoginAC::class.java.name, login.component?.className)
        assertTrue(login.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(AppPreference.get("access_token").isEmpty())
        assertEquals("", Utils.userDetail.value.fullName)
    }

    @Test
    fun a401WhileSignedInLogsOut() {
        // The profile request with this token is expected to fail with 401, and the app reacts by
        // starting ProcessAC with type logout.
        AppPreference.save("access_token", "expired")
        AppPreference.save("current_user", "{\"fullName\":\"Asha Verma\"}")
        Utils.getProfile()
        waitFor("logout") { nextStarted()?.also { stash = it } != null }
        assertEquals(ProcessAC::class.java.name, stash!!.component?.className)
        assertEquals("logout", stash!!.getStringExtra("type"))
    }

    @Test
    fun newPushTokenIsStored() {
        // Delivers a new-token intent through startCommand; the service's token handler must save
        // the token under fcm_token.
        Robolectric.buildService(FirebaseNotificationService::class.java,
            Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra(FirebaseMessagingService.EXTRA_TOKEN, "token-2"))
            .create().startCommand(0, 1)
        assertEquals("token-2", AppPreference.get("fcm_token"))
    }

    @Test
    fun forgotPasswordWarnsOnBlankEmailOpensNewPasswordAndGoesBack() {
        val scenario = launch<ForgotPasswordAC>(Intent(RuntimeEnvironment.getApplication(), ForgotPasswordAC::class.java))
        // Send with an empty field only warns and starts nothing.
        compose.onNodeWithText("Send").performClick()
        assertEquals("Please enter your email address", latestToast())
        assertNull(nextStarted())
        compose.onNode(hasSetTextAction()).performTextInput("asha.verma@example.com")
        compose.onNodeWithText("Send").performClick()
        assertEquals(NewPasswordAC::class.java.name, nextStarted()?.component?.className)
        // The first clickable node is taken as the back control, and tapping it finishes the
        // screen.
        compose.onAllNodes(hasClickAction())[0].performClick()
        assertTrue(scenario.activity().isFinishing)
    }

    @Test
    fun newPasswordShowsItsFormAndTogglesVisibility() {
        val scenario = launch<NewPasswordAC>(Intent(RuntimeEnvironment.getApplication(), NewPasswordAC::class.java))
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("secret")
        // Toggles password visibility; the typed text stays in newPassword while showingPassword
        // becomes true.
        compose.onNode(isToggleable()).performClick()
        assertEquals("secret", scenario.activity().newPassword.value)
        assertTrue(scenario.activity().showingPassword.value)
    }
}
