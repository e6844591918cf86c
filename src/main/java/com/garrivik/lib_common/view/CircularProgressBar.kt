/*
 * Draws a ring-shaped progress indicator: a full track circle, an arc over it running clockwise
 * from the top in proportion to a progress value from 0 to 100, and that value as a centred
 * percentage label. The three paints are created once, with 5 dp strokes and 20 dp text. The
 * setters change paint state or progress and then call invalidate, so onDraw repaints from that
 * shared state. The geometry is worked out again on every draw from the current width and height.
 */
package com.garrivik.lib_common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import androidx.core.content.ContextCompat

import com.garrivik.lib_resource.R

class CircularProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val backgroundPaint: Paint
    private val progressPaint: Paint
    private val textPaint: Paint
    private val rectF: RectF
    private var progress: Int = 0

    init {
        backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = ContextCompat.getColor(context, R.color.color_EEEEEE)
            strokeWidth = dpToPx(5f)
            strokeCap = Paint.Cap.ROUND
        }

        progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = ContextCompat.getColor(context, R.color.colorPrimary)
            strokeWidth = dpToPx(5f)
            strokeCap = Paint.Cap.ROUND
        }
        textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.black333)
            textSize = dpToPx(20f) // 设置进度文本字体大小
            textAlign = Paint.Align.CENTER
        }

        rectF = RectF()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val centerX = width / 2f
        val centerY = height / 2f
        // The stroke is centred on the path, so the radius is inset by half the 5 dp stroke to
        // keep the ring inside the shorter side. For example, a 200×120 px view at density 2 gives
        // a radius of 60 - 5 = 55.
        val radius = (minOf(width, height) / 2f) - (dpToPx(5f) / 2f)

        rectF.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius)

        // Draw background circle
        canvas.drawArc(rectF, 0f, 360f, false, backgroundPaint)

        // Draw progress arc
        val sweepAngle = 360f * progress / 100f
        // The arc starts at -90 degrees, the top, and sweeps clockwise, so progress 25 gives a 90
        // degree quarter ring.
        canvas.drawArc(rectF, -90f, sweepAngle, false, progressPaint)


        // Draw progress text
        val text = "$progress%"
        // ascent is negative and descent is positive, so subtracting half their sum moves the
        // baseline down far enough to centre the glyphs vertically on centerY.
        val textY = centerY - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(text, centerX, textY, textPaint)
    }

    fun setProgress(value: Int) {
        // Out-of-range input is clamped, so 150 draws 100% and -5 draws 0%.
        progress = value.coerceIn(0, 100)
        invalidate()
    }

    fun setProgressColor(color: Int) {
        progressPaint.color = color
        invalidate()
    }

    /**
     * Overrides View.setBackgroundColor so that it recolours only the track circle and leaves the
     * view's own background alone.
     */
    override fun setBackgroundColor(color: Int) {
        backgroundPaint.color = color
        invalidate()
    }

    fun getProgress(): Int = progress

    fun setTextColor(color: Int) {
        textPaint.color = color
        invalidate()
    }

    fun setTextSize(size: Float) {
        // The argument is treated as dp and converted to pixels here, the same way as the 20 dp
        // default.
        textPaint.textSize = dpToPx(size)
        invalidate()
    }
    private fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics
        )
    }
}
