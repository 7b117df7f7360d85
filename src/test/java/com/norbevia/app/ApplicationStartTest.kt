package com.norbevia.app

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.cloudfiveapp.push.CloudFivePush
import com.cloudfiveapp.push.PushMessageReceiver
import com.norbevia.app.presentation.NorbeViaApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ApplicationStartTest {

    @Test
    fun startsWithItsGraphAndHandsPushesToTheReceiver() {
        val app = RuntimeEnvironment.getApplication() as NorbeViaApplication
        assertSame(app, NorbeViaApplication.instance)
        val receiver = app.koin.get<PushMessageReceiver>()
        assertSame(receiver, CloudFivePush.receiver)

        receiver.onPushMessageReceived(Intent().putExtra("title", "Coach").putExtra("message", "New workout"))

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Coach", shadowOf(notification).contentTitle)
        assertEquals("New workout", shadowOf(notification).contentText)
    }
}
