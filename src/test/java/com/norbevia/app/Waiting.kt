package com.norbevia.app

import android.os.Looper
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
