package com.garrivik.lib_common.view.bubble

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout

/**
 * A container drawn as a rounded bubble: a filled shape with an optional outline, e.g. a filament
 * slot in its material colour, outlined when selected.
 */
class BubbleLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.WHITE
    }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.TRANSPARENT
    }
    private val rect = RectF()
    private var cornerRadius = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics
    )

    init {
        // The bubble is drawn by this view itself.
        setWillNotDraw(false)
    }

    fun setBubbleColor(color: Int) {
        fillPaint.color = color
        invalidate()
    }

    /**
     * Outline width in px; 0 draws no outline.
     */
    fun setStrokeWidth(width: Float) {
        strokePaint.strokeWidth = width
        invalidate()
    }

    fun setStrokeColor(color: Int) {
        strokePaint.color = color
        invalidate()
    }

    fun setCornerRadius(radius: Float) {
        cornerRadius = radius
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // The outline is drawn inside the bounds, half its width in from each edge.
        val inset = strokePaint.strokeWidth / 2f
        rect.set(inset, inset, width - inset, height - inset)
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fillPaint)
        if (strokePaint.strokeWidth > 0f && strokePaint.color != Color.TRANSPARENT) {
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint)
        }
        super.onDraw(canvas)
    }
}
