/*
 * Hosts the app's main screen: three bottom tabs (home, device, mine) over a ViewPager2 that
 * cannot be swiped, and an end-side drawer menu that can be opened by gesture only while the mine
 * tab is shown. initConfig wires the drawer rows, the tabs and the LiveData observers, and
 * initData loads user data and posts InitMqttEvent when logged in. MQTT follows one path:
 * InitMqttEvent or MqttReconnectEvent collects the config flow on the IO dispatcher, posts it to
 * mqttLiveData, and that observer sets up and connects the engine unless it is already logged in.
 * An app update follows another: a versionUpdateLv value queues a popup, confirming it asks for a
 * download URL, and the downloadUrlLv observer starts AppUpdater, requesting the notification
 * permission first on Android 13 and up. EventBus handlers react to login, tab, notice, message
 * and Unauthorized events, and destroying this activity ends the whole process.
 */
package com.garrivik.business_login.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.bundle.bundleOf
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.LogUtils
import com.garrivik.business_login.databinding.ActivityMainBinding
import com.garrivik.business_login.service.ConfigWorker
import com.garrivik.business_login.viewmodel.LoginVM
import com.garrivik.business_login.viewmodel.MainVM
import com.garrivik.business_login.xpopup.SZHomeNoticeImagePopup
import com.garrivik.business_login.xpopup.SZNoticeDialog
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.dp
import com.garrivik.lib_common.ext.hapticFeedback
import com.garrivik.lib_common.net.config.ErrorEvent
import com.garrivik.lib_common.util.ActivityStack
import com.garrivik.lib_common.util.DisplayUtil
import com.garrivik.lib_common.util.LiveDataBus
import com.garrivik.lib_common.util.PopupHelper
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_common.util.addPopup
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.event.HomeScroll2TopEvent
import com.garrivik.lib_service.event.HomeTabEvent
import com.garrivik.lib_service.event.InitMqttEvent
import com.garrivik.lib_service.event.LoginEvent
import com.garrivik.lib_service.event.MessageArrivedEvent
import com.garrivik.lib_service.event.MqttReconnectEvent
import com.garrivik.lib_service.event.NoticeEvent
import com.garrivik.lib_service.http.resp.BannerItem
import com.garrivik.lib_service.http.resp.ScoreSiteListRspItem
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.message.SZMessageProcessor
import com.garrivik.lib_service.message.mqtt.MqttMessageProcessor
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.AlertViewUtil
import com.garrivik.lib_service.util.GlobalToastManager
import com.garrivik.lib_service.util.GlobalToastRenderer
import com.garrivik.lib_service.util.SZUtil
import com.garrivik.lib_service.util.ShakeDetector
import com.garrivik.lib_service.xpopup.SZUpdateAppPopup
import com.garrivik.router.BusinessRoute
import com.garrivik.router.HomeService
import com.garrivik.router.LoginVMService
import com.garrivik.router.ProfileService
import com.garrivik.track.TrackEventName
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.king.app.updater.AppUpdater
import com.king.app.updater.util.PermissionUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.system.exitProcess

class MainActivity : BaseActivity<ActivityMainBinding>() {

    var lastBackTime: Long = 0

    /**
     * Position of the currently selected tab, written in onTabSelected and compared against in
     * onTabReselected.
     */
    private var selectedPage = 0
    /**
     * Becomes true after a first reselect tap on the home tab and is cleared when the tab changes
     * or when the scroll-to-top event fires, so a double tap never spans a tab switch.
     */
    private var isClickOnce = false

    // 缓存上次按下的时间
    private var lastPressTime: Long = 0
    /**
     * Double-tap window in milliseconds. Reselect taps at t=1000 and t=1500 are 500 ms apart,
     * which is under 666, so HomeScroll2TopEvent is posted; taps at 1000 and 1700 are 700 ms
     * apart, so the second tap only opens a new window.
     */
    private val doubleClickInterval = 666

