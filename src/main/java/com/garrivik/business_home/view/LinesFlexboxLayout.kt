/*
 * Cuts the flex lines that FlexboxLayout computes down to a configurable maximum. The first
 * computation after a reset records the untrimmed line count and whether it fits within the
 * maximum. These stay fixed until resetSize is called.
 */
package com.garrivik.business_home.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.flexbox.FlexLine
import com.google.android.flexbox.FlexboxLayout

/***
 * 自定义FlexboxLayout布局
 * 增加一个可配置的maxlines属性,用于最大展示行数
 */
class LinesFlexboxLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FlexboxLayout(context, attrs) {
    private var mMaxLines = -1
    private var isSmall = false
    private var originSize = -1


    override fun getFlexLinesInternal(): List<FlexLine> {
        // -1 means no limit, and nothing is recorded.
        if (mMaxLines == -1) return super.getFlexLinesInternal()
        val newLines = super.getFlexLinesInternal()
        val originSize = newLines.size
        // Only the first pass after a reset records the count, so later trimmed passes don't
        // overwrite it.
        if (this.originSize == -1) {
            this.originSize = originSize
            isSmall = originSize <= mMaxLines
        }
        if (mMaxLines in 1..<originSize) {

            newLines.subList(mMaxLines, originSize).clear()
        }
        return newLines
    }

    fun setCustomMaxLines(maxLines: Int) {
        mMaxLines = maxLines
        requestLayout()
    }

    fun isSmallSize() = isSmall
    fun getOriginSize() = originSize
    fun resetSize() {
        originSize = -1
    }
}
