package com.norbevia.app.presentation.logic.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.cloudfiveapp.push.PushMessageReceiver
import com.norbevia.app.R

/**
 * Shows a push that is not Intercom's as a notification that opens the app.
 */
class NotificationPushMessageReceiver(private val context: Context) : PushMessageReceiver {

    override fun onPushMessageReceived(intent: Intent) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT))
        }
        val message = intent.getStringExtra("message") ?: intent.getStringExtra("alert")
        val notification = NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(intent.getStringExtra("title") ?: context.getString(R.string.app_name))
                .setContentText(message)
                .setAutoCancel(true)
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
            notification.setContentIntent(PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE))
        }
        manager.notify(intent.hashCode(), notification.build())
    }

    private companion object {
        const val CHANNEL = "push"
    }
}
