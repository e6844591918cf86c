/*
 * Runs the device home screen. It shows a two-column device grid under a header that holds a
 * banner and location, filter and more controls. It also offers pull-to-refresh paging, a
 * camera-gated QR scan entry and a bottom update bar. Taps and refresh gestures call DeviceVM
 * fetchers with the current page and with the position, status and type filters kept in fields.
 * Results return through the LiveData observers wired in initConfig, which fill the adapter and
 * open popups. isLoadMore decides whether a device page replaces or extends the list, and the
 * needShow flags decide whether a fetched position or type list opens its popup. Event-bus
 * messages patch single rows, trigger a refresh or open update popups, and nearly every action
 * first checks login and sends logged-out users to the login flow.
 */
package com.garrivik.business_device.fragment

import android.Manifest
import android.content.res.ColorStateList
import android.content.Intent
import android.graphics.Outline
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.PermissionChecker
import androidx.core.os.bundleOf
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ScreenUtils
import com.garrivik.business_device.R
import com.garrivik.business_device.activity.LocationOverviewActivity
import com.garrivik.business_device.activity.StatusOverviewActivity
import com.garrivik.business_device.adapter.DeviceAdapter
import com.garrivik.business_device.databinding.FragmentDeviceBinding
import com.garrivik.business_device.view.GridSpacingDecoration
import com.garrivik.business_device.viewmodel.DeviceVM
import com.garrivik.business_device.xpopup.SZFilterPopup
import com.garrivik.business_device.xpopup.SZPositionPopup
import com.garrivik.business_device.xpopup.SZPrivateUpdatePopup
import com.garrivik.business_device.xpopup.SZUpgradingPopup
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.base.BaseFragment
import com.garrivik.lib_common.ext.dp
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.ext.onDebounceClick
import com.garrivik.lib_common.ext.paddingTopStatusBarHeight
import com.garrivik.lib_common.util.LiveDataBus
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_service.event.LoginEvent
import com.garrivik.lib_service.event.NeedUpgradingEvent
import com.garrivik.lib_service.event.OfflineEvent
import com.garrivik.lib_service.http.resp.BannerItem
import com.garrivik.lib_service.http.resp.DeviceType
import com.garrivik.lib_service.http.resp.SZDeviceDetailModel
import com.garrivik.lib_service.http.resp.SZPositionModel
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.AlertViewUtil
import com.garrivik.lib_service.util.DeviceStatusCache
import com.garrivik.router.BusinessRoute
import com.garrivik.router.LoginVMService
import com.garrivik.router.ProfileService
import com.garrivik.track.TrackEventName
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.OnSelectListener
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.max
import kotlin.math.min

class DeviceFragment : BaseFragment<FragmentDeviceBinding>() {
    lateinit var loginViewModel: LoginVMService

    lateinit var profileService: ProfileService

    /**
     * Starts empty and is filled by the allDeviceLiveData observer. The first callback opens the
     * device detail route with the tapped item under the "result" key, and the second callback
     * starts the permission-checked QR scan.
     */
    private val adapter: DeviceAdapter by lazy {
        DeviceAdapter(
            ArrayList(),
            { BusinessRoute.routeWithBundle("/device/deviceDetail", bundleOf("result" to it)) },
            { checkPermissionAndScan() }
        )
    }

    private val deviceViewModel by viewModel<DeviceVM>()

