package com.garrivik.lib_common.ext

import android.content.res.Resources
import android.graphics.Paint
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.lib_common.R
import java.util.Collections
import java.util.WeakHashMap

/**
 * dp to px with the system display metrics, e.g. 10.dp is 30f at density 3.
 */
val Number.dp: Float
    @JvmName("dpValue") get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics
    )

fun Number.getDp(): Float = dp

@JvmName("dpOf")
fun getDp(value: Number): Float = value.dp

/**
 * Click listener that drops taps coming within 300 ms of the last accepted one.
 */
fun View.onDebounceClick(block: (View) -> Unit) {
    setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
        override fun onDebouncingClick(v: View) {
            block(v)
        }
    })
}

/**
 * Grows the touch area of the view by [size] px on every side.
 */
fun View.expandClickArea(size: Int) {
    ClickUtils.expandClickArea(this, size)
}

@JvmName("expandClickAreaOf")
fun expandClickArea(view: View, size: Int) = view.expandClickArea(size)

/**
 * Adds the status bar height to the top padding once; a second call on the same view does nothing.
 */
fun View.paddingTopStatusBarHeight() {
    if (!statusBarPadded.add(this)) return
    val statusBarHeight = BarUtils.getStatusBarHeight()
    setPadding(paddingLeft, paddingTop + statusBarHeight, paddingRight, paddingBottom)
    // A fixed height would otherwise squeeze the content under the added padding.
    layoutParams?.let {
        if (it.height > 0) {
            it.height += statusBarHeight
            layoutParams = it
        }
    }
}

@JvmName("paddingTopStatusBarHeightOf")
fun paddingTopStatusBarHeight(view: View) = view.paddingTopStatusBarHeight()

private val statusBarPadded: MutableSet<View> = Collections.newSetFromMap(WeakHashMap())

fun View.hapticFeedback() {
    performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
}

/**
 * Removes the overscroll glow of the pager's inner RecyclerView.
 */
fun ViewPager2.noEdgeEffect() {
    (getChildAt(0) as? RecyclerView)?.overScrollMode = View.OVER_SCROLL_NEVER
}

/**
 * Accepts only whole numbers up to [max]; values below [min] are refused once they have as many
 * digits as [min], so a field can still be cleared and retyped.
 */
fun TextView.setInputRange(min: Int, max: Int) {
    // A previous range is replaced, other filters are kept.
    filters = filters.filter { it !is RangeFilter }.toTypedArray() + RangeFilter(min, max)
}

private class RangeFilter(private val min: Int, private val max: Int) : InputFilter {
    override fun filter(
        source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int
    ): CharSequence? {
        val result = dest.subSequence(0, dstart).toString() +
            source.subSequence(start, end) + dest.subSequence(dend, dest.length)
        if (result.isEmpty()) return null
        val value = result.toLongOrNull() ?: return ""
        return when {
            value > max -> ""
            value < min && result.length >= min.toString().length -> ""
            else -> null
        }
    }
}

fun TextView.setUnderline(underline: Boolean) {
    paintFlags = if (underline) {
        paintFlags or Paint.UNDERLINE_TEXT_FLAG
    } else {
        paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
    }
}

/**
 * The text from [index] on is drawn at [sizeSp] sp; the part before keeps the view's size.
 */
fun String.differentSize(index: Int, sizeSp: Int): CharSequence {
    if (index < 0 || index >= length) return this
    return SpannableString(this).apply {
        setSpan(
            AbsoluteSizeSpan(sizeSp, true), index, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

/**
 * The color resource of a text that stays readable on [this] background color: white on dark
 * colors, black on light ones.
 */
fun Int.getTextColorWithDeep(): Int =
    if (ColorUtils.calculateLuminance(this) < 0.5) R.color.white else R.color.black

@JvmName("textColorWithDeepOf")
fun getTextColorWithDeep(color: Int): Int = color.getTextColorWithDeep()
