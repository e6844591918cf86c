/*
 * A ReplacementSpan that draws a rounded badge, with an optional icon followed by its own text, in
 * place of the characters it covers. All dp and sp inputs are converted to pixels once, at
 * construction. getSize reports the width from measureBadgeWidth. draw rebuilds the same
 * horizontal layout and centres the box, the icon and the text baseline on the middle of the line.
 * The companion's appendToName builds a "name, spaces, badge" string and attaches the span over
 * the badge part only.
 */
package com.garrivik.lib_common.view.span

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ReplacementSpan
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.garrivik.lib_common.ext.getDp

class IconTextBadgeSpan(
    context: Context,
    private val text: String,
    bgColor: Int,
    textColor: Int,
    @DrawableRes iconRes: Int = 0,
    textSizeSp: Float = 10f,
    cornerRadiusDp: Float = 4f,
    paddingHorizontalDp: Float = 4f,
    paddingVerticalDp: Float = 2f,
    iconSizeDp: Float = 12f,
    iconTextGapDp: Float = 2f,
    marginStartDp: Float = 0f,
    bold: Boolean = true
) : ReplacementSpan() {

    // DPI scaling factors
    private val density = context.resources.displayMetrics.density
    /**
     * Used only for the text size, so the badge text follows the user's font scale while the
     * paddings and corners use plain density.
     */
    private val scaledDensity = context.resources.displayMetrics.scaledDensity

    // Box styling & dimensions
    private val cornerRadius: Float = cornerRadiusDp * density
    private val paddingH: Float = paddingHorizontalDp * density
    private val paddingV: Float = paddingVerticalDp * density
    /**
     * Converted with getDp instead of density and truncated to Int, because Drawable bounds take
     * whole pixels.
     */
    private val iconSize: Int = iconSizeDp.getDp().toInt()
    private val iconTextGap: Float = iconTextGapDp * density
    private val marginStart: Float = marginStartDp * density

    // Paint objects
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = bgColor
        style = Paint.Style.FILL
    }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = textColor
        textSize = textSizeSp * scaledDensity
        isFakeBoldText = bold
    }

    // Icon drawable (loaded once, reused across all draw calls)
    private val icon: Drawable? = if (iconRes != 0) {
        ContextCompat.getDrawable(context, iconRes)?.apply {
            setBounds(0, 0, iconSize, iconSize)
        }
    } else null

    // ─────────────────────────────────────────────
    // getSize: tell SpannableString the span width
    // ─────────────────────────────────────────────
    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // Ignores the passed paint and range and measures with textPaint; fm is left untouched, so
        // the span does not change the line's ascent or descent.
        return measureBadgeWidth().toInt()
    }

    // ─────────────────────────────────────────────
    // draw: render background, icon, and text
    // ─────────────────────────────────────────────
    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val textWidth = textPaint.measureText(this.text)
        // This is the width getSize reported, less marginStart, which shifts left instead. For
        // example, with density 2, no icon and text 20px wide: 4+4 padding gives 8+8+20 = 36.
        val totalW = paddingH * 2 +
                (if (icon != null) iconSize else 0) +
                (if (icon != null) iconTextGap else 0f) +
                textWidth

        val metrics = textPaint.fontMetrics
        // 高度用核心内容（文字高度）+ 垂直内边距，不依赖行高
        val boxH = paddingV * 2 +
                (metrics.descent - metrics.ascent)

        // Vertical centering in the line
        val lineCenter = (top + bottom) / 2f

        val left = x + marginStart
        // For example, top 0 and bottom 40 give lineCenter 20, and a boxH of 24 makes the rect
        // span from 8 to 32.
        val rectTop = lineCenter - boxH / 2f
        val right = left + totalW
        val rectBottom = rectTop + boxH

        // 1. Draw rounded background
        val rect = RectF(left, rectTop, right, rectBottom)
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, bgPaint)

        // 2. Draw icon
        var contentX = left + paddingH

        icon?.let {
            // 图标也相对于 lineCenter 垂直居中
            val iconTop = lineCenter - iconSize / 2f
            // save and restore keep the translation from moving the text drawn afterwards.
            canvas.save()
            canvas.translate(contentX, iconTop)
            it.draw(canvas)
            canvas.restore()
            // Advances past the icon so the text starts after the gap; without an icon the text
            // starts right after the left padding.
            contentX += iconSize + iconTextGap
        }

        // 3. Draw text
        // baseline 相对于 lineCenter 垂直居中
        val textBaseline = lineCenter - (metrics.ascent + metrics.descent) / 2f
        canvas.drawText(this.text, contentX, textBaseline, textPaint)
    }

    // ─────────────────────────────────────────────
    // measureBadgeWidth: total span width including the start margin
    // ─────────────────────────────────────────────
    private fun measureBadgeWidth(): Float {
        val textWidth = textPaint.measureText(text)
        val iconW = if (icon != null) iconSize.toFloat() else 0f
        val gapW = if (icon != null) iconTextGap else 0f

        // Includes marginStart so the layout reserves the empty space that draw leaves to the left
        // of the box.
        return iconW + gapW + textWidth + paddingH * 2 + marginStart
    }

    // ─────────────────────────────────────────────
    // Companion: Span factory helper
    // ─────────────────────────────────────────────
    companion object {
        /**
         * Builds name + spaces + badge text, with the badge drawn by an [IconTextBadgeSpan].
         * Typically: [标签名称]  [● 国降]
         */
        fun appendToName(
            context: Context,
            name: String,
            badgeText: String,
            bgColor: Int,
            textColor: Int,
            @DrawableRes iconRes: Int = 0,
            textSizeSp: Float = 10f,
            // ✅ 保持参数顺序与 Span 构造函数一致（按名字传更安全）
            cornerRadiusDp: Float = 4f,
            paddingHorizontalDp: Float = 4f,
            paddingVerticalDp: Float = 2f,
            iconSizeDp: Float = 12f,
            iconTextGapDp: Float = 2f,
            marginStartDp: Float = 0f,
            bold: Boolean = true,
            nameGap: Int = 2
        ): SpannableString {
            // coerceAtLeast(0) makes a negative gap add no spaces, since repeat rejects negative
            // counts. For example, "Tag", nameGap 2 and "X" give "Tag  X".
            val fullText = name + " ".repeat(nameGap.coerceAtLeast(0)) + badgeText
            val spannable = SpannableString(fullText)
            // Because fullText ends with badgeText, this is where the badge begins; for "Tag  X"
            // it is 6 - 1 = 5.
            val badgeStart = fullText.length-badgeText.length

            // An empty badge attaches no span, and the name plus spaces is returned as plain text.
            if (badgeStart >= 0 && badgeText.isNotEmpty()) {
                spannable.setSpan(
                    IconTextBadgeSpan(
                        context           = context,
                        text              = badgeText,
                        bgColor           = bgColor,
                        textColor         = textColor,
                        iconRes           = iconRes,
                        textSizeSp        = textSizeSp,
                        cornerRadiusDp    = cornerRadiusDp,
                        paddingHorizontalDp = paddingHorizontalDp,
                        paddingVerticalDp = paddingVerticalDp,
                        iconSizeDp        = iconSizeDp,
                        iconTextGapDp     = iconTextGapDp,
                        marginStartDp     = marginStartDp,
                        bold              = bold
                    ),
                    badgeStart,
                    fullText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            return spannable
        }
    }
}
