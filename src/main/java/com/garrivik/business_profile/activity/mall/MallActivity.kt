/*
 * Runs the mall screen: a banner carousel, a station picker, and category tabs that page through
 * one product-list fragment per category. initData requests the banners, loads the cached site
 * list from preferences and then requests the mall init data. The init result sets the current
 * site fields and asks for that site's categories. The categories result rebuilds the tab list and
 * the fragments and toggles the empty view. The `categories` and `fragments` lists and
 * `currentPage` are shared by the observers, the pager adapter, the page callback and the
 * back-to-top button.
 */
package com.garrivik.business_profile.activity.mall

import android.view.View
import androidx.core.bundle.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_profile.adapter.mall.MallBannerAdapter
import com.garrivik.business_profile.databinding.ActivityMallBinding
import com.garrivik.business_profile.fragment.mall.MallProductListFragment
import com.garrivik.business_profile.viewModel.MallVM
import com.garrivik.business_profile.xpopup.FilamentStationFilterPopup
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.ext.noEdgeEffect
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_service.http.resp.Category
import com.garrivik.lib_service.http.resp.ScoreMallFilterItem
import com.garrivik.lib_service.http.resp.ScoreSiteListRspItem
import com.garrivik.router.BusinessRoute
import com.garrivik.router.LoginVMService
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.youth.banner.indicator.CircleIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel

class MallActivity : BaseActivity<ActivityMallBinding>() {
    /**
     * Filled in by `inject` of `MallActivity$$ARouter$$Autowired`; the cart and order click
     * handlers call it, so it must be set before those clicks happen.
     */
    @Autowired
    lateinit var loginVMService: LoginVMService
    private val bannerAdapter by lazy {
        MallBannerAdapter(mutableListOf())
    }
    internal val mallVM: MallVM by viewModel()
    /**
     * Kept in step with `fragments`: updateFragments adds one fragment per entry in the same
     * order, so tab i matches page i.
     */
    internal val categories = mutableListOf<Category>()
    private val fragments: MutableList<Fragment> = mutableListOf()
    private val navigatorAdapter by lazy {
        MallNavigatorAdapter(this)
    }
    private var currentSite: String = ""
    /**
     * Defaults to 0 until the init result arrives; the cart and order routes and each product
     * fragment receive this value.
     */
    internal var currentSiteId: Int = 0
    private var currentSiteCode: String = ""
    private var currentCurrency: String = ""
    /**
     * Set by onPageSelected and read by the back-to-top button to find the fragment to scroll.
     */
    private var currentPage = 0
    /**
     * Filled in initData from the cached JSON and handed to the station popup; stays empty when
     * nothing is cached.
     */
    var siteList = mutableListOf<ScoreMallFilterItem>()

    override fun initConfig() {
        mallVM.isLoading.observe(this) {
            if (it == true) {
                showLoading()
            } else {
                hideLoading()
            }
        }

        mallVM.mallInitLv.observe(this) {
            it?.let { data ->
                currentSiteId = data.default_website_id
                currentSite = data.default_website_name
                // Falls back to an empty code when the default site id is not in siteList, for
                // example when no site list was cached.
                currentSiteCode = siteList.find { site ->
                    site.id == data.default_website_id
                }?.site_code ?: ""
                currentCurrency = data.currency
                binding.tvStation.text = data.default_website_name
                // The station icon only changes when the default site is found in siteList;
                // otherwise the old image stays.
                siteList.find { site ->
                    site.id == data.default_website_id
                }?.let { site ->
                    binding.ivStation.load(site.icon ?: "")
                }
                // 获取分类列表
                mallVM.getMallCategories(data.default_website_id)
            }
        }

        // A null result clears the tabs, and updateCategoriesEmptyState then shows the empty view.
        mallVM.categoriesLv.observe(this) { data ->
            categories.clear()
            data?.let { categories.addAll(it.categories) }
            
            // The navigator is refreshed before the pages are rebuilt, so tabs and pages are
            // rebuilt from the same category list.
            navigatorAdapter.notifyDataSetChanged()
            updateFragments()
            updateCategoriesEmptyState()
        }

        mallVM.bannerListLv.observe(this) { data ->
            data?.let {
                // An empty list hides the banner, while a null result leaves the banner as it was.
                binding.banner.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
                bannerAdapter.setDatas(it)
            }
        }
    }

