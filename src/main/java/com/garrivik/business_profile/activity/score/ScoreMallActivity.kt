/*
 * Shows a grid of products that can be bought with points, filtered by site, product type and
 * price order, and opens a redeem popup when a product is tapped. initView sets up the title bar,
 * a two-column grid, a pull-to-refresh that starts itself, and three filter buttons. initData
 * reads the starting site from the intent and asks for the site list. initConfig observes
 * view-model LiveData to fill the site filter, the product list and the user's point balance.
 * Filter state lives in mutable fields that refreshAction packs into a fresh ScoreMallListParam on
 * every fetch.
 */
package com.garrivik.business_profile.activity.score

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_profile.adapter.point.ScoreMallAdapter
import com.garrivik.business_profile.databinding.ActivityScoreMallBinding
import com.garrivik.business_profile.view.MyGridSpaceItemDecoration
import com.garrivik.business_profile.viewModel.PointBenefitVM
import com.garrivik.business_profile.viewModel.ProfileVM
import com.garrivik.business_profile.xpopup.ScoreMallDetailPopup
import com.garrivik.business_profile.xpopup.ScoreMallFilterPopup
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.ext.paddingTopStatusBarHeight
import com.garrivik.lib_service.http.req.ScoreMallListParam
import com.garrivik.lib_service.http.resp.ScoreMallFilterItem
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.router.BusinessRoute
import com.garrivik.track.TrackEventName
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import org.koin.androidx.viewmodel.ext.android.viewModel

class ScoreMallActivity : BaseActivity<ActivityScoreMallBinding>() {
    private val profileVM by viewModel<ProfileVM>()
    private val pointVM by viewModel<PointBenefitVM>()
    /**
     * Product-type filter sent with each request; 0 matches the first filterList entry, and
     * choosing a new site resets it to 0.
     */
    private var productType = 0
    /**
     * In this class it is only ever set to 1, and load-more is turned off, so every request asks
     * for the first page.
     */
    private var pageNumber = 1
    private val pageSize = 20
    /**
     * Holds the value string of the chosen priceList entry; "default" matches that list's first
     * entry.
     */
    private var sort: String = "default"
    /**
     * Replaced in initData by the intent's "websiteId" extra, which falls back to 0 when the extra
     * is absent.
     */
    private var websiteId=48
    private var webSiteCode:String?=""
    private var webSiteName:String?=""
    /**
     * Rebuilt from pointSiteLv on each emission and passed to the site filter popup.
     */
    private var siteList = mutableListOf<ScoreMallFilterItem>()
    /**
     * Each id is the productType sent when that entry is chosen. Labels are looked up while the
     * activity is constructed, so BaseApplication.getInstance() must already be non-null by then.
     */
    private var filterList = mutableListOf(
        ScoreMallFilterItem(0,I18nTextFinder.findText(BaseApplication.getInstance()!!,"app_web_points_goods_ALL")),
        ScoreMallFilterItem(1,I18nTextFinder.findText(BaseApplication.getInstance()!!,"app_web_points_goods_device")),
        ScoreMallFilterItem(2,I18nTextFinder.findText(BaseApplication.getInstance()!!,"app_web_points_goods_consumables")),
        ScoreMallFilterItem(3,I18nTextFinder.findText(BaseApplication.getInstance()!!,"app_web_points_goods_other"))
    )
    /**
     * The id only orders the entries; value is the sort string that refreshAction sends.
     */
    private var priceList = mutableListOf(
        ScoreMallFilterItem(0,I18nTextFinder.findText(BaseApplication.getInstance()!!,"app_web_points_goods_rank_1"), value = "default"),
        ScoreMallFilterItem(1,I18nTextFinder.findText(BaseApplication.getInstance()!!,"app_web_points_goods_rank_2"), value = "price_asc"),
        ScoreMallFilterItem(2,I18nTextFinder.findText(BaseApplication.getInstance()!!,"app_web_points_goods_rank_3"), value = "price_desc")
    )

    /**
     * The click callback first logs a tracking event, then opens the detail popup with the product
     * id as a string and its points price.
     */
    private val adapter by lazy {
        ScoreMallAdapter(arrayListOf()) {
            SZTrackManager.getInstance().trackWidget(
                eventName = TrackEventName.EVENT_NAME_WIDGET_CLICK,
                widgetName = "score_exchange",
                extend = mapOf("product_name" to "goods"),
                immediately = true,
            )
            showPopup(it.id.toString(),it.points_price)
        }
    }

