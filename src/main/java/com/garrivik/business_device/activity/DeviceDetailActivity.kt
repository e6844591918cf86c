/*
 * Runs the detail screen for one device. It reads the device entity and an optional slice task id
 * from the intent, asks DeviceDetailVM to load the detail, and rebuilds the RecyclerView rows
 * through DeviceDetailAdapter on each singleDeviceDetailLv emission. Live changes arrive through
 * EventBus (device status, slice status, print result) and sticky LiveDataBus keys (unbind,
 * download, unzip). Each handler edits the current detail object and passes it to
 * updateDeviceInfo. Cloud slicing is tracked by sliceTaskId, isCloudSlicing and sliceTimeoutJob:
 * getSlicingJob asks for job status after 3 seconds, and getSlicingJobCallback schedules another
 * request while the job is queued, slicing, or completed but not yet printed.
 */
package com.garrivik.business_device.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.LogUtils
import com.garrivik.business_device.adapter.DeviceDetailAdapter
import com.garrivik.business_device.databinding.ActivityDeviceDetailBinding
import com.garrivik.business_device.viewmodel.DeviceDetailEditInfoVM
import com.garrivik.business_device.viewmodel.DeviceDetailFilterVM
import com.garrivik.business_device.viewmodel.DeviceDetailInfoVM
import com.garrivik.business_device.viewmodel.DeviceDetailVM
import com.garrivik.business_device.viewmodel.DeviceVM
import com.garrivik.business_device.xpopup.SZDeviceDetailEditInfoPopup
import com.garrivik.business_device.xpopup.SZDeviceDetailEditModePopup
import com.garrivik.business_device.xpopup.SZDeviceDetailFilterPopup
import com.garrivik.business_device.xpopup.SZDeviceDetailInfoPopup
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.onDebounceClick
import com.garrivik.lib_common.ext.paddingTopStatusBarHeight
import com.garrivik.lib_common.util.ActivityStack
import com.garrivik.lib_common.util.LiveDataBus
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.const_.SZDeviceType
import com.garrivik.lib_service.http.resp.DeviceC5EditModeEntity
import com.garrivik.lib_service.http.resp.DeviceDetailItem
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.http.resp.JobDownloadRsp
import com.garrivik.lib_service.http.resp.OrcJobStatus
import com.garrivik.lib_service.http.resp.SZDeviceDetailModel
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.message.msg.PrintResultMessage
import com.garrivik.lib_service.message.msg.SliceStatusUpdateMessage
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.AlertViewUtil
import com.garrivik.lib_service.util.DeviceUtil
import com.garrivik.router.BusinessRoute
import com.garrivik.router.HomeService
import com.garrivik.router.LoginVMService
import com.garrivik.router.ProfileService
import com.garrivik.track.TrackEventName
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import java.io.Serializable
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceDetailActivity : BaseActivity<ActivityDeviceDetailBinding>() {

    private val deviceVm: DeviceVM by viewModel()
    private val detailFilterViewModel: DeviceDetailFilterVM by viewModel()
    internal val detailEditViewModel: DeviceDetailEditInfoVM by viewModel()
    internal val detailViewModel: DeviceDetailVM by viewModel()
    private val detailInfoViewModel: DeviceDetailInfoVM by viewModel()
    /**
     * Row list shared with the adapter by reference. initItems clears and refills this same
     * instance, so the adapter sees the new rows without getting a new list.
     */
    private val items: MutableList<DeviceDetailItem> = mutableListOf()

    /**
     * Null until the first non-null detail emission, which builds it. Later emissions only update
     * its properties and notify it.
     */
    private var detailAdapter: DeviceDetailAdapter? = null

    /**
     * Like the two lateinit fields below, it must be assigned before skipAction, retryAction,
     * cancelAlertAction or the slice polling use it; otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var homeVM: HomeService

    lateinit var profileService: ProfileService

    lateinit var mainViewModel: LoginVMService

    /**
     * Allows the slice task held in the loaded detail to be restored only once. It turns false
     * only after that restore has actually happened.
     */
    private var isFirst: Boolean = true
    /**
     * Selected tab, reported by the adapter through tabIndexCallback. It survives rebuilds of the
     * row list and picks row type 3 or 4 for the first device group in initItems.
     */
    private var tabIndex = 0
    /**
     * Slice task being followed. It comes from the intent, is replaced by lastSliceTaskLv, and is
     * set to "" when a print is cancelled. getSlicingJob ignores an empty id, so "" stops polling.
     */
    internal var sliceTaskId: String? = null

    internal lateinit var model: DeviceEntity
    /**
     * While true, onEvent drops device updates whose status maps to 1. getSlicingJobCallback and
     * onSliceStatusUpdate also use it to decide whether the detail status becomes "cloud_slicing"
     * or returns to lastDevStatus.
     */
    private var isCloudSlicing = false
    /**
     * Raw status from the latest device update. It is written back into the detail when a slice is
     * no longer running.
     */
    internal var lastDevStatus: String = ""
    private var sliceTimeoutJob: Job? = null //切片超时任务
    /**
     * Assigned only by the adapter's enterFullScreen callback. The back handler uses it only after
     * GSYVideoManager reports it has left full-window mode.
     */
    internal lateinit var orientationUtils: OrientationUtils

    /**
     * Has no overrides, so it adds no offsets and draws nothing.
     */
    private val itemDecoration by lazy { object : RecyclerView.ItemDecoration() {} }

    override fun useEventBus(): Boolean = true

    override fun initView() {
        super.initView()
        // The hard cast throws if the extra is missing or of another type. start() stores it under
        // RESULT.
        model = intent.extras?.getSerializable(RESULT) as DeviceEntity
        // Optional extra. When it is absent, startSlicing at the end of initView schedules
        // nothing.
        sliceTaskId = intent.extras?.getString(TASK_PARAM)
        binding.viewTitle.flTitle.paddingTopStatusBarHeight()
        binding.viewTitle.ivRight.onDebounceClick { BusinessRoute.route("/device/message") }
        // Does nothing until the detail has loaded, because the settings route needs both the
        // entity and the loaded detail.
        binding.viewTitle.ivRight2.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View?) {
                detailViewModel.singleDeviceDetailLv.value?.let {
                    BusinessRoute.routeWithBundle(
                        "/device/deviceSetting",
                        bundleOf(
                            "model" to model,
                            "detailModel" to it
                        )
                    )
                }
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(itemDecoration)
        // With no animator, the frequent notifyItemRangeChanged calls in the detail observer
        // redraw rows without change animations.
        binding.recyclerView.itemAnimator = null
        // If the video player is in full-window mode, back first leaves that mode and restores
        // portrait instead of closing the screen.
        onBackPressedDispatcher.addCallback {
            if (GSYVideoManager.backFromWindowFull(this@DeviceDetailActivity)) {
                orientationUtils.backToProtVideo()
                orientationUtils.setEnable(false)
                return@addCallback
            }
            finish()
        }
        // Starts polling only if the intent carried a task id.
        startSlicing()
    }

    override fun initConfig() {
        deviceVm.unreadNumLv.observe(this, Observer {
            if (null != it) {
                // A count of 0, like a null value, hides the badge. Any other number is shown as
                // text.
                binding.viewTitle.tvBadge.visibility = if (it == 0) View.GONE else View.VISIBLE
                binding.viewTitle.tvBadge.text = it.toString()
            } else {
                binding.viewTitle.tvBadge.visibility = View.GONE
            }
        })
        detailViewModel.isLoading.observe(this, Observer {
            if (it == true) showLoading()
            else hideLoading()
        })
        detailViewModel.devNameLiveData.observe(this, Observer {
            val name = it?.name
            if (!TextUtils.isEmpty(name)) {
                binding.viewTitle.titleView.text = name
            }
        })
        detailViewModel.lastDeviceStatus.observe(this, Observer {
            lastDevStatus = it ?: ""
        })
        // A new task id replaces the old one. The pending request is cancelled first so that a
        // request for the old id does not keep running beside the new one.
        detailViewModel.lastSliceTaskLv.observe(this, Observer {
            sliceTaskId = it
            sliceTimeoutJob?.cancel()
            startSlicing()
        })
        // Main render path. Each emission recomputes the title and status line, restores a slice
        // task once if needed, rebuilds the row list and refreshes the adapter. A null emission
        // leaves title and subtitle empty.
        detailViewModel.singleDeviceDetailLv.observe(this, Observer { it ->
            val deviceID = it?.detail?.deviceID
            val sn = it?.detail?.sn
            LogUtils.dTag(
                "DeviceDetailActivity",
                "singleDeviceDetailLv deviceID = $deviceID, sn = $sn "
            )
            var title = ""
            var description = ""
            var descriptionColor = R.color.black333

            // 拿实时状态替换旧状态
            if (null != it) {
                // The status comes from the loaded detail only when it carries a non-empty
                // deviceID. Otherwise it falls back to the intent entity. For example, a detail
                // with deviceID "" shows model.name and model.status.
                val realStatus = it.detail?.let { detail ->
                    if (detail.deviceID?.isNotEmpty() == true) {
                        title = detail.printerName ?: ""
                        DeviceUtil.transformRealStatus(detail.status ?: "")
                    } else {
                        title = model.name
                        DeviceUtil.transformRealStatus(model.status)
                    }
                } ?: run {
                    title = model.name
                    DeviceUtil.transformRealStatus(model.status)
                }
                description = DeviceUtil.getDeviceStatusTitle(realStatus)
                descriptionColor = DeviceUtil.getDeviceStatusColor(realStatus)


                it.sliceTask?.let { task ->
                    // 拿到过切片任务和不在切片状态的任务可以重新显示
                    if (!TextUtils.isEmpty(task.sliceTaskId)
                        && task.status != SliceStatusUpdateMessage.SliceStatus.COMPLETED.value
                        && task.status != SliceStatusUpdateMessage.SliceStatus.CANCELED.value
                        && it.detail?.status != "cloud_slicing" /*有切片状态不需要覆盖原有状态*/
                        && isFirst
                    ) {
                        // Builds a slice message from the stored task, with missing progress and
                        // queue values read as 0 or false. The detail is then forced to
                        // "cloud_slicing" so the adapter renders the slice rows.
                        val message = SliceStatusUpdateMessage().apply {
                            status = task.status ?: ""
                            progressPercentage = task.sliceProgress?.percentage ?: 0
                            sliceTaskId = task.sliceTaskId ?: ""
                            waitingCount = task.queueInfo?.waitingCount ?: 0
                            isRealProgress = task.sliceProgress?.isRealProgress ?: false
                        }
                        it.detail?.let { detail ->
                            detail.sliceMessage = message
                            isCloudSlicing = true
                            detail.status = "cloud_slicing"
                            detailViewModel.updateDeviceInfo(detail)
                        }
                        // Only reached after a restore, so later emissions never overwrite a slice
                        // state that is already live.
                        isFirst = false
                    }
                }
                if (null == detailAdapter) {
                    // Named, because the callbacks are passed in another order than the
                    // adapter declares them.
                    detailAdapter = DeviceDetailAdapter(
                        it,
                        model,
                        items,
                        filterAlertAction = { filterAlert() },
                        cancelAction = { isSlice, isQueue -> cancelAction(isSlice, isQueue) },
                        pauseAction = { pauseAction() },
                        openLightAction = { openLight() },
                        changeTemperatureAction = { index -> changeTemperatureAction(index) },
                        deviceInfoAlertAction = { deviceInfoAlert() },
                        slotAction = { slotAction() },
                        fourColorAction = { fourColorAction() },
                        controlStream = { action -> controlStream(action) },
                        tabIndexCallback = { index ->
                            tabIndex = index
                            detailAdapter?.currentIndex = index
                        },
                        enterFullScreen = { player -> orientationUtils = OrientationUtils(this, player) },
                        exitFullScreen = { orientationUtils.backToProtVideo() },
                        retryAction = { retryAction() },
                        changeTemperaturesAction = { index, isU2P, isU2 -> changeTemperaturesAction(index, isU2P, isU2) },
                        seriesUAction = { seriesUAction() },
                        skipAction = { url, objects -> skipAction(url, model.deviceID ?: "", "", objects, model.model ?: "") }
                    )
                    // infoList and the two temperature lists reach the adapter only through these
                    // properties. They are re-read from detailViewModel on every emission.
                    // initItems runs after construction, so its writes to is5M1, modelType and the
                    // U flags land on this adapter.
                    detailAdapter?.currentIndex = tabIndex
                    detailAdapter?.detailModel = it
                    detailAdapter?.model = model
                    detailAdapter?.items = items
                    detailAdapter?.infoList = detailViewModel.infoList
                    detailAdapter?.temperatureList = detailViewModel.temperatureList
                    detailAdapter?.temperaturesList = detailViewModel.temperaturesList
                    initItems()
                    binding.recyclerView.adapter = detailAdapter
                } else {
                    detailAdapter?.currentIndex = tabIndex
                    detailAdapter?.detailModel = it
                    detailAdapter?.model = model
                    detailAdapter?.items = items
                    detailAdapter?.infoList = detailViewModel.infoList
                    detailAdapter?.temperatureList = detailViewModel.temperatureList
                    detailAdapter?.temperaturesList = detailViewModel.temperaturesList
                    initItems()
                    // With a stream present or a video playing, only the leading rows are
                    // refreshed. The count follows the modelType set by initItems: 0 gives 4 rows
                    // (the full M1-group list), 1 gives 5 (the most the U-group list can hold),
                    // and anything else gives 3. For example, a U1 showing a stream refreshes rows
                    // 0 to 4.
                    if (!it.detail?.stream.isNullOrEmpty() || GSYVideoManager.instance().isPlaying) {
                        when (detailAdapter?.modelType) {
                            0 -> detailAdapter?.notifyItemRangeChanged(0, 4)
                            1 -> detailAdapter?.notifyItemRangeChanged(0, 5)
                            else -> detailAdapter?.notifyItemRangeChanged(0, 3)
                        }
                    } else {
                        // Without a stream, the whole list is rebound, which also covers row lists
                        // that changed length.
                        detailAdapter?.notifyDataSetChanged()
                    }
                }
            }
            // Runs for null emissions too, so the title then becomes empty.
            binding.viewTitle.titleView.text = title
            binding.viewTitle.titleView.setTextColor(getColor(R.color.black333))
            binding.viewTitle.titleViewSub.text = description
            binding.viewTitle.titleViewSub.setTextColor(getColor(descriptionColor))
        })

        // Reacts only when the unbound id is non-empty and equals this device. It then calls
        // ActivityStack.retainActivity with the main activity's class name.
        LiveDataBus.with("kDeviceUnbind").observerSticky(
            this,
            true,
            Observer<Map<String, String>> { map ->
                map["data"]?.let { deviceID ->
                    if (deviceID.isNotEmpty() && deviceID == model.deviceID) {
                        ActivityStack.retainActivity("com.garrivik.business_login.activity.MainActivity")
                    }
                }
            })

        LiveDataBus.with("kDeviceDownload").observerSticky(
            this,
            true,
            Observer<Map<String, String>> { map ->
                val result = map["download"] ?: ""
                // Gson returns null for empty input, so a missing "download" entry gives rsp ==
                // null. The detail status then becomes "", and downloadMessage becomes null.
                val rsp = Gson().fromJson(result, JobDownloadRsp::class.java)
                detailViewModel.singleDeviceDetailLv.value?.detail?.let { detail ->
                    LogUtils.w("onSliceStatusUpdate kDeviceDownload")
                    detail.status = rsp?.status ?: ""
                    detail.downloadMessage = rsp
                    detailViewModel.updateDeviceInfo(detail)
                }
            })

        // Same as the download handler, but it stores the result in unzipMessage.
        LiveDataBus.with("kDeviceUnzip").observerSticky(
            this,
            true,
            Observer<Map<String, String>> { map ->
                val result = map["unzip"] ?: ""
                val rsp = Gson().fromJson(result, JobDownloadRsp::class.java)
                detailViewModel.singleDeviceDetailLv.value?.detail?.let { detail ->
                    LogUtils.w("onSliceStatusUpdate kDeviceUnzip")
                    detail.status = rsp?.status ?: ""
                    detail.unzipMessage = rsp
                    detailViewModel.updateDeviceInfo(detail)
                }
            })
    }

    /**
     * Shows loading while HomeService preloads data for the url. A false result shows a
     * download-failure toast. A true result opens the instance route with the given values; the
     * adapter's skipAction callback always passes an empty gTopic.
     */
    internal fun skipAction(url: String, deviceId: String, gTopic: String, objects: List<String>, deviceModel: String) {
        showLoading()
        homeVM.preloadSkipData(this, url) { result ->
            hideLoading()
            if (!result) {
                ToastUtil.show(
                    I18nTextFinder.findText(
                        BaseApplication.instance!!,
                        "app_3dpreview_page_model_parts_popup_download_fail_tips"
                    )
                )
            } else {
                BusinessRoute.routeWithBundle(
                    "/home/instanceSkip",
                    bundleOf(
                        "url" to url,
                        "deviceId" to deviceId,
                        "gTopic" to gTopic,
                        "objects" to objects,
                        "deviceModel" to deviceModel
                    )
                )
            }
        }
    }

    internal fun controlStream(action: Int) {
        detailViewModel.controlStream(action)
    }

    override fun initData() {
        LogUtils.dTag("DeviceDetailActivity", "initData model: deviceID = ${model.deviceID}, name = ${model.name} ")
        // Loads the detail for the intent entity. The observers registered in initConfig then
        // render the result.
        detailViewModel.getDeviceDetail(model)
    }

    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()
    }

    /**
     * Handles device updates only when the id is non-empty and equals this device.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(deviceDetailModel: SZDeviceDetailModel) {
        val deviceID = deviceDetailModel.deviceID ?: ""
        if (deviceID.isNotEmpty() && deviceID == model.deviceID) {

            // Recorded before the filters below, so even a dropped update changes what a finished
            // slice falls back to.
            lastDevStatus = deviceDetailModel.status ?: ""


            // While a cloud slice is running, an update whose status maps to 1 is dropped, so the
            // "cloud_slicing" state shown is kept.
            if (isCloudSlicing && DeviceUtil.transformStatus(deviceDetailModel.status ?: "") == 1) {
                return
            }
            // For status code 3, the printer name and location are carried over from the current
            // detail onto the incoming model before it replaces that detail.
            if (DeviceUtil.transformStatus(deviceDetailModel.status ?: "") == 3) {
                deviceDetailModel.printerName = detailViewModel.singleDeviceDetailLv.value?.detail?.printerName
                deviceDetailModel.location = detailViewModel.singleDeviceDetailLv.value?.detail?.location
            }
            detailViewModel.updateDeviceInfo(deviceDetailModel)
        }
    }

    /**
     * A null id cancels any pending request. A non-null id goes to getSlicingJob, which itself
     * ignores "".
     */
    internal fun startSlicing() {
        sliceTaskId?.let {
            getSlicingJob(it)
        } ?: run {
            sliceTimeoutJob?.cancel()
        }
    }

    /**
     * Rebuilds the row types and the adapter's layout flags for the device model. M1, AD5M2 and
     * G4P get [1, 2, 3 or 4 by tab, 5] and modelType 0. The U series gets 1, then 5 only when
     * temperaturesList is non-empty, then 3, then 6 only when the detail has matlStationInfo, then
     * 7, and modelType 1. For example, a U1 with no temperatures and no station gets [1, 3, 7].
     * Any other model gets [1, 2, 3] and modelType -1.
     */
    private fun initItems() {
        items.clear()
        if (model.model == SZDeviceType.device_M1.value || model.model == SZDeviceType.device_AD5M2.value ||
            model.model == SZDeviceType.device_G4P.value
        ) {
            items.add(DeviceDetailItem(1))
            items.add(DeviceDetailItem(2))
            items.add(DeviceDetailItem(if (tabIndex == 0) 3 else 4))
            items.add(DeviceDetailItem(5))
            detailAdapter?.is5M1 = true
            detailAdapter?.isU1Pro = false
            detailAdapter?.modelType = 0
        } else if (model.model == SZDeviceType.device_U1.value ||
            model.model == SZDeviceType.device_U1Pro.value ||
            model.model == SZDeviceType.device_U1Mini.value ||
            model.model == SZDeviceType.device_U2.value ||
            model.model == SZDeviceType.device_U2Pro.value
        ) {
            items.add(DeviceDetailItem(1))

            if (detailViewModel.temperaturesList.isNotEmpty()) {
                items.add(DeviceDetailItem(5))
            }

            items.add(DeviceDetailItem(3))
            val matlStationInfo = detailViewModel.singleDeviceDetailLv.value?.detail?.matlStationInfo

            if (matlStationInfo != null) {
                items.add(DeviceDetailItem(6))
            }

            items.add(DeviceDetailItem(7))


            // These U flags are only ever set to true here. model is assigned once in initView, so
            // the branch taken does not change while the screen is open.
            if (model.model == SZDeviceType.device_U1Pro.value) {
                detailAdapter?.isU1Pro = true
            }
            if (model.model == SZDeviceType.device_U2Pro.value) {
                detailAdapter?.isU2Pro = true
            }
            if (model.model == SZDeviceType.device_U2.value) {
                detailAdapter?.isU2 = true
            }
            detailAdapter?.is5M1 = false
            detailAdapter?.modelType = 1
        } else {
            // 其他
            items.add(DeviceDetailItem(1))
            items.add(DeviceDetailItem(2))
            items.add(DeviceDetailItem(3))
            detailAdapter?.is5M1 = false
            detailAdapter?.isU1Pro = false
            detailAdapter?.modelType = -1
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the adapter's retry tasks, releases every video and cancels the pending slice
        // request.
        detailAdapter?.cancelRetryTasks()
        GSYVideoManager.releaseAllVideos()
        sliceTimeoutJob?.cancel()
    }

    // 点击滤芯事件
    internal fun filterAlert() {
        // On a G3U the filter button drives the fan instead of the filter popup.
        if (model.model == SZDeviceType.device_G3U.value) {
            openFan()
            return
        }
        // Other models open the popup only for filter icon states 1 or 2.
        if (detailViewModel.filterIconStatus.value == 1 || detailViewModel.filterIconStatus.value == 2) {
            showFilterAlert()
        }
    }

    private fun showFilterAlert() {
        // Loop states are read as on only when the field is exactly "open". Any other value,
        // including null, counts as off.
        val innerStatus = detailViewModel.singleDeviceDetailLv.value?.detail?.`internal` == "open"
        val outStatus = detailViewModel.singleDeviceDetailLv.value?.detail?.external == "open"

        detailFilterViewModel.deviceId = detailViewModel.singleDeviceDetailLv.value?.detail?.deviceID ?: ""
        detailFilterViewModel.accountID = detailViewModel.singleDeviceDetailLv.value?.accountID ?: ""
        detailFilterViewModel.innerLoopStatus = innerStatus
        detailFilterViewModel.outLoopStatus = outStatus

        val alert = XPopup.Builder(this)
            .asCustom(
                SZDeviceDetailFilterPopup(
                    this,
                    detailFilterViewModel,
                    { detailFilterViewModel.updateInnerLoopFilterStatus() },
                    { detailFilterViewModel.updateOutLoopFilterStatus() },
                    {
                        // Confirming first pushes both loop states into the detail view model and
                        // then calls the filter view model's loopApi.
                        detailViewModel.updateCirculation(
                            detailFilterViewModel.innerLoopStatus,
                            detailFilterViewModel.outLoopStatus
                        )
                        detailFilterViewModel.loopApi()
                    })
            )

        alert.show()
    }

    private fun openFan() {
        // The !! requires filterIconStatus to hold a value; a null value throws. The fan is
        // triggered only for a state above 0.
        if (detailViewModel.filterIconStatus.value!! > 0) {
            detailViewModel.openFan()
        }
    }

    // 点击灯泡事件
    internal fun openLight() {
        // The !! requires lightIconStatus to hold a value. The light is triggered only for a state
        // above 0.
        if (detailViewModel.lightIconStatus.value!! > 0) {
            detailViewModel.openLight()
        }
    }

    internal fun deviceInfoAlert() {
        // State 1 opens the read-only info popup and state 2 opens the edit popup. Any other state
        // does nothing.
        if (detailViewModel.infoIconStatus.value == 1) {
            showDeviceInfoAlert()
        } else if (detailViewModel.infoIconStatus.value == 2) {
            showEditDeviceInfoAlert()
        }
    }

    private fun showEditDeviceInfoAlert() {
        detailEditViewModel.deviceType = model.model
        // The !! requires the detail to be loaded before editing, or this throws.
        detailEditViewModel.initModel(detailViewModel.singleDeviceDetailLv.value!!)

        XPopup.Builder(this).asCustom(
            SZDeviceDetailEditInfoPopup(this,
                detailEditViewModel,
                {
                    detailEditViewModel.moreAction(it)
                },
                {
                    detailEditViewModel.lessAction(it)
                }, {
                    // Done pushes the four edited values to DeviceDetailVM before the edit view
                    // model runs its own doneAction.
                    detailViewModel.updateDeviceEditInfo(
                        detailEditViewModel.entiretySpeed,
                        detailEditViewModel.chamberFan,
                        detailEditViewModel.zAxisCompensation,
                        detailEditViewModel.coolingFan
                    )
                    detailEditViewModel.doneAction()
                },
                { _, adapter ->
                    val list = arrayOf(
                        DeviceC5EditModeEntity(
                            I18nTextFinder.findText(BaseApplication.instance!!, "u1_device_detail_mode_silent"),
                            false
                        ),
                        DeviceC5EditModeEntity(
                            I18nTextFinder.findText(BaseApplication.instance!!, "u1_device_detail_mode_standard"),
                            false
                        ),
                        DeviceC5EditModeEntity(
                            I18nTextFinder.findText(BaseApplication.instance!!, "u1_device_detail_mode_sport"), false
                        ),
                    )
                    // entiretySpeed is the speed that picks the ticked mode (50 silent, 100
                    // standard, else sport). Picking a mode sets its speed and refreshes the edit
                    // popup's list.
                    val mode = detailEditViewModel.entiretySpeed
                    // Second popup opened over the edit popup. Picking an index updates the speed
                    // through updateC5Speed and refreshes the edit popup's list through the
                    // adapter passed in.
                    XPopup.Builder(this)
                        .asCustom(SZDeviceDetailEditModePopup(this,
                            list.toList(),
                            mode,
                            { index ->
                                detailEditViewModel.updateC5Speed(index)
                                adapter.notifyDataSetChanged()
                            },
                            { detailEditViewModel.doneAction() }))
                        .show()
                },
            )
        ).show()
    }

    private fun showDeviceInfoAlert() {
        // The info view model is reseeded only when the detail is loaded. Otherwise the popup
        // shows whatever alertInfoList already holds.
        detailViewModel.singleDeviceDetailLv.value?.let {
            detailInfoViewModel.initModel(it,model.model ?: "")
        }
        val alert = XPopup.Builder(this)
            .asCustom(SZDeviceDetailInfoPopup(detailInfoViewModel.alertInfoList,this))
        alert.show()
    }

    internal fun changeTemperatureAction(index: Int) {
        detailViewModel.changeTemperatureAction(index)
    }

    internal fun changeTemperaturesAction(index: Int, isU2P: Boolean, isU2: Boolean) {
        detailViewModel.changeTemperaturesAction(index, isU2P, isU2)
    }

    internal fun slotAction() {
        val detailModel = detailViewModel.singleDeviceDetailLv.value
        // 槽位没有独立供料, hasMs 标识为false
        val hasMs = detailModel?.detail?.hasMs ?: false
        val status = detailModel?.detail?.status ?: ""
        // Status code 3 blocks the route and shows a tip instead.
        if (DeviceUtil.transformStatus(status) == 3) {
            ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTip9"))
            return
        }

        // For an AD5M2, both hasMs and isSlot follow the detail's hasMs. Any other model sends
        // hasMs false and isSlot true. For example, an AD5M2 with hasMs false sends false and
        // false.
        val isAD5M2 = model.model == SZDeviceType.device_AD5M2.value
        BusinessRoute.routeWithBundle(
            "/device/fourColorPrint",
            bundleOf(
                "deviceID" to model.deviceID,
                "msModel" to detailModel?.detail?.matlStationInfo,
                "hasMs" to if (isAD5M2) hasMs else false,
                "isSlot" to if (isAD5M2) hasMs else true,
                "ipdmsModel" to detailModel?.detail?.indepMatlInfo,
                "deviceType" to model.model,
                "accountID" to (detailModel?.accountID ?: "")
            )
        )
    }

    /**
     * Same route and status code 3 block as slotAction. This one always sends isSlot false and
     * passes hasMs as reported.
     */
    internal fun fourColorAction() {
        val detailModel = detailViewModel.singleDeviceDetailLv.value
        val hasMs = detailModel?.detail?.hasMs ?: false
        val status = detailModel?.detail?.status ?: ""

        if (DeviceUtil.transformStatus(status) == 3) {
            ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTip9"))
            return
        }

        BusinessRoute.routeWithBundle(
            "/device/fourColorPrint",
            bundleOf(
                "deviceID" to model.deviceID,
                "msModel" to detailModel?.detail?.matlStationInfo,
                "hasMs" to hasMs,
                "isSlot" to false,
                "ipdmsModel" to detailModel?.detail?.indepMatlInfo,
                "deviceType" to model.model,
                "accountID" to (detailModel?.accountID ?: "")
            )
        )
    }

    internal fun seriesUAction() {
        // Does nothing until the detail has loaded.
        val detailModel = detailViewModel.singleDeviceDetailLv.value ?: return
        BusinessRoute.routeWithBundle(
            BusinessRoute.DeviceRoute.SERIES_U_PRINT,
            bundleOf(
                "model" to model,
                "detailModel" to detailModel,
                "deviceID" to model.deviceID,
                "msModel" to detailModel.detail?.matlStationInfo,
                "hasMs" to (detailModel.detail?.hasMs ?: false),
                "ipdmsModel" to detailModel.detail?.indepMatlInfo,
                "deviceType" to model.model,
                "accountID" to (detailModel.accountID ?: "")
            )
        )
    }

    internal fun cancelAction(isSlice: Boolean, isQueue: Boolean) {
        cancelAlert(isSlice, isQueue)
    }

    internal fun retryAction() {
        val detailModel = detailViewModel.singleDeviceDetailLv.value
        val status = detailModel?.detail?.status ?: ""
        val deviceStatus = DeviceUtil.transformStatus(status)
        // Reprint is offered only for status codes 1, 13 and 16. Any other code shows a toast
        // instead.
        if (deviceStatus == 1 || deviceStatus == 13 || deviceStatus == 16) {
            val msg = I18nTextFinder.findText(
                BaseApplication.instance!!,
                "app_device_monitoring_queue_slicing_fail_reprint_btn"
            )
            AlertViewUtil.createAlertView(
                this@DeviceDetailActivity,
                "",
                msg,
                I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle29"),
                I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle30"),
                false,
                { sliceTaskId?.let {
                    SZTrackManager.getInstance().trackWidget(
                        TrackEventName.EVENT_NAME_WIDGET_CLICK, "device_monitor", "", "", "reprint", null, null, null, true)
                    // After retryJob reports back, polling restarts for the current task. If
                    // sliceTaskId is null, confirming does nothing, and no tracking event is sent
                    // either.
                    homeVM.retryJob(this@DeviceDetailActivity, it) { startSlicing() } } }).show()
        } else {
            ToastUtil.show(
                I18nTextFinder.findText(BaseApplication.instance!!, "app_ready_print_device_sheet_status_not_tips")
            )
        }
    }

    private fun cancelAlert(isSlice: Boolean, isQueue: Boolean) {
        // The message depends on what is being cancelled: a queued slice, a running slice, or a
        // print.
        val key = when (isSlice) {
            true -> when (isQueue) {
                true -> "app_device_monitoring_queue_slicing_cancel_popup_title"
                false -> "app_device_monitoring_slicing_cancel_popup_title"
            }
            false -> "deviceDetailTitle28"
        }
        val msg = I18nTextFinder.findText(BaseApplication.instance!!, key)
        AlertViewUtil.createAlertView(
            this,
            "",
            msg,
            I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle29"),
            I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle30"),
            false,
            { cancelAlertAction(isSlice) }
        ).show()
    }

    /**
     * A slice cancel goes to HomeService.cancelJob for the current task. A print cancel clears the
     * local slice state and sends "cancel" to the device.
     */
    private fun cancelAlertAction(isSlice: Boolean) {
        if (isSlice) {
            showLoading()
            val taskId = sliceTaskId
            var hidden = false

            if (taskId != null) {
                // The tracked label is "cancel_queue" only when the last slice message was QUEUE.
                // Every other status is tracked as "cancel_slice".
                val status = detailViewModel.singleDeviceDetailLv.value
                    ?.detail?.sliceMessage?.status

                SZTrackManager.getInstance().trackWidget(
                    TrackEventName.EVENT_NAME_WIDGET_CLICK,
                    "device_monitor",
                    "",
                    "",
                    if (status == SliceStatusUpdateMessage.SliceStatus.QUEUE.value) {
                        "cancel_queue"
                    } else {
                        "cancel_slice"
                    },
                    mapOf("id" to taskId),
                    null,
                    null,
                    true
                )

                // loading is hidden by the callback once the job is cancelled
                homeVM.cancelJob(this, taskId) { ignoreIt ->
                    if (ignoreIt) {
                        // On a true result, this runs on lifecycleScope, whose dispatcher is the
                        // main thread, so hideLoading and finish touch the UI safely from the
                        // callback.
                        lifecycleScope.launch {
                            hideLoading()
                            finish()
                        }
                    }
                }
                hidden = true
            }

            // With no task id there is nothing to wait for, so loading is hidden at once.
            if (!hidden) {
                hideLoading()
            }
            return
        }

        SZTrackManager.getInstance().trackWidget(
            TrackEventName.EVENT_NAME_WIDGET_CLICK,
            "device_monitor",
            "",
            "",
            "cancel_print",
            mapOf("id" to model.deviceID),
            null,
            null,
            true
        )

        // Setting the id to "" stops startSlicing and getSlicingJob from scheduling again. This
        // happens before the cancel command is sent.
        isCloudSlicing = false
        sliceTaskId = ""
        sliceTimeoutJob?.cancel()
        detailViewModel.deviceAction("cancel")
    }

    private fun pauseAlert() {
        val msg = I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle37")
        AlertViewUtil.createAlertView(
            this,
            "",
            msg,
            I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle29"),
            I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle30"),
            false,
            {
                detailViewModel.deviceAction("pause")
            }
        ).show()
    }

    internal fun pauseAction() {
        val detailModel = detailViewModel.singleDeviceDetailLv.value
        val status = detailModel?.detail?.status ?: ""
        // Status codes 4 and 6 ask for confirmation before pausing. Code 7 resumes at once. Other
        // codes do nothing.
        when (DeviceUtil.transformStatus(status)) {
            4, 6 -> {
                pauseAlert()
            }
            7 -> {
                detailViewModel.deviceAction("continue")
            }
        }
    }

    internal fun getSlicingJob(sliceTaskId: String) {
        // An empty id schedules nothing. This is how the "" set by a print cancel stops polling.
        if (TextUtils.isEmpty(sliceTaskId)) return

        // Schedules a single status request 3000 ms later and stores it as the current job,
        // replacing the previous reference. lifecycleScope cancels it when the activity is
        // destroyed. Repeated polling comes from the callback calling this again.
        sliceTimeoutJob = lifecycleScope.launch {
            delay(3000)
            homeVM.getOrcJobStatus(this@DeviceDetailActivity, sliceTaskId) { getSlicingJobCallback(it) }
        }
    }

    /**
     * Turns one job-status reply into flags, the next poll and a slice message on the detail. A
     * null reply changes nothing.
     */
    private fun getSlicingJobCallback(task: OrcJobStatus?) {
        val sliceTask = task ?: return

        val status = task.status
        // Queued and slicing both keep the slice flag on and poll again in 3 seconds.
        if (status == SliceStatusUpdateMessage.SliceStatus.QUEUE.value) {
            isCloudSlicing = true
            sliceTimeoutJob?.cancel()
            getSlicingJob(task.sliceTaskId)
        } else if (status == SliceStatusUpdateMessage.SliceStatus.SLICING.value) {
            isCloudSlicing = true
            sliceTimeoutJob?.cancel()
            getSlicingJob(task.sliceTaskId)
        } else if (status == SliceStatusUpdateMessage.SliceStatus.COMPLETED.value) {
            sliceTimeoutJob?.cancel()
            // A completed slice keeps polling until printTaskStatus is 1. At 1 it clears the flag
            // and shows the cloud-print feedback popup without scheduling again.
            if (task.printTaskStatus != 1) {
                isCloudSlicing = true
                getSlicingJob(task.sliceTaskId)
            } else {
                isCloudSlicing = false
                lifecycleScope.launch {
                    profileService.showFeedbackPop(this@DeviceDetailActivity, "cloud_print")
                }
            }
        } else if (status == SliceStatusUpdateMessage.SliceStatus.FAILED.value) {
            // Failed keeps the flag on but stops polling. Cancelled clears the flag and stops. Any
            // other status clears the flag and leaves a scheduled request as it is.
            isCloudSlicing = true
            sliceTimeoutJob?.cancel()
        } else if (status == SliceStatusUpdateMessage.SliceStatus.CANCELED.value) {
            isCloudSlicing = false
            sliceTimeoutJob?.cancel()
        } else {
            isCloudSlicing = false
        }

        // For COMPLETED with printTaskStatus 2, the poll just scheduled above is cancelled here,
        // and the message below is reported as FAILED. So a completed slice whose print task is in
        // state 2 appears as a failed slice and is no longer polled.
        if (task.status == SliceStatusUpdateMessage.SliceStatus.COMPLETED.value) {
            if (task.printTaskStatus == 0) {
                isCloudSlicing = true
            }
            if (task.printTaskStatus == 2) {
                isCloudSlicing = true
                sliceTimeoutJob?.cancel()
            }
        }

        // If no detail is loaded, only the flags and polling change above; nothing is rendered.
        val deviceModel = detailViewModel.singleDeviceDetailLv.value
            ?.detail ?: return

        val message = SliceStatusUpdateMessage()
        message.sliceTaskId = sliceTask.sliceTaskId
        message.status = if (task.printTaskStatus == 2) {
            SliceStatusUpdateMessage.SliceStatus.FAILED.value
        } else {
            sliceTask.status
        }

        message.waitingCount = sliceTask.queueInfo?.waitingCount ?: 0
        message.progressPercentage = sliceTask.sliceProgress?.percentage ?: 0
        message.isRealProgress = sliceTask.sliceProgress?.isRealProgress ?: false
        deviceModel.sliceMessage = message

        // A detail already marked "cloud_slicing" keeps that status here even when the flag is now
        // false. For example, a CANCELED reply leaves it as "cloud_slicing" until another update
        // replaces it.
        if (deviceModel.status != "cloud_slicing") {
            if (isCloudSlicing) {
                deviceModel.status = "cloud_slicing"
            } else {
                deviceModel.status = lastDevStatus
            }
        }

        // The thumbnail lookup and the final update run in a coroutine tied to the activity, so
        // they stop if the screen is destroyed first.
        lifecycleScope.launch {
            val plateThumb = detailViewModel.getModelFilePlateThumb(
                deviceModel.sliceMessage?.sliceTaskId ?: ""
            )

            // Reads the file meta from the adapter's copy of the detail, which is the model set on
            // the last render.
            val fileMeta = detailAdapter?.detailModel?.sliceTask?.fileMeta
            if (fileMeta == null) {
                val newFileMeta = OrcJobStatus.FileMeta(
                    I18nTextFinder.findText(
                        BaseApplication.instance!!,
                        "messageTitle9"
                    ),
                    plateThumb?.path ?: "",
                    0.0f
                )

                // built but not used further
                OrcJobStatus(
                    deviceModel.sliceMessage?.sliceTaskId ?: "",
                    deviceModel.sliceMessage?.status ?: "",
                    OrcJobStatus.QueueInfo(deviceModel.sliceMessage?.waitingCount ?: 0),
                    OrcJobStatus.SliceProgress(
                        deviceModel.sliceMessage?.progressPercentage ?: 0,
                        deviceModel.sliceMessage?.isRealProgress ?: false
                    ),
                    0,
                    newFileMeta
                )
            } else {
                val thumbnailPath = fileMeta.thumbnailPath
                // A null or empty path is replaced. The file name is rewritten with it.
                if (thumbnailPath.isNullOrEmpty()) {
                    fileMeta.thumbnailPath = plateThumb?.path ?: ""
                    fileMeta.fileName = I18nTextFinder.findText(
                        BaseApplication.instance!!,
                        "messageTitle9"
                    )
                }
            }

            // Passes the detail, with its new slice message and status, back to the view model.
            detailViewModel.updateDeviceInfo(deviceModel)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSliceStatusUpdate(message: SliceStatusUpdateMessage) {
        LogUtils.w("onSliceStatusUpdate")
        // Handles only pushes for the followed task. When both ids are null, the comparison also
        // matches, but then no new poll is scheduled below.
        if (message.sliceTaskId == sliceTaskId) {
            // QUEUE, SLICING, COMPLETED and FAILED count as slicing and cancel the pending
            // request. CANCELED clears the flag and cancels it too. Any other status leaves the
            // request as it is.
            isCloudSlicing = (message.status == SliceStatusUpdateMessage.SliceStatus.QUEUE.value ||
                    message.status == SliceStatusUpdateMessage.SliceStatus.SLICING.value ||
                    message.status == SliceStatusUpdateMessage.SliceStatus.COMPLETED.value ||
                    message.status == SliceStatusUpdateMessage.SliceStatus.FAILED.value)
            if (isCloudSlicing) {
                sliceTimeoutJob?.cancel()
            } else if (message.status == SliceStatusUpdateMessage.SliceStatus.CANCELED.value) {
                isCloudSlicing = false
                sliceTimeoutJob?.cancel()
            }
            detailViewModel.singleDeviceDetailLv.value?.detail?.let {
                LogUtils.w("onSliceStatusUpdate singleDeviceDetailLv")
                it.sliceMessage = message
                // As in getSlicingJobCallback, the status is switched only when it is not already
                // "cloud_slicing".
                if (it.status != "cloud_slicing") {
                    if (isCloudSlicing) {
                        it.status = "cloud_slicing"
                    } else {
                        it.status = lastDevStatus
                    }
                }
                // Unlike in getSlicingJobCallback, the thumbnail lookup here runs directly on the
                // main thread of this subscriber.
                val path = detailViewModel.getModelFilePlateThumb(it.sliceMessage?.sliceTaskId ?: "")
                detailAdapter?.detailModel?.sliceTask?.fileMeta?.let { fileMeta ->
                    if (fileMeta.thumbnailPath.isNullOrEmpty()) {
                        fileMeta.thumbnailPath = path?.path ?: ""
                        fileMeta.fileName = I18nTextFinder.findText(BaseApplication.instance!!, "messageTitle9")
                    }
                } ?: run {
                    OrcJobStatus(
                        it.sliceMessage?.sliceTaskId ?: "",
                        it.sliceMessage?.status ?: "",
                        OrcJobStatus.QueueInfo(it.sliceMessage?.waitingCount ?: 0),
                        OrcJobStatus.SliceProgress(
                            it.sliceMessage?.progressPercentage ?: 0,
                            it.sliceMessage?.isRealProgress ?: false
                        ),
                        0,
                        OrcJobStatus.FileMeta(path?.name ?: "", path?.path ?: "", 0f)
                    )
                }
                detailViewModel.updateDeviceInfo(it)
            }
            // Every matching push with a non-null id schedules a fresh status request after 3
            // seconds, even for CANCELED. That request's reply then settles the state through
            // getSlicingJobCallback.
            message.sliceTaskId?.let {
                LogUtils.w("onSliceStatusUpdate getSlicingJob")
                getSlicingJob(it)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPrintResultMessage(message: PrintResultMessage) {
        // Only an explicit false polls the current task again. A true or null result shows the
        // cloud-print feedback popup.
        if (message.success == false) {
            sliceTaskId?.let {
                getSlicingJob(it)
            }
        } else {
            lifecycleScope.launch {
                profileService.showFeedbackPop(this@DeviceDetailActivity, "cloud_print")
            }
        }
    }
    companion object {
        const val RESULT = "result"
        const val TASK_PARAM = "sliceTaskId"
        /**
         * Puts the entity under RESULT but no task id, so a screen opened this way does not poll
         * until lastSliceTaskLv supplies an id.
         */
        fun start(context: Context, model: DeviceEntity) {
            val intent = Intent(context, DeviceDetailActivity::class.java)
            intent.putExtra(RESULT, model as Serializable)
            context.startActivity(intent)
        }
    }
}
