/*
 * Maps order payment and fulfillment status strings to a localized label, a text color and a
 * background color, and applies the result to a TextView. The lookups uppercase the status and
 * return null for null, blank or unknown input; applyStyle then hides the view for that null. All
 * labels are resolved once, from the application instance, when the object is first initialized,
 * so BaseApplication must already exist at that point. Labels therefore do not follow a later
 * locale change.
 */
package com.garrivik.business_profile.util

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_resource.R

/**
 * 财务状态（financialStatus）和履约状态（fulfillmentStatus）的展示样式映射工具。
 */
object MallOrderStatusUtil {

    /**
     * label is already resolved text. textColorRes and bgColorRes are color resource ids, not
     * color values, and are resolved against the view's context in applyStyle.
     */
    data class StatusStyle(val label: String, val textColorRes: Int, val bgColorRes: Int)

    /**
     * The !! throws if the application instance is null. Every map entry calls this during object
     * initialization, so such a failure breaks the whole object.
     */
    private fun getLabel(labelId: Int): String = ContextCompat.getString(BaseApplication.getInstance()!!, labelId)

    /**
     * Keys are uppercase status codes. Several statuses share one color pair; for example,
     * PARTIALLY_PAID and PARTIALLY_REFUNDED use the same pair.
     */
    private val FINANCIAL_MAP: LinkedHashMap<String, StatusStyle> = linkedMapOf(
        "PAID" to StatusStyle(getLabel(R.string.app_orca_mall_1_PAID), R.color.color_52C41A, R.color.color_52C41A_alpha8),
        "AUTHORIZED" to StatusStyle(getLabel(R.string.app_orca_mall_1_AUTHORIZED), R.color.color_1890FF, R.color.color_1890FF_alpha8),
        "PENDING" to StatusStyle(getLabel(R.string.app_orca_mall_1_PENDING), R.color.color_FAAD14, R.color.color_FAAD14_alpha8),
        "PARTIALLY_PAID" to StatusStyle(getLabel(R.string.app_orca_mall_1_PARTIALLY_PAID), R.color.color_FA8C16, R.color.color_FA8C16_alpha8),
        "PARTIALLY_REFUNDED" to StatusStyle(getLabel(R.string.app_orca_mall_1_PARTIALLY_REFUNDED), R.color.color_FA8C16, R.color.color_FA8C16_alpha8),
        "REFUNDED" to StatusStyle(getLabel(R.string.app_orca_mall_1_REFUNDED), R.color.color_F5222D, R.color.color_F5222D_alpha8),
        "EXPIRED" to StatusStyle(getLabel(R.string.app_orca_mall_1_EXPIRED), R.color.color_F5222D, R.color.color_F5222D_alpha8),
        "VOIDED" to StatusStyle(getLabel(R.string.app_orca_mall_1_VOIDED), R.color.color_8C8C8C, R.color.color_8C8C8C_alpha8)
    )

    /**
     * Uses the same key rule as FINANCIAL_MAP. UNFULFILLED, OPEN and RESTOCKED have different
     * labels but share the 8C8C8C color pair.
     */
    private val FULFILLMENT_MAP: LinkedHashMap<String, StatusStyle> = linkedMapOf(
        "FULFILLED" to StatusStyle(getLabel(R.string.app_orca_mall_1_FULFILLED), R.color.color_52C41A, R.color.color_52C41A_alpha8),
        "PARTIALLY_FULFILLED" to StatusStyle(getLabel(R.string.app_orca_mall_1_PARTIALLY_FULFILLED), R.color.color_FA8C16, R.color.color_FA8C16_alpha8),
        "IN_PROGRESS" to StatusStyle(getLabel(R.string.app_orca_mall_1_IN_PROGRESS), R.color.color_1890FF, R.color.color_1890FF_alpha8),
        "SCHEDULED" to StatusStyle(getLabel(R.string.app_orca_mall_1_SCHEDULED), R.color.color_722ED1, R.color.color_722ED1_alpha8),
        "ON_HOLD" to StatusStyle(getLabel(R.string.app_orca_mall_1_ON_HOLD), R.color.color_FAAD14, R.color.color_FAAD14_alpha8),
        "PENDING_FULFILLMENT" to StatusStyle(getLabel(R.string.app_orca_mall_1_PENDING_FULFILLMENT), R.color.color_FAAD14, R.color.color_FAAD14_alpha8),
        "REQUEST_DECLINED" to StatusStyle(getLabel(R.string.app_orca_mall_1_REQUEST_DECLINED), R.color.color_F5222D, R.color.color_F5222D_alpha8),
        "UNFULFILLED" to StatusStyle(getLabel(R.string.app_orca_mall_1_UNFULFILLED), R.color.color_8C8C8C, R.color.color_8C8C8C_alpha8),
        "OPEN" to StatusStyle(getLabel(R.string.app_orca_mall_1_OPEN), R.color.color_8C8C8C, R.color.color_8C8C8C_alpha8),
        "RESTOCKED" to StatusStyle(getLabel(R.string.app_orca_mall_1_RESTOCKED), R.color.color_8C8C8C, R.color.color_8C8C8C_alpha8)
    )

    fun getFinancialStyle(status: String?): StatusStyle? {
        // "paid" becomes PAID and matches. Kotlin's uppercase() does not depend on the device
        // locale. A blank string becomes a null key, which no entry has, so the result is null.
        val key = status?.uppercase()?.takeIf { it.isNotBlank() }
        return FINANCIAL_MAP[key]
    }

    fun getFulfillmentStyle(status: String?): StatusStyle? {
        // Uses the same normalization as getFinancialStyle, but looks the key up in
        // FULFILLMENT_MAP instead.
        val key = status?.uppercase()?.takeIf { it.isNotBlank() }
        return FULFILLMENT_MAP[key]
    }

    /**
     * 将状态样式应用到 TextView：设置文字、文字颜色、背景色。
     * @param view        目标 TextView
     * @param style       样式（null 时隐藏 view）
     * @param cornerDp    背景圆角 dp，默认 4
     * @return true 表示已显示，false 表示已隐藏
     */
    fun applyStyle(view: TextView, style: StatusStyle?, cornerDp: Float = 4f): Boolean {
        if (style == null) {
            // GONE removes the view from layout entirely, so the neighbouring views close up.
            view.visibility = View.GONE
            return false
        }
        view.visibility = View.VISIBLE
        view.text = style.label
        view.setTextColor(ContextCompat.getColor(view.context, style.textColorRes))
        // Converts dp to pixels. For example, the default 4 dp on a screen of density 3.0 gives a
        // 12 px radius.
        val cornerPx = cornerDp * view.resources.displayMetrics.density
        // A new GradientDrawable is built on each call, so the styled views do not share one
        // background instance.
        view.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = cornerPx
            setColor(ContextCompat.getColor(view.context, style.bgColorRes))
        }
        return true
    }
}
