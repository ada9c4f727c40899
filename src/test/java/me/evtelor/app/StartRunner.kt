/*
 * Runs as a single JUnit test. A class-level hook starts the Backend on a free port and sets
 * evtelor.baseUrl before any test's application exists, and another hook stops it once the class
 * is done. The test follows the chain of started activities from the launch intent and keeps the
 * last screen built. It then walks that screen's visible views for texts and draws its decor view
 * into a PNG. AppReset runs after the test so Koin and EventBus do not outlive it.
 */
package me.evtelor.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.server.Backend

/**
 * The start (README): `mvn -B test -Dtest=StartRunner`. It starts the server stand-in on this
 * machine and points the app at it, lets Robolectric boot the application that the manifest names,
 * starts the manifest's launcher activity, follows the screens it opens, and prints what the first
 * screen shows: its texts, and a PNG of it in target/start/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartRunner {

    companion object {
        private val backend = Backend()

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Port 0 lets the Backend take any free port; start returns the base URL, which the
            // app reads from this property.
            System.setProperty("evtelor.baseUrl", backend.start(0))
            println("server stand-in: ${backend.url()}")
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = backend.stop()
    }

    @After
    fun tearDown() = AppReset.reset()

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("application: ${app.javaClass.name}")
        // getLaunchIntentForPackage gives null when no activity is declared as launcher, and the
        // elvis then stops the run with that message.
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest names no launcher activity")
        var activity: Activity? = null
        // The launcher routes and finishes; each screen it starts is started in turn.
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val screen = Class.forName(intent.component!!.className) as Class<out Activity>
            println("starting: ${screen.name}")
            // Each screen is built with the intent that started it, so its extras reach it, and
            // idling runs any start that it posts.
            activity = Robolectric.buildActivity(screen, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            // This is null once a screen starts nothing more, which ends the loop; the last
            // activity built is the one reported.
            intent = shadowOf(activity).nextStartedActivity
        }
        val root = activity!!.window.decorView
        println("first screen: ${activity.javaClass.name}")
        texts(root).forEach { println("  text: $it") }
        val png = File("target/start/first-screen.png")
        png.parentFile.mkdirs()
        // A decor view that was never laid out has zero size, so 1080 by 1920 is used instead,
        // since createBitmap rejects a zero dimension.
        val width = if (root.width > 0) root.width else 1080
        val height = if (root.height > 0) root.height else 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // PNG is lossless, so the quality of 100 has no effect on it.
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("picture: ${png.absolutePath}")
    }

    /**
     * A hidden view is skipped along with all its children, blank texts are dropped, and groups
     * are read depth-first in child order.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
