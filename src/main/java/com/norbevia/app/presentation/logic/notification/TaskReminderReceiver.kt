/*
 * schedule sets a one-shot wake-up alarm an hour ahead, and its broadcast carries the task count
 * to onReceive, which posts a pluralised reminder through postNotification. The fixed id is both
 * the PendingIntent request code and the notification id. So a new schedule replaces the pending
 * alarm, and a new reminder replaces the one shown.
 */
package com.norbevia.app.presentation.logic.notification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.norbevia.app.R

/**
 * Reminds the user of the day's undone tasks.
 */
class TaskReminderReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A missing count reads as 0, which still posts a reminder using the plural text for zero.
        val count = intent.getIntExtra(COUNT, 0)
        postNotification(context, REMINDER_ID, context.getString(R.string.reminder_title),
                context.resources.getQuantityString(R.plurals.reminder_text, count, count))
    }

    companion object {
        private const val COUNT = "count"
        private const val REMINDER_ID = 1

        /**
         * One reminder an hour from now; a new one replaces the earlier one.
         */
        fun schedule(context: Context, count: Int) {
            val intent = Intent(context, TaskReminderReceiver::class.java).putExtra(COUNT, count)
            val pending = PendingIntent.getBroadcast(context, REMINDER_ID, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
                    .set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60 * 60 * 1000, pending)
        }
    }
}
