/*
 * Renders the app's launcher screen to a PNG under Robolectric. It starts BackendStub, launches
 * the activity named by the package's launch intent on a 400x800 dp xhdpi screen with native
 * graphics, and draws its window into a bitmap. The output path comes from the app.screen system
 * property, defaulting to target/app-screen.png.
 */
package com.mibenor.student.start

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import backend.BackendStub
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start (README): Robolectric is its Android host. Starts the backend stand-in, launches
 * the launcher activity from the manifest and writes what the screen shows to a PNG.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class AppStart {
    @Test
    fun start() {
        BackendStub.start()
        val app = RuntimeEnvironment.getApplication()
        val launcher: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        ActivityScenario.launch<android.app.Activity>(launcher).onActivity { activity ->
            shadowOf(Looper.getMainLooper()).idle()
            val view = activity.window.decorView
            val screen = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(screen))
            val png = File(System.getProperty("app.screen", "target/app-screen.png")).absoluteFile
            // Creates the output directory when it does not exist yet.
            png.parentFile.mkdirs()
            png.outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("${activity.javaClass.simpleName} is showing; its screen is in $png")
        }
    }
}