    /**
     * These lateinit services are read by initData, the drawer listeners and the event handlers,
     * so they must be assigned before any of those runs; otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var homeVM: HomeService
    lateinit var loginService: LoginVMService
    lateinit var profileService: ProfileService

    companion object {
        // 底部标签页下标
        const val INDEX_HOME = 0
        const val INDEX_DEVICE = 1
        const val INDEX_MINE = 2

        /**
         * Starts this activity with both transition animations set to 0, so the switch is shown
         * without animation.
         */
        fun start(context: AppCompatActivity) {
            val intent = Intent(context, MainActivity::class.java)
            context.startActivity(intent)
            context.overridePendingTransition(0, 0)
        }
    }

    override fun useEventBus(): Boolean = true
    internal val mainViewModel: MainVM by viewModel()
    private val loginViewModel: LoginVM by viewModel()
    internal val messageProcessor: SZMessageProcessor by inject()
    /**
     * Created on first access; the mqttLiveData observer and onMqttReconnectEvent call its isLogin
     * before connecting again.
     */
    internal val mqttMessageProcessor: MqttMessageProcessor by lazy(MainActivityMqttProcessorProvider)

    private var drawerInflated = false

    private val shakeDetector: ShakeDetector by lazy { ShakeDetector() }
    /**
     * Back closes the end drawer when it is open, and otherwise moves the task to the background
     * instead of finishing, so this activity stays alive and onDestroy, which exits the process,
     * is not reached through back.
     */
    private val backCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
                    binding.drawerLayout.closeDrawer(GravityCompat.END)
                } else {
                    moveTaskToBack(true)
                }
            }
        }
    }
    private val notificationDialog: CenterPopupView by lazy(MainActivityNotificationDialog)
    /**
     * Handles the POST_NOTIFICATIONS result: a denial shows notificationDialog only while the
     * stored flag is false, then sets the flag, so that dialog appears at most once per
     * installation's stored data.
     */
    private val notificationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            val isShowed = SpUtil.getBoolean("kIsShowNotificationAlert")
            if (!granted && !isShowed) {
                notificationDialog.show()
                SpUtil.put("kIsShowNotificationAlert", true)
            }
        }
    /**
     * Used only by the download path: when the permission is granted, AppUpdater starts with the
     * current downloadUrlLv value; when it is denied, no download starts.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                AppUpdater(
                    this@MainActivity, mainViewModel.downloadUrlLv.value ?: ""
                ).start()
            }
        }
    /**
     * Each page is built by a factory lambda, so a fragment is created only when the adapter asks
     * for that page.
     */
    private val fragments: Map<Int, () -> Fragment> = mapOf(
        INDEX_HOME to { HomeProvider.homeFragment() },
        INDEX_DEVICE to { HomeProvider.deviceFragment() },
        INDEX_MINE to { HomeProvider.mineFragment() },
    )

    /**
     * Resolved once, when the activity is constructed, from the application instance; the !!
     * throws if getInstance returns null. The order must stay home, device, mine to line up with
     * icon and the index constants.
     */
    private val title = arrayListOf(
        I18nTextFinder.findText(BaseApplication.getInstance()!!, "flashmaker_home"),
        I18nTextFinder.findText(BaseApplication.getInstance()!!, "device"),
        I18nTextFinder.findText(BaseApplication.getInstance()!!, "mine")
    )

    private val icon = intArrayOf(
        R.drawable.tab_home, R.drawable.tab_device, R.drawable.tab_mine
    )

    // 未授权弹窗
    private val unAuthDialog: CenterPopupView by lazy {
        // Built on first access, using whatever activity is on top of the stack at that moment as
        // its context, with only a confirm button. Confirming logs out, clears the unread count
        // and resets the shared LiveData, so that mqttLiveData, messageSystemLv and
        // versionUpdateLv observers receive null and do nothing further.
        AlertViewUtil.createAlertView(
            context = ActivityStack.getTopActivity() as Context,
            title = "",
            content = I18nTextFinder.findText(BaseApplication.getInstance()!!, "apiTip4"),
            hideCancel = true,
            sureAction = {
                loginService.logout(this)
                profileService.clearUnreadMessageCount(this)
                mainViewModel.mqttLiveData.postValue(null)
                SZTrackManager.getInstance().userLogout(true)
                loginViewModel.userInfoLiveData.postValue(null)
                mainViewModel.messageSystemLv.value = null
                mainViewModel.versionUpdateLv.postValue(null)
            }
        )
    }

    /**
     * Handles the launch deep link first. When logged in, it posts InitMqttEvent (handled by
     * onInitMqttEvent) and requests user info, system messages and the push binding. getUserConfig
     * runs either way, and onLoginEvent calls this again after each login, so these requests
     * repeat every time.
     */
    override fun initData() {
        SZUtil.handleDeepLinkIntent(intent)
        if (loginService.isLogin()) {
            LogUtils.e("initData InitMqttEvent")
            EventBus.getDefault().post(InitMqttEvent(true))
            loginViewModel.getUserInfo(true)
            mainViewModel.getMessageSystem()
            loginViewModel.pushBind()
        }
        loginViewModel.getUserConfig()
    }

    /**
     * setIntent makes later intent reads see this one. Routing is posted to the decor view so it
     * runs as a later main-thread message instead of inside onNewIntent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        SZUtil.extractDeepLinkUrl(intent)?.let { url ->
            window.decorView.post {
                SZUtil.routeByUrl(url, this)
            }
        }
    }

    /**
     * Checks for a pending push route on every resume and routes when a URL comes back; null means
     * there is nothing to route.
     */
    override fun onResume() {
        super.onResume()
        window.decorView.post {
            SZUtil.consumePendingPushRoute()?.let { url ->
                SZUtil.routeByUrl(url, this)
            }
        }
    }

    override fun initConfig() {
        with(binding) {
            // Starts locked closed; onTabSelected unlocks the drawer only for INDEX_MINE.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }

        // Missing config fields fall back to "US" and true. With a null rsp this gives "US" and
        // true, so the cart row is shown and the print-rate row gets a plain white background.
        // With "CN", or with the switch off, the cart row is hidden and the print-rate row takes
        // the bottom-rounded shape.
        loginService.getConfig(this) { rsp ->
            val countryCode = rsp?.system?.locationConfig?.countryCode ?: "US"
            val filamentRecommendSwitch = rsp?.system?.filamentRecommendSwitch ?: true
            // 中国区或关闭耗材推荐时隐藏购物车
            if (countryCode == "CN" || !filamentRecommendSwitch) {
                binding.drawBinding.rlShopCart.isVisible = false
                binding.drawBinding.rlPrintRate.setBackgroundResource(R.drawable.shape_rectangle_corners_bottom_8)
            } else {
                binding.drawBinding.rlShopCart.isVisible = true
                binding.drawBinding.rlPrintRate.setBackgroundResource(R.color.white)
            }
        }

        // 积分
        binding.drawBinding.rlScore.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(view: View) {
                if (loginService.isLogin()) {
                    profileService.routeToScore(this@MainActivity)
                } else {
                    loginService.toLogin()
                }
            }
        })

        // 商店
        binding.drawBinding.rlShopCart.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(view: View) {
                if (loginService.isLogin()) {
                    // The stored site list is parsed as JSON with Gson and only its first entry is
                    // used. An absent or empty string, or an empty list, makes the tap do nothing.
                    val jsonData = SpUtil.getString("kShopifySiteInfo", "")
                    if (jsonData?.isNotEmpty() == true) {
                        val listType = object : TypeToken<List<ScoreSiteListRspItem>>() {}.type
                        val siteList = Gson().fromJson<List<ScoreSiteListRspItem>>(jsonData, listType)
                        siteList?.takeIf { it.isNotEmpty() }?.first()?.let { site ->
                            BusinessRoute.routeWithBundle(
                                "/home/filamentShopCar",
                                bundleOf("param" to site.id, "param1" to site.name)
                            )
                        }
                    }
                } else {
                    loginService.toLogin()
                }
            }
        })

        // 下载记录
        binding.drawBinding.rlDownload.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(view: View) {
                if (loginService.isLogin()) {
                    // The tracking event is sent with pageId "mine" before routing. The
                    // print-history, feedback, appeal, print-rate and data-center rows follow the
                    // same pattern.
                    SZTrackManager.getInstance().trackWidget(
                        eventName = TrackEventName.EVENT_NAME_WIDGET_CLICK,
                        pageId = "mine",
                        objectId = "download_history",
                        isDelay = true,
                    )
                    BusinessRoute.route("/profile/downloadRecord")
                } else {
                    loginService.toLogin()
                }
            }
        })

        // 打印历史
        binding.drawBinding.rlPrintHistory.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(view: View) {
                if (loginService.isLogin()) {
                    SZTrackManager.getInstance().trackWidget(
                        eventName = TrackEventName.EVENT_NAME_WIDGET_CLICK,
                        pageId = "mine",
                        objectId = "print_history",
                        isDelay = true,
                    )
                    BusinessRoute.route("/profile/HistoryPrint")
                } else {
                    loginService.toLogin()
                }
            }
        })

        // 账号
        binding.drawBinding.rlAccount.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(view: View) {
                if (loginService.isLogin()) {
                    BusinessRoute.route("/profile/accountSecurity")
                } else {
                    loginService.toLogin()
                }
            }
        })

        // 反馈
        binding.drawBinding.rlFeedback.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(view: View) {
                if (loginService.isLogin()) {
                    SZTrackManager.getInstance().trackWidget(
                        eventName = TrackEventName.EVENT_NAME_WIDGET_CLICK,
                        pageId = "mine",
                        objectId = "feed_back",
                        isDelay = true,
                    )
                    BusinessRoute.route("/profile/feedBack")
                } else {
                    loginService.toLogin()
                }
            }
        })

        // 申诉
        binding.drawBinding.rlAppeal.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(view: View) {
                if (loginService.isLogin()) {
                    SZTrackManager.getInstance().trackWidget(
                        eventName = TrackEventName.EVENT_NAME_WIDGET_CLICK,
                        pageId = "mine",
                        objectId = "report_history",
                        isDelay = true,
                    )
                    BusinessRoute.route("/profile/appeal")
                } else {
                    loginService.toLogin()
                }
            }
        })

        // 使用教程
        binding.drawBinding.rlUserGuide.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(view: View) {
                // User guide and settings open without a login check.
                BusinessRoute.route("/profile/userGuide")
            }
        })

        // 设置
        binding.drawBinding.rlSetting.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(view: View) {
                BusinessRoute.route("/profile/setting")
            }
        })

        // 打印评分
        binding.drawBinding.rlPrintRate.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(view: View) {
                if (loginService.isLogin()) {
                    SZTrackManager.getInstance().trackWidget(
                        eventName = TrackEventName.EVENT_NAME_WIDGET_CLICK,
                        pageId = "mine",
                        objectId = "print_rate",
                        isDelay = true,
                    )
                    BusinessRoute.route("/profile/printScore")
                } else {
                    loginService.toLogin()
                }
            }
        })

        // 数据中心
        binding.drawBinding.rlDataCenter.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(view: View) {
                if (loginService.isLogin()) {
                    SZTrackManager.getInstance().trackWidget(
                        eventName = TrackEventName.EVENT_NAME_WIDGET_CLICK,
                        pageId = "mine",
                        objectId = "data_center",
                        isDelay = true,
                    )
                    BusinessRoute.route("/profile/dataCenter")
                } else {
                    loginService.toLogin()
                }
            }
        })

        with(binding) {
            // 禁止vp2滑动
            vp2Main.isUserInputEnabled = false
            // With three pages this is 2, so every page, once created, stays attached beside the
            // current one.
            vp2Main.offscreenPageLimit = fragments.size - 1
            vp2Main.adapter = MainViewPagerAdapter(this@MainActivity, fragments)
            // Tabs are added before the listener, so the home tab that addTab selects does not
            // trigger onTabSelected.
            addTab()
            tlMain.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Records the new page and resets the double-tap state so a tap before the
                    // switch cannot count.
                    selectedPage = tab?.position ?: 0
                    isClickOnce = false
                    // Each branch jumps to the page without smooth scrolling; only the mine tab
                    // unlocks the drawer, and the others lock it closed again.
                    when (tab?.position ?: 0) {
                        INDEX_HOME -> {
                            vp2Main.setCurrentItem(tab?.position ?: 0, false)
                            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                        }

                        INDEX_DEVICE -> {
                            vp2Main.setCurrentItem(tab?.position ?: 0, false)
                            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                        }

                        INDEX_MINE -> {
                            vp2Main.setCurrentItem(tab?.position ?: 0, false)
                            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                        }
                    }
                    tab?.customView?.hapticFeedback()
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                // Only a reselect of the home tab counts toward a double tap: the first tap arms
                // isClickOnce and records the time, and a second tap inside doubleClickInterval
                // posts HomeScroll2TopEvent and disarms it.
                override fun onTabReselected(tab: TabLayout.Tab?) {
                    val position = tab?.position ?: 0
                    if (position == selectedPage) {
                        when (position) {
                            INDEX_HOME -> {
                                // 双击首页标签回到顶部
                                val currentTime = System.currentTimeMillis()
                                if (isClickOnce && currentTime - lastPressTime < doubleClickInterval) {
                                    EventBus.getDefault().post(HomeScroll2TopEvent())
                                    isClickOnce = false
                                } else {
                                    isClickOnce = true
                                    lastPressTime = currentTime
                                }
                            }
                        }
                    }
                }
            })

            // If this saved index equals the tab that is already selected (home), TabLayout
            // reports a reselect rather than a selection, which arms the home double-tap state.
            val defaultTab = SpUtil.getInt("kDefaultTab")
            binding.tlMain.selectTab(binding.tlMain.getTabAt(defaultTab))

            // 初始化MQTT并连接
            mainViewModel.mqttLiveData.observe(this@MainActivity) { rsp ->
                if (rsp != null && !mqttMessageProcessor.isLogin()) {
                    messageProcessor.setUpEngine(mqttMessageProcessor)
                    messageProcessor.initMqttSDK(applicationContext, rsp)
                    messageProcessor.connect(MainActivityMqttConnectCallback(this@MainActivity))
                }
            }

            // 通知
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }

            // 版本更新
            mainViewModel.versionUpdateLv.observe(this@MainActivity) {
                // A version is skipped when the boolean stored under its version string is true.
                // showNextPopup runs on every emission, including null and skipped ones, so the
                // popup queue still advances.
                if (it != null) {
                    if (!SpUtil.getBoolean(it.version)) {
                        // With force_update == 1 the dialog cannot be dismissed by back or an
                        // outside touch, and stays open after confirming while the download runs.
                        val updateDialog = XPopup.Builder(this@MainActivity)
                            .dismissOnBackPressed(it.force_update != 1)
                            .dismissOnTouchOutside(it.force_update != 1)
                            .asCustom(SZUpdateAppPopup(this@MainActivity, it) {
                                // The download URL is asked for first; the downloadUrlLv
                                // observer below starts the download once it arrives.
                                MainActivityInitConfigDownload(this@MainActivity, it)()
                            })
                        addPopup(updateDialog)
                    }
                }
                PopupHelper.showNextPopup()
            }

            // 下载更新
            mainViewModel.downloadUrlLv.observe(this@MainActivity) {
                // On Android 13 and up, the download starts directly only if notifications are
                // allowed; otherwise the permission is requested and requestPermissionLauncher
                // starts it after a grant. Below 13 it always starts directly.
                it?.let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (PermissionUtils.checkPermission(
                                this@MainActivity, Manifest.permission.POST_NOTIFICATIONS
                            )
                        ) {
                            AppUpdater(
                                this@MainActivity, it
                            ).start()
                        } else {
                            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                        }
                    } else {
                        AppUpdater(this@MainActivity, it).start()
                    }
                }
            }

            // Only an explicit false fetches the questionnaire; true and null are ignored.
            loginViewModel.questionCompleteLiveData.observe(this@MainActivity) {
                // 首页引导问卷
                if (it == false) {
                    homeVM.getQuestionList(this@MainActivity) { it?.let(MainActivityQuestionnaireRoute) }
                }
            }

            // 系统消息
            mainViewModel.messageSystemLv.observe(this@MainActivity) {
                // A non-null system message becomes the current global toast and is rendered;
                // null, which the unauthorized logout sets, shows nothing.
                if (it != null) {
                    GlobalToastManager.setCurrentToast(it)
                    GlobalToastRenderer.show(this@MainActivity, MainActivityMessageRoute(this@MainActivity))
                }
            }

            // 消息中心小红点
            LiveDataBus.with("kRefreshPointShowKey").observerSticky(
                this@MainActivity, true
            ) { }

            // 根据开关显示数据统计
            LiveDataBus.with("kIsShowDataStats").observerSticky(this@MainActivity, true) { show ->
                binding.drawBinding.rlDataCenter.isVisible = show
                loginService.getConfig(this@MainActivity) {
                    binding.drawBinding.rlDataCenter.isVisible = show
                }
            }

            mainViewModel.getVersion()
        }

        // A new one-time ConfigWorker request is enqueued on each initConfig call; the work is not
        // unique, so repeated calls queue separate runs.
        val workRequest =
            OneTimeWorkRequest.Builder(ConfigWorker::class.java).build()
        WorkManager
            .getInstance(this)
            .enqueue(workRequest)
    }

    override fun initView() {
        super.initView()
        // The drawer content starts below the status bar and keeps 8 dp of padding on each side.
        binding.drawBinding.llDrawer.setPadding(
            8.dp.toInt(), DisplayUtil.getStatusBarHeight(), 8.dp.toInt(), 0
        )
        onBackPressedDispatcher.addCallback(backCallback)
    }

    /**
     * Destroying this activity stops tracking, logs out both message processors, finishes every
     * activity on the stack and exits the process with status 0, so the app does not outlive this
     * screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        onBackPressedDispatcher.addCallback(backCallback)
        SZTrackManager.getInstance().destroy()
        mqttMessageProcessor.logout()
        messageProcessor.logout()
        // 退出应用
        ActivityStack.finishAllActivities()
        exitProcess(0)
    }

    // 弹出抽屉
    fun openMainDrawerLayout() {
        if (!binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
            binding.drawerLayout.openDrawer(GravityCompat.END)
        }
    }

    /**
     * A banner whose id, used as a stored key, maps to true is skipped; otherwise it is queued as
     * an image popup that neither back nor an outside touch can dismiss.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBannerEvent(bannerItem: BannerItem) {
        if (SpUtil.getBoolean(bannerItem.id.toString(), false)) {
            return
        }
        addPopup(
            XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(SZHomeNoticeImagePopup(this, bannerItem))
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        if (event.isLogin) {
            initData()
        } else {
            profileService.clearUnreadMessageCount(this)
            binding.tlMain.getTabAt(0)?.select()
            loginViewModel.userInfoLiveData.postValue(null)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeTabEvent(event: HomeTabEvent) {
        // getTabAt returns null for an index outside 0..2, so an invalid tabIndex changes nothing.
        binding.tlMain.getTabAt(event.tabIndex)?.select()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoticeEvent(event: NoticeEvent) {
        // A notice is shown only when both title and content are non-empty, on the top activity
        // when there is one and on this activity otherwise.
        if (event.title.isEmpty()) {
            return
        }
        if (event.content.isEmpty()) {
            return
        }
        SZNoticeDialog(ActivityStack.getTopActivity() ?: this, event).show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageArrivedEvent(event: MessageArrivedEvent) {
        // Each arriving message refreshes the unread count.
        profileService.getUnreadNum(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMqttReconnectEvent(event: MqttReconnectEvent) {
        LogUtils.v("MQTT onMqttReconnectEvent")
        // Runs on IO, so values are handed over with postValue. It returns early when MQTT is
        // already logged in; otherwise each config the flow emits reaches the mqttLiveData
        // observer.
        lifecycleScope.launch(Dispatchers.IO) {
            // 已经登录过
            if (mqttMessageProcessor.isLogin()) {
                return@launch
            }
            mainViewModel.getFlowMqttConfigData().collect {
                mainViewModel.mqttLiveData.postValue(it)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInitMqttEvent(event: InitMqttEvent) {
        LogUtils.v("MQTT onInitMqttEvent")
        // Unlike the reconnect path there is no isLogin check here; the mqttLiveData observer
        // applies that check before connecting.
        lifecycleScope.launch(Dispatchers.IO) {
            mainViewModel.getFlowMqttConfigData().collect {
                mainViewModel.mqttLiveData.postValue(it)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(error: ErrorEvent) {
        // token 失效
        if (error.eventName == "Unauthorized" && !unAuthDialog.isShow) {
            unAuthDialog.show()
        }
    }

    /**
     * Pairs each title with the icon at the same index; only the INDEX_HOME tab is added selected.
     */
    private fun addTab() {
        title.forEachIndexed { index, title ->
            val tab = binding.tlMain.newTab()
            tab.view.setBackgroundColor(Color.TRANSPARENT)
            binding.tlMain.addTab(
                tab.setCustomView(tabIcon(title, icon[index])),
                index == INDEX_HOME
            )
        }
    }

    /**
     * imageUrl holds a drawable resource id taken from icon. The view is inflated without a
     * parent, and the tab text uses uniform auto-sizing.
     */
    private fun tabIcon(str: String, imageUrl: Int): View {
        val view = LayoutInflater.from(this)
            .inflate(com.garrivik.business_login.R.layout.main_tab_view, null)
        val tabImg = view.findViewById<ImageView>(com.garrivik.business_login.R.id.tab_img)
        val tabText = view.findViewById<TextView>(com.garrivik.business_login.R.id.tab_view)
        tabText.text = str
        tabText.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM)
        tabImg.visibility = View.VISIBLE
        tabImg.setImageResource(imageUrl)
        return view
    }
}
