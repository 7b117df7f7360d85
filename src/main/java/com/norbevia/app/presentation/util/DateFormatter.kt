package com.norbevia.app.presentation.util

import android.content.Context
import android.text.format.DateUtils
import java.util.Date

/**
 * Dates as people read them: how long ago, then the date.
 */
class DateFormatter(private val context: Context) {
    fun formatRelativeTime(date: Date): CharSequence =
        DateUtils.getRelativeTimeSpanString(date.time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS)
}
