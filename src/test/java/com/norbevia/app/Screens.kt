package com.norbevia.app

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.norbevia.app.presentation.front.activity.MainActivity
import com.norbevia.app.presentation.front.activity.YouActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Idles the main looper until the condition holds: the app's Rx work runs on io and comes back
 * to the main thread.
 */
fun waitUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMillis ms" }
        Thread.sleep(10)
    }
}

/**
 * The texts a person sees on the screen, in layout order.
 */
fun texts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

fun viewWithText(view: View, text: String): View? = when {
    view is TextView && view.text.toString() == text -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { viewWithText(view.getChildAt(it), text) }
    else -> null
}

/**
 * The intent that the You list's row with this title starts, reached from the main screen's You tab
 * once the profile is loaded.
 */
fun openFromYou(row: String): Intent {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    waitUntil { main.supportFragmentManager.findFragmentById(R.id.mainContainer) != null }
    main.findViewById<View>(R.id.tabYou).performClick()
    val you = Robolectric.buildActivity(YouActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    assertTrue("You" in texts(you.window.decorView))
    (viewWithText(you.window.decorView, row)!!.parent.parent as View).performClick()
    return shadowOf(you).nextStartedActivity
}
