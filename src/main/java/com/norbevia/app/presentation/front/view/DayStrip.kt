/*
 * Draws a seven-day strip of buttons into a LinearLayout and redraws it around whichever day is
 * clicked.
 */
package com.norbevia.app.presentation.front.view

import android.graphics.Typeface
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.norbevia.app.databinding.CalendarItemBinding
import com.norbevia.app.domain.structure.model.CalendarDay
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Shows the week around the selected day, one button a day; a click selects that day.
 */
fun LinearLayout.showDays(selected: CalendarDay, onClick: (CalendarDay) -> Unit) {
    // Clears the previous buttons, so each redraw replaces the strip instead of adding seven more.
    removeAllViews()
    // Shows the weekday abbreviation on one line and the day of the month below it, in the device
    // locale.
    val format = SimpleDateFormat("EEE\nd", Locale.getDefault())
    (-3..3).forEach { offset ->
        val day = CalendarDay {
            time = selected.toDate()
            add(Calendar.DAY_OF_MONTH, offset)
        }
        CalendarItemBinding.inflate(LayoutInflater.from(context), this, true).day.apply {
            text = format.format(day.toDate())
            setTypeface(null, if (day == selected) Typeface.BOLD else Typeface.NORMAL)
            isSelected = day == selected
            setOnClickListener {
                // Redraws the strip centred on the clicked day before reporting that day to the
                // caller.
                showDays(day, onClick)
                onClick(day)
            }
        }
    }
}
