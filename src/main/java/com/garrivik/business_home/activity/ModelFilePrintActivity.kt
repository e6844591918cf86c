/*
 * Drives the pre-print screen: it shows a restored 3D model in a GLSurfaceView, lets the user pick
 * a printer and see its materials, switches and default print settings, and submits a print job
 * built from the model's current transforms. The model comes from ModelViewerVM and is drawn by
 * SzSourceRenderer, while plates and meshes are read from the intent extras "plates" and "mesh".
 * Device state arrives from DeviceStatusCache LiveData and EventBus events and passes through
 * btnEnable, which writes nowDevice.status and pushes a BtnState into btnFlow. A single collector
 * in initConfig turns btnFlow into the print button's text and enabled state. Renderer and model
 * work always goes through glView.queueEvent, and most UI refresh paths need nowDevice to be set,
 * which initConfig does first.
 */
package com.garrivik.business_home.activity

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.opengl.GLSurfaceView
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.garrivik.business_home.R
import com.garrivik.business_home.adapter.onekeyprint.CfgSetAdapter
import com.garrivik.business_home.adapter.onekeyprint.Material5MModelFileAdapter
import com.garrivik.business_home.adapter.onekeyprint.Material5XModelFileAdapter
import com.garrivik.business_home.adapter.onekeyprint.MaterialC5ModelFileAdapter
import com.garrivik.business_home.adapter.onekeyprint.ModelFilePlateAdapter
import com.garrivik.business_home.databinding.ActivityModelFilePrintBinding
import com.garrivik.business_home.popup.SelectDevicePopup
import com.garrivik.business_home.stl.Filament
import com.garrivik.business_home.stl.GlbModelExporter
import com.garrivik.business_home.stl.MeshInstance
import com.garrivik.business_home.stl.ModelPlacementMark
import com.garrivik.business_home.stl.SourceFilePlateLayout
import com.garrivik.business_home.stl.SzSourceRenderer
import com.garrivik.business_home.stl.ThreeMfModel
import com.garrivik.business_home.stl.isMultiColor
import com.garrivik.business_home.stl.multiColorFilaments
import com.garrivik.business_home.stl.syncTintFromFilamentColour
import com.garrivik.business_home.viewmodel.ModelDetailVM
import com.garrivik.business_home.viewmodel.ModelViewerVM
import com.garrivik.business_home.viewmodel.OneKeyPrintVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.dp
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.ktx.getContext
import com.garrivik.lib_common.util.LocaleHelper
import com.garrivik.lib_common.util.MyGridSpaceItemDecoration
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_service.const_.SZDeviceType
import com.garrivik.lib_service.event.AutoShowPartsEvent
import com.garrivik.lib_service.event.BindSuccessEvent
import com.garrivik.lib_service.event.OfflineEvent
import com.garrivik.lib_service.event.PrintConfigParamEvent
import com.garrivik.lib_service.http.req.JobCreateParam
import com.garrivik.lib_service.http.req.Mesh
import com.garrivik.lib_service.http.req.PrintConfigParam
import com.garrivik.lib_service.http.req.SupportParam
import com.garrivik.lib_service.http.resp.CfgSetParamEntity
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.http.resp.ModelFilePlate
import com.garrivik.lib_service.http.resp.PrintCfgDetailEntity
import com.garrivik.lib_service.http.resp.SZDeviceDetailModel
import com.garrivik.lib_service.http.resp.SZMaterial
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.message.MessageSender
import com.garrivik.lib_service.message.msg.SliceStatusUpdateMessage
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.AlertViewUtil
import com.garrivik.lib_service.util.DeviceStatusCache
import com.garrivik.lib_service.util.DeviceUtil
import com.garrivik.lib_service.util.PrintParamCfgUtil
import com.garrivik.router.DeviceVMService
import com.garrivik.track.TrackEventName
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * nowDevice, model and btnFlow are shared by the UI, EventBus and renderer paths; lateinit
 * nowDevice is checked with isInitialized in several methods but read directly in others such as
 * towerPos and the btnFlow collector.
 */
class ModelFilePrintActivity: BaseActivity<ActivityModelFilePrintBinding>() {

    /**
     * Written by coroutines started from the renderer's rotation, translation and AABB-span
     * listeners, and by the out-of-bed branches of showModelError, each time with the result of
     * queryAnyPartInPrintableBed.
     */
    @Volatile
    internal var anyPartInPrintableBed = false

    /**
     * Rebuilt with default values on every initPrintParam call, so switching device or nozzle
     * discards whatever configuration it held before.
     */
    internal var currentCfgParam: PrintConfigParam? = null

    /**
     * Handed to SelectDevicePopup in showDeviceFilterPop; as a lateinit it must be assigned before
     * that popup opens, or reading it throws.
     */
    lateinit var deviceVm: DeviceVMService

    /**
     * Baselines of the flow, auto-leveling and time-lapse switches, recorded at the end of
     * showMaterialViews; createJob compares the live switches with them and sends a widget track
     * event only for the switches the user actually toggled.
     */
    private var isFlow = false
    private var isLeaving = false

    private var conditionCheck = false
    private var modelCheck = false

    //模型是否有视频
    private var isVideo = false

    //模型详情vm
    private val modelDetailVm by viewModel<ModelDetailVM>()

    //一键打印vm
    internal val oneKeyPrintVm by viewModel<OneKeyPrintVM>()

    //模型Viewer
    internal val viewerVM by viewModel<ModelViewerVM>()

    //模型Viewer
    internal lateinit var renderer: SzSourceRenderer

    @Volatile
    private var model: ThreeMfModel? = null

    /**
     * replay = 1 hands the latest button state to a collector that subscribes after the emit, and
     * the unbounded extra buffer keeps emit from suspending, so emitters never wait on the
     * collector.
     */
    internal val btnFlow = MutableSharedFlow<BtnState>(replay = 1, extraBufferCapacity = Int.MAX_VALUE)

    //页面所选设备实时数据
    internal lateinit var nowDevice: DeviceEntity

    //消息抓发者
    private val messageSender by inject<MessageSender>()

    //连开toast判断
    internal var toastNeeded = true

    internal var cfgPop: BasePopupView? = null
    /**
     * Index of the support tab last tapped in magicIndicator; only the tab click handler in
     * navigatorAdapter writes it.
     */
    internal var lastIndex = 0
    /**
     * Resolved once when the activity object is built, in the order auto, on, off; the same three
     * modes are mapped to display text by getSupStr.
     */
    internal var titles = arrayOf(
        I18nTextFinder.findText(BaseApplication.instance!!, "app_ready_print_support_auto_btn"),
        I18nTextFinder.findText(BaseApplication.instance!!, "app_ready_print_support_on_btn"),
        I18nTextFinder.findText(BaseApplication.instance!!, "app_ready_print_support_off_btn")
    )

