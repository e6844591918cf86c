/*
 * Draws a horizontal bar cut into equal segments, filling the first progress segments with one
 * color and the rest with another. Layout attributes override the defaults in the constructor, and
 * every property setter invalidates so the next onDraw uses the new value. onDraw splits the
 * padded width into segments separated by gaps and rounds only the two outer ends of the bar.
 * onMeasure gives the view a 6dp default height when the parent does not fix one.
 */
package com.garrivik.business_home.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.garrivik.business_home.R
import kotlin.ranges.coerceIn

class SegmentedProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var segmentCount: Int = 6
        set(value) {
            field = value
            invalidate()
        }

    var progress: Int = 3
        set(value) {
            // Clamps against the segmentCount in effect at the time of the call, so segmentCount
            // should be set first. Example: with 6 segments, 9 becomes 6 and -1 becomes 0.
            field = value.coerceIn(0, segmentCount)
            invalidate()
        }

    var filledColor: Int = 0xFF5DD7FF.toInt()
        set(value) {
            field = value
            invalidate()
        }

    var unfilledColor: Int = 0xFFD9F5FF.toInt()
        set(value) {
            field = value
            invalidate()
        }

    var segmentGap: Float = 2f
        set(value) {
            field = value
            invalidate()
        }

    var cornerRadius: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * The paint colors are reassigned in onDraw, so changing filledColor or unfilledColor needs no
     * update to these paints.
     */
    private val filledPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = filledColor
    }
    private val unfilledPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = unfilledColor
    }
    private val rectF = RectF()
    private val path = Path()

    init {
        context.obtainStyledAttributes(attrs, R.styleable.SegmentedProgressView, 0, 0).apply {
            segmentCount =
                getInt(R.styleable.SegmentedProgressView_spv_segmentCount, segmentCount)
            // Without the attribute this defaults to 6, then is clamped to the segment count just
            // read.
            progress =
                getInt(R.styleable.SegmentedProgressView_spv_progress, 6)
            filledColor =
                getColor(R.styleable.SegmentedProgressView_spv_filledColor, filledColor)
            unfilledColor =
                getColor(R.styleable.SegmentedProgressView_spv_unfilledColor, unfilledColor)
            segmentGap =
                getDimension(R.styleable.SegmentedProgressView_spv_segmentGap, segmentGap)
            cornerRadius =
                getDimension(R.styleable.SegmentedProgressView_spv_cornerRadius, cornerRadius)
            recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A count of zero or less draws nothing and avoids dividing by zero below.
        if (segmentCount <= 0) return
        val availableWidth = width - paddingLeft - paddingRight
        val availableHeight = height - paddingTop - paddingBottom
        val totalGap = segmentGap * (segmentCount - 1)
        // Example: width 100 with no padding, 6 segments and gap 2 give totalGap 10 and
        // segmentWidth 15, so segment 2 spans 34 to 49.
        val segmentWidth = (availableWidth - totalGap) / segmentCount
        val segmentHeight = availableHeight.toFloat()
        // Without a cornerRadius, a radius of half the height turns the rounded ends into full
        // semicircles.
        val radius = if (cornerRadius > 0f) cornerRadius else segmentHeight / 2f

        for (i in 0 until segmentCount) {
            val left = paddingLeft + i * (segmentWidth + segmentGap)
            val top = paddingTop.toFloat()
            val right = left + segmentWidth
            val bottom = top + segmentHeight
            rectF.set(left, top, right, bottom)

            val isFilled = i < progress
            val paint = if (isFilled) filledPaint else unfilledPaint
            paint.color = if (isFilled) filledColor else unfilledColor

            // radii holds x,y pairs for the top-left, top-right, bottom-right and bottom-left
            // corners. With a single segment only this first branch runs, so only its left end is
            // rounded.
            val radii = if (i == 0) {
                // first segment: left round ends
                floatArrayOf(
                    radius, radius,
                    0f, 0f,
                    0f, 0f,
                    radius, radius
                )
            } else if (i == segmentCount - 1) {
                floatArrayOf(
                    0f, 0f,
                    radius, radius,
                    radius, radius,
                    0f, 0f
                )
            } else {
                // middle segments: square corners
                floatArrayOf(
                    0f, 0f,
                    0f, 0f,
                    0f, 0f,
                    0f, 0f
                )
            }

            // The single path is reused for every segment, so it is reset before each new
            // rectangle.
            path.reset()
            path.addRoundRect(rectF, radii, Path.Direction.CW)
            canvas.drawPath(path, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // An EXACTLY height keeps the value measured by super. Otherwise, with density 3, the
        // height becomes 18px plus vertical padding, while the width stays as measured.
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            val desired = (6 * resources.displayMetrics.density).toInt() // default ~6dp
            setMeasuredDimension(measuredWidth, desired + paddingTop + paddingBottom)
        }
    }
}
