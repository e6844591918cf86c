package com.garrivik.calendardaterangepicker.customviews

import com.garrivik.calendardaterangepicker.models.CalendarStyleAttributes
import java.util.Calendar

/**
 * Holds the months the calendar lists, the selectable days and the selected range. All dates are
 * kept at day precision (time of day cleared), so comparisons are by calendar day.
 */
class CalendarDateRangeManagerImpl(
    minDate: Calendar,
    maxDate: Calendar,
    private val calendarStyleAttr: CalendarStyleAttributes
) {
    private val months = mutableListOf<Calendar>()
    private var selectableStart: Calendar? = null
    private var selectableEnd: Calendar? = null
    private var selectedStart: Calendar? = null
    private var selectedEnd: Calendar? = null

    init {
        setVisibleMonths(minDate, maxDate)
    }

    /** Start of the selected range; throws while nothing is selected. */
    val minSelectedDate: Calendar
        get() = selectedStart?.clone() as? Calendar ?: throw IllegalStateException("No date selected")

    /** End of the selected range; the start while only one date is picked. */
    val maxSelectedDate: Calendar
        get() = (selectedEnd ?: selectedStart)?.clone() as? Calendar
            ?: throw IllegalStateException("No date selected")

    val monthCount: Int
        get() = months.size

    /** First day of the month at list position. */
    fun getMonth(position: Int): Calendar = months[position].clone() as Calendar

    /** Lists every month from startMonth's to endMonth's, both included; none if start is later. */
    fun setVisibleMonths(startMonth: Calendar, endMonth: Calendar) {
        months.clear()
        val month = monthStart(startMonth)
        val last = monthStart(endMonth)
        while (!month.after(last)) {
            months.add(month.clone() as Calendar)
            month.add(Calendar.MONTH, 1)
        }
    }

    /** Position of calendar's month in the list, held to the list bounds. */
    fun getMonthIndex(calendar: Calendar): Int {
        if (months.isEmpty()) return 0
        val target = monthStart(calendar)
        val first = months.first()
        val diff = (target.get(Calendar.YEAR) - first.get(Calendar.YEAR)) * 12 +
                target.get(Calendar.MONTH) - first.get(Calendar.MONTH)
        return diff.coerceIn(0, months.lastIndex)
    }

    fun setSelectableDateRange(startDate: Calendar, endDate: Calendar) {
        selectableStart = dayStart(startDate)
        selectableEnd = dayStart(endDate)
    }

    fun isSelectable(day: Calendar): Boolean {
        val d = dayStart(day)
        val start = selectableStart
        val end = selectableEnd
        return (start == null || !d.before(start)) && (end == null || !d.after(end))
    }

    /** Selects startDate..endDate, ordered so the earlier day is the start. */
    fun setSelectedDateRange(startDate: Calendar, endDate: Calendar?) {
        val s = dayStart(startDate)
        val e = endDate?.let { dayStart(it) }
        if (e != null && e.before(s)) {
            selectedStart = e
            selectedEnd = s
        } else {
            selectedStart = s
            selectedEnd = e
        }
    }

    fun resetSelectedDateRange() {
        selectedStart = null
        selectedEnd = null
    }

    /** True while a first date is picked and the range end is still open. */
    fun isRangeOpen(): Boolean = selectedStart != null && selectedEnd == null

    fun isSelected(day: Calendar): Boolean {
        val start = selectedStart ?: return false
        val d = dayStart(day)
        val end = selectedEnd ?: start
        return !d.before(start) && !d.after(end)
    }

    private fun monthStart(calendar: Calendar): Calendar {
        val c = dayStart(calendar)
        c.set(Calendar.DAY_OF_MONTH, 1)
        return c
    }

    private fun dayStart(calendar: Calendar): Calendar {
        val c = calendar.clone() as Calendar
        c.set(Calendar.HOUR_OF_DAY, 0)
        c.set(Calendar.MINUTE, 0)
        c.set(Calendar.SECOND, 0)
        c.set(Calendar.MILLISECOND, 0)
        return c
    }
}
