/*
 * Fills a LinesFlexboxLayout with clickable text chips and then folds them to a limited number of
 * flex lines with an arrow view. createView clears the layout, adds one chip per string with a
 * label shortened by truncateByCharCount, and requests layout. expendView is meant to run after
 * that: it posts its work until after layout and then reads the resulting flex lines. It picks the
 * line that ends the visible area, inserts the arrow on that line and sets every later child to
 * GONE through removeOtherView, so hidden chips stay children until createView clears them again.
 */
package com.garrivik.business_home.util

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.garrivik.business_home.view.LinesFlexboxLayout
import com.garrivik.lib_common.ext.dp
import com.garrivik.lib_resource.R
import com.google.android.flexbox.FlexboxLayout

fun LinesFlexboxLayout.expendView(arrowView: View, isExpand: Boolean) {
    try {
        post {
            // Expanded shows every line up to five, and collapsed always shows two; with 7 lines
            // expanded maxLine is 5, and with 3 lines it is 3.
            val maxLine = if (isExpand) {
                if (flexLinesInternal.size < 5) {
                    flexLinesInternal.size
                } else {
                    5
                }
            } else {
                2
            }

            // Fewer lines than the cap means there is nothing to fold; for example, collapsed with
            // one line gives 1 < 2 and returns.
            if (isSmallSize() || flexLinesInternal.size < maxLine) {
                return@post
            }

            flexLinesInternal.getOrNull(maxLine - 1)?.let {

                if (childCount <= 0) {
                    return@post
                }

                val arrowViewMeasuredWidth = SizeUtils.getMeasuredWidth(arrowView)
                // Space left on the target line after a 40dp allowance; on a 1080px screen at 3x
                // density with 900px used, 1080 - 900 - 120 = 60px.
                val remainingSpace = ScreenUtils.getScreenWidth() - it.mainSize - 40.dp.toInt()

                setCustomMaxLines(maxLine)
                if (remainingSpace >= arrowViewMeasuredWidth) {
                    // Adding at the last item's index pushes that item one slot right, so
                    // removeOtherView hides it along with the rest. For a line with firstIndex 4
                    // and itemCount 3, the arrow takes index 6, and the old child 6 (now at 7) and
                    // everything after it become GONE. childCount is read after addView, so it
                    // counts the arrow.
                    addView(arrowView, (it.firstIndex + it.itemCount - 1).coerceIn(0, childCount))
                    removeOtherView(
                        this@expendView,
                        it.firstIndex + it.itemCount - 1,
                        childCount
                    )
                } else {
                    // A single chip wider than the line's free space is kept but narrowed to leave
                    // room for the arrow, and the arrow goes after it instead of replacing it.
                    if(it.itemCount == 1) {
                        //如果该行只有一个，则设置它的最大宽度
                        val firstView = getChildAt(it.firstIndex)
                        val maxWidth = ScreenUtils.getScreenWidth() -SizeUtils.dp2px(32f) - SizeUtils.getMeasuredWidth(arrowView)
                        val params = firstView.layoutParams  as ViewGroup.LayoutParams
                        params.width = maxWidth
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        firstView.layoutParams = params

                        addView(arrowView, (it.firstIndex + it.itemCount).coerceIn(0, childCount))
                        removeOtherView(
                            this@expendView,
                            it.firstIndex + it.itemCount,
                            childCount
                        )
                    }else {
                        // With several chips, the last one is hidden and the arrow takes its slot,
                        // which gives the same layout as the branch where the arrow fits.
                        val lastItemView: View? = getChildAt(it.firstIndex + it.itemCount - 1)
                        lastItemView?.visibility = View.GONE
                        addView(arrowView, (it.firstIndex + it.itemCount - 1).coerceIn(0, childCount))
                        removeOtherView(
                            this@expendView,
                            it.firstIndex + it.itemCount - 1,
                            childCount
                        )
                    }
                }
            }
        }
    } catch (e: java.lang.Exception) {
        LogUtils.e(e)
    }
}


/**
 * Hides children from startIndex + 1 up to childCount - 1; when startIndex + 1 >= childCount the
 * range is empty and nothing changes.
 */
private fun removeOtherView(layoutManager: FlexboxLayout, startIndex: Int, childCount: Int) {
    for (i in startIndex + 1 until childCount) {
        val hideLastItem = layoutManager.getChildAt(i)
        hideLastItem?.visibility = View.GONE
    }
}

fun LinesFlexboxLayout.createView(
    list: List<String>,
    callback: (String) -> Unit
) {
    // This also drops an arrow view added by an earlier expendView.
    removeAllViews()
    list.forEach { item ->
        val tt = TextView(context).apply {
            text = item.truncateByCharCount()
            maxLines = 1
            minWidth = 40.dp.toInt()
            this.setTextColor(context.getColor(R.color.color_999999))
            this.textSize = 12f
            this.gravity = Gravity.CENTER_VERTICAL or Gravity.CENTER_HORIZONTAL
            setPadding(12.dp.toInt(), 6.dp.toInt(), 12.dp.toInt(), 6.dp.toInt())
            layoutParams =
                FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    30.dp.toInt()
                ).apply {
                    topMargin = 8.dp.toInt()
                    rightMargin = 8.dp.toInt()
                }
            setBackgroundResource(R.drawable.shape_model_search_history_layout)
            // The callback receives the full string, not the shortened label.
            setOnClickListener { callback(item) }
        }

        addView(tt)
    }
    requestLayout()
}

/**
 * Counts each char in U+4E00..U+9FFF as 2 and any other char as 1 against a budget of maxChinese *
 * 2, and cuts before the first char that would exceed it, appending "...". With the default budget
 * of 16, nine such CJK chars keep eight plus "...", while a text that uses exactly 16 is returned
 * unchanged.
 */
fun String.truncateByCharCount(maxChinese: Int = 8): String {
    val maxEnglish = maxChinese * 2 // 英文字符数为中文的2倍
    val sb = StringBuilder()
    var count = 0

    for (char in this) {
        // 判断是否是CJK统一表意文字
        val isCjkChar = char in '\u4E00'..'\u9FFF'
        count += if (isCjkChar) 2 else 1

        if (count > maxEnglish) {
            sb.append("...")
            break
        }
        sb.append(char)
    }
    return sb.toString()
}
