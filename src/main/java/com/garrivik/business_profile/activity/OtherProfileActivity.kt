/*
 * Shows another user's creator profile: a collapsing header with avatar, bio, follow button and
 * counters, above three tabbed pages held in a ViewPager2 and mirrored by a MagicIndicator tab
 * bar. Data enters through ProfileVM: initData and pull-to-refresh call refreshAction, which
 * reloads the creator profile and the visible page, and initConfig's observer paints the header
 * whenever creatorInfoLiveData emits. userId, nickName and avatar must be set from intent extras
 * before initView, because logged-out users see nickName and avatar straight away and every page
 * receives userId as an argument. isFollowed is shared between that observer and the follow
 * button, which flips it after each follow response. Event bus messages switch tabs or trigger a
 * refresh after login.
 */
package com.garrivik.business_profile.activity

import android.animation.ObjectAnimator
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_profile.databinding.ActivityProfileOtherLayoutBinding
import com.garrivik.business_profile.databinding.LayoutOtherProfileTitleViewBinding
import com.garrivik.business_profile.fragment.ProfileHomeFragment
import com.garrivik.business_profile.fragment.ProfileModelsListFragment
import com.garrivik.business_profile.fragment.ProfilePrintListFragment
import com.garrivik.business_profile.viewModel.ProfileVM
import com.garrivik.business_profile.xpopup.ProfileDescriptionPopup
import com.garrivik.business_profile.xpopup.ScoreFeedbackPopup
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.ext.noEdgeEffect
import com.garrivik.lib_common.ext.paddingTopStatusBarHeight
import com.garrivik.lib_common.util.DisplayUtil
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_service.event.LoginEvent
import com.garrivik.lib_service.event.ProfileTabEvent
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.UserManager
import com.garrivik.router.LoginVMService
import com.garrivik.router.MainService
import com.garrivik.track.TrackEventName
import com.google.android.material.appbar.AppBarLayout
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class OtherProfileActivity : BaseActivity<ActivityProfileOtherLayoutBinding>() {
    lateinit var mainService: MainService

    /**
     * Set from outside before initView; both initView and initConfig call isLogin on it, so
     * reading it before injection throws UninitializedPropertyAccessException.
     */
    lateinit var loginVMService: LoginVMService
    /**
     * Creator id given to every page as "userId" and to the profile and follow requests; it is
     * also compared with UserManager.getUid() to hide the follow button on the user's own profile.
     */
    var userId: String = ""

    /**
     * nickName and avatar fill the header only in initView's logged-out branch; once
     * creatorInfoLiveData emits, the observer replaces those views with server values.
     */
    var nickName: String = ""

    var avatar: String = ""
    /**
     * Tracks whether the small toolbar avatar and name are faded in, so the animators start or
     * reverse once per crossing of the 0.9 threshold rather than on every offset callback.
     */
    private var isAvatarEntered = false
    private val profileVM by viewModel<ProfileVM>()
    /**
     * Tab labels are looked up by key; their order must match fragments, because tab i selects
     * page i.
     */
    internal val titles by lazy {
        listOf(
            I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_web_homepage_homepage_title"),
            I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_web_homepage_model_list_title"),
            I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_web_homepage_collect_title")
        )
    }
    private val navigatorAdapter by lazy {
        // Builds the tab bar from titles; getCount decides how many tab views and indicator
        // positions exist.
        object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            /**
             * Each title blends between the grey normal colour and the primary selected colour as
             * the pager scrolls.
             */
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = ColorTransitionPagerTitleView(context)
                // 设置TextView内容
                titleView.setText(titles[index])
                titleView.normalColor =
                    ContextCompat.getColor(this@OtherProfileActivity, com.garrivik.lib_resource.R.color.color_666666)
                titleView.selectedColor =
                    ContextCompat.getColor(this@OtherProfileActivity, com.garrivik.lib_resource.R.color.colorPrimary)
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                // Tapping a tab only sets the pager item; the page change callback below then
                // moves the indicator and sends tracking.
                titleView.setOnClickListener {
                    binding.viewPager2.currentItem = index // 点击切换页面
                }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at the fixed lineWidth of 20dp instead of the title
                // width; yOffset lifts it 14dp from the bottom.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                // 设置颜色
                indicator.setColors(
                    ContextCompat.getColor(this@OtherProfileActivity, com.garrivik.lib_resource.R.color.colorPrimary)
                )
                // 设置尺寸参数
                indicator.lineHeight = getDp(1).toFloat()
                indicator.lineWidth = getDp(20).toFloat()
                indicator.yOffset = getDp(14).toFloat()
                return indicator
            }
        }
    }
    /**
     * Three pages in the same order as titles; createFragment hands out these instances and pageAt
     * falls back to them.
     */
    internal val fragments by lazy {
        listOf(
            ProfileHomeFragment.newInstance(), // 主页
            ProfileModelsListFragment.newInstance(),
            ProfilePrintListFragment.newInstance()
        )
    }
    /**
     * Title bar content is inflated without a parent and attached to the toolbar later in
     * initView.
     */
    private val titleBinding by lazy {
        LayoutOtherProfileTitleViewBinding.inflate(LayoutInflater.from(this))
    }
    /**
     * Fades the small toolbar avatar from transparent to opaque over 200 ms; reverse() plays the
     * same fade backwards.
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
     * True while the viewer follows this creator; set from server data in initConfig and flipped
     * by each follow response.
     */
    internal var isFollowed = false

    override fun initView() {
        super.initView()
        titleBinding.apply {
            flTitle.apply {
                paddingTopStatusBarHeight()
            }
            ivBack.setOnClickListener {
                finish()
            }
        }
        // Only pull-to-refresh is used: load-more and overscroll are off, and finishRefresh runs
        // right after refreshAction, so the spinner closes without waiting for the requests.
        binding.refreshLayout.apply {
            setEnableScrollContentWhenRefreshed(false)
            setEnableLoadMore(false)
            setEnableOverScrollBounce(false)
            setEnableOverScrollDrag(false)
            setOnRefreshListener {
                refreshAction()
                finishRefresh()
            }
        }
        // Collapse progress maps to 0..1 over the first 60dp of scroll. Example: if 60dp is 180 px
        // and verticalOffset is -90, alpha is 0.5 and the background alpha becomes 255 - 127 =
        // 128; at -180 or beyond it is clamped to 1, giving 255.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val alpha = (-verticalOffset.toFloat() / (getDp(60))).coerceIn(0f, 1f)
            // 设置Toolbar背景透明度
            binding.toolbar.background.mutate().alpha = 255 - (255 * (1 - alpha)).toInt()

            // At 0.9 the small avatar and name fade in; falling back below it fades them out
            // again.
            if (alpha >= 0.9f && !isAvatarEntered) {
                isAvatarEntered = true
                alphaSmallSiv.start()
                alphaSmallTv.start()
            } else if (alpha < 0.9f && isAvatarEntered) {
                isAvatarEntered = false
                alphaSmallSiv.reverse()
                alphaSmallTv.reverse()
            }
        })
        binding.toolbar.apply {
            // The background starts at alpha 1 of 255, almost invisible, until the offset listener
            // raises it; mutate() keeps the alpha change from reaching other drawables loaded from
            // the same resource.
            setBackgroundResource(com.garrivik.lib_resource.R.mipmap.icon_mine_toolbar)
            background.mutate().alpha = 1
            addView(titleBinding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // After the first measure, the toolbar grows by the status bar height its title layout
            // is padded by, the minimum height keeps that size when collapsed, and the header is
            // padded by the same height so its content starts below the toolbar.
            OneShotPreDrawListener.add(this) {
                layoutParams = layoutParams.apply {
                    height = measuredHeight + DisplayUtil.getStatusBarHeight()
                }
                setMinimumHeight(layoutParams.height)
                binding.profileHead.clHead.setPadding(0, layoutParams.height, 0, 0)
            }
        }
        // tab
        binding.magicIndicator.apply {
            val commonNavigator = CommonNavigator(this@OtherProfileActivity)
            commonNavigator.setAdjustMode(false)
            commonNavigator.adapter = navigatorAdapter
            setNavigator(commonNavigator)
        }
        // viewpager2
        binding.viewPager2.apply {
            noEdgeEffect()
            // With three pages the limit is 2, so every page stays created and keeps its state
            // while switching tabs.
            offscreenPageLimit = fragments.size - 1
            overScrollMode = View.OVER_SCROLL_NEVER
            adapter = object : FragmentStateAdapter(this@OtherProfileActivity) {
                // Every page gets isSelf=false and the current userId, so it loads the other
                // user's content rather than the viewer's.
                override fun createFragment(position: Int): Fragment {
                    return fragments[position].apply {
                        this.arguments = bundleOf("isSelf" to false, "userId" to userId)
                    }
                }

                override fun getItemCount(): Int {
                    return fragments.size
                }
            }
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Forwards the selection to the indicator, then logs a widget click whose element
                // name depends on the tab: personal_page, model_list or like_history.
                override fun onPageSelected(position: Int) {
                    binding.magicIndicator.onPageSelected(position)
                    when (position) {
                        0 -> {
                            SZTrackManager.getInstance()
                                .trackWidget(
                                    TrackEventName.EVENT_NAME_WIDGET_CLICK,
                                    "creator_detail",
                                    null,
                                    null,
                                    "personal_page",
                                    null,
                                    null,
                                    null,
                                    true
                                )
                        }

                        1 -> {
                            SZTrackManager.getInstance()
                                .trackWidget(
                                    TrackEventName.EVENT_NAME_WIDGET_CLICK,
                                    "creator_detail",
                                    null,
                                    null,
                                    "model_list",
                                    null,
                                    null,
                                    null,
                                    true
                                )
                        }

                        2 -> {
                            SZTrackManager.getInstance()
                                .trackWidget(
                                    TrackEventName.EVENT_NAME_WIDGET_CLICK,
                                    "creator_detail",
                                    null,
                                    null,
                                    "like_history",
                                    null,
                                    null,
                                    null,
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
                    // Scroll offsets and state changes are forwarded so the indicator line follows
                    // the finger during a swipe.
                    binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageScrollStateChanged(state: Int) {
                    binding.magicIndicator.onPageScrollStateChanged(state)
                }
            })
        }
        // The 300 ms debounce ignores taps that come within 300 ms of the previous one.
        binding.profileHead.btnFollow.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(
            300
        ) {
            override fun onDebouncingClick(v: View) {
                // Logged-out users are sent to login instead of following.
                when (loginVMService.isLogin()) {
                    true -> {
                        lifecycleScope.launch {
                            // Sends 1 when not yet following and 0 when following. Each value the
                            // returned LiveData emits flips isFollowed, then resets the button
                            // text, colour and background and logs a follow or unfollow event from
                            // the new value.
                            profileVM.followUser(userId, if (isFollowed) 0 else 1).observe(
                                this@OtherProfileActivity
                            ) {
                                isFollowed = !isFollowed
                                binding.profileHead.btnFollow.text =
                                    I18nTextFinder.findText(
                                        BaseApplication.getInstance()!!,
                                        if (isFollowed) "all_model_detail_following_btn"
                                        else "all_model_detail_follow_btn"
                                    )
                                binding.profileHead.btnFollow.setTextColor(
                                    getColor(
                                        if (isFollowed) com.garrivik.lib_resource.R.color.black333
                                        else com.garrivik.lib_resource.R.color.white
                                    )
                                )
                                binding.profileHead.btnFollow.setBackgroundResource(
                                    if (isFollowed) com.garrivik.lib_resource.R.drawable.shape_rectangle_solid_white_stroke_corner11
                                    else com.garrivik.lib_resource.R.drawable.shape_rectangle_solid328_corner11
                                )
                                SZTrackManager.getInstance()
                                    .trackWidget(
                                        if (isFollowed) TrackEventName.EVENT_NAME_FOLLOW
                                        else TrackEventName.EVENT_NAME_UNFOLLOW,
                                        "creator_detail",
                                        "creator_info",
                                        "creator",
                                        userId
                                    )
                            }
                        }
                    }

                    else -> {
                        loginVMService.toLogin()
                    }
                }
            }
        })
        // Logged out, the header is filled from the intent extras with an empty bio and "- "
        // counters; logged-in users wait for creatorInfoLiveData.
        when (loginVMService.isLogin()) {
            true -> {}
            else -> {
                titleBinding.sivSmall.load(avatar, com.garrivik.lib_resource.R.drawable.avatar_placeholder)
                titleBinding.tvNameSmall.text = nickName
                binding.profileHead.siv.load(avatar, com.garrivik.lib_resource.R.drawable.avatar_placeholder)
                binding.profileHead.tvName.text = nickName
                binding.profileHead.tvDes.text = ""
                binding.profileHead.btnFollow.visibility = View.VISIBLE
                binding.profileHead.tvFollowNum.text = "- "
                binding.profileHead.tvFansNum.text = "- "
                binding.profileHead.tvPraiseNum.text = "- "
            }
        }
    }

    override fun initConfig() {
        // Runs on each emission; every read is null-safe, so a null value blanks the header and
        // shows the button in its not-following state.
        profileVM.creatorInfoLiveData.observe(this) {
            isFollowed = it?.followed == true
            titleBinding.sivSmall.load(it?.avatar?.url, com.garrivik.lib_resource.R.drawable.avatar_placeholder)
            titleBinding.tvNameSmall.text = it?.nickname ?: ""
            binding.profileHead.siv.load(it?.avatar?.url, com.garrivik.lib_resource.R.drawable.avatar_placeholder)
            binding.profileHead.tvName.text = it?.nickname ?: ""
            binding.profileHead.tvDes.apply {
                text = it?.bio ?: ""
                // Tapping the bio opens the name and full bio in a popup.
                setOnClickListener { _ ->
                    showDescriptionPopup(it?.nickname ?: "", it?.bio ?: "")
                }
            }
            binding.profileHead.btnFollow.apply {
                // When logged in, the follow button is hidden on the user's own profile; logged
                // out it is always shown so a tap can lead to login.
                when (loginVMService.isLogin()) {
                    true -> {
                        visibility = if (userId != UserManager.getUid()) View.VISIBLE else View.GONE
                    }

                    else -> visibility = View.VISIBLE
                }
                val followed = it?.followed == true
                text = I18nTextFinder.findText(
                    BaseApplication.getInstance()!!,
                    if (followed) "all_model_detail_following_btn"
                    else "all_model_detail_follow_btn"
                )
                setTextColor(
                    getColor(
                        if (followed) com.garrivik.lib_resource.R.color.black333
                        else com.garrivik.lib_resource.R.color.white
                    )
                )
                setBackgroundResource(
                    if (followed) com.garrivik.lib_resource.R.drawable.shape_rectangle_solid_white_stroke_corner11
                    else com.garrivik.lib_resource.R.drawable.shape_rectangle_solid328_corner11
                )
            }

            // A missing stats object or count counts as -1 and shows "- ". Example: followingCount
            // null gives "- ", followingCount 12 gives "12".
            binding.profileHead.tvFollowNum.text = if ((it?.stats?.followingCount
                    ?: -1) == -1
            ) "- "
            else it?.stats?.followingCount.toString()
            binding.profileHead.tvFansNum.text = if ((it?.stats?.followerCount
                    ?: -1) == -1
            ) "- "
            else it?.stats?.followerCount.toString()
            binding.profileHead.tvPraiseNum.text = if ((it?.stats?.likeCount
                    ?: -1) == -1
            ) "- "
            else it?.stats?.likeCount.toString()
            // Status 1 and 2 each show a message, then finish() after 1000 ms on lifecycleScope,
            // which is cancelled if the activity is destroyed first.
            if (it?.status == 1) { // 封禁账号
                ToastUtil.show(
                    I18nTextFinder.findText(
                        BaseApplication.getInstance()!!,
                        "accountLoginForbidden"
                    )
                )
                lifecycleScope.launch {
                    delay(1000)
                    finish()
                }
            } else if (it?.status == 2) { // 注销账号
                ToastUtil.show(
                    I18nTextFinder.findText(
                        BaseApplication.getInstance()!!,
                        "accountSignout"
                    )
                )
                lifecycleScope.launch {
                    delay(1000)
                    finish()
                }
            }
            // Each emission starts a new collection of the "follow_author" review feedback; null
            // items are skipped and a popup appears only when show is true, with dragging, focus
            // and keyboard movement turned off.
            lifecycleScope.launch {
                profileVM.getReviewFeedbackPop("follow_author").collect {
                    if (it == null) {
                        return@collect
                    }
                    if (it.show) {
                        XPopup.Builder(this@OtherProfileActivity)
                            .hasNavigationBar(false)
                            .isViewMode(true)
                            .enableDrag(false)
                            .autoFocusEditText(false)
                            .isRequestFocus(false)
                            .moveUpToKeyboard(false)
                            .asCustom(
                                ScoreFeedbackPopup(
                                    this@OtherProfileActivity,
                                    it
                                )
                            )
                            .show()
                    }
                }
            }
        }
    }

    /**
     * Also called from the bio click in initConfig with the latest nickname and bio.
     */
    internal fun showDescriptionPopup(name: String, bio: String) {
        XPopup.Builder(this)
            .asCustom(ProfileDescriptionPopup(this, name, bio))
            .show()
    }

    /**
     * Reloads the creator profile, then refreshes only the page on screen; any index past 1
     * refreshes page 2.
     */
    private fun refreshAction() {
        profileVM.getCreatorOtherProfile(userId)
        when (binding.viewPager2.currentItem) {
            0 -> {
                pageAt<ProfileHomeFragment>(0).refresh()
            }

            1 -> {
                pageAt<ProfileModelsListFragment>(1).refresh()
            }

            else -> {
                pageAt<ProfilePrintListFragment>(2).refresh()
            }
        }
    }

    /**
     * FragmentStateAdapter tags each page "f" plus its item id, which here is the position, so
     * this finds the live page; when none is found it returns the list entry.
     */
    private inline fun <reified T : Fragment> pageAt(index: Int): T =
        supportFragmentManager.findFragmentByTag("f$index") as? T ?: fragments[index] as T

    /**
     * The first load takes the same path as pull-to-refresh.
     */
    override fun initData() {
        refreshAction()
    }

    /**
     * Runs on the main thread because it changes the pager; events marked isMine belong to the
     * user's own profile and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProfileTabEvent(event: ProfileTabEvent) {
        if (event.isMine) {
            return
        }
        binding.viewPager2.currentItem = event.tabIndex
    }

    /**
     * After a login, reloads so the header and follow state come from the signed-in session.
     */
    @Subscribe
    fun onLoginEvent(event: LoginEvent) {
        if (event.isLogin) {
            refreshAction()
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }
}
