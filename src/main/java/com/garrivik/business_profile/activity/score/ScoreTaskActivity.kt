/*
 * Shows the user's point balance, daily check-in state, task groups as a tab strip over a task
 * list, and an optional banner. Pull-to-refresh, triggered once automatically, asks the view
 * models for the task list and the user's points, and the LiveData observers registered in
 * initConfig fill the views from the results. Each task-list result rebuilds titles and taskMap,
 * which the tab navigator and the list adapter both read, and moves the selection back to the
 * first group. Check-in goes through pointVM.signPoint, from the button or an OpenSignEvent, and
 * an awarded result opens a popup whose callback reloads tasks and points. Header icons and the
 * exchange button route to other profile pages.
 */
package com.garrivik.business_profile.activity.score

import android.content.Context
import android.graphics.Outline
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ScreenUtils
import com.garrivik.business_profile.adapter.point.ScoreTaskAdapter
import com.garrivik.business_profile.databinding.ActivityScoreTaskBinding
import com.garrivik.business_profile.databinding.PointTaskTitleItemBinding
import com.garrivik.business_profile.viewModel.PointBenefitVM
import com.garrivik.business_profile.viewModel.ProfileVM
import com.garrivik.business_profile.xpopup.ScoreSignPopup
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.dp
import com.garrivik.lib_common.ext.paddingTopStatusBarHeight
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.event.OpenAlertEvent
import com.garrivik.lib_service.event.OpenSignEvent
import com.garrivik.lib_service.http.resp.BannerItem
import com.garrivik.lib_service.http.resp.ScoreTaskListRsp
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.AlertViewUtil
import com.garrivik.lib_service.util.titleViewMargin
import com.garrivik.router.BusinessRoute
import com.garrivik.router.LoginVMService
import com.garrivik.track.TrackEventName
import com.lxj.xpopup.XPopup
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.max
import kotlin.math.min

class ScoreTaskActivity : BaseActivity<ActivityScoreTaskBinding>() {
    internal val pointVM: PointBenefitVM by viewModel() //得分工具

    private val profileVM: ProfileVM by viewModel() //个人信息

    /**
     * Read by initData and by the adapter's second callback, so it must be assigned before either
     * runs; reading it while unset throws UninitializedPropertyAccessException.
     */
    lateinit var loginViewModel: LoginVMService

    /**
     * Receives the rule_name of a task passed to the adapter's second callback, and only while the
     * user is logged in.
     */
    var lastId = ""

    /**
     * Group names in server order; the navigator's count and tab labels come straight from this
     * list.
     */
    var titles: MutableList<String> = arrayListOf()

    /**
     * Keyed by group position 0..n-1 in the same order as titles, so a tab index looks up its
     * tasks directly; a missing key falls back to an empty list wherever it is read.
     */
    var taskMap: MutableMap<Int, List<ScoreTaskListRsp.Group.Task>> = mutableMapOf()

    /**
     * Read from the launching intent on first use only and forwarded to the score mall route;
     * missing extras become 0 or an empty string.
     */
    private val webSiteId by lazy { intent.getIntExtra("websiteId", 0) }
    private val webSiteCode by lazy { intent.getStringExtra("websiteCode") ?: "" }
    private val webSiteName by lazy { intent.getStringExtra("websiteName") ?: "" }

