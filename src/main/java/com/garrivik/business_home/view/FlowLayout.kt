/*
 * Arranges text items in rows from left to right that wrap at the available width, with an
 * optional arrow control held at the right end of the first row. setTextList builds one TextView
 * per non-blank string and tags it with its list position. Item clicks and setSelectedIndex share
 * selectedIndex, and updateTextViewsColor restyles every item from it. onMeasure and onLayout walk
 * textViews in the same order with the same spacings, and when the arrow exists both treat the
 * first row separately so it leaves room for the arrow, which layoutFirstLine places together with
 * that row's items.
 */
package com.garrivik.business_home.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.lib_common.ext.dp
import com.garrivik.lib_resource.R

/**
 * Measuring and layout go only through textViews and arrowView, so a child added from outside
 * these methods is neither measured nor placed.
 */
class FlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Gap between items in a row, and in the arrow branch also between the last first-row item and
     * the arrow.
     */
    private val horizontalSpacing = 20.dp.toInt()
    /**
     * Gap added between rows.
     */
    private val verticalSpacing = 20.dp.toInt()
    /**
     * Null until setArrowView runs; measuring and layout branch on it, and setArrowClickListener
     * does nothing while it is null.
     */
    private var arrowView: FrameLayout? = null
    /**
     * Views from the latest setTextList in list order, without blank strings; this order is the
     * order of placement.
     */
    private val textViews = mutableListOf<TextView>()

    /**
     * A position in the caller's text list, not in textViews; -1 matches no tag, so nothing is
     * highlighted.
     */
    private var selectedIndex: Int = -1

    /**
     * The 50dp by 40dp frame gives the 10dp by 5dp image a larger touch target and takes the
     * clicks itself.
     */
    fun setArrowView() {
        val wrapper = FrameLayout(context).apply {
            layoutParams = LayoutParams(50.dp.toInt(), 40.dp.toInt())
            isClickable = true
        }
        arrowView = wrapper
        val imageView = ImageView(context).apply {
            setImageResource(R.mipmap.icon_close_category)
            adjustViewBounds = true
            scaleType = ImageView.ScaleType.FIT_CENTER
            // 不拦截事件，点击交给 wrapper 处理
            isClickable = false
            isFocusable = false
            layoutParams = FrameLayout.LayoutParams(
                10.dp.toInt(),
                5.dp.toInt()
            ).apply {
                gravity = Gravity.CENTER
            }
        }

        wrapper.addView(imageView)
        // Added as an ordinary child, so setTextList, which removes only textViews, keeps the
        // arrow.
        addView(arrowView)
    }

    fun setArrowClickListener(listener: OnClickListener) {
        // Has effect only after setArrowView; while the arrow is null the whole call is skipped.
        arrowView?.let {
            ClickUtils.expandClickArea(it, 15.dp.toInt())
            it.setOnClickListener(listener)
        }
    }

    /**
     * Repeating the current index returns without restyling; an index with no matching tag, such
     * as -1 or the position of a blank string, leaves every item grey.
     */
    fun setSelectedIndex(index: Int) {
        if (selectedIndex == index) return
        selectedIndex = index
        updateTextViewsColor()
    }


    /**
     * Tags are boxed Ints compared by equality; the matching item turns bold black333 and every
     * other item color_999999.
     */
    private fun updateTextViewsColor() {
        // Each view's tag holds its position in textList, which selectedIndex also uses.
        textViews.forEach { textView ->
            textView.paint.isFakeBoldText = textView.tag == selectedIndex
            val color = if (textView.tag == selectedIndex) {
                context.getColor(R.color.black333)
            } else {
                context.getColor(R.color.color_999999)
            }
            textView.setTextColor(color)
        }
    }


    /**
     * Blank strings get no view, but later items keep their original index: for ["A", " ", "B"]
     * the views are tagged 0 and 2, and clicking B reports index 2.
     */
    fun setTextList(textList: List<String>, onItemClick: ((String, Int) -> Unit)? = null) {
        textViews.forEach { removeView(it) }
        textViews.clear()
        selectedIndex = -1
        // An empty list still requests a layout so the removed items stop taking space.
        if (textList.isEmpty()) {
            requestLayout()
            return
        }

        textList.forEachIndexed { index, text ->
            if (text.isNotBlank()) {
                TextView(context).apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                    // New items start in black333, not grey, and stay so until a selection is
                    // made.
                    setTextColor(context.getColor(R.color.black333))
                    setText(text)
                    tag = index
                    minWidth = 0
                    minHeight = 0
                    layoutParams = LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                    )
                    // 设置点击事件监听器
                    setOnClickListener {
                        // A click sets the selection directly rather than through
                        // setSelectedIndex, so clicking the item already selected still restyles
                        // and still calls onItemClick.
                        selectedIndex = index
                        updateTextViewsColor()
                        if (onItemClick != null) {
                            onItemClick.invoke(text, index)
                        }
                    }
                }.also {
                    textViews.add(it)
                    addView(it)
                }
            }
        }
        // Rows are recomputed for the new items in the next measure and layout pass.
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        // A zero width falls back to the screen width; coerceAtLeast(1) keeps the limit positive
        // when padding exceeds the width.
        val maxWidth = if (widthSize > 0) {
            widthSize - paddingLeft - paddingRight
        } else {
            context.resources.displayMetrics.widthPixels - paddingLeft - paddingRight
        }.coerceAtLeast(1)

        var width = 0
        var height = 0
        var lineWidth = 0
        var lineHeight = 0

        // Children are measured against the full spec size, not the padded limit: AT_MOST when
        // this view's size is exact, UNSPECIFIED otherwise, with a zero size replaced by the large
        // bound Int.MAX_VALUE shr 2.
        val childWidthSpec = MeasureSpec.makeMeasureSpec(
            if (widthSize > 0) widthSize else Int.MAX_VALUE shr 2,
            if (widthMode == MeasureSpec.EXACTLY) MeasureSpec.AT_MOST else MeasureSpec.UNSPECIFIED
        )
        val childHeightSpec = MeasureSpec.makeMeasureSpec(
            if (heightSize > 0) heightSize else Int.MAX_VALUE shr 2,
            if (heightMode == MeasureSpec.EXACTLY) MeasureSpec.AT_MOST else MeasureSpec.UNSPECIFIED
        )

        // With an arrow the first row must also fit a spacing and the arrow after its items; later
        // rows use the plain rule.
        if (arrowView != null) {
            arrowView!!.measure(childWidthSpec, childHeightSpec)
            val arrowWidth = arrowView!!.measuredWidth
            val arrowHeight = arrowView!!.measuredHeight

            var isFirstLine = true

            for (child in textViews) {
                child.measure(childWidthSpec, childHeightSpec)
                val childWidth = child.measuredWidth
                val childHeight = child.measuredHeight

                if (isFirstLine) {
                    // For example, with maxWidth 300, arrowWidth 50, spacing 20 and items 100
                    // wide, the first item needs 170 and the second 100+20+100+20+50 = 290, so
                    // both fit; a third needs 410 and closes the row at width 220+20+50 = 290.
                    val requiredWidth = lineWidth +
                            (if (lineWidth > 0) horizontalSpacing else 0) +
                            childWidth + horizontalSpacing + arrowWidth

                    // lineWidth > 0 keeps a first item that is too wide on the first row instead
                    // of leaving that row empty.
                    if (requiredWidth > maxWidth && lineWidth > 0) {
                        width = maxOf(width, lineWidth + horizontalSpacing + arrowWidth)
                        // The first row is as tall as its tallest item or the arrow; its row gap
                        // is not added here but just before the last row is added.
                        height += maxOf(lineHeight, arrowHeight)
                        isFirstLine = false

                        lineWidth = childWidth
                        lineHeight = childHeight
                    } else {
                        if (lineWidth > 0) lineWidth += horizontalSpacing
                        lineWidth += childWidth
                        lineHeight = maxOf(lineHeight, childHeight)
                    }
                } else {
                    val requiredWidth = lineWidth +
                            horizontalSpacing +
                            childWidth

                    if (requiredWidth > maxWidth && lineWidth > 0) {
                        width = maxOf(width, lineWidth)
                        height += lineHeight + verticalSpacing
                        lineWidth = childWidth
                        lineHeight = childHeight
                    } else {
                        if (lineWidth > 0) lineWidth += horizontalSpacing
                        lineWidth += childWidth
                        lineHeight = maxOf(lineHeight, childHeight)
                    }
                }
            }

            // Every item fit on the first row, so the arrow is still on it: the width adds the
            // arrow, plus a spacing when there are items, and the row is at least as tall as the
            // arrow. With no items the content is just the arrow's size.
            if (isFirstLine) {
                width = maxOf(width, lineWidth + (if (lineWidth > 0) horizontalSpacing else 0) + arrowWidth)
                lineHeight = maxOf(lineHeight, arrowHeight)
            }

            if (lineHeight > 0) {
                // Adds the single gap held back when the first row closed; later row breaks added
                // their own.
                if (height > 0 && !isFirstLine) height += verticalSpacing
                height += lineHeight
            }

            // After the first row has closed, the last row's width carries no arrow.
            width = maxOf(width, lineWidth)
        } else {

            // Without an arrow an item starts a new row when it and a spacing would pass maxWidth,
            // unless the current row is still empty.
            for (child in textViews) {
                child.measure(childWidthSpec, childHeightSpec)
                val childWidth = child.measuredWidth
                val childHeight = child.measuredHeight

                if (lineWidth + horizontalSpacing + childWidth > maxWidth && lineWidth > 0) {
                    width = maxOf(width, lineWidth)
                    height += lineHeight + verticalSpacing
                    lineWidth = childWidth
                    lineHeight = childHeight
                } else {
                    if (lineWidth > 0) lineWidth += horizontalSpacing
                    lineWidth += childWidth
                    lineHeight = maxOf(lineHeight, childHeight)
                }
            }

            // No gap follows the last row; with no items the content height stays 0.
            if (lineHeight > 0) height += lineHeight

            width = maxOf(width, lineWidth)
        }

        // EXACTLY uses the given size, AT_MOST caps content plus padding at it, and UNSPECIFIED
        // reports content plus padding but at least 1 px.
        val finalWidth = when (widthMode) {
            MeasureSpec.EXACTLY -> widthSize
            MeasureSpec.AT_MOST -> minOf(widthSize, width + paddingLeft + paddingRight)
            else -> maxOf(width + paddingLeft + paddingRight, 1)
        }
        val finalHeight = when (heightMode) {
            MeasureSpec.EXACTLY -> heightSize
            MeasureSpec.AT_MOST -> minOf(heightSize, height + paddingTop + paddingBottom)
            else -> maxOf(height + paddingTop + paddingBottom, 1)
        }
        setMeasuredDimension(finalWidth, finalHeight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Rows here use the width this view actually got, less padding, and never less than 1.
        val maxLineWidth = maxOf(width - paddingLeft - paddingRight, 1)
        var left = paddingLeft
        var top = paddingTop
        var lineHeight = 0

        // First-row items are held back until that row is complete, because their vertical offset
        // and the arrow's position depend on the whole row.
        val firstLineViews = mutableListOf<View>()

        // With no items the arrow alone sits at the top right inside the padding.
        if (textViews.isEmpty()) {
            if (arrowView != null) {
                val arrowWidth = arrowView!!.measuredWidth
                val arrowHeight = arrowView!!.measuredHeight
                arrowView!!.layout(
                    paddingLeft + maxLineWidth - arrowWidth,
                    paddingTop,
                    paddingLeft + maxLineWidth,
                    paddingTop + arrowHeight
                )
            }
            return
        }

        if (arrowView != null) {
            val arrowWidth = arrowView!!.measuredWidth

            var isFirstLine = true // 标记是否还在第一行
            for (child in textViews) {
                val childWidth = child.measuredWidth
                val childHeight = child.measuredHeight


                if (isFirstLine) {
                    // 还在第一行
                    val firstLineItemsWidth = firstLineViews.sumOf { it.measuredWidth }
                    val firstLineSpacing = firstLineViews.size - 1
                    // The size - 1 spacing count is -1 for the first item, which cancels one
                    // spacing: with items 100 wide, arrow 50 and spacing 20, the first item needs
                    // 170 and the second 100+0+100+20+50+20 = 290.
                    val firstLineTotalWidth = firstLineItemsWidth +
                            firstLineSpacing * horizontalSpacing +
                            childWidth +
                            horizontalSpacing +
                            arrowWidth +
                            horizontalSpacing // 预留箭头后空间
                    if (firstLineTotalWidth > maxLineWidth && firstLineViews.isNotEmpty()) {
                        // The row is full: its items and the arrow are placed now, and the current
                        // item starts the second row.
                        layoutFirstLine(firstLineViews, top, maxLineWidth)
                        isFirstLine = false
                        // The first row is at least as tall as the arrow.
                        top += maxOf(lineHeight, arrowView!!.measuredHeight) + verticalSpacing
                        left = paddingLeft
                        lineHeight = 0
                    }

                    if (isFirstLine) {
                        firstLineViews.add(child)
                        lineHeight = maxOf(lineHeight, childHeight)
                        // left is not advanced while collecting, since layoutFirstLine computes
                        // its own positions.
                        continue
                    }

                    // 第一行刚结束，当前子 View 放到后续行
                    if (left - paddingLeft + childWidth > maxLineWidth) {
                        top += lineHeight + verticalSpacing
                        left = paddingLeft
                        lineHeight = childHeight
                    } else if (lineHeight > 0) {
                        lineHeight = maxOf(lineHeight, childHeight)
                    } else {
                        lineHeight = childHeight
                    }
                    child.layout(left, top, left + childWidth, top + childHeight)
                } else {
                    // 换行
                    if (left - paddingLeft + childWidth > maxLineWidth) {
                        top += lineHeight + verticalSpacing
                        left = paddingLeft
                        lineHeight = childHeight
                    } else {
                        lineHeight = maxOf(lineHeight, childHeight)
                    }
                    child.layout(left, top, left + childWidth, top + childHeight)
                }

                // left always carries a trailing spacing, so the later-line wrap check needs no
                // further spacing before the candidate item.
                left += childWidth + horizontalSpacing
            }

            // 处理最后一行（第一行）
            if (isFirstLine && firstLineViews.isNotEmpty()) {
                // Every item fit on the first row, so that row and the arrow are placed here.
                layoutFirstLine(firstLineViews, top, maxLineWidth)
            }
        } else {
            // 没有箭头时正常布局
            for (child in textViews) {
                val childWidth = child.measuredWidth
                val childHeight = child.measuredHeight

                // lineHeight > 0 keeps the first item on the first row even when it is wider than
                // that row.
                if (left - paddingLeft + childWidth > maxLineWidth && lineHeight > 0) {
                    top += lineHeight + verticalSpacing
                    left = paddingLeft
                    lineHeight = childHeight
                } else {
                    lineHeight = maxOf(lineHeight, childHeight)
                }
                child.layout(left, top, left + childWidth, top + childHeight)
                left += childWidth + horizontalSpacing
            }
        }
    }

    /**
     * 第一行布局：TextView顶部对齐，箭头靠右并垂直居中
     */
    private fun layoutFirstLine(
        items: List<View>,
        top: Int,
        availableWidth: Int
    ) {
        // items must not be empty, because maxOf throws on an empty list; both callers check this
        // first.
        var left = paddingLeft
        var maxHeight = 0
        // A taller arrow moves the items down by half the difference so that both fit below top.
        val itemsTop = top + maxOf((arrowView?.measuredHeight ?: 0) - items.maxOf { it.measuredHeight }, 0) / 2

        // 布局TextView，从顶部对齐
        items.forEach { child ->
            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight
            // Every item shares itemsTop, so shorter items line up at the top rather than in the
            // middle.
            child.layout(left, itemsTop, left + childWidth, itemsTop + childHeight)
            left += childWidth + horizontalSpacing
            maxHeight = maxOf(maxHeight, childHeight)
        }

        if (arrowView != null) {
            val arrowWidth = arrowView!!.measuredWidth
            val arrowHeight = arrowView!!.measuredHeight
            // The arrow's right edge meets the right padding whatever width the items take.
            val arrowLeft = paddingLeft + availableWidth - arrowWidth
            // Centres the arrow on the tallest item. For example, maxHeight 60 and arrowHeight 40
            // give top + 10. A taller arrow gets a negative offset, which itemsTop cancels, so it
            // starts at top.
            val arrowTop = itemsTop + (maxHeight - arrowHeight) / 2
            arrowView!!.layout(
                arrowLeft,
                arrowTop,
                arrowLeft + arrowWidth,
                arrowTop + arrowHeight
            )
        }
    }
}
