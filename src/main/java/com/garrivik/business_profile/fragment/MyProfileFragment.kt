/*
 * Shows the user's own profile screen: a collapsing header with avatar, counters and shortcut
 * entries, a toolbar with a compact avatar and name, and a three-page pager driven by a tab
 * indicator. initView wires the views. Scrolling the app bar fades in the toolbar background and
 * the compact title, and most shortcuts check login before they route or ask the user to log in.
 * initConfig subscribes to login data, view-model LiveData and bus keys that fill the header,
 * while pull-to-refresh, login events and the "kRefreshMinePage" key all go through getData.
 * Listeners share the state held in isAvatarEntered and showNewMall. Outside the home locale, the
 * mall entry runs a consent popup, then profileVM.shopify, then the shopifyLv observer, which
 * opens the store in a web page.
 */
package com.garrivik.business_profile.fragment

import android.animation.ObjectAnimator
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.doOnPreDraw
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.LogUtils
import com.garrivik.business_profile.activity.WebActivity
import com.garrivik.business_profile.databinding.FragmentMyProfileBinding
import com.garrivik.business_profile.databinding.LayoutMyProfileTitleViewBinding
import com.garrivik.business_profile.viewModel.MessageVM
import com.garrivik.business_profile.viewModel.ProfileVM
import com.garrivik.business_profile.xpopup.ProfileDescriptionPopup
import com.garrivik.business_profile.xpopup.SZShopifyAlertPopup
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.base.BaseFragment
import com.garrivik.lib_common.ext.expandClickArea
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.ext.noEdgeEffect
import com.garrivik.lib_common.ext.paddingTopStatusBarHeight
import com.garrivik.lib_common.util.LiveDataBus
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_service.event.LoginEvent
import com.garrivik.lib_service.event.ProfileTabEvent
import com.garrivik.lib_service.http.req.ShopifyParam
import com.garrivik.lib_service.http.resp.ShopifyData
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.SZLocaleLangCode
import com.garrivik.lib_service.util.SZUtil
import com.garrivik.lib_service.util.setNumText
import com.garrivik.router.BusinessRoute
import com.garrivik.router.LoginVMService
import com.garrivik.router.MainService
import com.garrivik.track.TrackEventName
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyProfileFragment : BaseFragment<FragmentMyProfileBinding>() {

    /**
     * Must be assigned before initView runs; reading a lateinit property earlier throws
     * UninitializedPropertyAccessException. Almost every click handler and getData depend on it.
     */
    lateinit var loginVMService: LoginVMService

    /**
     * Koin view model scoped to this fragment; it supplies the unread-message count shown on the
     * toolbar badge.
     */
    private val messageVm by viewModel<MessageVM>()

    /**
     * Also lateinit; used only to open the main drawer from the toolbar icon.
     */
    lateinit var mainService: MainService

    /**
     * Internal so helper adapters in this package can reach it; it holds the score and the Shopify
     * login data observed in initConfig.
     */
    internal val profileVM by viewModel<ProfileVM>()

    /**
     * Tab labels resolved once through I18nTextFinder. Their order must match fragments and the
     * positions 0, 1 and 2 used for tracking in onPageSelected and for refreshing in getData.
     */
    internal val titles: List<String> by lazy {
        listOf(
            I18nTextFinder.findText(BaseApplication.getInstance()!!, "mineTitle1"),
            I18nTextFinder.findText(BaseApplication.getInstance()!!, "mineTitle2"),
            I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_me_like_history_tab")
        )
    }

    /**
     * Built lazily on first access. Each title it creates moves the pager to that title's index
     * when tapped.
     */
    private val navigatorAdapter by lazy {
        object : CommonNavigatorAdapter() {
            override fun getCount(): Int = titles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return SimplePagerTitleView(context).apply {
                    text = titles[index]
                    // Tapping a tab only changes the pager page; the indicator then follows
                    // through the page-change callback registered in initView.
                    setOnClickListener { binding.viewPager2.currentItem = index }
                }
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return LinePagerIndicator(context)
            }
        }
    }

    /**
     * One instance per page, created once and reused. getData casts by index (0 home, 1 models, 2
     * praise), so reordering this list breaks those casts.
     */
    internal val fragments: List<BaseFragment<out ViewDataBinding>> by lazy {
        listOf(
            ProfileHomeFragment(),
            ProfileModelsListFragment(),
            ProfilePraiseFragment()
        )
    }

    /**
     * Inflated without a parent; initView later adds its root to the toolbar at full width and
     * height.
     */
    private val titleBinding: LayoutMyProfileTitleViewBinding by lazy {
        LayoutMyProfileTitleViewBinding.inflate(LayoutInflater.from(requireContext()))
    }

    /**
     * True once the compact avatar and name have faded in. It keeps the fade animators from
     * restarting on every offset callback and decides whether a fresh login shows them at alpha 0.
     */
    private var isAvatarEntered = false
    /**
     * 200 ms fade from 0 to 1 for the compact avatar. start() fades it in and reverse() fades it
     * out from wherever it stands.
     */
    private val alphaSmallSiv: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(titleBinding.sivSmall, View.ALPHA, 0f, 1f).apply {
            duration = 200
        }
    }
    private val alphaSmallTv: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(titleBinding.tvNameSmall, View.ALPHA, 0f, 1f).apply {
            duration = 200
        }
    }
    /**
     * Filled once by relockHeight with the collapsing layout's first measured height.
     */
    private var originHeight = 0



    /**
     * Order matters here. relockHeight registers before the first layout, the toolbar background
     * is set and cleared to alpha 0 before any scroll, and the title view is added before
     * doOnPreDraw measures the toolbar.
     */
    override fun initView() {
        // Pull-to-refresh is kept to a plain refresh: no load-more, no bounce and no over-scroll
        // dragging.
        binding.refreshLayout.setEnableScrollContentWhenRefreshed(false)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableOverScrollBounce(false)
        binding.refreshLayout.setEnableOverScrollDrag(false)
        binding.refreshLayout.setOnRefreshListener {
            refreshAction()
            // Runs right after refreshAction returns, so the refresh indicator closes without
            // waiting for any data to arrive.
            binding.refreshLayout.finishRefresh()
        }

        relockHeight()
        titleBinding.flTitle.paddingTopStatusBarHeight()
        // Grows the touch area by 10 dp so the small drawer icon is easier to hit; the message
        // icon below gets the same treatment.
        titleBinding.ivDrawer.expandClickArea(10.getDp().toInt())
        titleBinding.ivDrawer.setOnClickListener {
            mainService.openMainDrawerLayout(requireActivity() as AppCompatActivity)

            SZTrackManager.getInstance().trackWidget(
                TrackEventName.EVENT_NAME_WIDGET_CLICK, "mine","","","tool",null,null,null,
                true
            )
        }

        titleBinding.ivMessage.expandClickArea(10.getDp().toInt())
        titleBinding.ivMessage.setOnClickListener {
            // The message center needs an account, so guests are sent to login instead.
            if (loginVMService.isLogin()) {
                BusinessRoute.route("/profile/messageCenter")
            } else {
                loginVMService.toLogin()
            }
        }

        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val progress =
                (-verticalOffset.toFloat() / 60.getDp()).coerceIn(0.0f, 1.0f)
            // mutate() gives this toolbar its own drawable state, so changing alpha does not
            // affect other users of the same resource. At progress 0.5 the alpha is 255 - (127.5 →
            // 127) = 128.
            binding.toolbar.background.mutate().alpha = progress.let {
                255 - (255 * (1 - it)).toInt()
            }

            // 0.5 is the threshold: the compact avatar and name fade in once when it is crossed
            // going up and fade out once when it is crossed going down, with isAvatarEntered
            // preventing repeats.
            if (progress >= 0.5f) {
                if (!isAvatarEntered) {
                    isAvatarEntered = true
                    alphaSmallSiv.start()
                    alphaSmallTv.start()
                }
            } else {
                if (isAvatarEntered) {
                    isAvatarEntered = false
                    alphaSmallSiv.reverse()
                    alphaSmallTv.reverse()
                }
            }
        })
        binding.toolbar.setBackgroundResource(com.garrivik.lib_resource.R.mipmap.icon_mine_toolbar)
        // Starts fully transparent so the header image shows through until the user scrolls.
        binding.toolbar.background.mutate().alpha = 0
        binding.toolbar.addView(titleBinding.root,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // The toolbar's height includes the status-bar padding added to flTitle, so using it as
        // the minimum height keeps the collapsed bar exactly that tall.
        binding.toolbar.doOnPreDraw {
            binding.collapsingToolbarLayout.minimumHeight = it.height
        }

        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.isAdjustMode = false
        // The indicator gets its adapter from a separate class that reads this fragment's titles.
        commonNavigator.adapter = MyProfileFragmentNavigatorAdapter(this)
        binding.magicIndicator.navigator = commonNavigator
        binding.viewPager2.noEdgeEffect()
        // With three pages the limit is 2, so every page stays alive and keeps its state while the
        // user swipes.
        binding.viewPager2.offscreenPageLimit = fragments.size - 1
        binding.viewPager2.overScrollMode = View.OVER_SCROLL_NEVER
        // The pager adapter of this screen hands out the same instances, marked as the user's own
        // (isSelf, userId); getData casts fragments[i] and refreshes it.
        binding.viewPager2.adapter = MyProfileFragmentPagerAdapter(this)
        // Forwards every pager event to the magic indicator so the tab highlight tracks swipes,
        // and logs which page was chosen.
        binding.viewPager2.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.magicIndicator.onPageSelected(position)
                when(position){
                    0->{
                        SZTrackManager.getInstance().trackWidget(
                            TrackEventName.EVENT_NAME_WIDGET_CLICK, "mine", null, null, "personal_page",  null, null, null,
                            true
                        )
                    }

                    1->{
                        SZTrackManager.getInstance().trackWidget(
                            TrackEventName.EVENT_NAME_WIDGET_CLICK, "mine", null, null, "model_list",  null, null, null,
                            true
                        )
                    }

                    2->{
                        SZTrackManager.getInstance().trackWidget(
                            TrackEventName.EVENT_NAME_WIDGET_CLICK, "mine", null, null, "like_history",  null, null, null,
                            true
                        )
                    }
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageScrollStateChanged(state: Int) {
                binding.magicIndicator.onPageScrollStateChanged(state)
            }
        })
        // Every click listener below uses a 300 ms debounce, so a second tap within that window is
        // ignored.
        binding.profileHead.tvNoLogin.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                SZTrackManager.getInstance().trackWidget(
                    TrackEventName.EVENT_NAME_WIDGET_CLICK,"mine","","","login",null,null,null,
                    true
                )
                loginVMService.toLogin()
            }
        })

        // The compact title, the header name and the header avatar all share toProfilePage, so the
        // login check and tracking stay in one place.
        titleBinding.tvNameSmall.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                toProfilePage()
            }
        })

        titleBinding.sivSmall.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                toProfilePage()
            }
        })

        binding.profileHead.tvName.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                toProfilePage()
            }
        })

        binding.profileHead.siv.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                toProfilePage()
            }
        })

        binding.profileHead.tvPrintList.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                if (loginVMService.isLogin()) {
                    SZTrackManager.getInstance().trackWidget(TrackEventName.EVENT_NAME_WIDGET_CLICK, "mine", null, null, "print_list", null, null, null, true)
                    BusinessRoute.route("/home/printManifest")
                } else {
                    loginVMService.toLogin()
                }
            }
        })

        binding.profileHead.tvBrowseHistory.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                if (loginVMService.isLogin()) {
                    SZTrackManager.getInstance().trackWidget(TrackEventName.EVENT_NAME_WIDGET_CLICK, "mine", null, null, "view_history", null, null, null, true)
                    BusinessRoute.route("/home/browsingHistory")
                } else {
                    loginVMService.toLogin()
                }
            }
        })

        // The fans and follow entries open the same route; only the integer argument differs, 1
        // here and 0 for follows.
        binding.profileHead.llFans.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                if (loginVMService.isLogin()) {
                    SZTrackManager.getInstance().trackWidget(TrackEventName.EVENT_NAME_WIDGET_CLICK, "mine", null, null, "fans", null, null, null, true)
                    BusinessRoute.routeWithInt("/profile/fansFollowList", 1)
                } else {
                    loginVMService.toLogin()
                }
            }
        })

        binding.profileHead.llFollow.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                if (loginVMService.isLogin()) {
                    SZTrackManager.getInstance().trackWidget(TrackEventName.EVENT_NAME_WIDGET_CLICK, "mine", null, null, "follow", null, null, null, true)
                    BusinessRoute.routeWithInt("/profile/fansFollowList", 0)
                } else {
                    loginVMService.toLogin()
                }
            }
        })

        binding.profileHead.llScore.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                if (loginVMService.isLogin()) {
                    SZTrackManager.getInstance().trackWidget(TrackEventName.EVENT_NAME_WIDGET_CLICK, "mine", null, null, "score", null, null, null, true)
                    // Passes the last known score, or 0 if no score has arrived yet, to the score
                    // page.
                    val current = profileVM.userScoreLv.value ?: 0
                    BusinessRoute.routeWithBundle(
                        "/profile/score", bundleOf(
                            "score" to current
                        )
                    )
                } else {
                    loginVMService.toLogin()
                }
            }
        })

        binding.profileHead.llMall.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                if (loginVMService.isLogin()) {
                    SZTrackManager.getInstance().trackWidget(TrackEventName.EVENT_NAME_WIDGET_CLICK, "mine", null, null, "mall", null, null, null, true)
                    // Outside the home locale, showNewMall chooses between the in-app mall and the
                    // Shopify flow. showNewMall is written by both the "kShowMallKey" observer and
                    // getData.
                    if (SZLocaleLangCode.isForeign()) {
                        LogUtils.e("userRelation", "onDebounceClick showNewMall: $showNewMall")
                        if (showNewMall) {
                            BusinessRoute.route("/profile/mall")
                        } else {
                            shopMallAction()
                        }
                    } else {
                        // In the home locale the mall opens as a deep link in an external app. If
                        // no app can handle it, startActivity throws ActivityNotFoundException and
                        // a toast is shown instead.
                        try {
                            val taobao =
                                "taobao://shop.example/shop/view_shop.htm"
                            val uri = Uri.parse(taobao)
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            startActivity(intent)
                        } catch (e: ActivityNotFoundException) {

                            ToastUtil.show(
                                I18nTextFinder.findText(
                                    BaseApplication.getInstance()!!, "mallTitle1"
                                )
                            )
                        }
                    }

                } else {
                    loginVMService.toLogin()
                }
            }
        })

        binding.profileHead.llDataCenter.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                if (loginVMService.isLogin()) {
                    SZTrackManager.getInstance().trackWidget(TrackEventName.EVENT_NAME_WIDGET_CLICK, "mine", null, null, "data_center", null, null, null, true)
                    BusinessRoute.route("/profile/dataCenter")
                } else {
                    loginVMService.toLogin()
                }
            }
        })

        // Label comes from localized resources at runtime rather than from the layout.
        binding.profileHead.tvBrowseHistory.text = I18nTextFinder.findText(
            BaseApplication.getInstance()!!, "flashmaker_me_view_history_title"
        )
        binding.profileHead.tvBrowseHistory.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                if (loginVMService.isLogin()) {
                    BusinessRoute.route("/home/browsingHistory")

                    SZTrackManager.getInstance().trackWidget(
                        TrackEventName.EVENT_NAME_WIDGET_CLICK, "mine", null, null, "view_history",  null, null,
                        null, true
                    )

                } else {
                    loginVMService.toLogin()
                }
            }
        })


        // Unlike the score entry, this route does not check login; it still sends the current
        // score, or 0.
        binding.profileHead.tvScoreTask.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(view: View) {
                SZTrackManager.getInstance().trackWidget(TrackEventName.EVENT_NAME_WIDGET_CLICK, "mine", null, null, "score", null, null, null, true)
                val current = profileVM.userScoreLv.value ?: 0
                BusinessRoute.routeWithBundle(
                    "/profile/scoreTask", bundleOf(
                        "score" to current
                    )
                )
            }
        })

    }



    /**
     * A null name or bio becomes an empty string before it reaches the popup.
     */
    internal fun showDescriptionPopup(name: String?, bio: String?) {
        XPopup.Builder(requireActivity())
            .asCustom(ProfileDescriptionPopup(requireActivity(), name.orEmpty(), bio.orEmpty()))
            .show()
    }

    /**
     * Guests go to login; signed-in users open their profile and the click is tracked as
     * "info_edit".
     */
    private fun toProfilePage(){
        if (loginVMService.isLogin()) {
            BusinessRoute.route("/profile/profileActivity")
            SZTrackManager.getInstance().trackWidget(
                TrackEventName.EVENT_NAME_WIDGET_CLICK, "mine", "", "", "info_edit",  null, null, null,
                true
            )
        } else {
            loginVMService.toLogin()
        }
    }

    /**
     * Records the collapsing layout's height after its first layout. The listener removes itself
     * on the first call, so later layout changes never overwrite originHeight.
     */
    private fun relockHeight() {
        binding.collapsingToolbarLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
            v: View, left: Int, top: Int, right: Int, bottom: Int,
            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                v.removeOnLayoutChangeListener(this)
                originHeight = binding.collapsingToolbarLayout.measuredHeight

            }
        })
    }



    /**
     * Subscribes to every data source that fills the header. Each observer is bound to this
     * fragment's lifecycle or activity, so updates stop when it goes away.
     */
    override fun initConfig() {

        loginVMService.getLoginLiveData( requireActivity() as AppCompatActivity, {
            // An empty name means logged out. A map with no "name" key makes this comparison
            // false, so that case takes the logged-in branch.
            if (it["name"]?.length == 0) {
                binding.profileHead.tvNoLogin.visibility = View.VISIBLE
                binding.profileHead.tvName.visibility = View.GONE
                binding.profileHead.tvDes.visibility = View.GONE
                binding.profileHead.siv.visibility = View.GONE
                // Counters show "-" for guests, and score, points and data-center entries are
                // hidden. This matches the logged-out branch of onLoginEvent.
                binding.profileHead.tvFollowNum.text = "-"
                binding.profileHead.tvFansNum.text = "-"
                binding.profileHead.tvPraiseNum.text = "-"
                binding.profileHead.tvScoreNum.text = "-"
                binding.profileHead.tvScoreTitle.text =
                    I18nTextFinder.findText(
                        BaseApplication.getInstance()!!, "app_mypoints_entrance"
                    ) + ": " + "-"

                titleBinding.sivSmall.visibility = View.GONE
                titleBinding.tvNameSmall.visibility = View.GONE
                binding.profileHead.llScore.visibility = View.GONE
                binding.profileHead.clScoreInfo.visibility = View.GONE
                binding.profileHead.llDataCenter.visibility = View.GONE


            } else {
                titleBinding.sivSmall.visibility = View.VISIBLE
                binding.profileHead.siv.visibility = View.VISIBLE
                binding.profileHead.tvNoLogin.visibility = View.GONE
                binding.profileHead.tvName.visibility = View.VISIBLE
                binding.profileHead.tvDes.visibility = View.VISIBLE

                binding.profileHead.tvDes.text = it["bio"]
                binding.profileHead.tvName.text = it["name"]
                binding.profileHead.siv.load(
                    it["avatar"] ?: "", com.garrivik.lib_resource.R.drawable.avatar_placeholder
                )

                titleBinding.tvNameSmall.visibility = View.VISIBLE
                titleBinding.sivSmall.load(
                    it["avatar"] ?: "", com.garrivik.lib_resource.R.drawable.avatar_placeholder
                )

                // If the user has not scrolled past halfway, the now visible compact views start
                // transparent so they can fade in later instead of popping in.
                if (!isAvatarEntered) {
                    titleBinding.tvNameSmall.alpha = 0f
                    titleBinding.sivSmall.alpha = 0f
                }


                titleBinding.tvNameSmall.text = it["name"]

                binding.profileHead.tvFollowNum.setNumText(
                    it["followingCount"], true
                )
                binding.profileHead.tvFansNum.setNumText(
                    it["followerCount"], true
                )
                binding.profileHead.tvPraiseNum.setNumText(
                    it["likeCount"], true
                )
            }

            // Re-attached on every emission so the popup uses the latest name and bio; it opens
            // only when the bio is not empty.
            binding.profileHead.tvDes.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
                override fun onDebouncingClick(v: View) {
                    if (!TextUtils.isEmpty(it["bio"])) showDescriptionPopup(it["name"], it["bio"])
                }
            })

            binding.profileHead.llPraise.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
                override fun onDebouncingClick(v: View) {
                }
            })

        })

        // Result of goToShopify. A non-null value becomes a multipass login URL under the store's
        // site_url, with fixed tracking parameters, opened in WebActivity.
        profileVM.shopifyLv.observe(this) {
            if (null != it) {
                val url =
                    "${it.site_url}/account/login/multipass/${it.multipass_token}?utm_source=APP&utm_medium=Refferal&utm_campaign=FFapp&utm_id=FlashMaker"
                WebActivity.start(
                    requireActivity(),
                    I18nTextFinder.findText(
                        BaseApplication.getInstance()!!, "mineTitle13"
                    ), url, "", false, false, true
                )
            }
        }

        // Writes the score into the title after the localized points label and a colon.
        profileVM.userScoreLv.observeKt { score ->
            binding.profileHead.tvScoreTitle.setNumText(
                score.toString(), true, I18nTextFinder.findText(
                    BaseApplication.getInstance()!!, "app_mypoints_entrance"
                ) + ": "
            )

        }

        // Any post to this bus key reloads the screen through getData.
        LiveDataBus.with("kRefreshMinePage").observerSticky(this, true, Observer {
            getData()
        })

        // A true value shows the score views and requests fresh points; false hides them. llScore
        // stays hidden either way.
        LiveDataBus.with("kRefreshPointShowKey").observerSticky(this, true) { show ->
            binding.profileHead.llScore.visibility = View.GONE
            binding.profileHead.tvScoreNum.visibility = if (show) View.VISIBLE else View.GONE
            binding.profileHead.clScoreInfo.visibility = if (show) View.VISIBLE else View.GONE
            binding.profileHead.tvScoreTitle.visibility = if (show) View.VISIBLE else View.GONE
            if (show) getUserPoints()
        }

        LiveDataBus.with("kIsShowDataStats").observerSticky(this, true) {
            binding.profileHead.llDataCenter.visibility = if (it) View.VISIBLE else View.GONE
        }

        // The badge is hidden at 0 and otherwise shows the raw count.
        messageVm.totalUnreadMsgLv.observeKt {
            titleBinding.tvBadge.visibility = if (it == 0) View.GONE else View.VISIBLE
            titleBinding.tvBadge.text = it.toString()
        }

        LiveDataBus.with("kShowMallKey").observerSticky(this, true) {
            showNewMall = it
            LogUtils.e("userRelation", "userRelation kShowMallKey: $showNewMall")

        }

    }

    /**
     * Read by the mall click; set by the "kShowMallKey" observer and again on each getData call.
     */
    private var showNewMall = false

    /**
     * Fetches user info every time the screen becomes visible, so the login data observer
     * refreshes the header. It pairs with onPause for enter and leave tracking.
     */
    override fun onResume() {
        super.onResume()
        loginVMService.getUserInfo( requireActivity() as AppCompatActivity)
        SZTrackManager.getInstance().trackPage(TrackEventName.EVENT_NAME_ENTER, "mine")
    }

    override fun onPause() {
        super.onPause()
        SZTrackManager.getInstance().trackPage(TrackEventName.EVENT_NAME_LEAVE, "mine")
    }

    /**
     * Runs on the main thread because it touches views. Login restores the header and reloads
     * data, and logout resets the header to the same placeholders initConfig uses for guests.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(loginEvent: LoginEvent) {
        if (loginEvent.isLogin) {
            binding.profileHead.siv.visibility = View.VISIBLE
            binding.profileHead.tvNoLogin.visibility = View.GONE
            binding.profileHead.tvName.visibility = View.VISIBLE
            binding.profileHead.tvDes.visibility = View.VISIBLE
            titleBinding.sivSmall.visibility = View.VISIBLE
            titleBinding.tvNameSmall.visibility = View.VISIBLE
            getData()
        } else {
            binding.profileHead.tvNoLogin.visibility = View.VISIBLE
            binding.profileHead.tvName.visibility = View.GONE
            binding.profileHead.tvDes.visibility = View.GONE
            binding.profileHead.siv.visibility = View.GONE
            binding.profileHead.tvFollowNum.text = "-"
            binding.profileHead.tvFansNum.text = "-"
            binding.profileHead.tvPraiseNum.text = "-"
            binding.profileHead.tvScoreNum.text = "-"
            binding.profileHead.tvScoreTitle.text =
                    I18nTextFinder.findText(
                        BaseApplication.getInstance()!!, "app_mypoints_entrance"
                    ) + ": " + "-"

            titleBinding.sivSmall.visibility = View.GONE
            titleBinding.tvNameSmall.visibility = View.GONE
            binding.profileHead.llScore.visibility = View.GONE
            binding.profileHead.clScoreInfo.visibility = View.GONE
            binding.profileHead.llDataCenter.visibility = View.GONE


        }
    }

    /**
     * Ignores events not meant for this screen. Index 2 opens the print list page instead of
     * switching to the third pager page, and any other index selects that page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProfileTabEvent(event: ProfileTabEvent) {
        if (!event.isMine) return
        if (event.tabIndex == 2) { // 打印清单 Tab
            BusinessRoute.route("/home/printManifest")
            return
        }
        binding.viewPager2.currentItem = event.tabIndex
    }

    /**
     * Keeps the first-load request to one per fragment instance even if initData runs again.
     */
    private var isFirst = true
    override fun initData() {
        // The unread count is fetched only for signed-in users; guests never see a badge update
        // from here.
        if (loginVMService.isLogin()) {
            messageVm.getUnreadNum()
        }
        if (isFirst) {
            lifecycleScope.launch {
                // Requests page 1 of the user's own models with an empty second argument. The
                // empty collect block only drives the flow to completion.
                profileVM.getSelfCreatorModelList(1, "").collect {
                }
            }
            isFirst = false
        }
    }

    /**
     * Kept separate from getData so pull-to-refresh has its own entry point.
     */
    private fun refreshAction(){
        getData()
    }

    /**
     * Reloads everything that depends on the account. Logged out, it only refreshes showNewMall.
     * Logged in, it refreshes unread count, user info and points (when enabled), then only the
     * page currently on screen. For example, currentItem 2 takes the else branch and refreshes
     * ProfilePraiseFragment.
     */
    private fun getData() {

        showNewMall = loginVMService.getShowMallValue(requireActivity() as AppCompatActivity )

        if (loginVMService.isLogin()) {
            messageVm.getUnreadNum()
            loginVMService.getUserInfo( requireActivity() as AppCompatActivity )

            if (loginVMService.getShowScoreValue( requireActivity() as AppCompatActivity )) getUserPoints()
            when (binding.viewPager2.currentItem) {
                0 -> {
                    (fragments.first() as ProfileHomeFragment).refresh()
                }

                1 -> {
                    (fragments[1] as ProfileModelsListFragment).refresh()
                }

                else -> {
                    (fragments[2] as ProfilePraiseFragment).refresh()
                }
            }

        }
    }

    /**
     * Shared by getData and the points-visibility observer; the result comes back through
     * userScoreLv.
     */
    fun getUserPoints() = profileVM.getUserPoints()

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Skips the consent popup only when a stored agreement exists, the account has an email, and
     * the saved JSON decodes with currentEmail true. Any other case falls through to alert().
     */
    private fun shopMallAction() {
        if (SpUtil.contains("kAgreeShopifyKey")) {
            if (loginVMService.getEmail(requireActivity() as AppCompatActivity).orEmpty().isNotEmpty()) {
                val json = SpUtil.getString("kAgreeShopifyKey")
                if (!json.isNullOrEmpty()) {
                    val aData = Gson().fromJson(json, ShopifyData::class.java)
                    if (aData.currentEmail) {
                        goToShopify()
                        return
                    }
                }
            }
        }
        alert()
    }

    /**
     * Sends the default country and the account email (empty if none) to the view model. The
     * response arrives through the shopifyLv observer, which opens the store.
     */
    private fun goToShopify() {
        val country = SZUtil.getDefaultCountry()
        val email = loginVMService.getEmail(requireActivity() as AppCompatActivity)
        profileVM.shopify(ShopifyParam(country, email.orEmpty()))
    }

    /**
     * On confirm, the agreement is saved only when an email exists, so users without one see this
     * popup every time. goToShopify runs in both cases.
     */
    private fun alert() {
        XPopup.Builder(requireActivity()).hasNavigationBar(false)
            .asCustom(SZShopifyAlertPopup(requireActivity()) {
                if (loginVMService.getEmail(requireActivity() as AppCompatActivity).orEmpty().isNotEmpty()) SpUtil.put("kAgreeShopifyKey", Gson().toJson(ShopifyData(true)))
                goToShopify()
            }).show()

    }
}
