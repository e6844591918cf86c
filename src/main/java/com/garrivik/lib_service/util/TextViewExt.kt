package com.garrivik.lib_service.util

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.garrivik.lib_common.util.LocaleHelper
import com.garrivik.lib_resource.R
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import java.util.Locale

/**
 * Shows a count in short form (1234 -> "1.2K", 1234567 -> "1.2M"); a smaller number (a rating such
 * as "4.8") and text that is no number are shown as they are. bold sets a bold face, prefix goes before the number.
 */
fun TextView.setNumText(num: String?, bold: Boolean = false, prefix: String = "") {
    val value = num?.trim()?.toDoubleOrNull()
    val short = when {
        value == null -> num ?: ""
        value >= 1_000_000 -> shortNum(value / 1_000_000) + "M"
        value >= 1_000 -> shortNum(value / 1_000) + "K"
        else -> num.orEmpty().trim()
    }
    if (bold) typeface = Typeface.DEFAULT_BOLD
    text = prefix + short
}

private fun shortNum(v: Double): String =
    String.format(Locale.US, "%.1f", Math.floor(v * 10) / 10).removeSuffix(".0")

/**
 * A paid model's name: the "paid" badge of the app language, then the name.
 */
fun TextView.setPayModelText(name: String?) {
    val icon = when (LocaleHelper.getCurrentLanguage()) {
        "zh" -> R.mipmap.icon_pay_model
        "de" -> R.mipmap.icon_pay_model_de
        "es" -> R.mipmap.icon_pay_model_es
        "fr" -> R.mipmap.icon_pay_model_fr
        "ja" -> R.mipmap.icon_pay_model_ja
        "ko" -> R.mipmap.icon_pay_model_kr
        "ru" -> R.mipmap.icon_pay_model_ru
        else -> R.mipmap.icon_pay_model_en
    }
    val builder = SpannableStringBuilder("  ").append(name ?: "")
    val drawable = ContextCompat.getDrawable(context, icon)
    if (drawable != null) {
        val h = textSize.toInt()
        val w = if (drawable.intrinsicHeight > 0) drawable.intrinsicWidth * h / drawable.intrinsicHeight else h
        drawable.setBounds(0, 0, w, h)
        builder.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    text = builder
}

/**
 * The sign-in popup's picture in the app language.
 */
fun ImageView.setSignPopIcon() {
    setImageResource(
        when (LocaleHelper.getCurrentLanguage()) {
            "zh" -> R.mipmap.icon_pop_sign_cn
            "de" -> R.mipmap.icon_pop_sign_de
            "es" -> R.mipmap.icon_pop_sign_es
            "fr" -> R.mipmap.icon_pop_sign_fr
            "ja" -> R.mipmap.icon_pop_sign_ja
            "ko" -> R.mipmap.icon_pop_sign_ko
            "ru" -> R.mipmap.icon_pop_sign_ru
            "tr" -> R.mipmap.icon_pop_sign_tr
            else -> R.mipmap.icon_pop_sign_en
        }
    )
}

/**
 * Short name of a printer model ("AD5X", "Creator 5" ...).
 */
fun String?.simpleDeviceModel(): String = PrintParamCfgUtil.getShortDeviceName(this ?: "")

/**
 * A print duration in seconds as "1h20m" (or "20m", "45s").
 */
@JvmName("textDurationOf")
fun Number?.textDuration(): String = textDuration(this)

fun textDuration(seconds: Number?): String {
    val total = seconds?.toLong() ?: 0L
    val h = total / 3600
    val m = total % 3600 / 60
    return when {
        h > 0 -> "${h}h${m}m"
        m > 0 -> "${m}m"
        else -> "${total}s"
    }
}

/**
 * Margins of the tab titles of a CommonNavigator: first before the first title, space before each
 * of the others.
 */
@JvmName("titleViewMarginOf")
fun MagicIndicator.titleViewMargin(first: Int, space: Int) = titleViewMargin(this, first, space)

fun titleViewMargin(indicator: MagicIndicator, first: Int, space: Int) {
    val container: LinearLayout = (indicator.navigator as? CommonNavigator)?.titleContainer ?: return
    for (i in 0 until container.childCount) {
        val child = container.getChildAt(i)
        val lp = child.layoutParams as? ViewGroup.MarginLayoutParams ?: continue
        lp.leftMargin = if (i == 0) first else space
        child.layoutParams = lp
    }
}
