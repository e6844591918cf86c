/*
 * Turns a list of OrderItem records into order cards, each showing a title with a copy button, a
 * date, fulfillment and financial status badges, a cancelled label, a styled total and one
 * inflated row per line item. The currency set through setCurrency is shared state: the total and
 * every product-row price read it at bind time, so setting it rebinds every row. All money text
 * goes through the companion formatMoney, which needs no adapter instance. Taps on a card are
 * debounced and passed to the optional onOrderClick callback.
 */
package com.garrivik.business_profile.adapter.mall

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garrivik.business_profile.R
import com.garrivik.business_profile.util.MallOrderStatusUtil
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.util.SZDateUtils
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_service.http.resp.LineItem
import com.garrivik.lib_service.http.resp.OrderItem
import com.garrivik.lib_service.http.resp.PresentmentMoney
import com.garrivik.lib_service.i18n.I18nTextFinder

/** 订单列表适配器 */
class MallOrderAdapter(
    private val onOrderClick: ((OrderItem) -> Unit)? = null
) : BaseQuickAdapter<OrderItem, QuickViewHolder>() {

    /**
     * Stays empty until setCurrency is called, and formatMoney drops a blank currency, so prices
     * bound before then show only the amount.
     */
    private var currency: String = ""

    fun setCurrency(currency: String) {
        this.currency = currency
        // A full refresh is needed because the currency appears in every bound row, in the total
        // and in each product price.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_mall_order, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: OrderItem?) {
        // A null item binds nothing, so a recycled holder keeps whatever it last showed.
        if (item == null) return

        // 1. 标题
        holder.setText(R.id.tvOrderNo, ContextCompat.getString(holder.itemView.context, com.garrivik.lib_resource.R.string.app_orca_mall_1_Orders) + item.name)
        // Copies shopify_order_id, not the name shown in the title; the 300 ms debounce keeps a
        // double tap from copying and toasting twice.
        holder.getView<View>(R.id.ivCopyOrderNo).setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                ClipboardUtils.copyText(item.shopify_order_id.toString())
                ToastUtil.show(ContextCompat.getString(BaseApplication.instance!!, com.garrivik.lib_resource.R.string.scoreTitle41))
            }
        })

        // 2.1 下单日期
        holder.setText(
            R.id.tvOrderDate,
            SZDateUtils.formatISODate3(item.created_at!!)
        )

        // 2.2 履约状态
        holder.setGone(R.id.fulfillmentStatus, item.display_fulfillment_status?.isEmpty() == true)
        // The hide test above is true only for an empty string: a null status compares null ==
        // true, which is false, so the badge stays visible and is styled from whatever
        // getFulfillmentStyle returns for null.
        MallOrderStatusUtil.applyStyle(
            holder.getView(R.id.fulfillmentStatus),
            MallOrderStatusUtil.getFulfillmentStyle(item.display_fulfillment_status)
        )

        // 2.3 财务状态
        holder.setGone(R.id.financialStatus, item.display_financial_status?.isEmpty() == true)
        // Same visibility rule as the fulfillment badge: only an empty financial status hides it,
        // and styling is applied either way.
        MallOrderStatusUtil.applyStyle(
            holder.getView(R.id.financialStatus),
            MallOrderStatusUtil.getFinancialStyle(item.display_financial_status)
        )

        // 2.4 cancelled_at
        holder.getView<View>(R.id.tvOrderCancel).visibility =
            if (!item.cancelled_at.isNullOrBlank()) View.VISIBLE else View.GONE

        // 3. 合计
        holder.setText(
            R.id.tvTotal,
            buildTotalText(
                holder.itemView.context,
                formatMoney(
                    item.total_price_set?.presentment_money,
                    currency
                ))
        )

        // 4. 商品列表
        val container = holder.getView<LinearLayout>(R.id.llProducts)
        // Recycled holders still hold the previous order's rows, so clearing first keeps rows from
        // piling up; when line_items is null the container is left empty.
        container.removeAllViews()
        // Each bind inflates fresh row views; no row views are reused inside the container.
        item.line_items?.forEach { product ->
            val view = LayoutInflater.from(holder.itemView.context)
                .inflate(R.layout.item_mall_order_product, container, false)
            bindProductView(view, product)
            container.addView(view)
        }

        // 5. 点击事件
        holder.itemView.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                // The listener captures this bind's item, and rebinding a recycled holder replaces
                // it, so a tap always reports the order currently shown.
                onOrderClick?.invoke(item)
            }
        })

        // Set on every bind whatever the label's visibility, and looked up by key through
        // I18nTextFinder instead of a string resource.
        holder.setText(
            R.id.tvOrderCancel,
            I18nTextFinder.findText(
                BaseApplication.instance!!,
                "app_orca_mall_1_Order_cancelled"
            )
        )

    }

    /* ------------------------------------------------------------------ */
    /* 内部 View 绑定                                                        */
    /* ------------------------------------------------------------------ */
    private fun bindProductView(view: View, product: LineItem) {
        // 图片
        view.findViewById<ImageView>(R.id.ivImage)
            .load(product.image?.url ?: "")

        // 名称
        view.findViewById<TextView>(R.id.tvName).text = product.name ?: ""
        // SKU
        view.findViewById<TextView>(R.id.tvSku).text = "${product.sku ?: ""}"

        // 单价
        view.findViewById<TextView>(R.id.tvPrice).text =
            formatMoney(product.original_unit_price_set?.presentment_money, currency)

        // 数量
        view.findViewById<TextView>(R.id.tvQty).text =
            "x${product.quantity}"
    }

    /**
     * Example: if the label resource reads "Total" and total is "SGD 0.08", full is "Total  SGD
     * 0.08"; indices 0 to 7 become grey and 7 to 15 become bold at 16 sp. An empty total leaves
     * the value spans zero-length.
     */
    private fun buildTotalText(ctx: Context, total: String): SpannableString {
        // The two trailing spaces count in label.length, so the grey span covers them and the
        // value styling starts right at the amount.
        val label = "${ContextCompat.getString(ctx, com.garrivik.lib_resource.R.string.app_orca_mall_1_Total)}  "
        val full = "$label$total"
        val span = SpannableString(full)

        // 前缀颜色
        val greyColor = ContextCompat.getColor(ctx, com.garrivik.lib_resource.R.color.color_999999)
        span.setSpan(ForegroundColorSpan(greyColor),
            0,
            label.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 值粗体
        span.setSpan(StyleSpan(Typeface.BOLD),
            label.length,
            full.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 值大字号（16 sp）
        span.setSpan(AbsoluteSizeSpan(16, true),
            label.length,
            full.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return span
    }

    companion object {
        /** 金额拼接，如 SGD 0.08 */
        fun formatMoney(money: PresentmentMoney?, currency: String): String {
            // A null money object yields an empty string, so the total shows only its label and a
            // product price stays blank.
            if (money == null) return ""

            // Blank parts are dropped before joining, so no stray spaces appear: ("SGD", "0.08")
            // gives "SGD 0.08", ("", "0.08") gives "0.08", and a null amount with "SGD" gives
            // "SGD".
            return listOf(currency, money.amount ?: "")
                .filter {
                    it.isNotBlank()
                }
                .joinToString(separator = " ")
        }
    }
}
