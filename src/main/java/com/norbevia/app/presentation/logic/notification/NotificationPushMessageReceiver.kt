package com.norbevia.app.presentation.logic.notification

import android.content.Context
import android.content.Intent
import com.cloudfiveapp.push.PushMessageReceiver

/**
 * Shows a push that is not Intercom's as a notification that opens the app.
 */
class NotificationPushMessageReceiver(private val context: Context) : PushMessageReceiver {

    override fun onPushMessageReceived(intent: Intent) {
        postNotification(context, intent.hashCode(), intent.getStringExtra("title"),
                intent.getStringExtra("message") ?: intent.getStringExtra("alert"))
    }
}
