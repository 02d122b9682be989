/*
 * Exercises the Profile tab and EditProfileAC for the seeded student: picking, cropping and
 * uploading a profile picture, the sign-out dialog, editing name and birth date, and deleting the
 * account. Every test first signs in and loads the profile so Utils.userDetail holds "Asha Verma".
 * It then acts through Compose and checks BackendStub's stored student, the recorded intents and
 * the toasts. The picture test plays each step of the chain by hand: the profile screen's request
 * to ImagePickerActivity, that activity's request for content, and the results passed back the
 * other way.
 */
package com.mibenor.student

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.activity.ComponentDialog
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import backend.BackendStub
import com.github.dhaval2404.imagepicker.ImagePickerActivity
import com.mibenor.student.ui.BottomNavAC
import com.mibenor.student.ui.ProcessAC
import com.mibenor.student.ui.profile.EditProfileAC
import com.mibenor.student.utility.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.URL
import javax.imageio.ImageIO

class ProfileTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /** A clickable element that shows no text and has no description: a picture or an icon. */
    private val plainClickable = hasClickAction() and isEnabled() and !hasText("", substring = true) and !hasContentDescription("Back")

    /**
     * Returns once the fetched profile has reached Utils.userDetail, because the Profile tab
     * asserts that name.
     */
    private fun signedInWithProfile() {
        signIn()
        Utils.getProfile()
        waitFor("profile") { Utils.userDetail.value.fullName == "Asha Verma" }
    }

    /**
     * Opens home, switches to the Profile tab and confirms the loaded name is showing.
     */
    private fun openProfileTab(): ActivityScenario<BottomNavAC> {
        val scenario = launch<BottomNavAC>(Intent(app, BottomNavAC::class.java))
        compose.onNodeWithText("Profile").performClick()
        compose.onNodeWithText("Asha Verma").assertExists()
        return scenario
    }

    @Test
    fun galleryPictureIsCroppedScaledUploadedAndServed() {
        signedInWithProfile()
        val home = openProfileTab().activity()
        // plainClickable matches enabled clickable nodes with no text that are not the Back
        // control; here that is the profile picture, which offers Gallery.
        compose.onNode(plainClickable).performClick()
        compose.onNodeWithText("Gallery").performClick()
        // The picker is not really started, so its intent is taken from the shadow and launched
        // below with Robolectric.
        val pickerIntent = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(ImagePickerActivity::class.java.name, pickerIntent.component?.className)

        // The system picker's part: it hands back a 2400x1600 photo.
        val photo = File(app.cacheDir, "photo.png")
        // A blue 2400x1600 PNG in the cache directory serves as the photo the user picks.
        photo.outputStream().use { Bitmap.createBitmap(2400, 1600, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val picker = Robolectric.buildActivity(ImagePickerActivity::class.java, pickerIntent).setup().get()
        // setup() runs the picker's lifecycle, during which it requests ACTION_GET_CONTENT.
        val systemPick = shadowOf(picker).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, systemPick.action)
        // Answering that request with the file URI lets the picker crop and scale the image, then
        // finish with RESULT_OK.
        shadowOf(picker).receiveResult(systemPick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)

        // The picker's result goes back to the home activity as the answer to its request, which
        // starts the upload.
        shadowOf(home).receiveResult(pickerIntent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        waitFor("upload") { Utils.userDetail.value.profileImage?.isNotEmpty() == true }
        val path = Utils.userDetail.value.profileImage!!
        assertEquals(BackendStub.student(seededPhone)!!.profileImage, path)
        // A square crop keeps 1600x1600 of the 2400x1600 photo, and scaling brings it to the
        // 1080x1080 that the image served for the stored path must have.
        val served = ImageIO.read(URL("https://media.training-portal.example/$path"))
        assertEquals(1080, served.width)
        assertEquals(1080, served.height)
    }

    @Test
    fun signOutDialogCancelOrBackClosesAndLogoutLogsOut() {
        signedInWithProfile()
        openProfileTab()
        compose.onNodeWithText("Sign Out").performClick()
        compose.onNodeWithText("Are you sure to SignOut?").assertExists()
        compose.onNodeWithText("Cancel").performClick()
        compose.onNodeWithText("Are you sure to SignOut?").assertDoesNotExist()
        compose.onNodeWithText("Sign Out").performClick()
        // Lets the dialog be created so getLatestDialog returns it; a back press on it must close
        // it without starting anything.
        compose.waitForIdle()
        (ShadowDialog.getLatestDialog() as ComponentDialog).onBackPressedDispatcher.onBackPressed()
        compose.onNodeWithText("Are you sure to SignOut?").assertDoesNotExist()
        assertNull(nextStarted())
        compose.onNodeWithText("Sign Out").performClick()
        // Logout in the dialog starts ProcessAC with type logout.
        compose.onNodeWithText("Logout").performClick()
        val process = nextStarted()!!
        assertEquals(ProcessAC::class.java.name, process.component?.className)
        assertEquals("logout", process.getStringExtra("type"))
    }

    @Test
    fun editProfileUpdatesNameAndBirthDateThenCloses() {
        signedInWithProfile()
        val scenario = launch<EditProfileAC>(Intent(app, EditProfileAC::class.java))
        val name = compose.onAllNodes(hasSetTextAction())[0]
        name.performTextClearance()
        name.performTextInput("Asha V Verma")
        // Here plainClickable is the textless control that opens the birth date DatePickerDialog.
        compose.onNode(plainClickable).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Months are zero-based, so (2001, 5, 9) is 9 June 2001; the backend receives it unpadded
        // as "2001-6-9", unlike the padded date from registration.
        picker.updateDate(2001, 5, 9)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        compose.onNodeWithText("Update").performClick()
        waitFor("closed") { scenario.activity().isFinishing }
        assertEquals("Profile updated successfully", latestToast())
        val student = BackendStub.student(seededPhone)!!
        assertEquals("Asha V Verma", student.fullName)
        assertEquals("2001-6-9", student.candidateDOB)
        // After Update closes the screen, the profile is fetched again and userDetail shows the
        // new name.
        waitFor("refreshed") { Utils.userDetail.value.fullName == "Asha V Verma" }
    }

    @Test
    fun deleteAsksFirstNoKeepsTheAccountYesDeletesAndLogsOut() {
        signedInWithProfile()
        launch<EditProfileAC>(Intent(app, EditProfileAC::class.java))
        compose.onNodeWithText("Delete Profile").performClick()
        // No only dismisses the confirmation, so the student stays in BackendStub.
        compose.onNodeWithText("No").performClick()
        compose.onNodeWithText("Are you sure to delete your account?").assertDoesNotExist()
        assertTrue(BackendStub.student(seededPhone) != null)
        compose.onNodeWithText("Delete Profile").performClick()
        // Yes deletes the student on the backend, then starts ProcessAC for the logout.
        compose.onNodeWithText("Yes").performClick()
        waitFor("logout") { nextStarted()?.component?.className == ProcessAC::class.java.name }
        assertNull(BackendStub.student(seededPhone))
    }
}
