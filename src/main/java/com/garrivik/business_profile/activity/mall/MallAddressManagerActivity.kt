/*
 * Shows the user's mall addresses for one website as a pull-to-refresh, paged list, and lets the
 * user pick an address (returned as the activity result) or add or edit one in a popup. The first
 * load starts in initView, where autoRefresh fires the refresh listener and loadAddresses asks
 * MallVM for a page. The addressListLv observer then fills the adapter and closes the refresh or
 * load-more state. The fields loading, page and isRefresh are shared between loadAddresses and
 * that observer. The country list is fetched once in initData and cached for the popup.
 */
package com.garrivik.business_profile.activity.mall

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_profile.adapter.mall.MallAddressAdapter
import com.garrivik.business_profile.databinding.ActivityMallAddressManagerBinding
import com.garrivik.business_profile.viewModel.MallVM
import com.garrivik.business_profile.xpopup.AddAddressPopup
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.ext.paddingTopStatusBarHeight
import com.garrivik.lib_common.view.SZSmartFooter
import com.garrivik.lib_service.http.req.MallAddressParam
import com.garrivik.lib_service.http.resp.AddressItem
import com.garrivik.lib_service.http.resp.Country
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.header.MaterialHeader

import java.io.Serializable

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

class MallAddressManagerActivity : BaseActivity<ActivityMallAddressManagerBinding>() {

    companion object {
        /**
         * The caller reads the picked AddressItem from the result intent under this key.
         */
        const val KEY_SELECTED_ADDRESS = "selected_address"
    }

    /**
     * Set while a page request is pending and cleared by the observer, so a second load-more is
     * not sent in parallel.
     */
    private var loading = false
    /**
     * Next page number to request, starting at 1.
     */
    private var page = 1
    /**
     * Tells the observer whether a response replaces the list or is appended to it.
     */
    private var isRefresh = true

    private val mallVM: MallVM by viewModel()
    /**
     * Defaults to 0 when the extra is missing.
     */
    private val webSiteId by lazy { intent.getIntExtra("websiteId", 0) }
    private val webSiteCode by lazy { intent.getStringExtra("websiteCode") ?: "" }
    private var countries: List<Country> = emptyList()

    private val adapter by lazy {
        // The first callback returns the tapped address and closes the screen; the second opens
        // the popup prefilled for editing that address.
        MallAddressAdapter(
            { item ->
                setResult(Activity.RESULT_OK, Intent().putExtra(KEY_SELECTED_ADDRESS, item as Serializable))
                finish()
            },
            { item -> showAddressPopup(item.toParam(), item.shopify_address_id) }
        )
    }

    override fun initData() {
        super.initData()
        mallVM.getCountryList(webSiteId)
    }

