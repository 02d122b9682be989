package com.mibenor.student

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import backend.BackendStub
import com.mibenor.student.model.User
import com.mibenor.student.ui.onboarding.OnboardingViewModel
import com.mibenor.student.utility.AppPreference
import com.mibenor.student.utility.Utils
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Base of the app's tests: the backend stand-in runs with its seed data, and the app starts signed out. */
// One sandbox for every test class (native graphics for real bitmaps), so the backend stand-in is shared.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class AppTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    protected val seededPhone = "9876543210"

    @Before
    fun startBackend() {
        BackendStub.start()
        AppPreference.clearAll()
        Utils.userDetail.value = User()
        Utils.unreadNotificationCount.value = ""
        Utils.isEligibilityTest = false
        // Granted, so LoginAC asks for nothing and the screens' own intents are the ones recorded.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * Runs the main looper and Compose's test clock until the condition holds, giving the network threads time to
     * answer: effects that act on an answer (the quiz timer's submit) run only once Compose recomposes.
     */
    protected fun waitFor(what: String, timeoutMs: Long = 15_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            compose.waitForIdle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Signs the seeded student in through the app's own login call. */
    protected fun signIn(phone: String = seededPhone) {
        OnboardingViewModel().doLogin(phone)
        waitFor("login") { AppPreference.get("access_token").isNotEmpty() }
    }

    private val scenarios = ArrayList<ActivityScenario<*>>()

    protected fun <A : Activity> launch(intent: Intent): ActivityScenario<A> =
        ActivityScenario.launch<A>(intent).also {
            scenarios.add(it)
            shadowOf(Looper.getMainLooper()).idle()
        }

    /** Screens left open would keep composing (the dashboard's blinking label never rests) into the next test. */
    @After
    fun closeScreens() {
        scenarios.forEach { it.close() }
    }

    protected fun <A : Activity> ActivityScenario<A>.activity(): A {
        var result: A? = null
        onActivity { result = it }
        return result!!
    }

    protected fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    protected fun latestToast(): String? = ShadowToast.getTextOfLatestToast()
}