    override fun initData() {
        super.initData()
        mallVM.getBannerList()
        val type = object : TypeToken<List<ScoreSiteListRspItem>>() {}.type
        // A missing or empty preference skips parsing and leaves siteList as it was.
        val siteInfoJson = SpUtil.getString("kShopifySiteInfo", "")
        if (!siteInfoJson.isNullOrEmpty()) {
            val siteInfoList = Gson().fromJson<List<ScoreSiteListRspItem>>(siteInfoJson, type)
            if (!siteInfoList.isNullOrEmpty()) {
                siteList.clear()
                siteInfoList.forEach {
                    // Null fields from the cached JSON become empty strings, and a null `selected`
                    // becomes false.
                    siteList.add(
                        ScoreMallFilterItem(
                            it.id,
                            it.name ?: "",
                            it.site_url ?: "",
                            it.selected ?: false,
                            it.icon ?: ""
                            ,
                            it.site_code ?: "",
                            it.currency ?: ""
                        )
                    )
                }
            }
        }
        // Requested only after siteList is filled, so the init observer has sites to search for
        // the code and the icon.
        mallVM.mallInit()

        binding.viewPager2.noEdgeEffect()
        binding.viewPager2.overScrollMode = View.OVER_SCROLL_NEVER
        // With `fragments` still empty, this first adapter reports zero pages until categories
        // arrive.
        binding.viewPager2.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }
        }
    }
    override fun initView() {
        super.initView()
        initListeners()
        initBanner()
        initTab()
    }
    private fun updateFragments() {
        // 清空并重新创建Fragment列表
        fragments.clear()
        for (category in categories) {
            val fragment = MallProductListFragment.newInstance(category.category_key, currentSiteId, currentSiteCode, currentSite)
            fragments.add(fragment)
        }
        binding.viewPager2.offscreenPageLimit = 1
        // A new adapter replaces the old one, so the pager drops the old pages instead of reusing
        // them at the same positions.
        binding.viewPager2.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }
        }
    }
    private fun updateCategoriesEmptyState() {
        val isEmpty = categories.isEmpty()
        binding.emptyView.root.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding.magicIndicator.visibility = if (!isEmpty) View.VISIBLE else View.GONE
        binding.viewPager2.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }
    private fun initListeners() {
        // Clicks within 300 ms of the last one are ignored; the other buttons here use the same
        // rule.
        binding.ivBack.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                finish()
            }
        })

        binding.rlStation.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                // The popup receives the live siteList and the current id so it can mark the
                // selected station.
                XPopup.Builder(this@MallActivity).hasNavigationBar(false).asCustom(
                    FilamentStationFilterPopup(
                        this@MallActivity,
                        siteList,
                        currentSiteId,
                        MallStationSelectListener(this@MallActivity)
                    )
                ).show()
            }
        })
        binding.ivCart.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                // A user who is not logged in is sent to login and the route is skipped.
                if (!loginVMService.isLogin()) {
                    loginVMService.toLogin()
                    return
                }
                // The cart page receives the site id as `param`, the site name as `param1` and
                // fromType 1.
                BusinessRoute.routeWithBundle("/home/filamentShopCar", bundleOf("param" to currentSiteId,
                    "param1" to currentSite, "fromType" to 1))
            }
        })
        binding.ivOrder.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                if (!loginVMService.isLogin()) {
                    loginVMService.toLogin()
                    return
                }
                BusinessRoute.routeWithInt("/profile/mallOrder", currentSiteId)
            }
        })

        // AppBarLayout偏移量监听
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val totalScrollRange = appBarLayout.totalScrollRange
            // A zero scroll range would divide by zero below, so the listener returns early.
            if (totalScrollRange <= 0) return@OnOffsetChangedListener
            
            // For example, with a range of 400 and an offset of -360 the progress is 0.9, which
            // shows the button; an offset of -300 gives 0.75, which hides it.
            val scrollProgress = (-verticalOffset).toFloat() / totalScrollRange
            
            if (scrollProgress > 0.8f) {
                // Only a change in visibility starts the fade, so repeated offset callbacks do not
                // restart the animation.
                if (binding.ivBackToTop.visibility != View.VISIBLE) {
                    binding.ivBackToTop.visibility = View.VISIBLE
                    binding.ivBackToTop.alpha = 0f
                    binding.ivBackToTop.animate()
                        .alpha(1f)
                        .setDuration(200)
                        .start()
                }
            } else {
                if (binding.ivBackToTop.visibility == View.VISIBLE) {
                    binding.ivBackToTop.animate()
                        .alpha(0f)
                        .setDuration(200)
                        .withEndAction {
                            // The button is set to GONE only after the fade-out ends, so it stays
                            // visible while it fades.
                            binding.ivBackToTop.visibility = View.GONE
                        }
                        .start()
                }
            }
        })
        
        binding.ivBackToTop.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                binding.appBarLayout.setExpanded(true, true)
                // getOrNull and the safe cast give null when currentPage is past the rebuilt list,
                // and then no scroll is made.
                val currentFragment = fragments.getOrNull(currentPage) as? MallProductListFragment
                currentFragment?.recyclerView()?.smoothScrollToPosition(0)
            }
        })
    }

    private fun initBanner() {
        // Ties the banner's auto-play to this activity's lifecycle.
        binding.banner.addBannerLifecycleObserver(this)
        binding.banner.setIndicator(CircleIndicator(this))
        binding.banner.setAdapter(bannerAdapter)
        binding.banner.start()
    }
    private fun initTab() {
        val commonNavigator = CommonNavigator(this)
        // Non-adjust mode lets the tabs take their own widths and scroll, rather than splitting
        // the width evenly.
        commonNavigator.isAdjustMode = false
        commonNavigator.rightPadding = getDp(50).toInt()
        commonNavigator.leftPadding = getDp(5).toInt()
        commonNavigator.adapter = navigatorAdapter
        binding.magicIndicator.navigator = commonNavigator
        // The indicator is not linked to the pager in any other way, so each pager event is
        // forwarded to keep the tab highlight in sync.
        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPage = position
                binding.magicIndicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                binding.magicIndicator.onPageScrollStateChanged(state)
            }
        })
    }
}