    override fun initConfig() {
        super.initConfig()
        mallVM.countryListLv.observe(this) {
            // Stays empty until the response arrives, and a popup opened earlier receives whatever
            // list is cached at that moment.
            countries = it?.countries.orEmpty()
        }
        mallVM.addressListLv.observe(this) { resp ->
            loading = false
            // A null response is treated as a failed request.
            if (resp != null) {
                val list = resp.items
                if (isRefresh) {
                    adapter.submitList(list)
                    // When the server reports a next page, the footer is re-armed; otherwise
                    // load-more is disabled right away.
                    if (resp.next) {
                        binding.refreshLayout.finishRefresh(true)
                        binding.refreshLayout.setNoMoreData(false)
                    } else {
                        binding.refreshLayout.finishRefreshWithNoMoreData()
                    }
                } else {
                    if (list.isNotEmpty()) {
                        adapter.addAll(list)
                    }
                    // An empty page also ends paging, even if the server still reports a next
                    // page, so auto load-more cannot loop on empty results.
                    if (resp.next && list.isNotEmpty()) {
                        binding.refreshLayout.finishLoadMore(true)
                    } else {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
                // The page only advances when items arrived; for example, a refresh returning 10
                // items moves page from 1 to 2, so the next load-more requests page 2.
                if (list.isNotEmpty()) {
                    page++
                }
            } else {
                if (isRefresh) {
                    binding.refreshLayout.finishRefresh(false)
                } else {
                    binding.refreshLayout.finishLoadMore(false)
                }
            }
            // Runs after both success and failure, so the empty view always matches the adapter
            // contents.
            updateEmptyState()
        }
    }

    override fun initView() {
        super.initView()
        binding.viewTitle.flTitle.paddingTopStatusBarHeight()
        setTitleName(ContextCompat.getString(this, com.garrivik.lib_resource.R.string.app_orca_mall_1_Address_2))
        findViewById<View>(com.garrivik.lib_common.R.id.btn_back)?.setOnClickListener(
            object : ClickUtils.OnDebouncingClickListener(300L) {
                override fun onDebouncingClick(v: View?) {
                    finish()
                }
            }
        )

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.itemAnimator = null

        binding.refreshLayout.setRefreshHeader(MaterialHeader(this))
        binding.refreshLayout.setRefreshFooter(SZSmartFooter(this))
        binding.refreshLayout.setEnableScrollContentWhenRefreshed(false)
        // Lets load-more fire when a short list does not fill the screen.
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
        binding.refreshLayout.setEnableAutoLoadMore(true)
        binding.refreshLayout.setOnRefreshListener {
            loadAddresses(true)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            loadAddresses(false)
        }
        // Triggers the refresh listener and therefore the first request after 100 ms.
        binding.refreshLayout.autoRefresh(100)

        binding.btnAdd.setOnClickListener(
            object : ClickUtils.OnDebouncingClickListener(300L) {
                override fun onDebouncingClick(v: View?) {
                    // A null address with id 0 opens the popup in add mode.
                    showAddressPopup(null, 0L)
                }
            }
        )
    }

    private fun loadAddresses(refresh: Boolean) {
        // A refresh resets paging and clears the loading flag, so it is never blocked
        if (refresh) {
            page = 1
            isRefresh = true
            loading = false
            binding.refreshLayout.resetNoMoreData()
        } else {
            isRefresh = false
        }

        // A load-more that arrives while a request is pending is closed as failed instead of being
        // queued.
        if (loading) {
            if (refresh) {
                binding.refreshLayout.finishRefresh(false)
            } else {
                binding.refreshLayout.finishLoadMore(false)
            }
            return
        }

        loading = true
        mallVM.getAddresses(webSiteId, page)
    }

    private fun updateEmptyState() {
        val isEmpty = adapter.items.isEmpty()
        binding.emptyView.root.isVisible = isEmpty
    }

    private fun showAddressPopup(address: MallAddressParam?, shopifyAddressId: Long) {
        // Edit mode is chosen only by whether a prefilled address is passed.
        val isEdit = address != null
        XPopup.Builder(this)
            .enableDrag(false)
            .hasNavigationBar(false)
            .autoFocusEditText(false)
            .asCustom(
                AddAddressPopup(
                    this,
                    webSiteId,
                    webSiteCode,
                    shopifyAddressId,
                    countries,
                    address,
                    { param ->
                        lifecycleScope.launch {
                            val flow = if (isEdit) {
                                mallVM.editAddress(param)
                            } else {
                                mallVM.addAddress(param)
                            }
                            // A non-null result refreshes from page 1, so the new or changed
                            // address shows up; a null result leaves the list as it is.
                            flow.collect { result ->
                                if (result != null) {
                                    binding.refreshLayout.autoRefresh()
                                }
                            }
                        }
                    }
                )
            ).show()
    }

    /**
     * Null text fields become empty strings; the address id and website id are carried over so
     * that an edit targets the same address.
     */
    private fun AddressItem.toParam(): MallAddressParam {
        return MallAddressParam(
            address1.orEmpty(),
            address2.orEmpty(),
            city.orEmpty(),
            country.orEmpty(),
            country_code.orEmpty(),
            default_flag,
            first_name.orEmpty(),
            last_name.orEmpty(),
            phone.orEmpty(),
            province.orEmpty(),
            province_code.orEmpty(),
            shopify_address_id,
            webSiteId,
            zip.orEmpty()
        )
    }
}
