/*
 * Draws a string as one character per row, stacked top to bottom and centred in the view. XML
 * attributes set the text, colour, size and inter-character gap, and updatePaint then copies the
 * colour and size into the TextPaint that both measuring and drawing read. onMeasure sizes the
 * view from the widest glyph and the stacked row heights, and onDraw works out the same stack
 * height again to centre it. Each setter changes one field, refreshes the paint when the paint
 * depends on that field, and requests layout only when the size can change.
 */
package com.garrivik.business_home.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View

import com.garrivik.business_home.R
import com.garrivik.lib_common.ext.getDp

class VerticalTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {

    private var text = ""
    private var textColor = Color.BLACK
    private var textSize = getDp(14)
    /**
     * This is the vertical gap added between consecutive characters.
     */
    private var letterSpacing = getDp(8)

    // 绘制相关
    private val textPaint = TextPaint().apply {
        isAntiAlias = true //抗锯齿，一般绘制都需要
        textAlign = Paint.Align.CENTER //设置该参数，以父容器为中心绘制
    }

    /**
     * Values from the styleable override the defaults above, and any missing attribute falls back
     * to the same default.
     */
    init {
        // 解析自定义属性
        val a = context.theme.obtainStyledAttributes(
            attrs, R.styleable.VerticalTextView,
            defStyleAttr, 0
        )
        try {
            // 纯文本
            text = a.getString(R.styleable.VerticalTextView_text) ?: ""
            // 文字颜色
            textColor = a.getColor(R.styleable.VerticalTextView_textColor, Color.BLACK)
            // 文字大小
            textSize =
                a.getDimension(R.styleable.VerticalTextView_textSize, getDp(14))
            // 行间距
            letterSpacing =
                a.getDimension(R.styleable.VerticalTextView_letterSpacing, getDp(8))

        } finally {
            // 释放
            a.recycle()
        }
        // Needed because textPaint was built before the attributes were read, so it does not yet
        // hold the parsed colour and size.
        updatePaint()
    }

    /**
     * 刷新画笔
     */
    private fun updatePaint() {
        textPaint.apply {
            color = textColor
            textSize = this@VerticalTextView.textSize
        }
    }

    /**
     * 绘制自定义文本
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (text.isEmpty()) return
        val lines = text.toCharArray()
        if (lines.isEmpty()) return

        val metrics = textPaint.fontMetrics
        // 单行文高度
        val lineHeight: Float = metrics.descent - metrics.ascent
        // 绘制是从baseline开始的，不是top或者bottom,所以在第一行要偏移出一个baseline
        val space = -metrics.ascent
        // 计算文本总高度
        val totalHeight = (lines.size * lineHeight) + ((lines.size - 1) * letterSpacing)
        // 这里的起点是第一个文字的baseline
        val startY = ((height - totalHeight) / 2) + space
        // This is the horizontal centre; with Align.CENTER each glyph is drawn centred on this x.
        val x = width / 2f
        // 遍历文本，绘制单个文字
        lines.forEachIndexed { i, c ->
            // 前面高度 + 前一个文字 + 前面文字间隔
            val y = startY + (i * lineHeight) + (i * letterSpacing)
            canvas.drawText(c.toString(), x, y, textPaint)
        }
    }

    /**
     * 自定义测量
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 声明宽高
        val width: Int
        val height: Int
        // 解析出父容器建议的大小
        val parentWidth = MeasureSpec.getSize(widthMeasureSpec)
        val parentHeight = MeasureSpec.getSize(heightMeasureSpec)
        //宽 布局高度
        width = when (MeasureSpec.getMode(widthMeasureSpec)) {
            // With wrap_content the desired size is capped by the parent's limit.
            MeasureSpec.AT_MOST ->           // wrap_content 择小
                minOf(calculateDesiredWidth(), parentWidth)

            MeasureSpec.EXACTLY ->           // fill_parent or match_parent 父布局指定精确值直接使用
                parentWidth

            else ->                         // UNSPECIFIED 自己计算用多少
                calculateDesiredWidth()
        }
        //高 布局高度
        height = when (MeasureSpec.getMode(heightMeasureSpec)) {
            MeasureSpec.AT_MOST ->            // wrap_content 择小
                minOf(calculateDesiredHeight(), parentHeight)

            MeasureSpec.EXACTLY ->            // fill_parent or match_parent 父布局指定精确值直接使用
                parentHeight

            else ->                         // UNSPECIFIED 自己计算用多少
                calculateDesiredHeight()
        }

        // 设置宽高
        setMeasuredDimension(width, height)
    }

    /**
     * 计算WARP模式时canvas需要的宽
     */
    private fun calculateDesiredWidth(): Int {
        // 根据text长度
        if (text.isEmpty()) return paddingLeft + paddingRight
        var maxTextWidth = 0f
        // The width is that of the widest single character, since each row holds exactly one.
        text.forEachIndexed { i, _ -> maxTextWidth = maxOf(maxTextWidth, textPaint.measureText("${text[i]}")) }
        return (maxTextWidth + paddingLeft + paddingRight).toInt()
    }

    /**
     * 计算WARP模式时canvas需要的高
     */
    private fun calculateDesiredHeight(): Int {
        // 根据text长度
        if (text.isEmpty()) return paddingTop + paddingBottom
        val lines = text.toCharArray()
        val metrics = textPaint.fontMetrics
        val lineHeight: Float = metrics.descent - metrics.ascent;

        // This is the same stack height as in onDraw plus vertical padding, truncated to whole
        // pixels.
        return (lines.size * lineHeight + (lines.size - 1) * letterSpacing + paddingTop + paddingBottom).toInt()
    }

    /**
     * 设置文本
     */
    fun setText(newText: String) {
        // Unchanged text returns early, so no relayout or redraw is triggered.
        if (this.text == newText) return
        this.text = newText
        requestLayout()
        invalidate()
    }

    /**
     * 设置文本颜色
     */
    fun setTextColor(color: Int) {
        if (this.textColor == color) return
        this.textColor = color
        // Colour does not affect size, so only a redraw follows.
        updatePaint()
        invalidate()
    }

    /**
     * 设置字体大小
     */
    fun setTextSize(size: Float) {
        if (this.textSize == size) return
        this.textSize = size
        updatePaint()
        // A new size changes the glyph metrics, so both measuring and drawing must be redone.
        requestLayout()
        invalidate()
    }

    /**
     * 设置行间距
     */
    fun setLetterSpacing(spacing: Float) {
        if (this.letterSpacing == spacing) return
        this.letterSpacing = spacing
        requestLayout()
        invalidate()
    }

}
