/*
 * Loads one mall site's orders into MallOrderAdapter page by page. Pull-to-refresh resets page to
 * 1 and sets isRefresh; load-more keeps the current page. Both call MallVM.getOrders. A single
 * orderListLv observer replaces or appends rows according to isRefresh, closes the running
 * indicator, moves page forward on a non-empty result and shows or hides the empty view. The
 * autoRefresh call at the end of initView starts the first load.
 */
package com.garrivik.business_profile.activity.mall

import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_profile.adapter.mall.MallOrderAdapter
import com.garrivik.business_profile.databinding.ActivityMallOrderBinding
import com.garrivik.business_profile.viewModel.MallVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.ext.paddingTopStatusBarHeight
import com.garrivik.lib_common.view.SZSmartFooter
import com.garrivik.router.BusinessRoute
import com.scwang.smart.refresh.header.MaterialHeader

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Order list of one mall site (/profile/mallOrder). The site id arrives as the int extra "param"
 * (MallActivity's orders button, ShopifyCheckoutManager after a checkout without an order id).
 * A tap on an order opens MallOrderDetailActivity.
 */
class MallOrderActivity : BaseActivity<ActivityMallOrderBinding>() {

    private val mallVM: MallVM by viewModel()
    /**
     * Defaults to 0 when the extra is missing, and 0 is then sent as the site id.
     */
    private val webSiteId by lazy { intent.getIntExtra("param", 0) }
    /**
     * Next page to request. It moves forward only when a response carries rows.
     */
    private var page = 1
    private var isRefresh = true

    private val adapter by lazy {
        MallOrderAdapter { item ->
            ARouter.getInstance().build(BusinessRoute.ProfileRoute.MALL_ORDER_DETAIL)
                .with(bundleOf("websiteId" to webSiteId, "shopifyOrderId" to item.shopify_order_id))
                .navigation(this)
        }
    }

    override fun initConfig() {
        super.initConfig()
        mallVM.orderListLv.observe(this) { resp ->
            if (resp != null) {
                // The currency is set from every response, so the adapter formats with the value
                // of the latest page.
                adapter.setCurrency(resp.currency)
                val list = resp.items.orEmpty()
                if (isRefresh) {
                    adapter.submitList(list)
                    binding.refreshLayout.finishRefresh(true)
                } else {
                    adapter.addAll(list)
                }
                // Loading more is offered only when the server reports next and this page had
                // rows. An empty page ends paging even when next is true.
                if (resp.next && list.isNotEmpty()) {
                    binding.refreshLayout.finishLoadMore(true)
                    binding.refreshLayout.setNoMoreData(false)
                } else {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
                if (list.isNotEmpty()) {
                    page++
                }
            } else {
                // A null response closes only the running indicator, as failed, and leaves page
                // and the rows unchanged.
                if (isRefresh) {
                    binding.refreshLayout.finishRefresh(false)
                } else {
                    binding.refreshLayout.finishLoadMore(false)
                }
            }
            // Checked after every response, failures included, so the empty view follows the rows
            // the adapter holds.
            binding.emptyView.root.isVisible = adapter.items.isEmpty()
        }
    }

    override fun initView() {
        super.initView()
        binding.viewTitle.flTitle.paddingTopStatusBarHeight()
        setTitleName(ContextCompat.getString(this, com.garrivik.lib_resource.R.string.app_orca_mall_1_Orders))
        findViewById<View>(com.garrivik.lib_common.R.id.btn_back)?.setOnClickListener(
            object : ClickUtils.OnDebouncingClickListener(300L) {
                override fun onDebouncingClick(v: View?) {
                    finish()
                }
            }
        )

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        binding.refreshLayout.setRefreshHeader(MaterialHeader(this))
        binding.refreshLayout.setRefreshFooter(SZSmartFooter(this))
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
        binding.refreshLayout.setOnRefreshListener {
            page = 1
            isRefresh = true
            // page is reset before the call, so a refresh asks for page 1.
            mallVM.getOrders(webSiteId, page)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            isRefresh = false
            mallVM.getOrders(webSiteId, page)
        }
        binding.refreshLayout.autoRefresh(100)
    }
}
