/*
 * Lists what a date range calendar view offers its host: selection callbacks, fonts and navigation
 * images, the week start offset, and the visible months. It also covers the selectable and
 * selected ranges, a fixed selection length, editing on or off, and reading back the selected
 * start and end.
 */
package com.garrivik.calendardaterangepicker.customviews

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import java.util.Calendar

/**
 * The operations a date range calendar view offers its hosts.
 */
interface DateRangeCalendarViewApi {
    fun setCalendarListener(calendarListener: CalendarListener)

    fun setFonts(fonts: Typeface)

    fun resetAllSelectedViews()

    fun setWeekOffset(offset: Int)

    fun setSelectedDateRange(startDate: Calendar, endDate: Calendar)

    fun setNavLeftImage(leftDrawable: Drawable)

    fun setNavRightImage(rightDrawable: Drawable)

    fun getStartDate(): Calendar

    fun getEndDate(): Calendar

    fun setEditable(isEditable: Boolean)

    fun isEditable(): Boolean

    fun setVisibleMonthRange(startMonth: Calendar, endMonth: Calendar)

    fun setCurrentMonth(calendar: Calendar)

    fun setSelectableDateRange(startDate: Calendar, endDate: Calendar)

    fun setFixedDaysSelection(numberOfDaysSelection: Int)
}
