/*
 * Builds the home screen: a row of category tabs linked to a ViewPager2 that holds one
 * RecommendFragment per category, plus a search bar and a message badge. Category lists come from
 * HomeVM, first from cache and then from the network. initWidgets rebuilds the pages only when the
 * category names change; it then refreshes the classify popup and the tab adapter and installs a
 * new pager adapter. The pager callback pushes scroll and selection state to the indicator and the
 * popup, while tab taps and popup picks set the pager's current item. Login and config events
 * fetch the categories again.
 */
package com.garrivik.business_home.fragment

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_home.databinding.FragmentHomeBinding
import com.garrivik.business_home.popup.ClassifyPopup
import com.garrivik.business_home.view.ScaleTransitionPagerTitleView
import com.garrivik.business_home.viewmodel.HomeVM
import com.garrivik.business_home.viewmodel.SearchVM
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.base.BaseFragment
import com.garrivik.lib_common.ext.dp
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.ext.noEdgeEffect
import com.garrivik.lib_common.ext.paddingTopStatusBarHeight
import com.garrivik.lib_common.util.DisplayUtil
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.event.ConfigEvent
import com.garrivik.lib_service.event.LoginEvent
import com.garrivik.lib_service.http.resp.ModelCategory
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.router.BusinessRoute
import com.garrivik.router.LoginVMService
import com.garrivik.router.ProfileService
import com.garrivik.track.TrackEventName
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeFragment : BaseFragment<FragmentHomeBinding>() {

    /**
     * Assigned by the ARouter injector's inject; reading this or loginViewModel before that call
     * throws UninitializedPropertyAccessException.
     */
    lateinit var profileService: ProfileService

    lateinit var loginViewModel: LoginVMService

    /**
     * Shared with the tab adapter, the tracking calls and ClassifyPopup, which is given this same
     * list. initWidgets refills it in place, so those readers see the new contents.
     */
    val titles = mutableListOf<ModelCategory>()
    private val homeVM: HomeVM by viewModel()
    private val searchVM: SearchVM by viewModel()
    /**
     * Pages for the pager, kept index-aligned with titles; createFragment hands out these
     * instances directly.
     */
    val fragments = mutableListOf<Fragment>()
    /**
     * Kept so the next initViewPager2 call can unregister it; otherwise each rebuild would add
     * another callback that forwards the same events again.
     */
    private var pageCallback: ViewPager2.OnPageChangeCallback? = null

    companion object {
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    override fun initView() {
        binding.flTitle.paddingTopStatusBarHeight()
        binding.tvTitle.text =
            I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_name_mobile")
        binding.ivBg.load(com.garrivik.lib_resource.R.mipmap.icon_home_bg)
        // With adjust mode off, each tab keeps its own width and the row scrolls instead of
        // splitting the screen evenly.
        binding.magicIndicator.navigator = CommonNavigator(requireContext()).apply {
            isAdjustMode = false
            rightPadding = 50.dp.toInt()
            leftPadding = 5.dp.toInt()
            adapter = navigatorAdapter
        }
        initViewPager2()

        // The field only displays text; taps open the search page with the currently shown
        // rotating word as the search word.
        binding.searchView.enableInput(false)
        binding.searchView.etSearch.setOnClickListener {
            BusinessRoute.routeWithBundle(
                "/home/modelSearch",
                bundleOf(BusinessRoute.SearchConst.SEARCH_WORD to binding.searchView.tsWords.selected))
        }
        binding.searchView.setNewUi(true)
        binding.searchView.setActionSearchListener{
            BusinessRoute.routeWithBundle(
                "/home/modelSearch",
                bundleOf(BusinessRoute.SearchConst.SEARCH_WORD to binding.searchView.tsWords.selected))
        }
        // When a rotating word is showing, the icon goes straight to the results and records the
        // word in history; an empty word opens the plain search page instead.
        binding.searchView.ivSearch.setOnClickListener {
            if (binding.searchView.tsWords.selected.isNotEmpty()){
                BusinessRoute.routeWithBundle(
                    "/home/modelSearchResult",
                    bundleOf(BusinessRoute.SearchConst.SEARCH_WORD to binding.searchView.tsWords.selected))
                searchVM.insertHistoryWord(requireContext(),"",binding.searchView.tsWords.selected)
            }else{
                BusinessRoute.routeWithBundle(
                    "/home/modelSearch",
                    bundleOf(BusinessRoute.SearchConst.SEARCH_WORD to binding.searchView.tsWords.selected))
            }
        }
        binding.flArrow.setOnClickListener {
            XPopup.Builder(requireContext())
                .atView(binding.searchView)
                .hasShadowBg(true)
                .isViewMode(true)
                .asCustom(classifyPopup)
                .show()
        }

        // Repeat taps within 300 ms are ignored. A logged-out user is sent to login; otherwise the
        // tap is tracked and the message center opens.
        binding.ivRight2.setOnClickListener (object : ClickUtils.OnDebouncingClickListener(300L){
            override fun onDebouncingClick(v: View?) {
                if (loginViewModel.isLogin().not()){
                    loginViewModel.toLogin()
                }else{
                    SZTrackManager.getInstance().trackWidget(
                        TrackEventName.EVENT_NAME_WIDGET_CLICK,
                        "recommend",
                        widgetName = "message"
                    )
                    BusinessRoute.route("/profile/messageCenter")
                }
            }
        })

    }

    /**
     * Runs from initView and again after every category change. Each call installs a new adapter
     * over the fragments list, so the pager drops its old pages and asks for them again.
     */
    private fun initViewPager2() {
        binding.viewPager2.noEdgeEffect()
        binding.viewPager2.overScrollMode = View.OVER_SCROLL_NEVER
        binding.viewPager2.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment = fragments[position]
            override fun getItemCount(): Int = fragments.size
        }
        pageCallback?.let { binding.viewPager2.unregisterOnPageChangeCallback(it) }
        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.magicIndicator.onPageSelected(position)
                // Keeps the popup's highlighted item on the same category as the visible page.
                classifyPopup.selectIndex = position
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                binding.magicIndicator.onPageScrollStateChanged(state)
            }
        }.also { pageCallback = it })
    }

    /**
     * Categories can differ by login state, so they are fetched fresh without the cache. Logging
     * in also reloads the site list; logging out resets the title to the app name and hides the
     * unread badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        getCategory(false)
        if (event.isLogin){
            homeVM.getShopifySiteList()
        }else{
            binding.tvTitle.text =
                I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_name_mobile")
            binding.tvBadge.visibility = View.GONE
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun configEvent(event: ConfigEvent) {
        getCategory(false)
    }

    override fun onResume() {
        super.onResume()
        binding.searchView.startPlay()
        SZTrackManager.getInstance().trackPage(TrackEventName.EVENT_NAME_ENTER,"recommend")
    }

    override fun onPause() {
        super.onPause()
        binding.searchView.stopPlay()
        SZTrackManager.getInstance().trackPage(TrackEventName.EVENT_NAME_LEAVE,"recommend")
    }

    override fun initData() {
        getCategory(true)
        homeVM.getBottomWord()
        homeVM.getShopifySiteList()
    }

    /**
     * With cache true, the cached list is requested as well as the network list; both reach
     * initWidgets through separate LiveData.
     */
    private fun getCategory(cache: Boolean) {
        if (cache) {
            homeVM.getCategoryListCache()
        }
        homeVM.getCategoryList()
    }

    override fun initConfig() {
        super.initConfig()
        // Null leaves the hint as it is, an empty list shows the empty-search tip, and a non-empty
        // list feeds the word switcher.
        homeVM.wordsLiveData.observeKt {
            if (it != null && it.isEmpty()){
                binding.searchView.setHintText(
                    I18nTextFinder.findText(BaseApplication.getInstance()!!, "all_home_search_btn_empty_tips")
                )
            }else if (it != null){
                binding.searchView.setSwitchTextData(it.map { it.word }.toMutableList())
            }
        }
        homeVM.categoriesLiveData.observeKt {
            initWidgets(it)
        }
        homeVM.categoriesCacheLiveData.observeKt { initWidgets(it) }
        loginViewModel.getLoginLiveData(requireActivity() as AppCompatActivity) {
            // An empty name gives true, so the app name is shown. A missing name makes the chain
            // give null, the elvis gives false, and the title is set to it["name"], which is null.
            binding.tvTitle.text = if(it["name"]?.isEmpty()?:false){
                I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_name_mobile")
            }else{
                it["name"]
            }
        }
        activity?.let {
            profileService.getUnreadMessageCount(
                it as AppCompatActivity
            ) { count ->
                binding.tvBadge.visibility = if (count == 0) View.GONE else View.VISIBLE
                binding.tvBadge.text = count.toString()
            }
        }
        //缓存站点信息
        homeVM.shopifySiteLv.observeKt {
            // Null or empty lists are not written, so the last stored site info stays under this
            // key.
            if (!it.isNullOrEmpty()) SpUtil.put("kShopifySiteInfo", Gson().toJson(it))
        }
    }

    /**
     * Null is ignored. titles is always refilled, but pages are rebuilt only when the list of
     * names differs from lastTitles. Example: cache gives [A,B] and the network then gives [A,B],
     * so the second call keeps the existing pages. A later [A,B,C] builds three new
     * RecommendFragments. If only non-name fields change, the old pages keep their old category
     * objects.
     */
    private fun initWidgets(it: MutableList<ModelCategory>?) {
        it?.let {
            titles.clear()
            titles.addAll(it)
            if (lastTitles != titles.map { it.name }){
                lastTitles = titles.map { it.name }.toMutableList()
                fragments.clear()
                titles.forEach { category ->
                    fragments.add(RecommendFragment.newInstance(category))
                }
                classifyPopup.setData(titles)
                navigatorAdapter.notifyDataSetChanged()
                // For 1 page the limit is 1; for 5 pages it is 4, so every other page stays alive.
                // For 0 pages it is -1, which is ViewPager2's default value.
                binding.viewPager2.offscreenPageLimit = if (fragments.size == 1) fragments.size else fragments.size - 1
                initViewPager2()
            }
        }
    }

    /**
     * Reads titles on every call, so notifyDataSetChanged must follow any change to titles.
     */
    private val navigatorAdapter by lazy {
        object : CommonNavigatorAdapter() {
            override fun getCount(): Int = titles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = ScaleTransitionPagerTitleView(context, DisplayUtil.dp2px(9f))
                titleView.text = titles[index].name
                titleView.normalColor = ContextCompat.getColor(requireContext(), R.color.color_999999)
                titleView.selectedColor = ContextCompat.getColor(requireContext(), R.color.black333)
                titleView.minScale = 0.875f
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                // Selecting the page triggers onPageSelected, which then updates the indicator and
                // the popup.
                titleView.setOnClickListener {
                    binding.viewPager2.currentItem = index
                    SZTrackManager.getInstance().trackAction(TrackEventName.EVENT_NAME_CLICK,"recommend","recommend_tab",
                        "recommend_type", titles[index].name, null, null, null, true
                    )
                }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    // MODE_EXACTLY draws the line at the fixed 32 dp lineWidth, not at the text
                    // width.
                    mode = LinePagerIndicator.MODE_EXACTLY
                    setColors(ContextCompat.getColor(requireContext(), R.color.black333))
                    lineHeight = 2.dp.toFloat()
                    lineWidth = 32.dp.toFloat()
                }
            }
        }
    }

    /**
     * Created on first tap of the arrow or first page callback. The callback gets the chosen
     * index, moves the pager and records the same tab-click event as the tab row.
     */
    private val classifyPopup by lazy {
        ClassifyPopup(requireContext(), titles) {
            binding.viewPager2.currentItem = it
            SZTrackManager.getInstance().trackAction(TrackEventName.EVENT_NAME_CLICK,"recommend","recommend_tab",
                "recommend_type", titles[it].name, null, null, null, true
            )
        }
    }

    /**
     * Starts empty, so the first non-empty category list always builds pages, while an empty first
     * list matches it and builds nothing.
     */
    private var lastTitles: List<String> = mutableListOf()

    override fun useEventBus(): Boolean = true

}