    /**
     * Wires the plate list, the device and print buttons, the settings grid, the support tabs and
     * the GL view; the renderer must be created here before initData calls showGLView and queues
     * work on it.
     */
    override fun initView() {
        super.initView()
        setTitleName(I18nTextFinder.findText(BaseApplication.instance!!, "app_ready_print_title"))

        // One itemDecoration instance serves both horizontal lists; it only sets a right gap and
        // keeps no per-list state, so sharing it is fine.
        binding.platesRecyclerView.addItemDecoration(itemDecoration)
        binding.platesRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.platesRecyclerView.adapter = plateAdapter.apply {
            // The adapter's data is replaced only when the "plates" extra yields at least one
            // ModelFilePlate; with a missing or empty extra it keeps its initial contents.
            val list = readPlateListFromIntent()
            if (list.isNotEmpty()) {
                data.clear()
                data.addAll(list)
                notifyDataSetChanged()
            }
        }

        //初始化设置
        binding.rlDevice.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            // The 300 ms debounce drops repeated taps, so the device popup is not stacked by
            // double clicks.
            override fun onDebouncingClick(v: View) {
                showDeviceFilterPop()
            }
        })
        binding.tvPrint.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                // createJob returns silently when no device is set, the device is not idle or
                // ready, or no model is loaded, so a tap in those states has no visible effect.
                createJob()
            }
        })

        // Two-column grid for the four rows built in initPrintParam, with an 8 dp gap between
        // cells.
        binding.rvCfg.apply {
            layoutManager = GridLayoutManager(context, 2)
            adapter = cfgSetAdapter
            addItemDecoration(MyGridSpaceItemDecoration(2, 8.dp.toInt(), false))
        }

        binding.materialRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.materialRecyclerView.addItemDecoration(itemDecoration)


        // The brace row stays hidden and only the configuration block is shown on this screen.
        binding.rlBrace.visibility = View.GONE
        binding.llCfg.visibility = View.VISIBLE

        binding.magicIndicator.navigator = CommonNavigator(this).apply {
            // isAdjustMode spreads the tabs across the full indicator width instead of letting it
            // scroll.
            isAdjustMode = true
            adapter = navigatorAdapter
        }

        // Each change of the selected model re-checks whether any part still lies on the printable bed
        renderer = SzSourceRenderer().apply {
            // The listener arguments are ignored; every callback starts a fresh check, which runs
            // on the GL thread and writes its answer to anyPartInPrintableBed once the coroutine
            // resumes on the main thread.
            setSelectedModelRotationEulerDegListener { rxDeg, ryDeg, rzDeg ->
                lifecycleScope.launch {
                    this@ModelFilePrintActivity.anyPartInPrintableBed = queryAnyPartInPrintableBed()
                }
            }
            setSelectedModelTranslationMmListener { tx, ty, tz, _, _ ->
                lifecycleScope.launch {
                    this@ModelFilePrintActivity.anyPartInPrintableBed = queryAnyPartInPrintableBed()
                }
            }
            setSelectedModelWorldAabbSpanMmListener { _, _, _ ->
                lifecycleScope.launch {
                    this@ModelFilePrintActivity.anyPartInPrintableBed = queryAnyPartInPrintableBed()
                }
            }
        }
        // The renderer gets the asset manager before it is attached to glView, so plate assets can
        // be read once rendering starts.
        renderer.setPlateAssetManager(assets)

        // GLSurfaceView requires setEGLContextClientVersion before setRenderer, and setRenderer
        // may run only once per view, so this order and single call must be kept.
        binding.glView.setEGLContextClientVersion(2)
        binding.glView.setRenderer(renderer)
        // Continuous mode redraws every frame, so transform changes made through queueEvent appear
        // without an explicit requestRender.
        binding.glView.renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY
    }

    /**
     * Source of the restored model and current device; showGLView, initConfig and
     * showDeviceFilterPop all go through this property.
     */
    private val modelViewerVM by viewModel<ModelViewerVM>()

    internal var status = "auto"

    /**
     * Lazy so the dp conversion runs only when initView first attaches the decoration.
     */
    private val itemDecoration by lazy {
        object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // gap after each item of the horizontal lists
                outRect.right = 8.dp.toInt()
            }
        }
    }
    internal val cfgSetAdapter by lazy {
        // Tapping a row opens the config popup on that item.
        CfgSetAdapter(arrayListOf(), CfgSetAdapterClickHandler(this))
    }

    /**
     * Filled from the intent in initView; createJob separately reads the first plate's id from the
     * intent rather than from this adapter.
     */
    internal val plateAdapter by lazy { ModelFilePlateAdapter() }
    /**
     * getCount follows titles.size, and getIndicator returns null, so no indicator line is drawn
     * under the tabs.
     */
    private val navigatorAdapter by lazy {
        object : CommonNavigatorAdapter() {
            override fun getCount(): Int = titles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return SimplePagerTitleView(context).apply {
                    text = titles[index]
                    setOnClickListener {
                        // Moves the indicator to the tapped tab by feeding the selection and a
                        // zero scroll offset directly, since no ViewPager drives this navigator.
                        lastIndex = index
                        binding.magicIndicator.onPageSelected(index)
                        binding.magicIndicator.onPageScrolled(index, 0f, 0)
                    }
                }
            }

            override fun getIndicator(context: Context): IPagerIndicator? = null
        }
    }



    override fun initData() {
        // Loading the model is the only data step run from initData; the device and settings are
        // set up in initConfig.
        showGLView()
    }
    /**
     * Maps a renderer placement mark to the tip text under the viewer and a BtnState; the btnFlow
     * collector ignores all of these states except OK, so they change the tip but leave the print
     * button as it was.
     */
    suspend fun showModelError(modelPlacementMark: ModelPlacementMark) {
        when (modelPlacementMark) {
            // Inside apply, status resolves to nowDevice.status, so OK is emitted only for a ready
            // or idle device; with no device set, the tip is still hidden but nothing is emitted.
            ModelPlacementMark.CONFORMING -> {
                binding.tvModelViewerTips.isVisible = false
                modelCheck = true
                if (::nowDevice.isInitialized) {
                    nowDevice.apply {
                        if ("ready" == status || "idle" == status)
                            btnFlow.emit(BtnState.OK)
                    }
                }
            }
            // Even when the selection is out of bounds, this re-queries whether at least one part
            // is still on the bed and stores that in modelCheck before emitting.
            ModelPlacementMark.OUT_OF_PRINTABLE_BED -> {
                binding.tvModelViewerTips.isVisible = true
                binding.tvModelViewerTips.text = I18nTextFinder.findText(BaseApplication.instance!!, "app_3dpreview_page_outside_toast")
                anyPartInPrintableBed = queryAnyPartInPrintableBed()
                modelCheck = anyPartInPrintableBed
                LogUtils.d("ModelPlacementMark.OUT_OF_PRINTABLE_BED anyPartInPrintableBed:$anyPartInPrintableBed")
                btnFlow.emit(BtnState.OUT_OF_PRINTABLE_BED)
            }
            ModelPlacementMark.OVERLAPS_OTHER_INSTANCE -> {
                binding.tvModelViewerTips.isVisible = true
                binding.tvModelViewerTips.text = I18nTextFinder.findText(BaseApplication.instance!!, "app_3dpreview_page_overlap_tips")
                btnFlow.emit(BtnState.OVERLAPS_OTHER_INSTANCE)
                // The overlap case alone sends a track event, with extend {"isAlter": true}.
                SZTrackManager.getInstance().trackMessage(
                    TrackEventName.EVENT_MODEL_OVERLAP, "3d_edit", extend = mapOf("isAlter" to true))

            }
            ModelPlacementMark.OVERLAPS_WIPE_TOWER -> {
                binding.tvModelViewerTips.isVisible = true
                binding.tvModelViewerTips.text = I18nTextFinder.findText(BaseApplication.instance!!, "app_3dpreview_page_model_overlap_tower_toast")
                btnFlow.emit(BtnState.OVERLAPS_WIPE_TOWER)
            }
            // The combined overlap case shows the generic overlap tip but emits
            // OVERLAPS_WIPE_TOWER, so downstream it is handled as a wipe-tower overlap.
            ModelPlacementMark.OVERLAPS_OTHER_INSTANCE_AND_WIPE_TOWER -> {
                binding.tvModelViewerTips.isVisible = true
                binding.tvModelViewerTips.text = I18nTextFinder.findText(BaseApplication.instance!!, "app_3dpreview_page_overlap_tips")
                btnFlow.emit(BtnState.OVERLAPS_WIPE_TOWER)
            }
            ModelPlacementMark.OUT_OF_PRINTABLE_BED_AND_OVERLAP -> {
                binding.tvModelViewerTips.isVisible = true
                binding.tvModelViewerTips.text = I18nTextFinder.findText(BaseApplication.instance!!, "app_3dpreview_page_outside_toast")
                anyPartInPrintableBed = queryAnyPartInPrintableBed()
                modelCheck = anyPartInPrintableBed
                LogUtils.d("ModelPlacementMark.OUT_OF_PRINTABLE_BED_AND_OVERLAP anyPartInPrintableBed:$anyPartInPrintableBed")
                btnFlow.emit(BtnState.OUT_OF_PRINTABLE_BED)
            }
            // An empty plate clears modelCheck without any bed query.
            ModelPlacementMark.EMPTY_PRINTABLE_PLATE ->{
                binding.tvModelViewerTips.isVisible = true
                binding.tvModelViewerTips.text = I18nTextFinder.findText(BaseApplication.instance!!, "app_3dpreview_page_empty_plate_toast")
                modelCheck = false
                btnFlow.emit(BtnState.EMPTY_PRINTABLE_PLATE)
            }
            else -> {}
        }
    }

    // The snapshot is built on the GL thread, where the renderer runs.
    private suspend fun queryAnyPartInPrintableBed(): Boolean =
        suspendCoroutine { continuation ->
            binding.glView.queueEvent {
                // Runs on the GL thread so the renderer's instance list is read on the thread that
                // owns it.
                val snapShot = renderer.buildAllInstancesExportSnapshot()
                // A null snapshot from the renderer resolves to false, so "no data" counts as
                // "nothing on the bed".
                val any = snapShot?.let {
                    SourceFilePlateLayout.hasAnyPartInPrintableBed(it)
                } ?: false
                // The continuation is resumed from the GL thread, but the suspended caller
                // continues on its own dispatcher, which is the main thread for lifecycleScope.
                continuation.resume(any)
            }
        }


    // Shows the loading state, then renders the restored model or reports a load failure
    fun showGLView() {
        // lifecycleScope keeps the work tied to the activity; the button shows MODEL_LOADING and
        // the GL view stays INVISIBLE behind the status layout until a restored model is queued.
        lifecycleScope.launch {
            btnFlow.emit(BtnState.MODEL_LOADING)
            binding.tvModelDetail.visibility = View.GONE
            binding.flModelStatus.visibility = View.VISIBLE
            binding.glView.visibility = View.INVISIBLE
            val restoredModel = modelViewerVM.consumePendingRestoredModel()
            if (restoredModel != null) {
                model = restoredModel
                // The parts row appears only when the restored model has at least one instance.
                binding.rlParts.visibility =
                    if (model?.instances?.isNotEmpty() == true) View.VISIBLE else View.GONE
                // Tapping parts posts AutoShowPartsEvent and finishes this screen, so the event is
                // meant for the screen underneath.
                binding.rlParts.setOnClickListener {
                    SZTrackManager.instance.trackWidget(
                        TrackEventName.EVENT_NAME_WIDGET_CLICK, "preprint", widgetName = "part"
                    )
                    EventBus.getDefault().post(AutoShowPartsEvent())
                    finish()
                }
                // The template's two "{number}" slots are filled left to right, for example
                // "{number}/{number}" with 2 selected instances and totalCount 5 gives "2/5"; a
                // missing totalCount extra gives 0.
                val partsSelectedText = I18nTextFinder.findText(
                    BaseApplication.instance!!,
                    "app_3dpreview_page_model_parts_popup_parts_selected"
                )
                val selectedCount = model?.instances?.count { it.select } ?: 0
                binding.tvPartsSelected.text = partsSelectedText
                    .replaceFirst("{number}", selectedCount.toString())
                    .replaceFirst("{number}", intent.getIntExtra("totalCount", 0).toString())
                // post defers until glView is attached and laid out; the visibility switch below
                // runs right after queueing, before the model has loaded, while the print button
                // waits for MODEL_LOAD_COMPLETED from the callback.
                binding.glView.post {
                    binding.glView.queueEvent {
                        // The completion callback may arrive on the GL thread, so the emit is
                        // launched on lifecycleScope.
                        renderer.queueModel(model, null) { _ ->
                            lifecycleScope.launch {
                                btnFlow.emit(BtnState.MODEL_LOAD_COMPLETED)
                            }
                        }
                    }
                    binding.glView.visibility = View.VISIBLE
                    binding.flModelStatus.visibility = View.GONE
                    binding.tvModelDetail.visibility = View.VISIBLE
                    binding.tvModelDetail.setOnClickListener {
                        SZTrackManager.instance.trackWidget(
                            TrackEventName.EVENT_NAME_WIDGET_CLICK, "preprint", widgetName = "3d_edit"
                        )
                        finish()
                    }
                    // Returns early when nowDevice is not set yet, leaving the material list for
                    // showMaterialViews to fill later.
                    updateMaterialRecyclerViewFromModel(model)
                }
                return@launch
            }
            // Reached only when the view model had no restored model; the loading layout stays
            // visible and the button shows the load-failed text.
            btnFlow.emit(BtnState.MODEL_LOAD_FAILED)
        }
    }

    /**
     * Sets the current device and then attaches the status observer, the button collector and the
     * loading observer; an early return skips all of them.
     */
    override fun initConfig() {
        // Without a device from the view model, nowDevice stays uninitialized and none of the
        // observers or the btnFlow collector below are registered.
        val nowDevice = modelViewerVM.getNowDevice() ?: return
        // The cached status, when present, is applied before anything reads nowDevice.status.
        this.nowDevice = DeviceStatusCache.applyCachedStatus(nowDevice)
        binding.ivDevice.load(this.nowDevice.image)
        binding.tvDeviceName.text = this.nowDevice.model
        binding.tvDeviceNozzleSize.text = this.nowDevice.nozzle_model + " | " + this.nowDevice.location
        // Passing only the current device means showMatchedDevice keeps it as the selection
        // whatever its status, and only the tips and button state differ.
        showMatchedDevice(listOf(this.nowDevice), false)

        // Needs nowDevice, which is why it runs after the assignment above.
        initPrintParam()

        //更新设备状态
        DeviceStatusCache.statusUpdateLiveData.observe(this) { update ->
            if (this::nowDevice.isInitialized) {
                // Only a real status change for the current device reaches btnEnable, so repeated
                // updates with the same status do not reset the switches.
                if (update.deviceID == this.nowDevice.deviceID && update.status != this.nowDevice.status) {
                    btnEnable(update.status)
                }
            }
        }

       lifecycleScope.launch {
           // Only the download and model-load states change the button here; OK, DEVICE_NOT_MATCH
           // and the placement states fall into the empty else branch and leave its text and
           // enabled flag untouched.
           btnFlow.collect { state ->
               when(state){
                   // A failed download and a failed model load give the same disabled button and
                   // text.
                   BtnState.DOWNLOAD_FAILED -> {
                       binding.tvPrint.isEnabled = false
                       binding.tvPrint.text = getText(R.string.model_load_failed)
                   }
                   BtnState.MODEL_LOAD_FAILED -> {
                       binding.tvPrint.isEnabled = false
                       binding.tvPrint.text = getText(R.string.model_load_failed)
                   }
                   BtnState.DOWNLOADING -> {
                       binding.tvPrint.isEnabled = false
                       binding.tvPrint.text = getText(R.string.model_downloading)
                   }
                   BtnState.DOWNLOAD_COMPLETED -> {
                       // The button is enabled first, then btnEnable re-derives the state from the
                       // device status, which emits OK or DEVICE_NOT_MATCH and rebuilds the
                       // material views.
                       binding.tvPrint.isEnabled = true
                       btnEnable(this@ModelFilePrintActivity.nowDevice.status)
                   }
                   BtnState.MODEL_LOADING -> {
                       binding.tvPrint.text = getText(R.string.util_cloud_parse_provider_model_name_parsing)
                       binding.tvPrint.isEnabled = false
                   }
                   BtnState.MODEL_LOAD_COMPLETED -> {
                       binding.tvPrint.isEnabled = true
                       btnEnable(this@ModelFilePrintActivity.nowDevice.status)
                   }
                   else -> {}
               }
           }
       }

        // The one-key-print view model's loading flag drives the shared loading dialog; null
        // counts as not loading.
        oneKeyPrintVm.isLoading.observeKt { isLoading ->
            if (isLoading == true) {
                showLoading()
            } else {
                hideLoading()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindSuccessEvent(event: BindSuccessEvent) {
        // After a new device is bound, the full device list is fetched again and run through the
        // matching rules.
        matchDevice()
    }

    /**
     * 初始化打印参数
     * 支撑默认为树形支撑(自动)，平台附着默认为自动 brim
     */
    fun initPrintParam() {
        // The rows carry display text only; the values they describe are set in currentCfgParam
        // below, for example the strength row fills "{number}" with 15 and "{number1}" with 3 for
        // device_AD5M2 or 2 for any other type.
        cfgSetAdapter.setList(
            mutableListOf(
                CfgSetParamEntity(
                    I18nTextFinder.findText(
                        BaseApplication .instance!!,
                        "app_ready_print_setting_quality_title"
                    ),
                    "0.20mm" + I18nTextFinder.findText(
                        BaseApplication .instance!!,
                        "app_print_setting_popup_quality_tab_layer"
                    ),
                    ""
                ),
                CfgSetParamEntity(
                    I18nTextFinder.findText(
                        BaseApplication .instance!!,
                        "app_ready_print_setting_strength_title"
                    ),
                    I18nTextFinder.findText(
                        BaseApplication .instance!!,
                        "app_ready_print_setting_strength_infill_wall"
                    ).replace("{number}", "15")
                        .replace(
                            "{number1}",
                            if (TextUtils.equals(
                                    nowDevice.model,
                                    SZDeviceType.device_AD5M2.value
                                )
                            ) "3"
                            else "2"
                        ),
                    ""
                ),
                CfgSetParamEntity(
                    I18nTextFinder.findText(
                        BaseApplication .instance!!,
                        "app_ready_print_setting_support_title"
                    ),
                    I18nTextFinder.findText(
                        BaseApplication .instance!!,
                        "app_ready_print_setting_support_auto_tree"
                    ),
                    ""
                ),
                CfgSetParamEntity(
                    I18nTextFinder.findText(
                        BaseApplication .instance!!,
                        "app_ready_print_setting_brim_title"
                    ),
                    I18nTextFinder.findText(
                        BaseApplication .instance!!,
                        "app_ready_print_setting_brim_auto"
                    ),
                    ""
                )
            )
        )

        // Only the first distinct size is kept, for example "0.4mm;0.4mm" gives "0.4mm"; an empty
        // nozzle_model gives "".
        val nozzleSize = this@ModelFilePrintActivity.nowDevice.nozzle_model.split(";")
            .toSet().first()
        // Null when no nozzle parameter for this device and size is marked selected, in which case
        // the preset nozzle file below is null too.
        val selectedPrintNozzleParam = PrintParamCfgUtil.getNozzleParam(
            this@ModelFilePrintActivity.nowDevice.model,
            nozzleSize
        ).firstOrNull { it.selected }
        // Builds the nozzle preset file name: "Garrivik", the short device name, the size
        // without "mm", then "Nozzle" for 5M and 5MPro or "nozzle" for other models, plus ".json".
        // For 0.4mm on a non-5M model it ends in " 0.4 nozzle.json".
        val nozzleCfgFilePath = "Garrivik " + PrintParamCfgUtil.getShortDeviceName(
            this@ModelFilePrintActivity.nowDevice.model
        ) + " " + nozzleSize.replace(
            "mm",
            ""
        ) + " " + (if (this@ModelFilePrintActivity.nowDevice.model == SZDeviceType.device_5M.value ||
            this@ModelFilePrintActivity.nowDevice.model == SZDeviceType.device_5MPro.value
        ) "Nozzle" else "nozzle") + ".json"
        val presetNozzleCfgFilePath = selectedPrintNozzleParam?.fileName
        // The filament preset is chosen from the types of getDeviceFilaments, so it follows the
        // slots or single spool of the current device.
        val presetFilamentCfgFilePath = PrintParamCfgUtil.getFilamentName(
            this@ModelFilePrintActivity.nowDevice.model,
            this@ModelFilePrintActivity.getDeviceFilaments().map { it.type }, nozzleSize
        )
        // The wall count (3 for device_AD5M2, otherwise 2) and the value 15 match the strength
        // row's text, and the support and brim values match the "auto tree" and "auto" rows.
        currentCfgParam = PrintConfigParam(
            2,
            nozzleCfgFilePath,
            presetNozzleCfgFilePath,
            presetFilamentCfgFilePath,
            null,
            SupportParam("auto", "tree(auto)"),
            if (TextUtils.equals(
                    this@ModelFilePrintActivity.nowDevice.model,
                    SZDeviceType.device_AD5M2.value
                )
            ) 3
            else 2,
            15,
            "auto_brim",
        )
    }

    override fun onResume() {
        super.onResume()
        // GLSurfaceView must be told about activity resume and pause so it can restore or release
        // its rendering thread and EGL context.
        binding.glView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.glView.onPause()
    }

    private fun getDeviceInfo() {
        if (this::nowDevice.isInitialized) {
            // Asks for a fresh detail report for the current device over its gTopic; it runs only
            // for a device that passed the printable check in showMatchedDevice.
            messageSender.getDeviceInfo(
                this@ModelFilePrintActivity.nowDevice.deviceID,
                this@ModelFilePrintActivity.nowDevice.gTopic
            )
        }
    }

    // 带料站的机型取各槽位材料，其余机型取独立料盘材料
    fun getInstanceMaterials(): List<String> {
        // Each material name missing on a slot or on the single spool becomes "", so the list is
        // never null; a device without slot data gives an empty list.
        return when (nowDevice.model) {
            SZDeviceType.device_AD5M2.value,
            SZDeviceType.device_U1.value,
            SZDeviceType.device_U1Pro.value,
            SZDeviceType.device_U2.value,
            SZDeviceType.device_U2Pro.value,
            SZDeviceType.device_U1Mini.value,
                -> {
                nowDevice.dto?.matlStationInfo?.slotInfos?.map {
                    it.materialName ?: ""
                } ?: emptyList()
            }

            else -> {
                listOf(nowDevice.dto?.indepMatlInfo?.materialName ?: "")
            }
        }
    }

    private fun matchDevice() {
        lifecycleScope.launch {
            // An empty filter map asks for every device; the collector applies the result through
            // this activity.
            modelDetailVm.getDeviceAllList(emptyMap())
                .collect(MatchDeviceCollector<Unit>(this, this@ModelFilePrintActivity))
        }
    }

    /**
     * Chooses the current device from the given list: the highest-sn idle or ready one, or else
     * the first entry, which means the list must not be empty since first() throws on an empty
     * list.
     */
    fun showMatchedDevice(modelMatchedDevices: List<DeviceEntity>, showToast: Boolean) {
            // 套用缓存，转status状态
            DeviceStatusCache.applyCachedStatus(modelMatchedDevices)
            // status为ready、idle但sliceTaskId不为空，且任务状态不是completed、canceled的，转status为busy
            modelMatchedDevices.forEach { device ->
                if ((device.status == "ready" || device.status == "idle")
                    && !device.sliceTask?.sliceTaskId.isNullOrEmpty()
                    && device.sliceTask?.status != SliceStatusUpdateMessage.SliceStatus.COMPLETED.value
                    && device.sliceTask?.status != SliceStatusUpdateMessage.SliceStatus.CANCELED.value) {
                    // For example a device reporting "idle" with sliceTaskId "t1" and a slice
                    // status other than completed or canceled is treated as busy and drops out of
                    // the printable list below.
                    device.status = "busy"
                }
            }

            // Filtering happens after the busy rewrite, so devices with a pending slice task are
            // never picked as printable.
            val filterList = modelMatchedDevices.filter { it.status == "idle" || it.status == "ready" }

            if (filterList.isNotEmpty()) {
                // 传入的设备里面有可以打印的，当前选中设备默认取降序排序后的第一个
                nowDevice = filterList.sortedByDescending { it.sn }.first()
                // 隐藏设备不匹配提示和材料限制提示
                binding.tvDeviceTips.visibility = View.GONE
                binding.tvMaterialTips.visibility = View.GONE
                if (showToast) {
                    ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "app_ready_print_device_sheet_auto_filter_toast"))
                    toastNeeded = false
                }
                conditionCheck = true
                SZTrackManager.instance.trackMessage(TrackEventName.EVENT_NAME_PRINT_CHECK_MSG, "preprint", "", "message",
                    "normal", immediately = true)
                // Device info is requested only for a printable selection; the non-printable
                // branch does not ask for it.
                getDeviceInfo()
            } else {
                // 没有可以打印的设备，当前选中的设备默认为传入列表的第一个
                nowDevice = modelMatchedDevices.first()
                // 隐藏材料不匹配提示，显示设备不匹配提示
                binding.tvMaterialTips.visibility = View.GONE
                binding.tvDeviceTips.visibility = View.VISIBLE
                binding.tvDeviceTips.text = I18nTextFinder.findText(BaseApplication.instance!!, "app_ready_print_device_sheet_status_not_tips")
                binding.tvDeviceTips.setOnClickListener {
                    showDeviceFilterPop()
                }
                // Emitted through launch because emit is suspend; with the unbounded buffer it
                // does not wait for the collector.
                lifecycleScope.launch {
                    btnFlow.emit(BtnState.DEVICE_NOT_MATCH)
                }

                SZTrackManager.instance.trackMessage(TrackEventName.EVENT_NAME_PRINT_CHECK_MSG, "preprint", "", "message",
                    "firmware_No_idle", immediately = true)
            }
            // Both branches end by rebuilding the material views and switches and pushing the
            // device type to the renderer.
            showMaterialViews()
            syncDeviceTypeToRenderer()
    }



    /**
     * 同步当前设备类型到渲染器。
     */
    private fun syncDeviceTypeToRenderer() {
        // Returns quietly when either the renderer or the device is missing, which happens if this
        // runs before initView or before a device is chosen.
        if (!::renderer.isInitialized || !::nowDevice.isInitialized) return

        binding.glView.queueEvent {
            // nowDevice.model is read when the GL thread runs the event, so a device switch in
            // between sends the newer type.
            renderer.updateDeviceType(nowDevice.model)
        }
    }

    /**
     * Never returns null despite its type; anything unusable becomes "#FFFFFF". For example
     * "0xabc" gives "#AABBCC", "#80FF0000" gives "#FF0000", and "xyz" or a five-character value
     * gives "#FFFFFF".
     */
    fun normalizeSliceColor(rawColor: String?): String? {
        if (rawColor.isNullOrBlank()) return "#FFFFFF"
        val clean = rawColor.trim()
            .removePrefix("0x")
            .removePrefix("0X")
            .removePrefix("#")

        // Only lengths 3, 6 and 8 are accepted; a 3-digit value is widened by doubling each digit.
        val normalizedHex = when (clean.length) {
            3 -> clean.map { "$it$it" }.joinToString("")
            6 -> clean
            8 -> clean.substring(2) // 去掉透明度 AA
            else -> return "#FFFFFF"
        }

        // Checked after widening, so non-hex text of a valid length, such as "xyz", is still
        // rejected.
        if (!normalizedHex.all { it.isDigit() || it in 'a'..'f' || it in 'A'..'F' }) {
            return "#FFFFFF"
        }

        return "#" + normalizedHex.uppercase()
    }



    /**
     * Returns without doing anything if no device is set, the device is not idle or ready, or
     * model is null.
     */
    // 按机型返回擦料塔位置
    internal fun towerPos(): Int {
        val model = nowDevice.model
        // device_5M and device_5MPro share one value, and any type not listed, including the
        // U-series, gets the else value.
        return when (model) {
            SZDeviceType.device_5M.value -> 70
            SZDeviceType.device_5MPro.value -> 70
            SZDeviceType.device_AD5M2.value -> 180
            else -> 216
        }
    }

    /**
     * Validates the device and model, builds the job parameters on the main thread, then builds
     * the final model and color chunks on the GL thread and starts runCreateJob from there.
     */
    fun createJob() {

        // 状态校验
        if (!::nowDevice.isInitialized) return
        // Only idle and ready count as printable, the same rule as in showMatchedDevice and
        // btnEnable.
        if (nowDevice.status != "idle" && nowDevice.status != "ready") return
        if (model == null) return

        // A switch counts as changed only when it differs from the baseline recorded at the end of
        // showMaterialViews.
        if (isFlow != binding.swFlow.isChecked) {
            SZTrackManager.instance.trackWidget(TrackEventName.EVENT_NAME_WIDGET_CLICK, "preprint",
                "", "", "nozzle_offset_calibration", immediately = true)
        }
        if (isLeaving != binding.swAutoLeveling.isChecked) {
            SZTrackManager.instance.trackWidget(TrackEventName.EVENT_NAME_WIDGET_CLICK, "preprint",
                "", "", "auto_level", immediately = true)
        }
        if (isVideo != binding.swDelayVideo.isChecked) {
            SZTrackManager.instance.trackWidget(TrackEventName.EVENT_NAME_WIDGET_CLICK, "preprint",
                "", "", "time_lapse", immediately = true)
        }

        val serialNumber = nowDevice.sn
        val machineModel = nowDevice.model
        val leveling = binding.swAutoLeveling.isChecked
        val flow = binding.swFlow.isChecked
        val delayVideo = binding.swDelayVideo.isChecked
        val deviceId = nowDevice.deviceID
        // Multi-material use is turned off only for device_5M and device_5MPro, which have a
        // single material row on this screen.
        val useMatl = nowDevice.model != SZDeviceType.device_5M.value && nowDevice.model != SZDeviceType.device_5MPro.value
        // 跳过对象需开关打开且设备支持
        val excludeJobEnable = binding.swSkip.isChecked && nowDevice.dto?.excludeObjectEnable == true

        val consumableListJson = GsonUtils.toJson(emptyList<Any>())

        // modelName and modelId become "" when the detail LiveData holds nothing.
        val detail = modelDetailVm.modelDetailLiveData.value
        // plateNo comes from the first ModelFilePlate in the "plates" extra, or 1 when that extra
        // is empty.
        val jobCreateParam = JobCreateParam(
            configId = "",
            deviceSn = serialNumber,
            plateNo = readPlateListFromIntent().firstOrNull()?.id ?: 1,
            modelName = detail?.modelName.orEmpty(),
            leveling = leveling,
            flowCalibration = flow,
            timeLapseVideo = delayVideo,
            useMs = useMatl,
            deviceId = deviceId,
            mode = 5,
            enableSkipPart = excludeJobEnable,
            modelId = detail?.modelId.orEmpty()
        )

        // 获取 STL 网格列表
        val meshes = this.readMeshListFromIntent()

        // 在 GLSurfaceThread 上执行网格转 GLB 和构建 ThreeMfModel
        binding.glView.queueEvent {
            // 根据当前变换构建最终的 ThreeMfModel
            val threeMfModel = renderer.buildFinalThreeMfModelFromCurrentTransforms() ?: return@queueEvent

            // The plate id falls back to 1 when the final model has no plates, matching the
            // plateNo fallback above.
            val firstPlate = threeMfModel.plates.firstOrNull()
            val platerId = firstPlate?.platerId ?: 1

            // 获取选中的实例列表（需要与 meshes 映射）
            val selectedInstances = threeMfModel.instances.filter { it.select }
            // Every mesh id must parse as an Int here, since toInt throws on any other text.
            val meshIds = meshes.map { m -> m.id.toInt() }.toList()
            // Unlike collectUsedFilamentIdsFromCurrentParts, an empty mesh list here selects no
            // instance at all rather than every selected one.
            val selectIds = selectedInstances
                .filter { inst -> meshIds.contains(inst.buildRootObjectId) }

            // 扫描多色对象（复用 selectIds，避免重复过滤）
            val multiColorInstance = selectIds.firstOrNull { it.isMultiColor(threeMfModel) }

            // GLB 仅用于多色对象
            // 只有找到 multiColorInstance 时才构建 colorChunks
            var colorChunks: List<GlbModelExporter.ColoredExportChunk>? = null
            // Only the first multi-color instance among selectIds gets GLB chunks; any further
            // multi-color instances are sent without them.
            if (multiColorInstance != null) {
                // 构建 GLB 导出分块（根据实例 transform）
                colorChunks = GlbModelExporter.buildExportChunksForInstance(
                    multiColorInstance,
                    threeMfModel
                )
                // An empty chunk list is turned into null, so runCreateJob sees either real chunks
                // or null.
                if (colorChunks.isNullOrEmpty()) {
                    // 构建失败或为空时置空
                    colorChunks = null
                }
            }

            // Launched from the GL thread; lifecycleScope dispatches the job creation back onto
            // the main thread.
            lifecycleScope.launch {
                runCreateJob(
                    scope = this,
                    multiColorInstance = multiColorInstance,
                    multiColorExportChunks = colorChunks,
                    meshList = meshes.toMutableList(),
                    jobCreateParam = jobCreateParam,
                    finalModel = threeMfModel,
                    plateId = platerId,
                    finalInstance = selectIds
                )
            }
        }
    }

    /**
     * Rebuilds the material list for stations on device_AD5M2 and the U-series from the filaments
     * the selected parts use; other device types keep whatever adapter showMaterialViews set.
     */
    private fun updateMaterialRecyclerViewFromModel(model: ThreeMfModel?) {
        val currentModel = model ?: return
        if (!::nowDevice.isInitialized) return

        val extruderIds = collectUsedFilamentIdsFromCurrentParts(currentModel)
        // With no positive filament id on the selected parts the current adapter is left in place.
        if (extruderIds.isEmpty()) return

        when {
            nowDevice.model == SZDeviceType.device_AD5M2.value -> {
                val allFilaments = getDeviceFilaments()
                val filteredFilaments = filterDeviceFilamentsByModelExtruderIds(allFilaments, extruderIds)
                val filamentsWithModelColors = syncDeviceFilamentColorsFromModel(filteredFilaments, currentModel)
                if (filamentsWithModelColors.isEmpty()) return

                val dto = nowDevice.dto
                // With a station, each filtered filament is paired with the slot that has the same
                // slotId, in filament order; a filament whose slot is missing is dropped, so the
                // two lists can differ in length.
                val materials = if (dto?.hasMs == true) {
                    val slotInfos = dto.matlStationInfo?.slotInfos ?: ArrayList()
                    filamentsWithModelColors.mapNotNull { filament ->
                        slotInfos.find { it.slotId == filament.slotId }
                    }
                } else {
                    // Without a station, a single unselected material built from the independent
                    // spool is shown next to the filtered filaments.
                    mutableListOf(
                        SZMaterial().apply {
                            materialName = dto?.indepMatlInfo?.materialName
                            materialColor = dto?.indepMatlInfo?.materialColor
                            hasFilament = dto?.indepMatlInfo?.filament
                            select = false
                        }
                    )
                }

                // The empty lambda means taps on a material do nothing on this screen.
                binding.materialRecyclerView.adapter = Material5XModelFileAdapter(
                    materials,
                    filamentsWithModelColors,
                    nowDevice,
                    { }
                )
            }

            nowDevice.model == SZDeviceType.device_U1.value ||
                nowDevice.model == SZDeviceType.device_U1Pro.value ||
                nowDevice.model == SZDeviceType.device_U2.value ||
                nowDevice.model == SZDeviceType.device_U2Pro.value ||
                nowDevice.model == SZDeviceType.device_U1Mini.value -> {
                val allFilaments = getDeviceFilaments()
                val filteredFilaments = filterDeviceFilamentsByModelExtruderIds(allFilaments, extruderIds)
                val filamentsWithModelColors = syncDeviceFilamentColorsFromModel(filteredFilaments, currentModel)
                if (filamentsWithModelColors.isEmpty()) return

                // U-series devices list only the filtered, recolored filaments with no slot
                // material list; the click lambda ignores both arguments.
                binding.materialRecyclerView.adapter = MaterialC5ModelFileAdapter(
                    filamentsWithModelColors,
                    nowDevice,
                    { _, _ -> }
                )
            }
        }
    }

    /** 从当前零件列表收集使用的耗材模型编号。 */
    private fun collectUsedFilamentIdsFromCurrentParts(model: ThreeMfModel): Set<Int> {
        // Mesh ids that do not parse as Int are skipped; if none remain, every selected instance
        // is counted.
        val requestedObjectIds = readMeshListFromIntent()
            .mapNotNull { mesh -> mesh.id.toIntOrNull() }
            .toSet()
        // A linked set keeps first-seen order and drops repeats, so ids used by several parts
        // appear once.
        val filamentIds = linkedSetOf<Int>()

        model.instances
            .filter { instance ->
                instance.select && (requestedObjectIds.isEmpty() || requestedObjectIds.contains(instance.buildRootObjectId))
            }
            .forEach { instance ->
                if (instance.isMultiColor(model)) {
                    // A multi-color part contributes every positive filament id it uses, while a
                    // single-color part contributes only its own filament id; ids of 0 or less are
                    // skipped in both cases.
                    instance.multiColorFilaments(model).forEach { filament ->
                        if (filament.id > 0) {
                            filamentIds.add(filament.id.toInt())
                        }
                    }
                } else {
                    instance.filament?.id?.toInt()?.takeIf { id -> id > 0 }?.let { id ->
                        filamentIds.add(id)
                    }
                }
            }

        return filamentIds
    }

    /** 判断设备耗材模型编号是否属于模型的耗材编号集合。 */
    private fun deviceFilamentMatchesModelExtruder(
        deviceFilament: PrintCfgDetailEntity.PlateInfo.Filament,
        modelExtruderId: Int
    ): Boolean {
        // The device filament's id is used when set, otherwise its slotId; with neither, it never
        // matches.
        val slotId = deviceFilament.id ?: deviceFilament.slotId ?: return false
        return modelExtruderId == slotId
    }

    /** 从3mf模型读取每个耗材模型编号对应的颜色。 */
    private fun collectModelFilamentColorsFromCurrentParts(model: ThreeMfModel): Map<Int, String?> {
        // Uses the same part selection as collectUsedFilamentIdsFromCurrentParts, so the colors
        // line up with the ids kept there.
        val requestedObjectIds = readMeshListFromIntent()
            .mapNotNull { mesh -> mesh.id.toIntOrNull() }
            .toSet()
        val extruderColors = linkedMapOf<Int, String?>()

        model.instances
            .filter { instance ->
                instance.select && (requestedObjectIds.isEmpty() || requestedObjectIds.contains(instance.buildRootObjectId))
            }
            .forEach { instance ->
                if (instance.isMultiColor(model)) {
                    instance.multiColorFilaments(model).forEach { filament ->
                        if (filament.id > 0) {
                            // When several parts use the same id, the last part visited sets its
                            // color.
                            extruderColors[filament.id.toInt()] = filament.color
                        }
                    }
                } else {
                    instance.filament?.let { filament ->
                        if (filament.id > 0) {
                            extruderColors[filament.id.toInt()] = filament.color
                        }
                    }
                }
            }

        return extruderColors
    }

    /** 为设备耗材查找模型同一通道使用的颜色。 */
    private fun resolveModelColorForDeviceFilament(
        deviceFilament: PrintCfgDetailEntity.PlateInfo.Filament,
        modelColorByExtruderId: Map<Int, String?>
    ): String? {
        // The same id-then-slotId key as in deviceFilamentMatchesModelExtruder; a key with no
        // entry or a null color both yield null.
        val slotId = deviceFilament.id ?: deviceFilament.slotId ?: return null
        return modelColorByExtruderId[slotId]
    }

    /** 把模型颜色写回设备耗材列表；没有颜色时保留设备原颜色。 */
    private fun syncDeviceFilamentColorsFromModel(
        deviceFilaments: MutableList<PrintCfgDetailEntity.PlateInfo.Filament>,
        model: ThreeMfModel
    ): MutableList<PrintCfgDetailEntity.PlateInfo.Filament> {
        val modelColors = collectModelFilamentColorsFromCurrentParts(model)
        // The list is changed in place and then returned. For example, with model colors {1:
        // "#FF0000"}, the filament keyed 1 turns red and the one keyed 2 keeps its device color.
        deviceFilaments.forEach { filament ->
            resolveModelColorForDeviceFilament(filament, modelColors)?.let { modelColor ->
                filament.color = modelColor
            }
        }
        return deviceFilaments
    }

    /** Only show device materials whose model extruder id is used by the selected parts. */
    private fun filterDeviceFilamentsByModelExtruderIds(
        deviceFilaments: List<PrintCfgDetailEntity.PlateInfo.Filament>,
        modelExtruderIds: Set<Int>
    ): MutableList<PrintCfgDetailEntity.PlateInfo.Filament> {
        // An empty id set gives a new empty list, so the caller's empty check stops the adapter
        // update.
        if (modelExtruderIds.isEmpty()) {
            return ArrayList()
        }
        // For example, ids {1, 3} and device filaments keyed 1, 2, 3, 4 keep 1 and 3; filaments
        // sharing a key collapse to the first one.
        return deviceFilaments
            .filter { device ->
                modelExtruderIds.any { modelId ->
                    deviceFilamentMatchesModelExtruder(device, modelId)
                }
            }
            .distinctBy { it.id ?: it.slotId }
            .toMutableList()
    }

    fun readMeshListFromIntent(): List<Mesh> {
        // API 33 and above use the typed getSerializableExtra overload; older versions use the
        // deprecated untyped one.
        val list = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("mesh", java.util.ArrayList::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("mesh")
        }
        // A missing extra or any non-ArrayList value gives an empty list, and elements that are
        // not Mesh are dropped.
        if (list is ArrayList<*>) {
            return list.filterIsInstance<Mesh>().toMutableList()
        }
        return arrayListOf()
    }

    /**
     * Runs of path-unsafe characters and whitespace become "_", then leading and trailing "_" are
     * cut. For example "my part/v2" gives "my_part_v2", and a name of "///" or a blank name on
     * root object 7 gives "part_7".
     */
    fun exportBaseNameForInstance(instance: MeshInstance): String {
        val raw = instance.name?.takeIf { name -> name.isNotBlank() } ?: "part_${instance.buildRootObjectId}"
        return raw.replace(Regex("[\\\\/:*?\"<>|\\s]+"), "_")
            .trim('_')
            .ifBlank { "part_${instance.buildRootObjectId}" }
    }

    /**
     * Same extraction pattern as readMeshListFromIntent, for the "plates" extra holding
     * ModelFilePlate items.
     */
    private fun readPlateListFromIntent(): List<ModelFilePlate> {
        val list = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("plates", java.util.ArrayList::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("plates")
        }
        Log.e("XYZ-------------------", "readPlateListFromIntent: extra = $list")
        if (list is ArrayList<*>) {
            return list.filterIsInstance<ModelFilePlate>()
        }
        return emptyList()
    }

    fun showErrorAlert() {
        // Shows only the localized tip text with an empty title; the empty callback means
        // dismissing it has no further effect.
        AlertViewUtil.createAlertView(
            getContext(this),
            "",
            I18nTextFinder.findText(
                BaseApplication.getInstance()!!,
                "app_ready_print__print_tips_title"
            ),
            null,
            null,
            true,
            { }
        ).show()
    }
    /**
     * Resets the switches to per-type defaults, fills the device card and rebuilds the material
     * list; every call overwrites the user's switch choices and re-records the baselines used by
     * createJob.
     */
    fun showMaterialViews() {
        //先清空，再加载
        binding.materialRecyclerView.adapter = null
        // Without a device only the baselines at the end are recorded; a device type matching no
        // branch gets its card filled but keeps its switches and no material adapter.
        if (this::nowDevice.isInitialized) {
            when {
                nowDevice.model == SZDeviceType.device_5M.value || nowDevice.model == SZDeviceType.device_5MPro.value -> {
                    if (nowDevice.model == SZDeviceType.device_5M.value) {
                        // On device_5M, camera == 2 hides the time-lapse row; device_5MPro always
                        // shows it.
                        if (nowDevice.dto?.camera == 2) {
                            binding.rlAutoLeveling.visibility = View.VISIBLE
                            binding.rlDelayVideo.visibility = View.GONE
                            binding.rlFlow.visibility = View.GONE
                            binding.rlIFS.visibility = View.GONE
                        } else {
                            binding.rlAutoLeveling.visibility = View.VISIBLE
                            binding.rlDelayVideo.visibility = View.VISIBLE
                            binding.rlFlow.visibility = View.GONE
                            binding.rlIFS.visibility = View.GONE
                        }
                    } else {
                        binding.rlAutoLeveling.visibility = View.VISIBLE
                        binding.rlDelayVideo.visibility = View.VISIBLE
                        binding.rlFlow.visibility = View.GONE
                        binding.rlIFS.visibility = View.GONE
                    }
                    // Every switch starts off for device_5M and device_5MPro.
                    binding.swAutoLeveling.isChecked = false
                    binding.swIFS.isChecked = false
                    binding.swDelayVideo.isChecked = false
                    binding.swFlow.isChecked = false
                    binding.swSkip.isChecked = false
                    // These types always show one material row from the independent spool,
                    // defaulting to white and "" when that info is missing.
                    val filamentList = ArrayList<PrintCfgDetailEntity.PlateInfo.Filament>()
                    filamentList.add(PrintCfgDetailEntity.PlateInfo.Filament(nowDevice.dto?.indepMatlInfo?.materialColor ?: "#FFFFFF", nowDevice.dto?.indepMatlInfo?.materialName ?: "", 0.0f, 0))
                    binding.materialRecyclerView.adapter = Material5MModelFileAdapter(filamentList, nowDevice)
                }
                nowDevice.model == SZDeviceType.device_AD5M2.value -> {
                    //是否有摄像头
                    if (nowDevice.dto?.camera == 2) {
                        binding.rlAutoLeveling.visibility = View.VISIBLE
                        binding.rlIFS.visibility = View.VISIBLE
                        binding.rlDelayVideo.visibility = View.GONE
                        binding.rlFlow.visibility = View.GONE
                    } else {
                        binding.rlAutoLeveling.visibility = View.VISIBLE
                        binding.rlIFS.visibility = View.VISIBLE
                        binding.rlDelayVideo.visibility = View.VISIBLE
                        binding.rlFlow.visibility = View.GONE
                    }
                    // device_AD5M2 starts with auto-leveling, the row behind swIFS and object skip
                    // switched on.
                    binding.swAutoLeveling.isChecked = true
                    binding.swIFS.isChecked = true
                    binding.swDelayVideo.isChecked = false
                    binding.swFlow.isChecked = false
                    binding.swSkip.isChecked = true
                    updateMaterialRecyclerViewFromModel(model)
                }
                nowDevice.model == SZDeviceType.device_U1.value || nowDevice.model == SZDeviceType.device_U1Pro.value || nowDevice.model == SZDeviceType.device_U2.value || nowDevice.model == SZDeviceType.device_U2Pro.value || nowDevice.model == SZDeviceType.device_U1Mini.value -> {
                    binding.rlIFS.visibility = View.GONE
                    binding.rlAutoLeveling.visibility = View.VISIBLE
                    binding.rlDelayVideo.visibility = View.VISIBLE
                    binding.rlFlow.visibility = View.VISIBLE
                    // U-series devices start with only auto-leveling on and show the flow row,
                    // which the other types hide.
                    binding.swFlow.isChecked = false
                    binding.swDelayVideo.isChecked = false
                    binding.swAutoLeveling.isChecked = true
                    binding.swIFS.isChecked = false
                    binding.swSkip.isChecked = false
                    updateMaterialRecyclerViewFromModel(model)
                }
            }

            // The skip row is shown only when the device reports excludeObjectEnable as true; null
            // counts as false.
            binding.rlInstanceSkip.visibility =
                if ((nowDevice.dto?.excludeObjectEnable ?: false)) View.VISIBLE else View.GONE
            // Uses the heated bed marked "y" as default; with none, the bundled heat bed icon is
            // shown.
            binding.ivHeatBed.load(nowDevice.heatedBeds?.find { it.isDefault == "y" }?.image, com.garrivik.lib_resource.R.mipmap.icon_heat_bed)
            // The badge title uses the real-status mapping and the color uses the general status
            // mapping, so the two may follow different categories.
            binding.tvDeviceStatus.text = DeviceUtil.getDeviceStatusTitle(DeviceUtil.transformRealStatus(nowDevice.status))
            (binding.tvDeviceStatus.background.mutate() as GradientDrawable).setColor(
                getColor(DeviceUtil.getDeviceStatusColor(DeviceUtil.transformStatus(nowDevice.status)))
            )
            binding.ivDevice.load(nowDevice.image)
            binding.tvDeviceName.text = nowDevice.name
            // U-series devices show only the location; other types prefix it with nozzle_model and
            // " | ".
            binding.tvDeviceNozzleSize.text =  when {
                nowDevice.model == SZDeviceType.device_U1.value || nowDevice.model == SZDeviceType.device_U1Pro.value || nowDevice.model == SZDeviceType.device_U2.value || nowDevice.model == SZDeviceType.device_U2Pro.value || nowDevice.model == SZDeviceType.device_U1Mini.value -> {
                    nowDevice.location
                }
                else -> {
                    nowDevice.nozzle_model+ " | " +nowDevice.location
                }
            }
            // Any language code containing "zh" gets the type name; all others get typeEn.
            binding.tvHeatBedName.text = if (LocaleHelper.getCurrentLanguage().contains("zh")){
                nowDevice.heatedBeds?.find { it.isDefault == "y" }?.type
            } else {
                nowDevice.heatedBeds?.find { it.isDefault == "y" }?.typeEn
            }
        }

        // Recorded after the defaults above, so createJob treats the defaults as the unchanged
        // state.
        isLeaving = binding.swAutoLeveling.isChecked
        isFlow = binding.swFlow.isChecked
        isVideo = binding.swDelayVideo.isChecked
    }
    // Builds the filament list from the selected device's material info.
    fun getDeviceFilaments() = mutableListOf<PrintCfgDetailEntity.PlateInfo.Filament>().apply {
        if (!::nowDevice.isInitialized) {
            add(PrintCfgDetailEntity.PlateInfo.Filament(nowDevice.dto?.indepMatlInfo?.materialColor ?: "#FFFFFF", nowDevice.dto?.indepMatlInfo?.materialName ?: "", 0f, 0, slotId = 0))
            return@apply
        }
        // On device_AD5M2 with a station, each slot becomes one filament keyed by its slotId and
        // is white when the slot reports no filament or no color; without a station, one spool
        // filament with slotId 0 is returned.
        if (nowDevice.model == SZDeviceType.device_AD5M2.value) {
            if (nowDevice.dto?.hasMs == true) {
                nowDevice.dto?.matlStationInfo?.slotInfos?.forEach {
                    add(PrintCfgDetailEntity.PlateInfo.Filament(if (it.hasFilament == true) it.materialColor ?: "#FFFFFF" else "#FFFFFF", it.materialName ?: "", 0f, 0, slotId = it.slotId))
                }
            } else add(PrintCfgDetailEntity.PlateInfo.Filament(nowDevice.dto?.indepMatlInfo?.materialColor ?: "#FFFFFF", nowDevice.dto?.indepMatlInfo?.materialName ?: "", 0f, 0, slotId = 0))
        } else if (nowDevice.model == SZDeviceType.device_U1.value 
            || nowDevice.model == SZDeviceType.device_U1Pro.value 
            || nowDevice.model == SZDeviceType.device_U2.value 
            || nowDevice.model == SZDeviceType.device_U2Pro.value 
            || nowDevice.model == SZDeviceType.device_U1Mini.value
        ){
            nowDevice.dto?.matlStationInfo?.slotInfos?.forEach {
                // U-series slots also carry their nozzle size, and the slot id fills two fields of
                // the filament.
                add(PrintCfgDetailEntity.PlateInfo.Filament(if (it.hasFilament == true) it.materialColor ?: "#FFFFFF" else "#FFFFFF", it.materialName ?: "", 0f, 0, it.nozzleSize, false, it.slotId, it.slotId))
            }
        } else add(PrintCfgDetailEntity.PlateInfo.Filament(if (nowDevice.dto?.indepMatlInfo?.filament == true) nowDevice.dto?.indepMatlInfo?.materialColor ?: "#FFFFFF" else "#FFFFFF", nowDevice.dto?.indepMatlInfo?.materialName ?: "", 0f, 0, slotId = 1))
    }
    
    /**
     * Opens the device picker and, when a different device is chosen, rebuilds settings, matching,
     * the model view and the per-part filaments for the new device.
     */
    fun showDeviceFilterPop() {
        if (!::nowDevice.isInitialized) return
        XPopup.Builder(this)
            .hasNavigationBar(false)
            .asCustom(SelectDevicePopup(this, nowDevice, "", deviceVm) {
                // Choosing the same device, or dismissing with null, changes nothing.
                if (it != null && nowDevice.deviceID != it.deviceID) {
                    SZTrackManager.instance.trackWidget(TrackEventName.EVENT_NAME_WIDGET_CLICK, "preprint", "", "","firmware", null, null, null, true)
                    nowDevice = DeviceStatusCache.applyCachedStatus(it)
                    modelViewerVM.restoreNowDevice(nowDevice)
                    binding.ivDevice.load(nowDevice.image)
                    // The name is first set to the model, and showMatchedDevice later replaces it
                    // with nowDevice.name through showMaterialViews.
                    binding.tvDeviceName.text = nowDevice.model
                    binding.tvDeviceNozzleSize.text = "${nowDevice.nozzle_model} | ${nowDevice.location}"
                    // The order matters: settings are rebuilt for the new device before matching,
                    // and showGLView reloads the model before the post below recolors it.
                    initPrintParam()
                    showMatchedDevice(listOf(nowDevice), false)
                    showGLView()
                    binding.glView.post {
                        val materials: ConcurrentHashMap<Int, Filament> = ConcurrentHashMap()
                        val filaments = getDeviceFilaments()
                        // Every instance gets the first device filament, with id + 1 or 1 when the
                        // id is null; for example a first filament with id 0 and color "#00FF00"
                        // gives Filament(1, "#00FF00") on every part.
                        if (filaments.isNotEmpty()) model?.instances?.forEach { face ->
                            face.filament = Filament(filaments.first().id?.run { plus(1) } ?: 1, filaments.first().color)
                            face.syncTintFromFilamentColour()
                            // Keyed by buildRootObjectId, so instances sharing a root object keep
                            // the last filament put.
                            materials.put(face.buildRootObjectId, face.filament!!)
                        }
                        // The recolored model and its filament map are stored back in the view
                        // model before the renderer is given the model again.
                        modelViewerVM.restoreModel(model, materials)
                        binding.glView.queueEvent {
                            renderer.queueModel(model, null)
                        }
                    }
                }
            }).show()
    }

    /**
     * Maps support mode and type to text: mode "auto" gives auto-normal for "normal(auto)" and
     * auto-tree otherwise; mode "on" gives on-normal for "normal(manual)" and on-tree otherwise;
     * any other mode, including null, gives "off".
     */
    fun getSupStr(mode: String?, type: String?): String {
        if (TextUtils.equals(mode, "auto")) {
            return if (TextUtils.equals(
                    type,
                    "normal(auto)"
                )
            ) I18nTextFinder.findText(
                BaseApplication.getInstance()!!,
                "app_ready_print_setting_support_auto_normal"
            ) else I18nTextFinder.findText(
                BaseApplication.getInstance()!!,
                "app_ready_print_setting_support_auto_tree"
            )
        } else if (TextUtils.equals(mode, "on")) {
            return if (TextUtils.equals(
                    type,
                    "normal(manual)"
                )
            ) I18nTextFinder.findText(
                BaseApplication.getInstance()!!,
                "app_ready_print_setting_support_on_normal"
            ) else I18nTextFinder.findText(
                BaseApplication.getInstance()!!,
                "app_ready_print_setting_support_on_tree"
            )
        }
        return I18nTextFinder.findText(
            BaseApplication.getInstance()!!,
            "app_ready_print_setting_support_off"
        )
    }

    /**
     * Sticky delivery hands over the last posted config event when this subscriber registers, so a
     * config chosen just before this screen opened is still applied.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: PrintConfigParamEvent) {
        lifecycleScope.launch {
            PrintConfigUpdater(event, this@ModelFilePrintActivity).update()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OfflineEvent) {
        // Only the first map entry is used, so the map must hold at least one entry or first()
        // throws.
        val deviceId: String = event.map.keys.first()
        val status: String = event.map.values.first()
        // The cache is updated for any device, but the screen reacts only when the event is for
        // the current device.
        DeviceStatusCache.put(deviceId, status)
        if (this::nowDevice.isInitialized && deviceId == nowDevice.deviceID) {
            btnEnable(status)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SZDeviceDetailModel) {
        if (!this::nowDevice.isInitialized) {
            return
        }
        // Events for other devices are ignored entirely, including the cache update.
        if (event.deviceID == nowDevice.deviceID) {
            DeviceStatusCache.updateFromDetail(event)
            // An empty status is ignored, so a partial detail report cannot blank the current
            // status.
            if (event.status != nowDevice.status && !TextUtils.isEmpty(event.status)) {
                btnEnable(if (event.status != null) event.status else nowDevice.status)
            }
            // A null nozzleModel that differs from the current one still triggers the refresh, but
            // keeps the old nozzle_model.
            if (event.nozzleModel != nowDevice.nozzle_model) {
                //喷嘴变化，重置相关配置参数
                event.nozzleModel?.let { nowDevice.nozzle_model = it }
                showMaterialViews()
                initPrintParam()
            }
            if (nowDevice.dto?.indepMatlInfo?.materialName != event.indepMatlInfo?.materialName) {
                // True for any non-U-series device that is device_AD5M2 or whose hasMs is not
                // false; for example a U1 gives false, so an empty new material name there is
                // ignored.
                val noHasMs: Boolean = (nowDevice.model != SZDeviceType.device_U1.value
                        && nowDevice.model != SZDeviceType.device_U1Pro.value
                        && nowDevice.model != SZDeviceType.device_U2.value
                        && nowDevice.model != SZDeviceType.device_U2Pro.value
                        && nowDevice.model != SZDeviceType.device_U1Mini.value
                        && (nowDevice.model == SZDeviceType.device_AD5M2.value
                        || nowDevice.dto?.hasMs != false))
                // The independent spool info is replaced and the views rebuilt; for other devices
                // this happens only when the new name is non-empty.
                if (noHasMs || event.indepMatlInfo?.materialName?.isNotEmpty() == true) {
                    //料名有变化
                    nowDevice.dto?.indepMatlInfo = (event.indepMatlInfo)
                    showMaterialViews()
                }
            }
        }
    }

    /**
     * Stores the status on nowDevice and in the cache, redraws the status badge, emits OK for idle
     * or ready and DEVICE_NOT_MATCH otherwise, then rebuilds the material views.
     */
    private fun btnEnable(status: String?) {
        // A null status is stored as "" on the device but passed unchanged to the cache.
        nowDevice.status = status ?: ""
        DeviceStatusCache.put(nowDevice.deviceID, status)
        binding.tvDeviceStatus.text = DeviceUtil.getDeviceStatusTitle(
            DeviceUtil.transformRealStatus(
                nowDevice.status
            )
        )
        (binding.tvDeviceStatus.background.mutate() as GradientDrawable).setColor(
            getColor(
                DeviceUtil.getDeviceStatusColor(
                    DeviceUtil.transformStatus(
                        nowDevice.status
                    )
                )
            )
        )
        // The material tip is hidden in both branches; only the device tip depends on the status.
        if (status == "idle" || status == "ready") {
            binding.tvMaterialTips.visibility = View.GONE
            binding.tvDeviceTips.visibility = View.GONE
            lifecycleScope.launch {
                btnFlow.emit(BtnState.OK)
            }
        } else {
            //disable
            binding.tvMaterialTips.visibility = View.GONE
            binding.tvDeviceTips.visibility = View.VISIBLE
            binding.tvDeviceTips.text =
                I18nTextFinder.findText(
                    BaseApplication.getInstance()!!,
                    "app_ready_print_device_sheet_status_not_tips"
                )
            lifecycleScope.launch {
                btnFlow.emit(BtnState.DEVICE_NOT_MATCH)
            }
        }
        // This resets the switches to the type defaults on every status update that reaches here.
        showMaterialViews()
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tracks entry to the pre-print page once per activity creation, sent immediately.
        SZTrackManager.getInstance().trackPage(
            TrackEventName.EVENT_NAME_ENTER,
            "preprint",
            "",
            null,
            null,
            null,
            null,
            null,
            true
        )
    }

}