    override fun initView() {
        super.initView()
        binding.viewTitle.flTitle.paddingTopStatusBarHeight()
        setTitleName(I18nTextFinder.findText(BaseApplication.getInstance()!!, "scoreTitle1"))

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The whole list is replaced with setList on every tab switch or reload, so item change
        // animations are turned off.
        binding.recyclerView.itemAnimator = null


        binding.refreshLayout.setEnableScrollContentWhenRefreshed(false)
        binding.refreshLayout.setEnableLoadMore(false)
        // A pull resets the remembered tab to the first group before requesting fresh task and
        // point data.
        binding.refreshLayout.setOnRefreshListener {
            lastIndex = 0
            refreshAction()
            binding.refreshLayout.finishRefresh()
        }
        // Fires the refresh listener after 100 ms, which is what loads the first data for the
        // screen.
        binding.refreshLayout.autoRefresh(100)
        // Shows the check-in title with {N} replaced by 0 until the task-list result supplies the
        // real streak.
        binding.tvSignTitle.text = I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_web_points_Checkedindays").replace("{N}", "0")

        binding.taskIndicator.navigator = CommonNavigator(this).also {
            it.isAdjustMode = false
            it.adapter = navigatorAdapter
        }
        // Taps arriving within 300 ms of an earlier debounced click are ignored, so one press does
        // not send several check-in requests.
        binding.btnSign.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                pointVM.signPoint()
            }
        })


        binding.tvSwap.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                SZTrackManager.getInstance().trackWidget(
                    TrackEventName.EVENT_NAME_WIDGET_CLICK,
                    "my_score",
                    widgetName = "exchange",
                    extend = mapOf("isInnerClick" to true),
                )
                // Opens the score mall with the same website id, code and name this screen was
                // launched with.
                BusinessRoute.routeWithBundle(
                    "/profile/scoreMall", bundleOf(
                        "websiteId" to webSiteId,
                        "websiteCode" to webSiteCode,
                        "websiteName" to webSiteName
                    )
                )
            }
        })

        binding.viewTitle.ivRight2.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                BusinessRoute.route("/profile/scoreRule")
            }
        })

        binding.viewTitle.ivRight.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                BusinessRoute.route("/profile/scoreRecord")
            }
        })

        binding.viewTitle.ivRight.setImageResource(R.mipmap.icon_score_task_record)
        binding.viewTitle.ivRight2.setImageResource(R.mipmap.icon_score_task_rule)
        binding.viewTitle.ivRight.isVisible = true
        binding.viewTitle.ivRight2.isVisible = true
    }


    override fun initData() {
        super.initData()
        // No banner request is made here for a guest, so the banner stays hidden unless bannerList
        // gets a value some other way.
        if (loginViewModel.isLogin()) {
            pointVM.getBanner()
        }
        // The flow is collected in lifecycleScope, so collection stops when the activity is
        // destroyed.
        lifecycleScope.launch {
            profileVM.getReviewFeedbackPop("task_center").collect {
            }
        }
    }

    override fun initConfig() {
        super.initConfig()
        pointVM.pointTaskLv.observe(this) {
            it?.also {
                binding.tvSignTitle.text = I18nTextFinder.findText(
                    BaseApplication.getInstance()!!, "app_web_points_Checkedindays"
                ).replace("{N}", it.consecutive_checkin_days.toString())
                // After today's check-in the button gets the other background and stops reacting
                // to taps; the OpenSignEvent handler still calls signPoint directly.
                binding.btnSign.setBackgroundResource(
                    if (it.today_checked_in) R.drawable.shape_rectangle_solid_ece_corner73 else R.drawable.shape_rectangle_solid_white_corner73
                )
                binding.btnSign.isClickable = !it.today_checked_in
                binding.btnSign.text = if (it.today_checked_in) {
                    I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_web_points_Checkin_suc")
                } else {
                    I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_web_points_Checkedin")
                }
                // Compared before the lists are cleared; done afterwards it would always compare
                // against an empty list and rebuild the tabs every time.
                val equ = it.groups.map { it.group_name } == titles.toList()
                titles.clear()
                taskMap.clear()
                it.groups.forEachIndexed { index, group ->
                    titles.add(group.group_name)
                    taskMap[index] = group.tasks
                }
                // Tab views are only rebuilt when the group names change; with the same names
                // (e.g. ["Daily","Newbie"] twice) the existing tab views stay and only the task
                // lists are swapped.
                if (!equ) {
                    navigatorAdapter.notifyDataSetChanged()
                    binding.taskIndicator.titleViewMargin(12.dp.toInt(), 0.dp.toInt())
                }
                // Every new result, including the reload after a check-in popup, puts the
                // selection back on the first group and shows its tasks.
                lastIndex = 0
                binding.taskIndicator.onPageSelected(0)
                binding.taskIndicator.onPageScrolled(0, 0f, 0)
                adapter.setList(taskMap[0] ?: arrayListOf())
            }
        }
        // Hidden up front so the banner only appears once a non-empty list arrives; a null list
        // leaves its visibility unchanged.
        binding.banner.isVisible = false
        pointVM.bannerList.observe(this) { list ->
            if (list != null) {
                binding.banner.isVisible = list.isNotEmpty()
                if (list.isNotEmpty()) {
                    // A missing first item or image gives 0, which the clamp below raises to the
                    // lower bound.
                    val ratio = list.first()?.image?.aspectRatio ?: 0.0f
                    // Keeps the width-to-height ratio between 5/3 and 3.25: a ratio of 4 becomes
                    // 3.25, so a 1080 px wide screen gets a banner about 332 px tall; a ratio of 0
                    // or 1 becomes 5/3, giving 648 px.
                    val showRatio = max(min(ratio, 3.25f), 5.0f / 3)
                    binding.banner.layoutParams.height = (ScreenUtils.getScreenWidth() / showRatio).toInt()
                    binding.banner.setAdapter(object : BannerImageAdapter<BannerItem>(list) {
                        override fun onBindView(holder: BannerImageHolder, data: BannerItem?, position: Int, size: Int) {
                        }
                    })
                    // Rounds the banner's outline to a 12 dp radius matching its current size.
                    binding.banner.setOutlineProvider(object : ViewOutlineProvider() {
                        override fun getOutline(view: View, outline: Outline) {
                            outline.setRoundRect(0, 0, view.width, view.height, 12.dp)
                        }
                    })
                    // Without clipping to the outline the round rect would only affect the shadow,
                    // not the drawn images.
                    binding.banner.setClipToOutline(true)
                    binding.banner.addBannerLifecycleObserver(this)
                        .setIndicator(CircleIndicator(this))
                        .addOnPageChangeListener(object : OnPageChangeListener {
                            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                            }

                            override fun onPageSelected(position: Int) {
                            }

                            override fun onPageScrollStateChanged(state: Int) {
                            }
                        })
                    binding.banner.start()
                }
            }
        }
        profileVM.userScoreLv.observe(this) {
            binding.tvScoreNum.text = (it ?: 0).toString()
        }
        // Only an awarded sign result opens the popup; a null value or awarded false shows
        // nothing.
        pointVM.pointSignLv.observe(this) {
            if (it?.awarded == true) {
                XPopup.Builder(this).asCustom(ScoreSignPopup(this,
                    it.rule_name,
                    it.points.toString(),
                    {
                        // Reloads tasks and the balance so the check-in state and point count
                        // reflect the award.
                        pointVM.getPointTaskList()
                        profileVM.getUserPoints()
                    }
                )).show()
            }
        }
    }

    /**
     * Opts this activity into EventBus delivery for the two subscriber methods below.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Both handlers share a name and are told apart by parameter type; EventBus picks one by the
     * posted event's class and runs it on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenAlertEvent(e: OpenAlertEvent) {
        AlertViewUtil.createAlertView(
            this,
            I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_web_points_wel_titile"),
            I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_web_points_wel_content"),
            I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_me_likes_popup_ok"),
            "",
            true,
            {
            }).show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenAlertEvent(e: OpenSignEvent) {
        pointVM.signPoint()
    }

    /**
     * Index of the group whose tasks are shown; set by a tab tap and reset to 0 by a refresh or a
     * new task-list result.
     */
    var lastIndex = 0

    var isLoadMore = false

    /**
     * 任务列表
     */
    internal val adapter by lazy {
        // The first callback only sends a click tracking event; the second records the task's
        // rule_name for a logged-in user.
        ScoreTaskAdapter(arrayListOf(),
            { _: ScoreTaskListRsp.Group.Task ->
                SZTrackManager.getInstance().trackWidget(
                    TrackEventName.EVENT_NAME_WIDGET_CLICK,
                    page = "my_score",
                    widgetName = "newbie_welfare"
                )
            }, { point: ScoreTaskListRsp.Group.Task ->
                if (loginViewModel.isLogin()) {
                    lastId = point.rule_name
                }
            })
    }

    /**
     * Both requests are started together; their results come back through pointTaskLv and
     * userScoreLv.
     */
    private fun refreshAction() {
        pointVM.getPointTaskList()
        profileVM.getUserPoints()
    }

    /**
     * Builds tabs from titles and switches the list by tap only, since the indicator is driven by
     * direct onPageSelected and onPageScrolled calls rather than a ViewPager.
     */
    private val navigatorAdapter by lazy {
        object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                // Each tab inflates its own layout with no parent; the closures below keep this
                // binding to restyle that tab's text.
                val binding = PointTaskTitleItemBinding.inflate(LayoutInflater.from(context), null, false)
                binding.tvTitle.text = titles[index]
                return object : CommonPagerTitleView(context) {
                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                        super.onEnter(index, totalCount, enterPercent, leftToRight)
                        // Selected styling is white text on the rounded background; the leave and
                        // deselect paths clear the background and set grey text, with a different
                        // grey for each.
                        binding.tvTitle.setTextColor(0xffffffff.toInt())
                        binding.tvTitle.setBackgroundResource(R.drawable.shape_rectangle_solid_e6f_corner36)
                    }

                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                        super.onLeave(index, totalCount, leavePercent, leftToRight)
                        binding.tvTitle.setTextColor(0xff999999.toInt())
                        binding.tvTitle.setBackgroundResource(0)
                    }
                }.also {
                    it.setPadding(8.dp.toInt(), 4.dp.toInt(), 8.dp.toInt(), 4.dp.toInt())
                    // The listener's onEnter and onLeave are empty, so styling during scroll comes
                    // from the overrides above and selection changes from onSelected and
                    // onDeselected.
                    it.onPagerTitleChangeListener = object : CommonPagerTitleView.OnPagerTitleChangeListener {
                        override fun onSelected(index: Int, totalCount: Int) {
                            binding.tvTitle.setBackgroundResource(R.drawable.shape_rectangle_solid_e6f_corner36)
                            binding.tvTitle.setTextColor(0xffffffff.toInt())
                        }

                        override fun onDeselected(index: Int, totalCount: Int) {
                            binding.tvTitle.setBackgroundResource(0)
                            binding.tvTitle.setTextColor(0xff666666.toInt())
                        }

                        override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                        }

                        override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                        }
                    }
                    it.setOnClickListener(View.OnClickListener {
                        // A tap moves the indicator's selection to this index and shows that group's tasks.
                        lastIndex = index
                        // The local binding shadows the activity's, so the indicator is reached
                        // through this@ScoreTaskActivity; a zero offset settles the indicator
                        // fully on the tapped tab.
                        this@ScoreTaskActivity.binding.taskIndicator.onPageSelected(index)
                        this@ScoreTaskActivity.binding.taskIndicator.onPageScrolled(index, 0f, 0)
                        adapter.setList(taskMap[index] ?: arrayListOf())
                    })
                    it.setContentView(binding.root)
                }
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val mLinePagerIndicator = LinePagerIndicator(context)
                // A zero line height draws no visible bar, so the selected look comes only from
                // the tab's own background drawable.
                mLinePagerIndicator.lineHeight = 0f
                mLinePagerIndicator.roundRadius = 36.dp
                mLinePagerIndicator.mode = LinePagerIndicator.MODE_MATCH_EDGE
                mLinePagerIndicator.setColors(0xffffffff.toInt())
                return mLinePagerIndicator
            }
        }
    }
}