    /**
     * Paging state: the page number sent with each getAllDevice call. Refresh and every filter
     * change reset it to 1, and load-more raises it by one before fetching.
     */
    private var currentPage = 1
    /**
     * Tells the allDeviceLiveData observer whether the next emitted page is appended (true) or
     * replaces the list (false).
     */
    private var isLoadMore = false
    /**
     * Filter values passed unchanged to getAllDevice; all three are empty until a location or
     * filter popup callback sets them.
     */
    private var position = ""
    private var status = ""
    private var type = ""
    private var locationPop: BasePopupView? = null
    /**
     * When true, the next position list that reaches showLocationPopup opens the popup. It is set
     * by the location tap and cleared by showLocationPopup itself or by refreshAction.
     */
    private var needShowLocationPopup = false
    private var filterPop: BasePopupView? = null
    /**
     * Starts true, is set again by the search tap, and is cleared only in refreshAction;
     * showFilterPopup does not clear it.
     */
    private var needShowFilterPopup = true

    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult to run
     * before the fragment is created. A grant goes straight to the scanner, and a denial shows the
     * settings alert.
     */
    private val cameraPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted: Boolean ->
            if (granted) {
                BusinessRoute.route("/device/qrcodeScan")
            } else {
                showNoPermissionAlert()
            }
        }

    /**
     * Shows a permission alert built from two i18n texts. The supplied action opens this app's
     * system details page, identified by a package: URI, so the user can grant the camera there.
     */
    private fun showNoPermissionAlert() {
        val title = I18nTextFinder.findText(
            BaseApplication.instance!!,
            "permissionTip0"
        )
        val message = I18nTextFinder.findText(
            BaseApplication.instance!!,
            "permissionTip3"
        )
        AlertViewUtil.createAlertView(
            requireActivity(),
            title,
            message,
            null,
            null,
            true,
            {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", requireContext().packageName, null)
                intent.data = uri
                startActivity(intent)
            },
        ).show()
    }

    /**
     * Inflated lazily against the RecyclerView so it gets that parent's layout params, but it is
     * not attached (attachToRoot is false). It reads binding, so it must only be touched after the
     * view exists; initView is its first user.
     */
    private val headView by lazy {
        LayoutInflater.from(requireContext())
            .inflate(R.layout.device_header_layout, binding.recyclerView, false)
    }

    private lateinit var banner: Banner<BannerItem, BannerImageAdapter<BannerItem>>
    private lateinit var tvLocation: TextView
    private lateinit var tvSearch: TextView
    private lateinit var ivMore: ImageView

    /**
     * Wires the grid, header, click handlers and refresh callbacks. Each debounced handler ignores
     * repeat taps within 300 ms, and most of them send logged-out users to login and stop there.
     */
    override fun initView() {
        super.initView()
        binding.viewTitle.flTitle.paddingTopStatusBarHeight()

        binding.recyclerView.apply {
            itemAnimator = null
            layoutManager = GridLayoutManager(requireContext(), 2)
            addItemDecoration(GridSpacingDecoration(12.dp.toInt(), 10.dp.toInt()))
            adapter = this@DeviceFragment.adapter
        }

        banner = headView.findViewById(R.id.banner)
        tvLocation = headView.findViewById(R.id.tvLocation)
        tvSearch = headView.findViewById(R.id.tvSearch)
        ivMore = headView.findViewById(R.id.ivMore)

        tvLocation.text = I18nTextFinder.findText(
            BaseApplication.instance!!,
            "homeDeviceTitle5"
        )
        tvSearch.text = I18nTextFinder.findText(
            BaseApplication.instance!!,
            "homeDeviceTitle2"
        )

        tvLocation.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                if (!loginViewModel.isLogin()) {
                    loginViewModel.toLogin()
                    return
                }
                needShowLocationPopup = true
                // Uses the cached positions when there are any. Otherwise it fetches them, and the
                // allPositionLiveData observer then opens the popup because needShowLocationPopup
                // was just set.
                deviceViewModel.allPositionLiveData.value.let {
                    if (it == null || it.isEmpty()) {
                        deviceViewModel.getAllPosition()
                    } else {
                        showLocationPopup(deviceViewModel.allPositionLiveData.value!!)
                    }
                }
            }
        })

        tvSearch.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                if (!loginViewModel.isLogin()) {
                    loginViewModel.toLogin()
                    return
                }
                needShowFilterPopup = true
                // Same cache-or-fetch path as the location tap, ending in showFilterPopup through
                // the allDeviceTypeLiveData observer.
                deviceViewModel.allDeviceTypeLiveData.value.let {
                    if (it == null || it.isEmpty()) {
                        deviceViewModel.getDeviceType()
                    } else {
                        showFilterPopup(deviceViewModel.allDeviceTypeLiveData.value!!)
                    }
                }
            }
        })

        ivMore.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                if (!loginViewModel.isLogin()) {
                    loginViewModel.toLogin()
                    return
                }
                // Attach list anchored to ivMore with two entries. Index 0 opens the location
                // overview, and the other index opens the status overview.
                XPopup.Builder(requireContext())
                    .hasNavigationBar(false)
                    .atView(ivMore)
                    .asAttachList(
                        arrayOf(
                            I18nTextFinder.findText(
                                BaseApplication.instance!!,
                                "managePosition"
                            ),
                            I18nTextFinder.findText(
                                BaseApplication.instance!!,
                                "overviewStatus"
                            )
                        ),
                        null,
                        OnSelectListener { position, _ ->
                            if (position == 0) LocationOverviewActivity.start(requireContext()) else StatusOverviewActivity.start(requireContext())
                        }
                    )
                    .show()
            }
        })

        // Posted so it runs after layout, when measured heights are known. The empty view is sized
        // to the refresh area minus the header (for example 1600 − 400 = 1200 px), and only then
        // is the header added.
        binding.recyclerView.post {
            adapter.emptyViewHeight = binding.refreshLayout.measuredHeight - headView.measuredHeight
            binding.recyclerView.addHeaderView(headView)
        }

        // Captures the RecyclerView's measured height just before its first draw, then applies it
        // to the empty view one message later.
        binding.recyclerView.doOnPreDraw {
            val mHeight = it.measuredHeight
            it.post {
                adapter.emptyViewHeight = mHeight
            }
        }

        binding.refreshLayout.apply {
            setOnRefreshListener {
                refreshAction()
            }
            setOnLoadMoreListener {
                loadMoreAction()
            }
        }

        binding.viewTitle.ivRight.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                if (!loginViewModel.isLogin()) {
                    loginViewModel.toLogin()
                    return
                }
                checkPermissionAndScan()
            }
        })

        binding.viewTitle.ivRight2.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                if (!loginViewModel.isLogin()) {
                    loginViewModel.toLogin()
                    return
                }
                SZTrackManager.getInstance().trackWidget(
                    TrackEventName.EVENT_NAME_WIDGET_CLICK,
                    "device", null, null, "message"
                )
                BusinessRoute.route("/profile/messageCenter")
            }
        })

        binding.viewTitle.tvNoLogin.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                if (!loginViewModel.isLogin()) {
                    SZTrackManager.getInstance().trackWidget(
                        TrackEventName.EVENT_NAME_WIDGET_CLICK,
                        "device", "", "",
                        "login"
                    )
                    loginViewModel.toLogin()
                }
            }
        })

        binding.viewBottom.ivClose.visibility = View.GONE
        binding.viewBottom.tv.isSelected = true
    }

    /**
     * A granted camera permission routes directly to the scanner. Otherwise the launcher asks for
     * it, and the result is handled in cameraPermissionLauncher's callback.
     */
    internal fun checkPermissionAndScan() {
        if (PermissionChecker.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
            == PermissionChecker.PERMISSION_GRANTED
        ) {
            BusinessRoute.route("/device/qrcodeScan")
        } else {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    /**
     * Logged-out users get no fetch. Otherwise it fetches the next page with the same filters, and
     * isLoadMore makes the observer append the result.
     */
    private fun loadMoreAction() {
        if (!loginViewModel.isLogin()) {
            return
        }
        currentPage += 1
        isLoadMore = true
        deviceViewModel.getAllDevice(currentPage, position, status, type)
    }

    /**
     * For logged-out users it only closes the refresh indicator after 1000 ms. Otherwise it clears
     * both popup flags so the position and type fetches made here refresh the caches without
     * opening popups, then reloads page 1 with the current filters.
     */
    private fun refreshAction() {
        if (!loginViewModel.isLogin()) {
            binding.refreshLayout.finishRefresh(1000)
            return
        }
        isLoadMore = false
        needShowFilterPopup = false
        needShowLocationPopup = false
        currentPage = 1
        deviceViewModel.getAllPosition()
        deviceViewModel.getDeviceType()
        deviceViewModel.getAllDevice(currentPage, position, status, type)
    }

    /**
     * Registers every observer. Devices, positions, types and banners arrive here after the
     * fetches started by initData, refreshAction, the header taps and the popup callbacks.
     */
    override fun initConfig() {
        loginViewModel.getLoginLiveData(
            requireActivity() as AppCompatActivity
        ) {
            binding.viewTitle.titleView.text = it["name"]
        }

        deviceViewModel.hasNextPageLiveData.observeKt {
            // A null value disables load-more, as false does.
            binding.refreshLayout.setEnableLoadMore(it ?: false)
        }

        // Logged out: the status cache is cleared and the grid shows the emitted list, which
        // initData posts as empty, with isLogin false. Logged in: a null emission is ignored and
        // statuses are cached before the list changes.
        deviceViewModel.allDeviceLiveData.observeKt {
            if (!loginViewModel.isLogin()) {
                DeviceStatusCache.clear()
                adapter.setList(it ?: ArrayList())
                adapter.isLogin = false
                binding.recyclerView.adapter?.notifyDataSetChanged()
                return@observeKt
            }
            it ?: return@observeKt
            DeviceStatusCache.putAll(it, false)
            adapter.isLogin = true
            binding.recyclerView.adapter?.notifyDataSetChanged()
            // Example: a refresh emits 10 devices, which replace the list and end the refresh
            // normally. A following load-more that emits 0 devices appends nothing and marks
            // load-more as having no more data.
            if (!isLoadMore) {
                adapter.setList(it)
                if (it.isEmpty()) {
                    binding.refreshLayout.finishRefreshWithNoMoreData()
                } else {
                    binding.refreshLayout.finishRefresh()
                }

                // The topic list is requested after every non-load-more page, including pages
                // caused by popup filter changes.
                loginViewModel.getTopicList(requireActivity() as AppCompatActivity)
            } else {
                adapter.addList(it)
                if (it.isEmpty()) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    binding.refreshLayout.finishLoadMore()
                }
            }
        }

        // Null emissions are ignored; whether the popup opens is decided by needShowLocationPopup
        // inside showLocationPopup.
        deviceViewModel.allPositionLiveData.observeKt {
            it?.let { list -> showLocationPopup(list) }
        }

        // An empty type list greys out and disables the search control, a non-empty one restores
        // black and enables it, and null shows the deviceHomeTip5 toast.
        deviceViewModel.allDeviceTypeLiveData.observeKt {
            if (it != null) {
                tvSearch.compoundDrawableTintList = ColorStateList.valueOf(
                    if (it.isEmpty())
                        requireContext().getColor(com.garrivik.lib_resource.R.color.color_999999)
                    else
                        requireContext().getColor(com.garrivik.lib_resource.R.color.black333)
                )
                tvSearch.isEnabled = it.isNotEmpty()
                tvSearch.setTextColor(
                    if (it.isEmpty())
                        requireContext().getColor(com.garrivik.lib_resource.R.color.color_999999)
                    else
                        requireContext().getColor(com.garrivik.lib_resource.R.color.black333)
                )
                // Opens the popup only when needShowFilterPopup is set.
                showFilterPopup(it)
            } else {
                ToastUtil.show(
                    I18nTextFinder.findText(
                        BaseApplication.instance!!,
                        "deviceHomeTip5"
                    )
                )
            }
        }

        // Null is ignored and an empty list hides the banner. The height comes from the first
        // item's aspect ratio, clamped by the existing comment's range before dividing the screen
        // width.
        deviceViewModel.bannerList.observeKt {
            if (it != null) {
                banner.isVisible = it.isNotEmpty()
                if (it.isEmpty()) return@observeKt
                // Worked numbers on a 1080 px screen: a missing ratio gives 0, clamped to 1.667,
                // so the height is 648 px; a ratio of 4 is clamped to 3.25, so the height is 332
                // px.
                val ratio = it.firstOrNull()?.image?.aspectRatio ?: 0f
                // Keep the banner's width/height ratio between 5:3 and 3.25:1
                val ratio2 = max(min(ratio, 3.25f), (10f / 6f))
                banner.layoutParams.height = (ScreenUtils.getScreenWidth() / ratio2).toInt()
                banner.setAdapter(object : BannerImageAdapter<BannerItem>(it) {
                    override fun onBindView(holder: BannerImageHolder, data: BannerItem, position: Int, size: Int) {
                        holder.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                        holder.imageView.load(data.image.url)
                    }
                })
                // Clips the banner to an 8dp rounded rectangle; the outline only takes effect
                // together with clipToOutline on the next line.
                banner.setOutlineProvider(object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        outline.setRoundRect(0, 0, view.width, view.height, 8.dp)
                    }
                })
                banner.clipToOutline = true
                // Binds the banner to this fragment's lifecycle before starting it, then adds a
                // circle indicator.
                banner.addBannerLifecycleObserver(this)
                    .setIndicator(CircleIndicator(context))
                    .addOnPageChangeListener(object : OnPageChangeListener {
                        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                        }

                        override fun onPageSelected(position: Int) {
                        }

                        override fun onPageScrollStateChanged(state: Int) {
                        }
                    })
                banner.start()
            }
        }

        // The badge is hidden when the unread count is 0 and otherwise shows the count as text.
        activity?.also { detachedActivity ->
            profileService.getUnreadMessageCount(detachedActivity as AppCompatActivity) { count ->
                binding.viewTitle.tvBadge.isVisible = count != 0
                binding.viewTitle.tvBadge.text = count.toString()
            }
        }

        // Replaces in place the first row whose deviceID matches the emitted model; when no row
        // matches, nothing changes.
        deviceViewModel.deviceStatusUpdateLv.observeKt {
            val index = adapter.getList().indexOfFirst { item ->
                item.deviceID == it?.deviceID
            }
            if (adapter.getList().isNotEmpty() && index != -1) {
                adapter.getList()[index] = it!!
                // The header view takes adapter position 0
                binding.recyclerView.adapter?.notifyItemChanged(index + 1)
            }
        }

        // Each bus key triggers its own action: a list refresh, or one of two update popups built
        // from the event's jsonObject.
        LiveDataBus.with("kRefreshDeviceList")
            .observerSticky<Boolean>(this, shouldClear = true) {
                refreshAction()
            }

        LiveDataBus.with("kNeedUpgrading")
            .observerSticky<NeedUpgradingEvent>(this, shouldClear = true) {
                XPopup.Builder(requireContext())
                    .asCustom(SZUpgradingPopup(requireContext(), it.jsonObject))
                    .show()
            }
        LiveDataBus.with("kPrivateSoftwareUpdate")
            .observerSticky<NeedUpgradingEvent>(this, shouldClear = true) {
                XPopup.Builder(requireContext())
                    .asCustom(SZPrivateUpdatePopup(requireContext(), it.jsonObject))
                    .show()
            }
        // A non-null message shows the bottom bar with a fixed tip text and rebinds its click each
        // time, so the latest message is the one opened. Null hides the bar.
        deviceViewModel.updateMsgLv.observe(this) { msg ->
            if (msg != null) {
                binding.viewBottom.clBottom.visibility = View.VISIBLE
                binding.viewBottom.tv.text = I18nTextFinder.findText(
                    BaseApplication.instance!!,
                    "app_device_upgrade_tip"
                )
                binding.viewBottom.clBottom.onDebounceClick {
                    // Tells the view model to cancel the message before opening the popup with an
                    // empty JSON object and the message.
                    deviceViewModel.cancelMsg()
                    // The update notice the bar announces opens in the update popup.
                    XPopup.Builder(requireContext())
                        .asCustom(SZPrivateUpdatePopup(requireContext(), JSONObject(), msg))
                        .show()
                }
            } else {
                binding.viewBottom.clBottom.visibility = View.GONE
            }
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * MAIN thread mode delivers the event on the UI thread. This handler passes the detail to the
     * view model and does not touch the list itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SZDeviceDetailModel) {
        deviceViewModel.updateDeviceStatus(event)
    }

    /**
     * Reloads the screen for the new login state through the same path as first load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(loginEvent: LoginEvent) {
        initData()
    }

    /**
     * Uses only the map's first entry, and first() throws on an empty map. It caches the status,
     * then patches the matching row's status in place and redraws that row at its index plus one
     * for the header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OfflineEvent) {
        val deviceId = event.map.keys.first()
        val status = event.map.values.first()
        DeviceStatusCache.put(deviceId, status)
        val findItem = adapter.getList().find {
            it.deviceID == deviceId
        }
        if (findItem != null) {
            findItem.status = status
            binding.recyclerView.adapter?.notifyItemChanged(adapter.getList().indexOf(findItem) + 1)
        }
    }

    /**
     * Logged in: it loads the banner and update message, shows the title, and starts a refresh.
     * Logged out: it shows the login prompt and posts an empty list, whose observer then clears
     * the status cache and marks the adapter as logged out.
     */
    override fun initData() {
        if (loginViewModel.isLogin()) {
            deviceViewModel.getBanner()
            deviceViewModel.getUpdateMsg()
            binding.viewTitle.titleView.visibility = View.VISIBLE
            binding.viewTitle.tvNoLogin.visibility = View.GONE
            binding.refreshLayout.autoRefresh()
        } else {
            binding.viewTitle.titleView.visibility = View.GONE
            binding.viewTitle.tvNoLogin.visibility = View.VISIBLE
            deviceViewModel.allDeviceLiveData.postValue(ArrayList())
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
            }
        }
    }

    /**
     * If a tap requested it, this opens the position picker. A list with exactly one entry whose
     * total is -1 shows the deviceHomeTip4 toast instead. Picking a position reloads page 1 in
     * replace mode with the other filters kept.
     */
    private fun showLocationPopup(it: List<SZPositionModel>) {
        if (needShowLocationPopup) {
            // One tap opens one popup; positions fetched later by other screens open none.
            needShowLocationPopup = false
            if (it.size == 1 && it.first().total == -1) {
                ToastUtil.show(
                    I18nTextFinder.findText(
                        BaseApplication.instance!!,
                        "deviceHomeTip4"
                    )
                )
                return
            }
            locationPop = XPopup.Builder(requireContext())
                .hasNavigationBar(false)
                .asCustom(
                    SZPositionPopup(requireContext(), it.toMutableList(), {
                        position = it
                        currentPage = 1
                        isLoadMore = false
                        deviceViewModel.getAllDevice(currentPage, position, status, type)
                    })
                )
            locationPop?.show()
        }
    }

    /**
     * Builds the filter entries from the type names and puts the homeDeviceTitle1 entry first, so
     * ["A","B"] becomes [homeDeviceTitle1, A, B]. The chosen status and type are stored and page 1
     * is reloaded in replace mode.
     */
    private fun showFilterPopup(
        strings: List<String>
    ) {
        if (needShowFilterPopup) {
            val mutableList = strings.map {
                DeviceType(title = it)
            }.toMutableList()
            mutableList.add(
                0,
                DeviceType(
                    title = I18nTextFinder.findText(
                        BaseApplication.instance!!,
                        "homeDeviceTitle1"
                    )
                )
            )
            filterPop = XPopup.Builder(requireContext())
                .hasNavigationBar(false)
                .asCustom(SZFilterPopup(requireContext(), mutableList, { status, type ->
                    this@DeviceFragment.status = status
                    this@DeviceFragment.type = type
                    currentPage = 1
                    isLoadMore = false
                    deviceViewModel.getAllDevice(currentPage, position, status, type)
                }))
            filterPop?.show()
        }
    }

    /**
     * True only between onResume and onPause.
     */
    internal var isShow = false

    /**
     * Marks the fragment shown and records a page-enter event for "device".
     */
    override fun onResume() {
        super.onResume()
        isShow = true
        SZTrackManager.getInstance().trackPage(
            TrackEventName.EVENT_NAME_ENTER,
            "device"
        )
    }

    /**
     * Marks the fragment hidden and records the matching page-leave event.
     */
    override fun onPause() {
        super.onPause()
        isShow = false
        SZTrackManager.getInstance().trackPage(
            TrackEventName.EVENT_NAME_LEAVE,
            "device"
        )
    }
}