    override fun initView() {
        super.initView()
        binding.viewTitle.flTitle.paddingTopStatusBarHeight()
        setTitleName(I18nTextFinder.findText(BaseApplication.getInstance()!!,"app_web_points_redeem"))
        binding.viewTitle.ivRight2.setImageResource(com.garrivik.lib_resource.R.mipmap.icon_score_task_rule)
        binding.viewTitle.ivRight2.visibility=View.VISIBLE
        binding.viewTitle.ivRight2.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(
            300) {
            override fun onDebouncingClick(v: View?) {
                BusinessRoute.route("/profile/scoreRule")
            }
        })
        binding.recyclerView.apply {
            adapter=this@ScoreMallActivity.adapter
            val gridLayoutManager = GridLayoutManager(this@ScoreMallActivity,2)
            // View type 0 spans both columns as a full-width row; every other type takes one cell,
            // so items after it pair up two per row.
            gridLayoutManager.spanSizeLookup = object :
                GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (this@ScoreMallActivity.adapter.getItemViewType(position)) {
                        0 -> 2
                        else -> 1
                    }
                }
            }
            layoutManager = gridLayoutManager
            addItemDecoration(
                MyGridSpaceItemDecoration(
                    2,
                    8.getDp().toInt(),
                    false
                )
            )
        }

        // Only pull-down refresh is enabled; load-more and over-scroll effects are switched off.
        binding.refreshLayout.setEnableScrollContentWhenRefreshed(false)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableOverScrollBounce(false)
        binding.refreshLayout.setEnableOverScrollDrag(false)
        // The refresh indicator is closed right after the requests are sent, without waiting for
        // their responses.
        binding.refreshLayout.setOnRefreshListener {
            refreshAction()
            binding.refreshLayout.finishRefresh()
        }
        // This delayed auto-refresh fires the first list request, using whatever filter fields are
        // set at that moment.
        binding.refreshLayout.autoRefresh(100)

        //SKU 兑换站点列表
        binding.dtStation.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(
            300) {
            override fun onDebouncingClick(v: View?) {
                showFilterPopup(0)
            }
        })
        //产品类型终端
        binding.dtType.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(
            300) {
            override fun onDebouncingClick(v: View?) {
                showFilterPopup(1)
            }
        })
        //兑换积分
        binding.dtPrice.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(
            300) {
            override fun onDebouncingClick(v: View?) {
                showFilterPopup(2)
            }
        })

        // Starting labels match the defaults productType 0 and sort "default".
        binding.dtType.setText(I18nTextFinder.findText(BaseApplication.getInstance()!!,"app_web_points_goods_ALL"))
        binding.dtPrice.setText(I18nTextFinder.findText(BaseApplication.getInstance()!!,"app_web_points_goods_rank_1"))

    }


    override fun initData() {
        super.initData()
        websiteId=intent.getIntExtra("websiteId",0)
        webSiteCode=intent.getStringExtra("websiteCode")
        webSiteName=intent.getStringExtra("websiteName")
        binding.dtStation.setText(webSiteName)
        pointVM.getPointSiteList()
    }

    override fun initConfig() {
        super.initConfig()
        // The list is cleared first so repeated emissions do not add duplicates; a null emission
        // leaves it empty. An entry is marked selected when its id equals the current websiteId.
        pointVM.pointSiteLv.observe(this, Observer {
            siteList.clear()
            it?.forEach {
                siteList.add(ScoreMallFilterItem(it.id,it.name?:"",it.site_url,it.id==websiteId))
            }
            // When the intent gave no site name, the first site becomes the current one and the
            // list is fetched again. For example, with no name and sites [A (id 5), B], websiteId
            // becomes 5, the button shows A, and refreshAction runs.
            if (siteList.isNotEmpty() && webSiteName.isNullOrEmpty()){
                websiteId=siteList.first().id
                binding.dtStation.setText(if(siteList.isNotEmpty()) siteList.first().name else "")
                refreshAction()
            }
        })
        // A null emission is ignored. Null items replace the grid with an empty list; otherwise
        // the whole list is replaced, never appended.
        pointVM.pointMallLv.observe(this, Observer {
            it?.let {
                adapter.setList(it.items?.toMutableList() ?: arrayListOf())
            }
        })
        profileVM.userScoreLv.observe(this, Observer {
            // Shows 0 until a balance arrives, or when it is null.
            binding.tvScoreNum.text="${it ?: 0}"
        })
    }

    /**
     * Passes the current balance, or 0 if it has not loaded yet, along with the product's price
     * and the view model the popup uses.
     */
    private fun showPopup(productId:String,price:Int){
        XPopup.Builder(this)
            .hasNavigationBar(false)
            .asCustom(
                ScoreMallDetailPopup(
                    this,
                    pointVM,
                    productId,
                    price,profileVM.userScoreLv.value ?: 0
                )
            )
            .show()
    }

    /**
     * position 0, 1 or 2 selects the site, type or price list; any other value opens an empty
     * list. The popup is anchored under dtStation for all three buttons.
     */
    private fun showFilterPopup(position:Int){
        var selectList=when(position){
            0 -> siteList
            1 -> filterList
            2 -> priceList
            else -> arrayListOf()
        }
        XPopup.Builder(this)
            .atView(binding.dtStation)
            .hasShadowBg(true)
            .popupPosition(PopupPosition.Bottom)
            .asCustom(
                ScoreMallFilterPopup(
                    this,
                    selectList,
                ) {
                    // it is the entry chosen in the popup; every branch resets pageNumber and
                    // refetches.
                    when(position){
                        0 -> {
                            // Selection is matched by name, so entries that share a name are all
                            // marked selected.
                            siteList.forEach { site -> site.selected = it.name == site.name }
                            binding.dtStation.setText(it.name)
                            websiteId=it.id
                            // Changing the site resets the type and sort fields to their defaults
                            // before fetching.
                            productType=0
                            sort="default"
                            pageNumber = 1
                            refreshAction()
                        }
                        1 -> {
                            filterList.forEach { site -> site.selected = it.name == site.name }
                            binding.dtType.setText(it.name)
                            productType=it.id
                            pageNumber = 1
                            refreshAction()
                        }
                        2 -> {
                            priceList.forEach { site -> site.selected = it.name == site.name }
                            binding.dtPrice.setText(it.name)
                            // A null value is sent as an empty string.
                            sort=it.value ?: ""
                            pageNumber = 1
                            refreshAction()
                        }
                    }
                }
            )
            .show()
    }

    /**
     * Sends the list request with the current filters and also reloads the user's point balance
     * each time.
     */
    private fun refreshAction() {
        val param = ScoreMallListParam(productType, sort, pageNumber,pageSize,websiteId)
        pointVM.getPointMallList(param)
        profileVM.getUserPoints()
    }
}
