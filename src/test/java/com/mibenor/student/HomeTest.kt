package com.mibenor.student

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import backend.BackendStub
import com.mibenor.student.model.DashboardItem
import com.mibenor.student.ui.BottomNavAC
import com.mibenor.student.ui.PDFViewerAC
import com.mibenor.student.ui.dashboard.GridItemClickAction
import com.mibenor.student.ui.notification.NotificationAC
import com.mibenor.student.ui.quiz.QuizInstructionsAC
import com.mibenor.student.utility.AppPreference
import com.mibenor.student.utility.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class HomeTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Opens home and waits for the dashboard answer, known by the eligibility card's title. */
    private fun launchHome(cardTitle: String = "Take the eligibility test") = launch<BottomNavAC>(Intent(app, BottomNavAC::class.java)).also {
        waitFor("dashboard") { compose.onAllNodesWithText(cardTitle).fetchSemanticsNodes().isNotEmpty() }
    }

    private fun goOffline() {
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
    }

    @Test
    fun homeHasDashboardAndProfileTabs() {
        signIn()
        launchHome()
        compose.onNodeWithText("Profile").performClick()
        compose.onNodeWithText("Edit Profile").assertExists()
        compose.onNodeWithText("Dashboard").performClick()
        compose.onNodeWithText("My Dashboard").assertExists()
    }

    @Test
    fun dashboardGreetsWithDateCardAndEnabledItemsOnly() {
        signIn()
        launchHome()
        waitFor("profile") { compose.onAllNodesWithText("Hi Asha Verma, Have a Nice Day").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(SimpleDateFormat("EEEE, MMMM d", Locale.getDefault()).format(Date())).assertExists()
        compose.onNodeWithText("Take the eligibility test").assertExists()
        compose.onNodeWithText("CLICK HERE").assertExists()
        for (shown in listOf("Exam Pattern", "FAQs", "Website", "Call Us")) compose.onNodeWithText(shown).assertExists()
        for (hidden in listOf("Join Exam", "Admit Card", "Pay Now")) compose.onNodeWithText(hidden).assertDoesNotExist()
        // No picture yet: the red prompt leads to the profile tab.
        compose.onNodeWithText("Please update your profile picture").performClick()
        compose.onNodeWithText("Edit Profile").assertExists()
    }

    @Test
    fun eligibilityCardStartsTheTaggedTestUntilItIsPassed() {
        signIn()
        val first = launchHome()
        compose.onNodeWithText("CLICK HERE").performClick()
        assertEquals(QuizInstructionsAC::class.java.name, nextStarted()?.component?.className)
        assertTrue(Utils.isEligibilityTest)
        first.close()

        BackendStub.student(seededPhone)!!.eligibilityPassed = true
        launchHome("Eligibility test passed successfully")
        compose.onNodeWithText("CLICK HERE").assertDoesNotExist()
        compose.onNodeWithText("Eligibility test passed successfully").performClick()
        assertEquals(null, nextStarted())
        // Passing opens the exam, and its click clears the eligibility tag.
        compose.onNodeWithText("Join Exam").performClick()
        assertEquals(QuizInstructionsAC::class.java.name, nextStarted()?.component?.className)
        assertFalse(Utils.isEligibilityTest)
    }

    @Test
    fun offlineDashboardShowsCachedItemsAndHidesADisabledCard() {
        AppPreference.save("access_token", "offline")
        AppPreference.save("current_user", "{\"fullName\":\"Asha Verma\",\"profileImage\":\"\"}")
        AppPreference.save("dashboard_items", "[{\"key\":\"eligibility-test\",\"title\":\"Take the eligibility test\",\"subtitle\":\"\",\"enabled\":false,\"url\":\"\"}," +
            "{\"key\":\"exam-pattern\",\"title\":\"Exam Pattern\",\"subtitle\":\"cached\",\"enabled\":true,\"url\":\"https://x.example\"}," +
            "{\"key\":\"faqs\",\"title\":\"FAQs\",\"subtitle\":\"\",\"enabled\":false,\"url\":\"\"}]")
        goOffline()
        launch<BottomNavAC>(Intent(app, BottomNavAC::class.java))
        waitFor("cached items") { compose.onAllNodesWithText("cached").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("FAQs").assertDoesNotExist()
        compose.onNodeWithText("CLICK HERE").assertDoesNotExist()
    }

    @Test
    fun itemsOpenTheirPageOrDialer() {
        signIn()
        launchHome()
        compose.onNodeWithText("FAQs").performClick()
        val page = nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("https://www.training-portal.example/faqs", page.dataString)
        compose.onNodeWithText("Call Us").performClick()
        assertEquals("tel:5550001234", nextStarted()!!.dataString)
    }

    @Test
    fun aBlankItemUrlSaysSomethingWentWrong() {
        GridItemClickAction(DashboardItem("website", "Website", "", true, " "), app)()
        assertEquals("Something went wrong", latestToast())
        assertEquals(null, nextStarted())
    }

    @Test
    fun admitCardOpensTheViewerWhichShowsTheDownloadedPdf() {
        signIn()
        BackendStub.student(seededPhone)!!.eligibilityPassed = true
        val home = launchHome("Eligibility test passed successfully")
        compose.onNodeWithText("Admit Card").performClick()
        lateinit var viewer: Intent
        waitFor("viewer") { nextStarted()?.also { viewer = it } != null }
        assertEquals(PDFViewerAC::class.java.name, viewer.component?.className)
        val pdfUrl = viewer.getStringExtra("pdf_url")!!
        assertTrue(pdfUrl.startsWith("https://media.training-portal.example/"))

        home.close()
        val scenario = launch<PDFViewerAC>(viewer)
        compose.onNodeWithText("Loading...").assertExists()
        // The download host's part: fetch the file to where the request asked, then broadcast.
        val manager = shadowOf(app.getSystemService(DownloadManager::class.java))
        val id = (0L..10L).first { runCatching { shadowOf(manager.getRequest(it)).uri.toString() == pdfUrl }.getOrDefault(false) }
        val target = File(app.externalCacheDir, "hbims/admit-card.pdf").apply { parentFile!!.mkdirs() }
        target.writeBytes(URL(pdfUrl).readBytes())
        assertTrue(String(target.readBytes()).startsWith("%PDF"))
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        waitFor("file view") { compose.onAllNodesWithText("admit-card.pdf").fetchSemanticsNodes().isNotEmpty() }
        val chooser = nextStarted()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val view = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("content://com.mibenor.student.provider/pdf/admit-card.pdf", view.dataString)
        // Admit cards are viewed, not downloaded.
        compose.onNode(hasClickAction() and isNotEnabled()).assertExists()
        assertEquals(2, compose.onAllNodes(hasClickAction() and isEnabled()).fetchSemanticsNodes().size)
        scenario.close()
    }

    @Test
    fun bellShowsUnreadCountAndOpensNotifications() {
        signIn()
        launchHome()
        waitFor("count") { Utils.unreadNotificationCount.value == "1" }
        compose.onNodeWithContentDescription("Notifications").performClick()
        assertEquals(NotificationAC::class.java.name, nextStarted()?.component?.className)
    }

    @Test
    fun notificationsListUnreadCountAndMarkReadOnTap() {
        signIn()
        launch<NotificationAC>(Intent(app, NotificationAC::class.java))
        waitFor("list") { compose.onAllNodesWithText("You have 1 unread notifications").fetchSemanticsNodes().isNotEmpty() }
        val toasts = ShadowToast.shownToastCount()
        compose.onNodeWithText("Welcome").performClick()
        Thread.sleep(300)
        compose.waitForIdle()
        assertEquals(toasts, ShadowToast.shownToastCount())
        compose.onNodeWithText("Eligibility test").performClick()
        waitFor("marked read") { BackendStub.notifications(1).all { it.isRead } }
        waitFor("reply") { latestToast() == "Notification marked as read" }
    }

    @Test
    fun notificationsOfflineShowCachedListElseThePlaceholder() {
        signIn()
        val online = launch<NotificationAC>(Intent(app, NotificationAC::class.java))
        waitFor("cache") { AppPreference.get("notifications").contains("Welcome") }
        online.close()
        goOffline()
        val cached = launch<NotificationAC>(Intent(app, NotificationAC::class.java))
        compose.onNodeWithText("Welcome").assertExists()
        cached.close()
        AppPreference.remove("notifications")
        launch<NotificationAC>(Intent(app, NotificationAC::class.java))
        compose.onNodeWithText("No Notifications").assertExists()
    }
}
