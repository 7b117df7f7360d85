/*
 * Checks under Robolectric how FirebaseNotificationService treats pushes: an ordinary data push
 * becomes a system notification, and one marked for Intercom does not. It also checks that
 * IntercomHandler registers nobody and that logout returns quietly in this build. Pushes are built
 * from string pairs, the way RemoteMessage reads its data from a Bundle.
 */
package com.norbevia.app

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.norbevia.app.presentation.NorbeViaApplication
import com.norbevia.app.presentation.intercom.IntercomHandler
import com.norbevia.app.presentation.logic.notification.FirebaseNotificationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushTest {
    /**
     * This is a getter, so each use reads the application Robolectric set up for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as NorbeViaApplication

    /**
     * Each pair becomes one string entry of the message's data map.
     */
    private fun push(vararg data: Pair<String, String>) =
            RemoteMessage(Bundle().apply { data.forEach { (key, value) -> putString(key, value) } })

    @Test
    fun aPlainPushIsShownAndAnIntercomPushIsLeftToIntercom() {
        val service = Robolectric.buildService(FirebaseNotificationService::class.java).create().get()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        service.onMessageReceived(push("title" to "Coach Sam", "message" to "Time to stretch"))
        // Intercom was never initialised (the client build does not start it): its push handler returns.
        service.onMessageReceived(push("receiver" to "intercom_sdk", "intercom_push_type" to "notification", "message" to "Hi"))

        // single fails if the Intercom push also produced a notification, so this one line checks
        // both pushes.
        val shown = shadowOf(notifications.allNotifications.single())
        assertEquals("Coach Sam", shown.contentTitle)
        assertEquals("Time to stretch", shown.contentText)
    }

    /** Intercom's service is not here: a call that reached it would throw. */
    @Test
    fun intercomIsSkippedOnceLoggedInAndForTheClient() {
        val handler = app.koin.get<IntercomHandler>()
        var registered = false
        // Stores preferences with an empty change before register is called.
        handler.preferences.persist { }

        // The flag only turns true if register runs its completion callback, so it must return
        // without doing so.
        handler.register("42", "Dana Reyes", "dana.reyes@example.com") { registered = true }
        handler.logout()

        assertFalse(registered)
    }
}
