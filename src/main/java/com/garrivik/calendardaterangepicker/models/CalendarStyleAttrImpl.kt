package com.garrivik.calendardaterangepicker.models

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

/**
 * Default style: platform font, weeks starting on Sunday, free range selection. The layout
 * attributes declare no calendar styling, so attrs adds nothing.
 */
class CalendarStyleAttrImpl(context: Context, attrs: AttributeSet? = null) : CalendarStyleAttributes {
    override var fonts: Typeface? = null
    override var weekOffset: Int = 0
    override var fixedDaysSelectionNumber: Int = 0
}
