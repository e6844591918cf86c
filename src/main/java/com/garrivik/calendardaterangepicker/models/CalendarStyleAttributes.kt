package com.garrivik.calendardaterangepicker.models

import android.graphics.Typeface

/**
 * Style settings shared by the calendar view and its adapter; changed in place, then the adapter
 * redraws.
 */
interface CalendarStyleAttributes {
    /** Typeface of the month titles and day numbers; null keeps the default. */
    var fonts: Typeface?

    /** Days the first column is shifted from Sunday: 0 starts weeks on Sunday, 1 on Monday. */
    var weekOffset: Int

    /** When above 0, one tap selects this many days starting at the tapped day. */
    var fixedDaysSelectionNumber: Int
}
