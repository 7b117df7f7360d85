/*
 * Runs the app once under Robolectric as a JUnit test and dumps what its first screen shows. The
 * server is started before the application is fetched. The launcher intent then picks the activity
 * class, and the activity is driven through its start-up. Its decor view is measured and laid out
 * at a fixed 1080×1920 size, and that size is shared by the text walk and the bitmap.
 */
package com.norbevia.app

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.norbevia.stub.StubServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: the stand-in server starts on a free port of this machine, then the host creates the
 * application, launches the manifest's launcher activity against it, prints the texts its screen
 * shows and saves a picture of it to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        StubServer().startForApp()
        println("Stand-in server: ${System.getProperty("norbevia.api.url")} (seed stubs/server/seed.json)")
        val app = RuntimeEnvironment.getApplication()
        println("NorbeVia started: ${app.javaClass.name}")
        // Gives null when the manifest has no activity for MAIN/LAUNCHER; the test then returns
        // early and still passes.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        if (launch == null) {
            println("The manifest names no launcher activity yet.")
            return
        }
        // setup() takes the activity through create, start, resume and visible. The component is
        // taken as non-null because it came from a resolved launch intent.
        val activity = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup().get()
        // The condition is never met, so this only pauses for as long as the wait allows;
        // runCatching discards anything the wait throws.
        runCatching { waitUntil(2_000) { false } }
        val root = activity.window.decorView
        // Both specs are EXACTLY, so the root becomes exactly 1080×1920 whatever its content asks
        // for. Measure and then layout must come before draw(), so every view has a size and
        // position when drawn.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        println("Screen ${activity.javaClass.simpleName} shows:")
        printTexts(root)
        // Uses the same 1080×1920 as the layout, so the whole laid-out root fits the bitmap with
        // nothing cropped.
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        // Real pixels come out only because of GraphicsMode.NATIVE on the class; without it,
        // Robolectric's legacy graphics leave the canvas unpainted.
        root.draw(Canvas(bitmap))
        // The quality argument does not matter for lossless PNG. The target folder must already
        // exist, or opening the stream throws.
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture of the screen: target/start.png")
    }

    /**
     * Walks the tree depth-first, printing each TextView before its children, in child order.
     */
    private fun printTexts(view: View) {
        // INVISIBLE and GONE both stop here, and they drop the whole subtree: a GONE layout
        // holding a TextView "Hi" prints nothing.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
