package com.telrerix.eventsential

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import com.telrerix.eventsential.activity.AppLoaderActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as a device would, with Robolectric as its host, against the replacement server:
 * the Application from the manifest, then the launcher, then each screen the previous one opens,
 * until a screen waits for the user. It prints that screen's texts and draws it to target/start.png.
 * Run it with: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp : AppTest() {
    @Test
    fun start() {
        var screen: Activity = Robolectric.buildActivity(AppLoaderActivity::class.java).setup().get()
        while (true) {
            screen = try {
                follow(screen, 5000)
            } catch (e: AssertionError) {
                break
            }
        }
        println("Screen: " + screen.javaClass.simpleName)
        visibleTexts(screen).forEach { println("  $it") }
        val root = screen.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Drawn to target/start.png")
    }
}
