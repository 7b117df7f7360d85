/*
 * Builds days from a Date in a chosen time zone, or from the current Calendar with changes
 * applied. It turns them back into a Date at local midnight or into a zero-padded year-month-day
 * string.
 */
package com.norbevia.app.domain.structure.model

import java.io.Serializable
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * A day of the calendar (month from 0, as Calendar counts), compared by its date alone.
 */
data class CalendarDay(val year: Int, val month: Int, val day: Int) : Comparable<CalendarDay>, Serializable {

    /**
     * One instant can fall on different days in different zones, so the zone decides which day is
     * taken.
     */
    constructor(date: Date, timeZone: TimeZone) : this(Calendar.getInstance(timeZone).apply { time = date })

    /**
     * Today, changed by init: CalendarDay { add(Calendar.DAY_OF_MONTH, 1) } is tomorrow.
     */
    constructor(init: Calendar.() -> Unit) : this(Calendar.getInstance().apply(init))

    private constructor(calendar: Calendar) : this(
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))

    /**
     * current() reads the default time zone, so isToday and isFutureDate follow the device's zone.
     */
    val isToday: Boolean get() = this == current()

    val isFutureDate: Boolean get() = this > current()

    fun toDate(): Date = Calendar.getInstance().apply {
        // clear() drops the time of day, so the Date is midnight in the default zone.
        clear()
        set(year, month, day)
    }.time

    /**
     * Months are stored from 0, so month 0 prints as 01.
     */
    fun toDateString(): String = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day)

    override fun compareTo(other: CalendarDay): Int = compareValuesBy(this, other, { it.year }, { it.month }, { it.day })

    companion object {
        fun current() = CalendarDay { }
    }
}
