/*
 * Shows one mall order's detail screen. initData reads websiteId and shopifyOrderId from the
 * launching intent and asks MallVM for the order. initConfig observes the view model's loading
 * flag and order LiveData, so each non-null order is drawn by renderDetail. renderDetail fills the
 * status badges, one inflated row per line item, the price breakdown and both addresses, and
 * rebinds the copy button to that response. Confirming cancellation calls MallVM.cancelOrder, and
 * a true result refetches the same order, which redraws the screen through the same observer.
 */
package com.garrivik.business_profile.activity.mall

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.garrivik.business_profile.R
import com.garrivik.business_profile.adapter.mall.MallOrderAdapter
import com.garrivik.business_profile.databinding.ActivityMallOrderDetailBinding
import com.garrivik.business_profile.util.MallOrderStatusUtil
import com.garrivik.business_profile.viewModel.MallVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.ext.paddingTopStatusBarHeight
import com.garrivik.lib_common.util.SZDateUtils
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_service.http.resp.BillingAddress
import com.garrivik.lib_service.http.resp.LineItem
import com.garrivik.lib_service.http.resp.MallOrderDetailResp
import com.garrivik.lib_service.http.resp.PresentmentMoney
import com.garrivik.lib_service.http.resp.ShippingAddress
import com.garrivik.lib_service.util.AlertViewUtil
import com.garrivik.router.BusinessRoute

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

class MallOrderDetailActivity: BaseActivity<ActivityMallOrderDetailBinding>() {

    private val mallVM: MallVM by viewModel()
    /**
     * Flipped only by toggleBreakdown; it starts false, so the first tap shows the breakdown and
     * turns the arrow to 180 degrees.
     */
    private var isExpanded = false

    /**
     * Read once in initData and reused by cancelOrder for the refetch; if the intent lacks a key,
     * it stays 0 (or 0L).
     */
    private var websiteId: Int = 0
    private var shopifyOrderId: Long = 0L

    override fun initData() {
        super.initData()
        websiteId = intent.getIntExtra("websiteId", 0)
        shopifyOrderId = intent.getLongExtra("shopifyOrderId", 0L)
        // This only starts the fetch; the result arrives through orderDetailLv, observed in
        // initConfig.
        mallVM.getOrderDetail(websiteId, shopifyOrderId)
    }

    override fun initConfig() {
        super.initConfig()

        // Any value other than true, including null, hides the loading indicator.
        mallVM.isLoading.observe(this) {
            if (it == true) {
                showLoading()
            } else {
                hideLoading()
            }
        }

        mallVM.orderDetailLv.observe(this) {
            // Null emissions are skipped, so whatever was drawn last stays on screen.
            it?.let { d -> renderDetail(d) }
        }
    }

