/*
 * Shows one category's mall products in a two-column staggered grid and loads them page by page
 * from MallVM. The arguments set by newInstance supply the category and site values for each list
 * request and for the detail-route bundle sent when a product is tapped. The first page is
 * requested on the first onResume, and later pages come from the refresh layout's load-more
 * callback. One observer on productListLv handles both cases. It uses the isRefresh flag, set just
 * before each request, to decide whether to replace or append, then advances page and updates the
 * footer.
 */
package com.garrivik.business_profile.fragment.mall

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.garrivik.business_profile.adapter.mall.MallProductAdapter
import com.garrivik.business_profile.databinding.FragmentMallProductListBinding
import com.garrivik.business_profile.view.MallStaggeredDecoration
import com.garrivik.business_profile.view.SZStaggeredLayoutManager
import com.garrivik.business_profile.viewModel.MallVM
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.base.BaseFragment
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.view.SZSmartFooter
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.router.BusinessRoute
import com.scwang.smart.refresh.header.MaterialHeader
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 商品列表页（按分类传 categoryId 区分）
 */
class MallProductListFragment : BaseFragment<FragmentMallProductListBinding>() {

    companion object {
        private const val KEY_CATEGORY = "category"
        private const val WEB_SITE_ID = "webSiteId"
        private const val WEB_SITE_CODE = "webSiteCode"
        private const val WEB_SITE_NAME = "webSiteName"
        /**
         * The getters below read these same keys back, so the keys used here and there must stay
         * in sync.
         */
        fun newInstance(categoryId: String, webSiteId: Int, webSiteCode: String, webSiteName: String): MallProductListFragment {
            return MallProductListFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_CATEGORY, categoryId)
                    putInt(WEB_SITE_ID, webSiteId)
                    putString(WEB_SITE_CODE, webSiteCode)
                    putString(WEB_SITE_NAME, webSiteName)
                }
            }
        }
    }

    private val mallVM by viewModel<MallVM>()

    /**
     * Each getter reads the arguments on every access and falls back to an empty string or 0 when
     * the bundle or key is absent.
     */
    private val categoryId: String
        get() = arguments?.getString(KEY_CATEGORY) ?: ""
    private val webSiteId: Int
        get() = arguments?.getInt(WEB_SITE_ID) ?: 0
    private val webSiteCode: String
        get() = arguments?.getString(WEB_SITE_CODE) ?: ""
    private val webSiteName: String
        get() = arguments?.getString(WEB_SITE_NAME) ?: ""

    /**
     * Tapping a product opens the detail route with the product's handle plus the current site id,
     * code and name.
     */
    private val productAdapter: MallProductAdapter by lazy {
        MallProductAdapter { product ->
            val bundle = Bundle().apply {
                putString("handle", product.handle)
                putInt("websiteId", webSiteId)
                putString("websiteCode", webSiteCode)
                putString("websiteName", webSiteName)
            }
            BusinessRoute.routeWithBundle("/profile/mallDetail", bundle)
        }
    }

    /**
     * Guards the first-page request so it runs once per fragment instance rather than on every
     * resume.
     */
    private var hasLoaded = false
    /**
     * Holds the next page to request; the observer sets it to the response page plus one.
     */
    private var page = 1
    /**
     * Tells the shared observer whether the pending response should replace the list or extend it.
     */
    private var isRefresh = true

    fun recyclerView(): RecyclerView = binding.rvProducts

    override fun initView() {
        super.initView()
        binding.rvProducts.apply {
            layoutManager = SZStaggeredLayoutManager(
                2,
                StaggeredGridLayoutManager.VERTICAL
            ).apply {
                // GAP_HANDLING_NONE stops the layout manager from moving items between columns to
                // close gaps.
                gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
            }
            itemAnimator = null
            addItemDecoration(
                MallStaggeredDecoration(
                    2,
                    4.getDp().toInt(),
                    0,
                    0
                )
            )
            adapter = productAdapter
        }
        initRefresh()
    }

    private fun initRefresh() {
        binding.refreshLayout.setRefreshHeader(MaterialHeader(requireActivity()))
        binding.refreshLayout.setRefreshFooter(SZSmartFooter(requireActivity(), I18nTextFinder.findText(BaseApplication.instance!!, "app_orca_mall_1_Allloaded")))
        binding.refreshLayout.setEnableScrollContentWhenRefreshed(false)
        binding.refreshLayout.setEnableAutoLoadMore(true)
        // Pull-to-refresh is off, so only load-more requests pages after the first.
        binding.refreshLayout.setEnableRefresh(false)
        // A first page too short to fill the screen will not start a load-more by itself.
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        binding.refreshLayout.setOnLoadMoreListener {
            // Cleared before the request so the observer appends instead of replacing.
            isRefresh = false
            mallVM.getMallProductList(webSiteId, categoryId,page)
        }
    }

    override fun onResume() {
        super.onResume()
        if (!hasLoaded) {
            hasLoaded = true
            loadFirstPage()
        }
    }

    private fun loadFirstPage() {
        page = 1
        isRefresh = true
        mallVM.getMallProductList(webSiteId, categoryId,page)
    }

    override fun initConfig() {
        super.initConfig()
        // A null response counts as a failed load.
        mallVM.productListLv.observeKt { resp ->
            if (resp != null) {
                productAdapter.setCurrency(resp.currency)
                if (isRefresh) {
                    productAdapter.submitList(resp.products)
                } else {
                    productAdapter.addAll(resp.products)
                }
                page = resp.page + 1
                // Example: page 2, page_size 20, total 45 gives 40 < 45, so more data remains and
                // page becomes 3. Page 3 then gives 60 ≥ 45, which shows the no-more-data footer.
                val hasMore = resp.page * resp.page_size < resp.total
                if (hasMore) {
                    binding.refreshLayout.finishLoadMore(true)
                } else {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
                updateEmptyState()
            } else {
                // The load is marked as failed and page is left unchanged, so the next load-more
                // asks for the same page again.
                binding.refreshLayout.finishLoadMore(false)
                updateEmptyState()
            }
        }
    }

    private fun updateEmptyState() {
        // Runs after both success and failure, so the empty view shows whenever the adapter holds
        // no items.
        binding.emptyView.root.visibility = if (productAdapter.items.isEmpty()) View.VISIBLE else View.GONE
    }
}
