package com.garrivik.calendardaterangepicker.customviews

import java.util.Calendar

/**
 * Selection callbacks of the calendar. A tap with no open selection reports the first date; a
 * second tap (or a fixed-length selection) reports the whole range, earlier date first.
 */
interface CalendarListener {
    fun onFirstDateSelected(startDate: Calendar)

    fun onDateRangeSelected(startDate: Calendar, endDate: Calendar)
}
