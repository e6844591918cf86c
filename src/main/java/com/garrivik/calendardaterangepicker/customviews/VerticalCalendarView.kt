package com.garrivik.calendardaterangepicker.customviews

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.calendardaterangepicker.R
import com.garrivik.calendardaterangepicker.models.CalendarStyleAttrImpl
import com.garrivik.calendardaterangepicker.models.CalendarStyleAttributes
import java.util.Calendar

/**
 * A vertical calendar view that displays months in a scrollable vertical list.
 * 
 * Users navigate through months in a single continuous list backed by a RecyclerView,
 * rather than page-by-page navigation.
 * 
 * @param context The context
 * @param attrs The attribute set containing custom styling attributes
 * @param defStyleAttr The default style attribute
 */
class VerticalCalendarView @JvmOverloads constructor(
    context: Context, 
    attrs: AttributeSet? = null, 
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), DateRangeCalendarViewApi {

    companion object {
        /**
         * Thirty months either side of today gives a 61-month span; this same value is also used
         * as the list index of the current month.
         */
        private const val TOTAL_ALLOWED_MONTHS = 30 // Allow 2.5 years in either direction
    }

    private lateinit var calendarStyleAttr: CalendarStyleAttributes
    private lateinit var rvCalendar: RecyclerView
    private lateinit var verticalCalendarAdapter: VerticalCalendarAdapter
    /**
     * These are assigned only in initViews, which runs from the constructor, so every public
     * method can rely on them being set.
     */
    private lateinit var mDateRangeCalendarManager: CalendarDateRangeManagerImpl

    init {
        initViews(context, attrs)
    }

    /**
     * Initialize the view components and attributes.
     */
    private fun initViews(context: Context, attrs: AttributeSet?) {
        // The style attributes are read first because both the manager and the adapter are built
        // from this instance.
        calendarStyleAttr = CalendarStyleAttrImpl(context, attrs)
        LayoutInflater.from(context).inflate(R.layout.layout_vertical_calendar, this, true)

        rvCalendar = findViewById(R.id.rvCalendar)
        
        // Set up vertical linear layout manager
        rvCalendar.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        // Initialize date range manager with extended range for vertical scrolling
        val minDate = Calendar.getInstance().clone() as Calendar
        // For example, 30 months back from a date in June lands in December, two and a half years
        // earlier; the day of the month is left as it is.
        minDate.add(Calendar.MONTH, -TOTAL_ALLOWED_MONTHS)
        val maxDate = Calendar.getInstance().clone() as Calendar
        maxDate.add(Calendar.MONTH, TOTAL_ALLOWED_MONTHS)
        
        // The manager holds the month range and the selection. The view and the adapter share this
        // one instance, so selection calls made here show up in the adapter.
        mDateRangeCalendarManager = CalendarDateRangeManagerImpl(minDate, maxDate, calendarStyleAttr)
        
        // Initialize adapter
        verticalCalendarAdapter = VerticalCalendarAdapter(context, mDateRangeCalendarManager, calendarStyleAttr)
        // The adapter must be attached before the scroll below, or there are no items to scroll
        // to.
        rvCalendar.adapter = verticalCalendarAdapter
        
        // Scroll to center position (current month)
        rvCalendar.scrollToPosition(TOTAL_ALLOWED_MONTHS)
    }

    /**
     * Set a callback listener for calendar events.
     * 
     * @param calendarListener The listener to receive calendar callbacks
     */
    override fun setCalendarListener(calendarListener: CalendarListener) {
        verticalCalendarAdapter.setCalendarListener(calendarListener)
    }
    
    override fun setFonts(fonts: Typeface) {
        calendarStyleAttr.fonts = fonts
        // The attribute is changed in place on the shared style object, so the adapter only needs
        // to redraw to use the new font.
        verticalCalendarAdapter.invalidateCalendar()
    }

    /**
     * Reset all selected date ranges and clear the calendar.
     */
    override fun resetAllSelectedViews() {
        // The manager's selection is cleared before the adapter clears its views, so any rebind
        // triggered by the adapter already sees no selection.
        mDateRangeCalendarManager.resetSelectedDateRange()
        verticalCalendarAdapter.resetAllSelectedViews()
    }

    /**
     * Set the week offset for the calendar display.
     * 
     * @param offset The week offset
     */
    override fun setWeekOffset(offset: Int) {
        calendarStyleAttr.weekOffset = offset
        verticalCalendarAdapter.invalidateCalendar()
    }

    /**
     * Set the selected date range programmatically.
     * 
     * @param startDate The start date of the range
     * @param endDate The end date of the range
     */
    override fun setSelectedDateRange(startDate: Calendar, endDate: Calendar) {
        mDateRangeCalendarManager.setSelectedDateRange(startDate, endDate)
        // Every month is rebound because a range can cover any number of the visible months.
        verticalCalendarAdapter.notifyDataSetChanged()
    }

    /**
     * Set custom navigation arrow drawables.
     * Note: In vertical mode, these arrows are not used for navigation.
     * They are kept for API compatibility but don't affect the UI.
     * 
     * @param leftDrawable Left arrow drawable (not used in vertical mode)
     */
    override fun setNavLeftImage(leftDrawable: Drawable) {
        // Note: Navigation arrows are not used in vertical calendar view
        // This method is kept for API compatibility but does nothing
    }

    override fun setNavRightImage(rightDrawable: Drawable) {
        // Note: Navigation arrows are not used in vertical calendar view
        // This method is kept for API compatibility but does nothing
    }


    /**
     * Get the start date of the selected range.
     * 
     * @return The start date of the selected range
     */
    override fun getStartDate(): Calendar {
        // This returns whatever the manager holds for the selection start.
        return mDateRangeCalendarManager.minSelectedDate
    }

    /**
     * Get the end date of the selected range.
     * 
     * @return The end date of the selected range
     */
    override fun getEndDate(): Calendar {
        return mDateRangeCalendarManager.maxSelectedDate
    }

    /**
     * Set whether the calendar is editable for selection.
     * 
     * @param isEditable True if the calendar should allow date selection
     */
    override fun setEditable(isEditable: Boolean) {
        verticalCalendarAdapter.isEditable = isEditable
    }

    override fun isEditable(): Boolean {
        return verticalCalendarAdapter.isEditable
    }

    /**
     * Set the visible month range for the calendar.
     * 
     * @param startMonth The first month to display
     * @param endMonth The last month to display
     */
    override fun setVisibleMonthRange(startMonth: Calendar, endMonth: Calendar) {
        // Changing the visible months changes the list contents, so the whole list is rebound and
        // the view jumps back to the first item.
        mDateRangeCalendarManager.setVisibleMonths(startMonth, endMonth)
        verticalCalendarAdapter.notifyDataSetChanged()
        // Scroll to first month
        rvCalendar.scrollToPosition(0)
    }

    /**
     * Set the current month programmatically.
     * 
     * @param calendar The month to display
     */
    override fun setCurrentMonth(calendar: Calendar) {
        // The index comes from the manager's month mapping, not from TOTAL_ALLOWED_MONTHS.
        val position = mDateRangeCalendarManager.getMonthIndex(calendar)
        // Posting delays the scroll until the view's message queue runs, which lets any pending
        // layout or adapter change finish first.
        rvCalendar.post {
            rvCalendar.scrollToPosition(position)
        }
    }

    /**
     * Set the selectable date range.
     * 
     * @param startDate The earliest date that can be selected
     * @param endDate The latest date that can be selected
     */
    override fun setSelectableDateRange(startDate: Calendar, endDate: Calendar) {
        mDateRangeCalendarManager.setSelectableDateRange(startDate, endDate)
        verticalCalendarAdapter.notifyDataSetChanged()
    }

    /**
     * Set a fixed number of days that are selected together.
     * 
     * @param numberOfDaysSelection The number of days to select
     */
    override fun setFixedDaysSelection(numberOfDaysSelection: Int) {
        // The count is stored on the shared style attributes, and the adapter is told to redraw so
        // the new count takes effect.
        calendarStyleAttr.fixedDaysSelectionNumber = numberOfDaysSelection
        verticalCalendarAdapter.invalidateCalendar()
    }

    /**
     * Smoothly scroll to a specific month with animation.
     * 
     * @param calendar The month to scroll to
     */
    fun smoothScrollToMonth(calendar: Calendar) {
        val position = mDateRangeCalendarManager.getMonthIndex(calendar)
        rvCalendar.smoothScrollToPosition(position)
    }

    /**
     * Scroll to the current month immediately.
     */
    fun scrollToCurrentMonth() {
        // This jumps to index TOTAL_ALLOWED_MONTHS, the same index used in initViews, rather than
        // looking the month up through the manager.
        rvCalendar.scrollToPosition(TOTAL_ALLOWED_MONTHS)
    }

    /**
     * Smoothly scroll to the current month with animation.
     */
    fun smoothScrollToCurrentMonth() {
        rvCalendar.smoothScrollToPosition(TOTAL_ALLOWED_MONTHS)
    }

    /**
     * Scroll to a specific position in the calendar list.
     * 
     * @param position The position to scroll to
     */
    fun scrollToPosition(position: Int) {
        rvCalendar.scrollToPosition(position)
    }

    /**
     * Smoothly scroll to a specific position with animation.
     * 
     * @param position The position to scroll to
     */
    fun smoothScrollToPosition(position: Int) {
        rvCalendar.smoothScrollToPosition(position)
    }

    /**
     * Add a scroll listener to track scrolling events.
     * 
     * @param listener The scroll listener to add
     */
    fun addOnScrollListener(listener: RecyclerView.OnScrollListener) {
        rvCalendar.addOnScrollListener(listener)
    }

    /**
     * Remove a scroll listener.
     * 
     * @param listener The scroll listener to remove
     */
    fun removeOnScrollListener(listener: RecyclerView.OnScrollListener) {
        rvCalendar.removeOnScrollListener(listener)
    }

}
