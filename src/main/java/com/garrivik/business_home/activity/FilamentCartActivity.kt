/*
 * Shows the cart for one store site. It loads items through FilamentCartVM, moves usable items
 * above unusable ones with a divider row, and shows the total, the discounts and the buy button
 * state. Quantity edits from the adapter are debounced per cart and sku before they are sent.
 * Edits, deletes, site switches and failed checkouts all reload the cart through refreshAction,
 * which also clears the divider flag. Checkout sends only usable items: a rejected order shows the
 * reason for each item, and an accepted one is tracked and then opens the checkout URL.
 */
package com.garrivik.business_home.activity

import android.graphics.Rect
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_home.adapter.detail.FilamentShopCarAdapter
import com.garrivik.business_home.databinding.ActivityFilamentCartBinding
import com.garrivik.business_home.popup.AddOrderNotePopup
import com.garrivik.business_home.popup.FilamentStationFilterPopup
import com.garrivik.business_home.popup.OrderDetailsPopup
import com.garrivik.business_home.viewmodel.FilamentCartVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.ext.paddingTopStatusBarHeight
import com.garrivik.lib_common.util.ShopifyCheckoutManager
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.req.CartNoteSubmitParam
import com.garrivik.lib_service.http.req.CheckoutCartParam
import com.garrivik.lib_service.http.req.PutCartQuantityParam
import com.garrivik.lib_service.http.resp.FilamentCartListResp
import com.garrivik.lib_service.http.resp.ScoreMallFilterItem
import com.garrivik.lib_service.http.resp.ScoreSiteListRspItem
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.AlertViewUtil
import com.garrivik.lib_service.util.SZUtil
import com.garrivik.router.LoginVMService
import com.garrivik.router.ProfileService
import com.garrivik.track.SZTrack
import com.garrivik.track.TrackEventName
import com.garrivik.track.TrackEventType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class FilamentCartActivity : BaseActivity<ActivityFilamentCartBinding>() {

    /**
     * Read from the "param" extra and replaced when another site is picked. Every cart load,
     * checkout and note submission sends the current value.
     */
    private var websiteId = 0
    private var websiteName = ""
    /**
     * A value of 1 locks the site selector: white background, no arrow, and clicks are ignored.
     */
    private var fromType = 0
    /**
     * Kept only in memory and passed back into AddOrderNotePopup, so the note typed last time
     * shows again.
     */
    private var cartNote = ""
    /**
     * Pending debounced quantity updates, keyed "cartId-skuId". A newer edit for the same key
     * cancels the older job.
     */
    private val quantityUpdateJobs = mutableMapOf<String, Job>()
    /**
     * Set once a divider row has been put into a response list, so later cartLv emissions add
     * none. refreshAction clears it before each reload.
     */
    private var isAddDivider = false
    /**
     * The last response shown, or null before the first load. Checkout, the note and the discount
     * popup read the cart id, currency and discounts from it.
     */
    private var filamentCartListResp: FilamentCartListResp? = null
    private val cartVM by viewModel<FilamentCartVM>()
    /**
     * Filled by the Autowired injector's inject. Reading either field before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loginVMService: LoginVMService
    lateinit var profileService: ProfileService
    /**
     * The keyboard state seen by the previous layout pass, needed to detect the moment the
     * keyboard closes.
     */
    private var wasImeVisible = false
    /**
     * The first two callbacks both send the item's current quantity to putQuantityAction, with
     * null ids or quantity sent as 0. The third callback asks for confirmation before deleting.
     */
    private val adapter by lazy {
        FilamentShopCarAdapter(mutableListOf(), { item ->
            putQuantityAction(item.cart_id ?: 0, item.sku_id ?: 0, item.quantity ?: 0)
        }, { item ->
            putQuantityAction(item.cart_id ?: 0, item.sku_id ?: 0, item.quantity ?: 0)
        }, { item, _ ->
            AlertViewUtil.createAlertView(
                this,
                "", I18nTextFinder.findText(
                    BaseApplication.getInstance()!!,
                    "app_cart_product_remove_toast_title"
                ),
                I18nTextFinder.findText(BaseApplication.getInstance()!!, "sure"),
                null,
                false,
                {
                    deleteAction(item.cart_id ?: 0, item.sku_id ?: 0, item)
                }, null, false
            ).show()
        })
    }

    override fun initData() {
        super.initData()
    }

    override fun initConfig() {
        // A null response only hides the loading indicator. Any other response updates the title
        // count, marks over-limit items invalid, orders the list, adds the divider, and fills the
        // total, the button and the discount arrow.
        cartVM.cartLv.observe(this) { resp ->
            binding.refreshLayout.finishRefresh()
            if (resp != null) {
                if (resp.total_count <= 0) {
                    setTitleName(
                        I18nTextFinder.findText(
                            BaseApplication.getInstance()!!,
                            "app_cart_page_title"
                        )
                    )
                } else {
                    setTitleName(
                        I18nTextFinder.findText(
                            BaseApplication.getInstance()!!,
                            "app_cart_page_title"
                        ) + "(${resp.total_count})"
                    )
                }
                binding.refreshLayout.finishRefresh()
                // A null quantity or max_quantity counts as 1. So quantity 5 with max_quantity 3
                // sets status 0, while missing values never invalidate an item. The sort key that
                // follows is 1 only for items that have status 1 and are not offline.
                // sortByDescending is stable, so each group keeps the server's order.
                for (i in resp.items) {
                    if ((i.quantity ?: 1) > (i.max_quantity ?: 1)) {
                        i.status = 0
                    }
                }
                // 有效的商品放上面
                if (resp.items.size > 1) {
                    (resp.items as MutableList).sortByDescending { if (it.item_offline) 0 else if (it.status == 1) 1 else 0 }
                }
                // 添加分割线状态
                if (!isAddDivider) {
                    // 在第一个失效商品前插入分割线，quantity 记录其后的商品数
                    var firstItem =
                        resp.items.find { (it.status != 1 || it.item_offline == true) }
                    // The index of the first unusable item, or -1 when every item is usable, in
                    // which case no divider is added.
                    val isNeed = firstItem?.let { resp.items.indexOf(it) } ?: -1
                    if (isNeed != -1) {
                        (resp.items as MutableList).add(isNeed, FilamentCartListResp.CartItem().apply {
                            vType = 0
                            // This runs before add, so size is still the original count. With 5
                            // items and the first unusable one at index 3, quantity is 2, the
                            // number of rows below the divider.
                            quantity = resp.items.size - isNeed
                        })
                        isAddDivider = true
                    }
                }
                // This must come before checkButtonStatus, which reads adapter.dataList.
                adapter.setList(resp.items)
                // A null total is shown as "0" after the currency.
                binding.totalPrice.text = resp.currency + " " + (resp.total_price ?: "0")
                // Stored before the discount loop below, which reads the discounts from this
                // field.
                filamentCartListResp = resp
                this.checkButtonStatus()
                // Built only to decide whether the price arrow shows. With no discounts, or only
                // empty titles and amounts, the arrow is hidden and tapping the price does
                // nothing.
                val sb = StringBuilder()
                filamentCartListResp?.discount_allocations?.forEachIndexed { index, item ->
                    sb.append("${item.discount_title}${item.discount_amount}")
                    if (index != (filamentCartListResp?.discount_allocations?.size
                            ?: 0) - 1
                    ) {
                        sb.append("\n")
                    }
                }
                binding.ivArrowPrice.visibility =
                    if (sb.isNotEmpty()) View.VISIBLE else View.GONE
                binding.tvNote.visibility =
                    if (resp.items.isNotEmpty()) View.VISIBLE else View.GONE
                binding.llTotalPrice.visibility =
                    if (resp.items.isEmpty()) View.GONE else View.VISIBLE
            }
            // Called after every emission, null included, so the loading indicator never stays up
            // after a response.
            this.hideLoading()
        }
        // A false value also ends the pull-to-refresh animation, covering loads that emit nothing
        // on cartLv.
        cartVM.isLoading().observe(this) { isLoading ->
            if (isLoading == true) {
                this.showLoading()
            } else {
                binding.refreshLayout.finishRefresh()
                this.hideLoading()
            }
        }
    }

    override fun initView() {
        super.initView()
        binding.viewTitle.flTitle.paddingTopStatusBarHeight()
        this.setTitleName(
            I18nTextFinder.findText(
                BaseApplication.getInstance()!!,
                "app_cart_page_title"
            )
        )
        // A missing extra leaves the name empty and the site id 0, and 0 is then used for the
        // first load.
        this.websiteName = intent.extras?.getString("param1") ?: ""
        this.websiteId = intent.extras?.getInt("param") ?: 0
        this.fromType = intent.extras?.getInt("fromType") ?: 0
        binding.tvStation.text = this.websiteName
        binding.tvDesc.text =
            "*${I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_cart_area_support_tip")}"
        binding.refreshLayout.apply {
            setOnRefreshListener {
                refreshAction()
            }
            // The first cart load comes from this delayed refresh reaching the listener, which
            // calls refreshAction without the loading dialog.
            autoRefresh(100)
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Treats the keyboard as open when the strip below the visible frame is more than 15% of
        // the root height. For example, root 2000 and frame bottom 1600 gives 400, which is above
        // 300. On the change from open to closed, the quantity being typed is committed.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            binding.root.getWindowVisibleDisplayFrame(r)
            val screenHeight = binding.root.rootView.height

            // Before layout the height is 0. Returning here also leaves wasImeVisible unchanged.
            if (screenHeight <= 0) return@addOnGlobalLayoutListener

            val keypadHeight = screenHeight - r.bottom
            val imeVisible = keypadHeight > screenHeight * 0.15

            if (wasImeVisible && !imeVisible) {
                adapter.commitFocusedCountInput(binding.recyclerView)
            }
            wasImeVisible = imeVisible
        }

        binding.tvBuy.setOnClickListener(object :
            ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                // Same filter as checkButtonStatus, so an enabled button always has items to send.
                val list = adapter.dataList.filter { it.status == 1 && !it.item_offline }
                if (list.isEmpty()) return
                // A null price is sent as "", and a null quantity or sku id as 0. The cart id
                // falls back to "" before the first load.
                val param = CheckoutCartParam(
                    websiteId.toLong(),
                    list.map {
                        CheckoutCartParam.Item(
                            it.price ?: "",
                            it.quantity ?: 0,
                            it.sku_id ?: 0
                        )
                    }
                        .toMutableList(),
                    0L,
                    filamentCartListResp?.shopify_cart_id ?: ""
                )
                // Loading starts before the request and stops on the first emission. A null result
                // does nothing more.
                lifecycleScope.launch {
                    showLoading()
                    cartVM.buyNow(param).collect {
                        hideLoading()
                        if (it == null) {
                            // do nothing

                        } else {
                            // On failure, builds one line per flagged problem for each returned
                            // item. Each item name is found by sku_id in the adapter list, so an
                            // item that isn't found prints as "null". The message is toasted
                            // without its trailing newline, and the cart is reloaded with loading.
                            // return skips the tracking and the checkout.
                            if (!it.checkout_success) {
                                // 下单失败
                                val sb = StringBuilder()
                                it.items?.forEach { i ->
                                    val item = adapter.dataList.find { a -> a.sku_id == i.sku_id }
                                    val name = item?.material_display_name
                                    if (i.qty_exceeded) {
                                        sb.append("${I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_orca_mall_1_Maximum")}:$name\n")
                                    }
                                    if (i.item_offline) {
                                        sb.append("${I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_filament_recommended_unavailable")}:$name\n")
                                    }
                                    if (i.stock_insufficient) {
                                        sb.append("${I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_orca_mall_1_Out")}:$name\n")
                                    }
                                }
                                if (sb.isNotEmpty()) {
                                    ToastUtil.show(sb.trimEnd('\n').toString())
                                }
                                refreshAction(true)
                                return@collect
                            }
                            // 埋点 下单
                            val skuIn =
                                mutableMapOf<String, String>() // skuid -> quantity
                            // Maps sku to quantity for the tracking payload. A repeated sku keeps
                            // the last quantity.
                            param.items?.forEach {
                                skuIn[it.sku_id.toString()] = it.quantity.toString()
                            }
                            SZTrack.getInstance().Builder().track()
                                .eventType(TrackEventType.EVENT_TYPE_ACTION)
                                .eventName(TrackEventName.EVENT_ORDER)
                                .pageId("cart").moduleId("").objectType("supply")
                                .objectId(param.items?.map { it.sku_id.toString() }
                                    ?: emptyList())
                                .extend(
                                    mapOf(
                                        "area" to websiteName,
                                        "sku_info" to skuIn
                                    )
                                )
                                .reqId(SZUtil.curReqId)
                                .expIds(list.map { item -> item.exp_ids ?: "" })
                                .emit(false)
                            // The closing callback reloads the cart so it reflects what was
                            // ordered.
                            ShopifyCheckoutManager.presentCheckout(
                                this@FilamentCartActivity,
                                it.checkout_url,
                                websiteId
                            ) {
                                refreshAction()
                            }
                        }
                    }
                }
            }
        })

        // The site list comes from a JSON string saved in SpUtil. When that string is empty, the
        // list stays empty, the icon loads "" and the selector ignores taps.
        val kShopifySiteInfo =
            SpUtil.getString("kShopifySiteInfo", "")
        val siteList = mutableListOf<ScoreMallFilterItem>()
        if (kShopifySiteInfo.isNullOrEmpty().not()) {
            val list =
                Gson().fromJson<List<ScoreSiteListRspItem>>(
                    kShopifySiteInfo,
                    object : TypeToken<List<ScoreSiteListRspItem>>() {}.type
                )
            if (list?.isNotEmpty() == true) {
                list.forEach {
                    // An entry is marked selected only when its id equals the websiteId set at
                    // that moment.
                    siteList.add(
                        ScoreMallFilterItem(
                            it.id,
                            it.name ?: "",
                            it.site_url,
                            it.id == websiteId,
                            it.icon
                        )
                    )
                }
            }
        }
        // Loads the current site's icon, or "" when the site isn't in the list.
        binding.ivStation.load(siteList.find { it.id == websiteId }?.icon ?: "")
        if (fromType == 1) {
            binding.clStation.setBackgroundResource(R.color.white)
            binding.ivArrow.visibility = View.GONE
        } else {
            binding.clStation.setBackgroundResource(R.drawable.shape_rectangle_solid_white_corner28_stroke_97)
            binding.ivArrow.visibility = View.VISIBLE
        }
        binding.clStation.setOnClickListener(object :
            ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                if (siteList.isEmpty()) return
                if (fromType == 1) return
                XPopup.Builder(binding.tvStation.context)
                    .hasNavigationBar(false)
                    .asCustom(FilamentStationFilterPopup(
                        binding.tvStation.context,
                        siteList
                    ) { selectedItem, _ ->
                        binding.tvStation.text = selectedItem.name
                        binding.ivStation.load(selectedItem.icon ?: "")
                        // Set before refreshAction so the reload asks for the newly picked site.
                        // The loading dialog is shown because the whole list changes.
                        websiteId = selectedItem.id
                        refreshAction(true)
                    })
                    .show()
            }
        })
        // 设置下划线
        val addNoteText =
            I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_orca_mall_add_note")
        // Underline and colour cover the whole text, so the entire label looks like a link.
        val content = SpannableString(addNoteText)
        content.setSpan(
            UnderlineSpan(),
            0,
            content.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        content.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_00A0E9)),
            0,
            content.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvNote.text = content
        binding.tvNote.setOnClickListener(object :
            ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                // Opens the note editor with the keyboard up. Saving stores the note and submits
                // it with the current cart id and site, and the submit result is ignored.
                XPopup.Builder(this@FilamentCartActivity)
                    .autoFocusEditText(true)
                    .autoOpenSoftInput(true)
                    .hasNavigationBar(false)
                    .asCustom(
                        AddOrderNotePopup(
                            this@FilamentCartActivity,
                            cartNote
                        ) {
                            cartNote = it
                            lifecycleScope.launch {
                                cartVM.addOrderNote(
                                    CartNoteSubmitParam(
                                        it,
                                        filamentCartListResp?.shopify_cart_id ?: "",
                                        websiteId
                                    )
                                ).collect {

                                }
                            }
                        }).show()
            }
        })
        // Lists each discount as "title (- currencyamount)", one per line, with the total. With no
        // discounts no popup opens. The popup's action taps the buy button, so it goes through the
        // same debounce and checkout.
        binding.llTotalPrice.setOnClickListener(object :
            ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                val sb = StringBuilder()
                filamentCartListResp?.discount_allocations?.forEachIndexed { index, item ->
                    sb.append("${item.discount_title} (- ${filamentCartListResp?.currency}${item.discount_amount})")
                    if (index != (filamentCartListResp?.discount_allocations?.size
                            ?: 0) - 1
                    ) {
                        sb.append("\n")
                    }
                }
                if (sb.isEmpty()) return
                XPopup.Builder(this@FilamentCartActivity)
                    .hasNavigationBar(false)
                    .asCustom(
                        OrderDetailsPopup(
                            this@FilamentCartActivity,
                            sb.toString(),
                            filamentCartListResp?.total_price ?: "0",
                            filamentCartListResp?.currency ?: ""
                        ) {
                            binding.tvBuy.performClick()
                        }).show()
            }
        })
    }

    /**
     * The divider flag must be cleared before the request, or the new response would show no
     * divider. withLoading is passed through to the view model.
     */
    fun refreshAction(withLoading: Boolean = false) {
        isAddDivider = false
        cartVM.getFilamentCart(websiteId, withLoading)
    }

    /**
     * 改变购物车数量(防抖：400ms 内多次点击只发最后一次)
     */
    fun putQuantityAction(cartId: Long, skuId: Long, quantity: Int) {
        // Each cart line and sku pair gets its own debounce, so edits to different items don't
        // cancel each other.
        val key = "${cartId}-$skuId"

        // Three taps within 400 ms cancel the first two jobs while they wait, so only the last
        // quantity is sent.
        quantityUpdateJobs[key]?.cancel()

        val job = lifecycleScope.launch {
            delay(QUANTITY_DEBOUNCE_MS)
            cartVM.putFilamentCartQuantity(
                PutCartQuantityParam(
                    cart_id = cartId,
                    quantity = quantity,
                    sku_id = skuId
                )
            ).collect { resp ->
                if (resp == null) return@collect
                if (resp.total_count <= 0) {
                    setTitleName(
                        I18nTextFinder.findText(
                            BaseApplication.getInstance()!!,
                            "app_cart_page_title"
                        )
                    )
                } else {
                    setTitleName(
                        I18nTextFinder.findText(
                            BaseApplication.getInstance()!!,
                            "app_cart_page_title"
                        ) + "(${resp.total_count})"
                    )
                }
                // A successful update sets the title from the returned count, then reloads the
                // list without the loading dialog.
                refreshAction(false)
            }
        }
        // remove(key, job) drops the entry only while it still points at this job, so a cancelled
        // older job can't remove its newer replacement.
        job.invokeOnCompletion {
            quantityUpdateJobs.remove(key, job)
        }
        quantityUpdateJobs[key] = job
    }

    /**
     * The delete event is tracked before the request, whatever its outcome. A null quantity is
     * recorded as "null". A null response just hides the loading. Otherwise the title count is
     * updated and the cart reloads with loading.
     */
    fun deleteAction(cartId: Long, skuId: Long, item: FilamentCartListResp.CartItem) {
        val skuInfo =
            mutableMapOf<String, String>() // skuid -> quantity
        skuInfo[item.sku_id.toString()] = item.quantity.toString()
        SZTrack.getInstance().Builder().track().eventType(TrackEventType.EVENT_TYPE_ACTION)
            .eventName(TrackEventName.EVENT_DEL_CART).pageId("cart").moduleId("")
            .objectType("supply")
            .objectId(skuId.toString())
            .extend(mapOf("area" to websiteName, "sku_info" to skuInfo))
            .reqId(SZUtil.curReqId)
            .expIds(item.exp_ids ?: "")
            .emit(false)

        lifecycleScope.launch {
            this@FilamentCartActivity.showLoading()
            cartVM.removeFilamentCart(cartId, skuId).collect { resp ->
                if (resp == null) {
                    this@FilamentCartActivity.hideLoading()
                    return@collect
                }
                if (resp.total_count <= 0) {
                    setTitleName(
                        I18nTextFinder.findText(
                            BaseApplication.getInstance()!!,
                            "app_cart_page_title"
                        )
                    )
                } else {
                    setTitleName(
                        I18nTextFinder.findText(
                            BaseApplication.getInstance()!!,
                            "app_cart_page_title"
                        ) + "(${resp.total_count})"
                    )
                }
                refreshAction(true)
            }
        }
    }

    /**
     * The button is enabled only when the adapter holds at least one item with status 1 that is
     * not offline. This keeps its colours matched to what a checkout would send.
     */
    private fun checkButtonStatus() {
        var enable = false
        var temp = adapter.dataList.find { it.status == 1 && !it.item_offline }
        if (temp != null) enable = true
        binding.tvBuy.isEnabled = enable
        binding.tvBuy.setBackgroundResource(
            if (enable) R.drawable.shape_rectangle_solid_328d_corner24 else R.drawable.shape_rectangle_solid_ddd_corner24
        )
        binding.tvBuy.setTextColor(getColor(if (enable) R.color.white else R.color.colorPrimary))
    }

    private companion object {
        /**
         * The wait before a quantity change is sent. A newer change to the same item within this
         * time replaces it.
         */
        private const val QUANTITY_DEBOUNCE_MS = 400L
    }
}
