/*
 * Posts one notification on the "push" channel. On Android O and later a channel is needed, so it
 * is created first on every call. The title falls back to the app name. Tapping opens the app's
 * launch screen and dismisses the notification, and posting again with the same id replaces the
 * shown one.
 */
package com.norbevia.app.presentation.logic.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.norbevia.app.R

/**
 * Shows a notification that opens the app.
 */
fun postNotification(context: Context, id: Int, title: String?, text: String?) {
    val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        manager.createNotificationChannel(NotificationChannel(CHANNEL, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT))
    }
    val notification = NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setContentTitle(title ?: context.getString(R.string.app_name))
            .setContentText(text)
            .setAutoCancel(true)
    // Without a launch intent, the notification opens nothing when tapped.
    context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
        notification.setContentIntent(PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE))
    }
    manager.notify(id, notification.build())
}

private const val CHANNEL = "push"