    override fun initView() {
        super.initView()
        binding.viewTitle.flTitle.paddingTopStatusBarHeight()
        setTitleName(getString(com.garrivik.lib_resource.R.string.app_orca_mall_1_Order))
        // The back button belongs to the shared title view and is looked up by id; if no view
        // matches, the safe call leaves it unbound.
        findViewById<View>(com.garrivik.lib_common.R.id.btn_back)?.setOnClickListener(
            object : ClickUtils.OnDebouncingClickListener(300) {
                override fun onDebouncingClick(v: View) {
                    finish()
                }
            }
        )

        // The 300 ms debounce keeps a quick double tap from opening and then closing the breakdown
        // at once.
        binding.llTotalHeader.setOnClickListener(
            object : ClickUtils.OnDebouncingClickListener(300) {
                override fun onDebouncingClick(v: View) {
                    toggleBreakdown()
                }
            }
        )

        binding.llSupport.setOnClickListener(
            object : ClickUtils.OnDebouncingClickListener(300) {
                override fun onDebouncingClick(v: View) {
                    BusinessRoute.routeWeb(
                        "", MALL_CUSTOMER_URL, "", null, null, null, null, false
                    )
                }
            }
        )

        binding.btnCancelOrder.setOnClickListener(
            object : ClickUtils.OnDebouncingClickListener(300) {
                override fun onDebouncingClick(v: View) {
                    // Only the positive button's callback runs cancelOrder; the negative action is
                    // null, so dismissing does nothing else.
                    AlertViewUtil.createAlertView(
                        this@MallOrderDetailActivity,
                        "",
                        getString(com.garrivik.lib_resource.R.string.app_orca_mall_1_Are),
                        getString(com.garrivik.lib_resource.R.string.sure),
                        getString(com.garrivik.lib_resource.R.string.cancel),
                        false,
                        { cancelOrder() },
                        null
                    ).show()
                }
            }
        )

        binding.btnPkgTrack.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View?) {
                BusinessRoute.routeWeb("", MALL_SHIPPING_URL, "")
            }
        })
    }

    /**
     * Collects each boolean that MallVM.cancelOrder emits, inside lifecycleScope, so collection
     * ends with the activity. Only true refetches with the same keys, and the new state (such as
     * enable_cancel or cancelled_at) comes back through orderDetailLv. False emissions change
     * nothing here.
     */
    fun cancelOrder() {
        lifecycleScope.launch {
            mallVM.cancelOrder(
                websiteId,
                shopifyOrderId
            ).collect {
                if (it) {
                    mallVM.getOrderDetail(websiteId, shopifyOrderId)
                }
            }
        }
    }

    private fun toggleBreakdown() {
        isExpanded = !isExpanded
        // GONE rather than INVISIBLE, so the collapsed breakdown takes no space. The arrow rotates
        // to 180 degrees over 180 ms and back to 0 on collapse.
        binding.llBreakdown.visibility = if (isExpanded) View.VISIBLE else View.GONE
        binding.ivExpand.animate()
            .rotation(if (isExpanded) 180f else 0f)
            .setDuration(180)
            .start()
    }

    private fun renderDetail(d: MallOrderDetailResp) {
        // 订单信息
        binding.llOrderInfo.visibility = View.VISIBLE
        binding.flBillingAddress.visibility = View.VISIBLE
        // The order number label is the prefix string followed directly by d.name, with nothing
        // between them.
        binding.tvOrderNo.text = getString(com.garrivik.lib_resource.R.string.app_orca_mall_1_Orders) + d.name
        binding.tvOrderDate.text = SZDateUtils.formatISODate3(d.created_at!!)
        binding.tvTotal.text = MallOrderAdapter.formatMoney(d.total_price_set?.presentment_money, d.currency)

        // The cancel button follows enable_cancel. The cancelled tag shows whenever cancelled_at
        // holds non-blank text.
        binding.btnCancelOrder.visibility = if (d.enable_cancel) View.VISIBLE else View.GONE
        binding.tvOrderCancel.visibility = if (d.cancelled_at.isNullOrBlank()) View.GONE else View.VISIBLE

        // A null or empty status hides the badge, but applyStyle still runs on it either way.
        binding.financialStatus.visibility = if (d.financial_status.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Financial
        MallOrderStatusUtil.applyStyle(
            binding.financialStatus,
            MallOrderStatusUtil.getFinancialStyle(
                d.financial_status
            )
        )

        binding.fulfillmentStatus.visibility = if (d.fulfillment_status.isNullOrEmpty()) View.GONE else View.VISIBLE
        MallOrderStatusUtil.applyStyle(
            binding.fulfillmentStatus,
            MallOrderStatusUtil.getFulfillmentStyle(d.fulfillment_status)
        )

        // 商品列表
        binding.llProducts.removeAllViews()
        // The container is cleared just above, so a refetch after cancellation replaces the
        // product rows instead of appending to them. Null line_items leaves it empty.
        d.line_items?.forEach { product ->
            binding.llProducts.addView(createProductView(product, d.currency))
        }

        // The comparison is exact and case-sensitive: only "REFUNDED" or "PARTIALLY_REFUNDED"
        // shows the refund row. The other breakdown rows keep the visibility the layout gives
        // them.
        binding.rowRefunded.visibility = if (d.financial_status != "REFUNDED" && d.financial_status != "PARTIALLY_REFUNDED") View.GONE else View.VISIBLE
        // 费用明细
        bindBreakdownRow(binding.rowSubtotal, getString(com.garrivik.lib_resource.R.string.app_orca_mall_1_Subtotal), d.total_line_items_price_set?.presentment_money, currency = d.currency)
        // negative = true prefixes a minus sign. If formatMoney returns "5.00", the row shows
        // "-5.00"; a value already starting with "-" is left unchanged, so it never becomes
        // "--5.00".
        bindBreakdownRow(binding.rowDiscount, getString(com.garrivik.lib_resource.R.string.app_orca_mall_1_Discount), d.total_discounts_set?.presentment_money, negative = true, currency = d.currency)
        bindBreakdownRow(binding.rowShipping, getString(com.garrivik.lib_resource.R.string.app_orca_mall_1_Shipping), d.total_shipping_price_set?.presentment_money, currency = d.currency)
        bindBreakdownRow(binding.rowRefunded, getString(com.garrivik.lib_resource.R.string.app_orca_mall_1_Refunded_Standard), d.total_refunded_set?.presentment_money, negative = true, currency = d.currency)
        bindBreakdownRow(binding.rowTaxes, getString(com.garrivik.lib_resource.R.string.app_orca_mall_1_Taxes), d.total_tax_set?.presentment_money, currency = d.currency)

        bindBillingAddress(d.billing_address)
        bindShippingAddress(d.shipping_address)

        // The listener is replaced on every render, so it copies shopify_order_id from the latest
        // response rather than the intent key, then shows a toast.
        binding.ivCopyOrderNo.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View?) {
                ClipboardUtils.copyText(d.shopify_order_id.toString())
                ToastUtil.show(getString(com.garrivik.lib_resource.R.string.scoreTitle41))
            }
        })
    }

    /**
     * Inflates with llProducts as parent but attachToRoot false, so the container's layout params
     * apply and the caller adds the view. A missing image URL becomes "". A quantity of 2 shows as
     * "x2".
     */
    private fun createProductView(product: LineItem, currency: String): View {
        val view = LayoutInflater.from(this).inflate(
            R.layout.item_mall_order_product,
            binding.llProducts,
            false
        )
        view.findViewById<ImageView>(R.id.ivImage).load(product.image?.url ?: "")
        view.findViewById<TextView>(R.id.tvName).text = product.name ?: ""
        view.findViewById<TextView>(R.id.tvSku).text = product.sku ?: ""
        view.findViewById<TextView>(R.id.tvPrice).text = MallOrderAdapter.formatMoney(product.original_unit_price_set?.presentment_money, currency)
        view.findViewById<TextView>(R.id.tvQty).text = "x${product.quantity}"
        return view
    }

    /**
     * Defaults of false and "" let positive rows leave out negative. Every call in renderDetail
     * passes currency explicitly.
     */
    private fun bindBreakdownRow(row: View, label: String, money: PresentmentMoney?, negative: Boolean = false, currency: String = "") {
        row.findViewById<TextView>(R.id.tvLabel).text = label
        val formatted = MallOrderAdapter.formatMoney(money, currency)
        row.findViewById<TextView>(R.id.tvValue).text = when {
            negative && !formatted.startsWith("-") -> "-$formatted"
            else -> formatted
        }
    }

    /**
     * A null address clears all three lines, so text from an earlier render is not left behind.
     */
    private fun bindBillingAddress(address: BillingAddress?) {
        if (address == null) {
            binding.tvBillingName.text = ""
            binding.tvBillingLine1.text = ""
            binding.tvBillingLine2.text = ""
            return
        }
        binding.tvBillingName.text = addressDisplayName(address.name, address.first_name, address.last_name)
        binding.tvBillingLine1.text = addressLine1(address.address1, address.address2)
        binding.tvBillingLine2.text = addressLine2(address.city, address.province, address.country)
    }

    private fun bindShippingAddress(address: ShippingAddress?) {
        if (address == null) {
            binding.tvShippingName.text = ""
            binding.tvShippingLine1.text = ""
            binding.tvShippingLine2.text = ""
            return
        }
        binding.tvShippingName.text = addressDisplayName(address.name, address.first_name, address.last_name)
        binding.tvShippingLine1.text = addressLine1(address.address1, address.address2)
        binding.tvShippingLine2.text = addressLine2(address.city, address.province, address.country)
    }

    /**
     * A non-blank name wins. Otherwise the non-blank parts are joined with a space: first "Ana"
     * and last null give "Ana", and both blank give "".
     */
    private fun addressDisplayName(name: String?, firstName: String?, lastName: String?): String {
        return if (!name.isNullOrBlank()) name
        else listOf(firstName, lastName).filterNot { it.isNullOrBlank() }.joinToString(" ")
    }

    /**
     * Blank parts are dropped before joining: "1 Main St" and "Apt 4" give "1 Main St, Apt 4",
     * while a blank address2 gives just "1 Main St".
     */
    private fun addressLine1(address1: String?, address2: String?): String {
        return listOf(address1, address2).filterNot { it.isNullOrBlank() }.joinToString(", ")
    }

    /**
     * Joined with spaces rather than commas: city "Lyon", a blank province and country "France"
     * give "Lyon France".
     */
    private fun addressLine2(city: String?, province: String?, country: String?): String {
        return listOf(city, province, country).filterNot { it.isNullOrBlank() }.joinToString(" ")
    }

    /**
     * Fixed pages opened through BusinessRoute.routeWeb by the package-tracking and support
     * buttons set up in initView.
     */
    companion object {
        private const val MALL_SHIPPING_URL = "https://www.shop.example/apps/17TRACK?irclickid=IRCLICKID_PLACEHOLDER&sharedid=SHAREDID_PLACEHOLDER&irpid=IRPID_PLACEHOLDER&utm_source=impact&impact_track_source=impact"

        private const val MALL_CUSTOMER_URL = "https://chat.support.example/s/shop/chatmodule/#/"
    }

}
