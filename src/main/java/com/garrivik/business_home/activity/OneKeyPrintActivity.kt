/*
 * Drives a pre-print screen. It takes a print config and its plates from the launching intent,
 * downloads and parses a 3MF model off the main thread, and shows it in a GLSurfaceView through
 * SzModelRenderer. It then picks a device from the list supplied by modelDetailVm and pairs that
 * device's loaded filaments with the plate's filaments. On the print button it turns the
 * renderer's current transforms and the screen's switches into a JobCreateParam. Much of the flow
 * is gated on the lateinit nowDevice, checked with isInitialized, and on the cached model, which
 * color remapping, part selection and viewer restore can each replace. Button state travels
 * through btnFlow to the collector started in initConfig, views change on the main thread, and
 * renderer work is posted to the GL thread with queueEvent.
 */
package com.garrivik.business_home.activity

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.text.TextUtils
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
import com.garrivik.business_home.adapter.onekeyprint.Material5MAdapter
import com.garrivik.business_home.adapter.onekeyprint.Material5XAdapter
import com.garrivik.business_home.adapter.onekeyprint.MaterialC5Adapter
import com.garrivik.business_home.adapter.onekeyprint.PlateAdapter
import com.garrivik.business_home.databinding.ActivityOneKeyPrintBinding
import com.garrivik.business_home.popup.PartsSeletPopup
import com.garrivik.business_home.popup.SelectDevicePopup
import com.garrivik.business_home.stl.Filament
import com.garrivik.business_home.stl.MeshInstance
import com.garrivik.business_home.stl.ModelPlacementMark
import com.garrivik.business_home.stl.SzModelRenderer
import com.garrivik.business_home.stl.ThreeMfModel
import com.garrivik.business_home.stl.isMultiColor
import com.garrivik.business_home.stl.multiColorFilaments
import com.garrivik.business_home.stl.remapMultiColorInstancesFromPfSlots
import com.garrivik.business_home.stl.sanitizeMatrix
import com.garrivik.business_home.stl.syncTintFromFilamentColour
import com.garrivik.business_home.viewmodel.ModelDetailVM
import com.garrivik.business_home.viewmodel.ModelViewerVM
import com.garrivik.business_home.viewmodel.OneKeyPrintVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.ktx.context
import com.garrivik.lib_common.ktx.getContext
import com.garrivik.lib_common.util.LocaleHelper
import com.garrivik.lib_common.util.MyGridSpaceItemDecoration
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_service.const_.SZDeviceType
import com.garrivik.lib_service.event.BindSuccessEvent
import com.garrivik.lib_service.event.OfflineEvent
import com.garrivik.lib_service.event.PrintConfigParamEvent
import com.garrivik.lib_service.http.req.JobCreateParam
import com.garrivik.lib_service.http.req.Ms
import com.garrivik.lib_service.http.req.PartConfigParam
import com.garrivik.lib_service.http.req.PrintConfigParam
import com.garrivik.lib_service.http.req.SupportParam
import com.garrivik.lib_service.http.resp.CfgSetParamEntity
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.http.resp.PrintCfgDetailEntity
import com.garrivik.lib_service.http.resp.SZDeviceDetailModel
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.message.MessageSender
import com.garrivik.lib_service.message.msg.SliceStatusUpdateMessage
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.AlertViewUtil
import com.garrivik.lib_service.util.DeviceUtil
import com.garrivik.lib_service.util.PrintParamCfgUtil
import com.garrivik.lib_service.util.SZUtil
import com.garrivik.router.DeviceVMService
import com.garrivik.track.TrackEventName
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.LoadingPopupView
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class OneKeyPrintActivity : BaseActivity<ActivityOneKeyPrintBinding>() {
    /**
     * Handed to SelectDevicePopup in showDeviceFilterPop; as a lateinit it must be assigned before
     * that popup opens, or the read throws.
     */
    lateinit var deviceVm: DeviceVMService

    /**
     * Set from the modelName extra and empty when absent. Besides naming the job, btnEnable splits
     * it on commas and only reacts when the current device model is in that list.
     */
    private var modelName = ""
    /**
     * These three hold the switch states as showMaterialViews last set them. createJob compares
     * them with the live switches and tracks a widget click for each switch the user changed.
     */
    private var isVideo = false
    private var isFlow = false
    private var isLeaving = false

    /**
     * Used only by getDeviceInfo to ask the matched device for its details.
     */
    private val messageSender: MessageSender by inject()

    /**
     * Created in initView. Scene changes go through glView.queueEvent so that they run on the GL
     * thread.
     */
    internal lateinit var renderer: SzModelRenderer

    /**
     * Holds the model and the per-object filament colors that the viewer hands back. They are read
     * in showSelectedInstanceView, applyRestoredViewerModel and
     * changeInstanceColorBySelectFilament.
     */
    private val modelViewerVM: ModelViewerVM by viewModel()

    /**
     * Null when the cfg extra is missing or of another type. makeFrom 1 or 2 turns on the settings
     * block and the full default print config, and tmfDownloadUrl feeds the model download.
     */
    internal var cfg: PrintCfgDetailEntity? = null

    // 3MF 模型数据
    @Volatile
    private var model: ThreeMfModel? = null

    /**
     * replay = 1 lets a collector that starts late still see the last state. The unbounded extra
     * buffer means emit does not make the caller wait while a collector is slow.
     */
    internal val btnFlow = MutableSharedFlow<BtnState>(replay = 1, extraBufferCapacity = Int.MAX_VALUE)

    /**
     * Cleared once showMatchedDevice has shown its auto-pick toast.
     */
    internal var toastNeeded = true

    /**
     * Its isLoading LiveData drives showLoading and hideLoading from initConfig.
     */
    internal val oneKeyPrintVm: OneKeyPrintVM by viewModel()
    /**
     * Supplies the device list for matchDevice and the modelId put into the job.
     */
    private val modelDetailVm: ModelDetailVM by viewModel()

    /**
     * Starts as the first plate from the extras, or null when there are none. It picks the
     * filaments used for sorting and by the material adapters, and gives the job's plateNo (0 when
     * null).
     */
    internal var currentPlate: PrintCfgDetailEntity.PlateInfo? = null
    /**
     * True after a CONFORMING placement check and false after an EMPTY_PRINTABLE_PLATE one; other
     * marks leave it as it was.
     */
    internal var modelCheck = false
    /**
     * Set true only in changeInstanceColorBySelectFilament, once nozzle sizes agree and the device
     * is ready or idle. showModelError emits OK for a conforming placement only when this is true.
     */
    private var conditionCheck = false

    @Volatile
    private var modelPlacementMarkAtLoad =ModelPlacementMark.CONFORMING

    /**
     * Device filaments taken from slots that report loaded filament, rebuilt by showMaterialViews.
     * createJob looks up a slotId here by an exact match on the color string.
     */
    private var currDeviceMs: MutableList<PrintCfgDetailEntity.PlateInfo.Filament> = mutableListOf()

    /**
     * Holds one device filament per plate filament, in plate order, each copied with the plate
     * filament's id. It is assigned only in showMaterialViews, for device_AD5M2 and the
     * device_U1/U2 types, so several readers check isInitialized first.
     */
    @Volatile
    internal lateinit var sortedFilaments: List<PrintCfgDetailEntity.PlateInfo.Filament>

    /**
     * Lazy, so it is built on first use in initView; PlateSelectHandler receives the activity.
     */
    internal val platesAdapter: PlateAdapter
            by lazy { PlateAdapter(mutableListOf(), PlateSelectHandler(this)) }

    private val itemDecoration by lazy {
        object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Every item gets 13 dp on its left and bottom. The same decoration instance is
                // added to both the plates list and the material list.
                outRect.set(13.getDp().toInt(), 0, 0, 13.getDp().toInt())
            }
        }
    }

    /**
     * Shows four setting rows (quality, strength, support, brim) in a two-column grid.
     * initPrintParam fills in the defaults and PrintConfigParamEvent replaces them.
     */
    private val cfgSetAdapter: CfgSetAdapter by lazy {
        CfgSetAdapter(mutableListOf(), CfgSetAdapterLambda(this))
    }

    /**
     * Unset until a device is matched or chosen. Most methods return early through
     * ::nowDevice.isInitialized, and each replacement is followed by showMatchedDevice to refresh
     * the screen.
     */
    internal lateinit var nowDevice: DeviceEntity
    internal var cfgPop: BasePopupView? = null

    internal var status = "auto"

    /**
     * Read with an unchecked cast in initView, so the plates extra has to be present there.
     */
    private lateinit var plates: MutableList<PrintCfgDetailEntity.PlateInfo>

    // 打印支撑选项的指示器标签
    private val navigatorAdapter by lazy {
        // Feeds the support-mode tab strip from titles. Tapping a title only moves the indicator
        // to that index.
        object : CommonNavigatorAdapter() {
            override fun getCount(): Int = titles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView =
                SimplePagerTitleView(context).apply {
                    text = titles[index]
                    setOnClickListener {
                        binding.magicIndicator.onPageSelected(index)
                        binding.magicIndicator.onPageScrolled(index, 0f, 0)
                    }
                }

            /**
             * Returning null draws no underline under the selected title.
             */
            override fun getIndicator(context: Context): IPagerIndicator? = null
        }
    }

    /*加载弹窗*/
    private val logLoading by lazy {
        // Cannot be closed by tapping outside or by back. showModeLoading and hideModeLoading
        // check isShow, so repeated calls do not stack.
        XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asLoading()
    }

    internal var lastIndex = 0
    /**
     * Built by initPrintParam or replaced by a PrintConfigParamEvent. When null, the slicer
     * payload gets version 1 and the job carries no printConfig and no mode.
     */
    internal var currentCfgParam: PrintConfigParam? = null

    /**
     * The auto, on and off labels, in that order. They are looked up once when the activity is
     * constructed, which needs BaseApplication.instance to be set by then.
     */
    internal var titles = arrayOf(
        I18nTextFinder.findText(BaseApplication.instance!!, "app_ready_print_support_auto_btn"),
        I18nTextFinder.findText(BaseApplication.instance!!, "app_ready_print_support_on_btn"),
        I18nTextFinder.findText(BaseApplication.instance!!, "app_ready_print_support_off_btn")
    )


    // Placement re-check after each edit of the selected model.
    private suspend fun syncRotationToModel(r: SzModelRenderer) = showModelError(r.modelPlacementMark)
    /**
     * The values passed to each renderer listener are dropped; all three only re-read the
     * renderer's current modelPlacementMark.
     */
    private suspend fun syncTranslationToModel(r: SzModelRenderer) = showModelError(r.modelPlacementMark)
    private suspend fun syncAabbSpanToModel(r: SzModelRenderer) = showModelError(r.modelPlacementMark)

    /**
     * Reads the extras, wires up the lists, buttons and support tabs, and creates the renderer
     * that showGLView later feeds.
     */
    override fun initView() {
        super.initView()
        // as? returns null for a missing or wrong-typed extra instead of throwing.
        cfg =
            intent.extras?.getSerializable("cfg")
                    as? PrintCfgDetailEntity
        modelName = intent.extras?.getString("modelName") ?: ""
        plates =
            intent.extras?.getSerializable("plates")
                    as MutableList<PrintCfgDetailEntity.PlateInfo>
        setTitleName(I18nTextFinder.findText(BaseApplication.instance!!, "app_ready_print_title"))
        binding.platesRecyclerView.addItemDecoration(itemDecoration)
        binding.platesRecyclerView.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.HORIZONTAL, false
        )
        // Inside apply, plates would name the adapter's own (empty) list: this one is the extras'.
        val plates = plates
        // Clears every plate's select flag and marks only the first, so the adapter starts with
        // one highlighted plate that matches currentPlate. An empty list leaves currentPlate null.
        binding.platesRecyclerView.adapter = platesAdapter.apply {
            plates.onEach {
                it.select = false
            }
            if (plates.isNotEmpty()) {
                plates.first().select = true
            }
            updateData(plates)
            if (plates.isNotEmpty()) {
                currentPlate = plates.first()
            }
        }

        // The 300 ms debounce means a quick double tap opens the device popup once.
        binding.rlDevice.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                showDeviceFilterPop()
            }
        })
        binding.tvModelDetail.setOnClickListener(DebouncedModelViewerClick(this))
        // Uses the same 300 ms debounce, so two quick taps start one job.
        binding.tvPrint.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                // A job needs the matched device.
                if (::nowDevice.isInitialized) createJob()
            }
        })

        // Two columns with 8 dp spacing between the setting rows.
        binding.rvCfg.layoutManager = GridLayoutManager(this, 2)
        binding.rvCfg.adapter = cfgSetAdapter
        binding.rvCfg.addItemDecoration(MyGridSpaceItemDecoration(2, 8.getDp().toInt(), false))

        binding.materialRecyclerView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        binding.materialRecyclerView.addItemDecoration(itemDecoration)

        binding.rlBrace.isVisible = false
        // The settings block appears only for makeFrom 1 or 2. These are the same values for which
        // initPrintParam builds a full config and PrintConfigParamEvent is accepted.
        binding.llCfg.isVisible = cfg?.makeFrom == 1 || cfg?.makeFrom == 2

        //对指示器进行配置
        binding.magicIndicator.run {
            val navigator = CommonNavigator(this@OneKeyPrintActivity)
            // Adjust mode spreads the three titles across the width instead of letting them
            // scroll.
            navigator.isAdjustMode = true
            navigator.adapter = navigatorAdapter
            setNavigator(navigator)
        }

        // Each listener launches on lifecycleScope, which runs on the main thread, so
        // showModelError can update views whichever thread the renderer calls back on.
        renderer = SzModelRenderer().apply {
            setSelectedModelRotationEulerDegListener { _, _, _ ->
                lifecycleScope.launch {
                    syncRotationToModel(this@apply)
                }
            }
            setSelectedModelTranslationMmListener { _, _, _, _, _ ->
                lifecycleScope.launch {
                    syncTranslationToModel(this@apply)
                }
            }
            setSelectedModelWorldAabbSpanMmListener { _, _, _ ->
                lifecycleScope.launch {
                    syncAabbSpanToModel(this@apply)
                }
            }
        }
        renderer.setPlateAssetManager(assets)

        binding.glView.apply {
            // OpenGL ES 2.0 has to be requested before setRenderer, because GLSurfaceView fixes
            // the context version when the renderer is set.
            setEGLContextClientVersion(2)
            setRenderer(renderer)
            // The renderer redraws continuously rather than only on requestRender, so queued model
            // changes appear without an explicit redraw request.
            renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY
        }
    }






    /**
     * Turns a placement mark into the tip text and a button state on btnFlow. For CONFORMING the
     * tip is hidden and modelCheck is set, but OK is emitted only when a device is known, its
     * status is ready or idle, and conditionCheck is true; a busy device returns with nothing
     * emitted. Wipe-tower overlaps and the combined out-of-bed-and-overlap mark both emit
     * OVERLAPS_OTHER_INSTANCE. Only EMPTY_PRINTABLE_PLATE clears modelCheck.
     */
    suspend fun showModelError(modelPlacementMark: ModelPlacementMark) {
        when (modelPlacementMark) {
            ModelPlacementMark.CONFORMING -> {
                binding.tvModelViewerTips.visibility = View.GONE
                modelCheck = true
                // With no device yet, nothing is emitted here; a later showMatchedDevice emits its
                // own state.
                if (::nowDevice.isInitialized) {
                    // Only a ready or idle device may enable the print button
                    if (nowDevice.status != "ready" && nowDevice.status != "idle") {
                        return
                    }
                    if (conditionCheck) {
                        btnFlow.emit(BtnState.OK)
                    }
                }
            }
            ModelPlacementMark.OUT_OF_PRINTABLE_BED -> {
                binding.tvModelViewerTips.visibility = View.VISIBLE
                binding.tvModelViewerTips.text = I18nTextFinder.findText(
                    BaseApplication.instance!!, "app_3dpreview_page_outside_toast"
                )
                btnFlow.emit(BtnState.OUT_OF_PRINTABLE_BED)
            }
            ModelPlacementMark.OVERLAPS_OTHER_INSTANCE -> {
                binding.tvModelViewerTips.visibility = View.VISIBLE
                binding.tvModelViewerTips.text = I18nTextFinder.findText(
                    BaseApplication.instance!!, "app_3dpreview_page_overlap_tips"
                )
                btnFlow.emit(BtnState.OVERLAPS_OTHER_INSTANCE)
                // Only the instance-overlap case is sent as a tracking event.
                SZTrackManager.getInstance().trackMessage(
                    TrackEventName.EVENT_MODEL_OVERLAP, "3d_edit",
                    null, null, null, null, null, null, true
                )
            }
            // Either kind of wipe-tower overlap reuses the OVERLAPS_OTHER_INSTANCE button state,
            // with its own tip text.
            ModelPlacementMark.OVERLAPS_WIPE_TOWER,
            ModelPlacementMark.OVERLAPS_OTHER_INSTANCE_AND_WIPE_TOWER -> {
                binding.tvModelViewerTips.visibility = View.VISIBLE
                binding.tvModelViewerTips.text = I18nTextFinder.findText(
                    BaseApplication.instance!!, "app_3dpreview_page_model_overlap_tower_toast"
                )
                btnFlow.emit(BtnState.OVERLAPS_OTHER_INSTANCE)
            }
            // The tip uses the outside-bed text, while the button state is the overlap one.
            ModelPlacementMark.OUT_OF_PRINTABLE_BED_AND_OVERLAP -> {
                binding.tvModelViewerTips.visibility = View.VISIBLE
                binding.tvModelViewerTips.text = I18nTextFinder.findText(
                    BaseApplication.instance!!, "app_3dpreview_page_outside_toast"
                )
                btnFlow.emit(BtnState.OVERLAPS_OTHER_INSTANCE)
            }
            ModelPlacementMark.EMPTY_PRINTABLE_PLATE -> {
                binding.tvModelViewerTips.visibility = View.VISIBLE
                binding.tvModelViewerTips.text = I18nTextFinder.findText(
                    BaseApplication.instance!!, "app_3dpreview_page_empty_plate_toast"
                )
                modelCheck = false
                btnFlow.emit(BtnState.EMPTY_PRINTABLE_PLATE)
            }
            else -> {}
        }
    }

    /**
     * Always a full reload, because showGLView is called with its default needRefresh = true.
     */
    override fun initData() {
        showGLView()
    }

    /**
     * needRefresh == false reuses the cached model without downloading; null and true both
     * download again. The download path emits MODEL_LOADING first, before any file arrives.
     */
    internal fun showGLView(needRefresh: Boolean? = true) {
        if (needRefresh == false) {
            showModelViewer(model)
            return
        }
        lifecycleScope.launch {
            btnFlow.emit(BtnState.MODEL_LOADING)
            // An empty URL is passed through when cfg or its URL is null. Each value collected is
            // written to tvModelStatus and then given to the loader, so every emission starts a
            // parse attempt.
            modelViewerVM.downloadModelFile(context, cfg?.tmfDownloadUrl ?: "")
                .collect { progress ->
                    binding.tvModelStatus.visibility = View.VISIBLE
                    binding.tvModelStatus.text = progress
                    // The download hands over the local path (or "" on failure): parse it off the
                    // main thread, then show it.
                    val loaded = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
                        // runCatching turns any loader exception into null, which takes the
                        // load-failed path instead of ending the collector with an exception.
                        runCatching { ThreeMfModelLoader(progress).load() }.getOrNull()
                    }
                    if (loaded == null) {
                        ModelLoadFailedEmitter(this@OneKeyPrintActivity).emitLoadFailed()
                    } else {
                        // Cached before showing, because showModelViewer prefers this.model over
                        // its argument.
                        model = loaded
                        showModelViewer(loaded)
                    }
                }
        }
    }

    /**
     * Runs on the UI thread and builds the parts row from the model the viewer handed back, if
     * there is one. It takes the instances on the current plate (plate 0 when there is none),
     * deduplicated by buildRootObjectId. With two or more, the row is shown and tapping it opens
     * PartsSeletPopup, whose result goes to applyPartSelection; with one or none, the row is
     * hidden.
     */
    private fun showSelectedInstanceView() {
        runOnUiThread {
            modelViewerVM.consumePendingRestoredModel()?.let {
                val currentPlateNumber = currentPlate?.plateNumber ?: 0
                val instances = it.instancesForPlater(currentPlateNumber)
                    .distinctBy { it.buildRootObjectId }
                if (instances.count() > 1) {
                    binding.rlParts.visibility = View.VISIBLE
                    // The first {number} becomes the selected count and the second the total. For
                    // a text "{number}/{number}" with 2 of 3 parts selected, this gives "2/3".
                    binding.tvPartsSelected.text = BaseApplication.instance!!.let { ctx ->
                        val s = I18nTextFinder.findText(ctx, "app_3dpreview_page_model_parts_popup_parts_selected")
                        s.replaceFirst("{number}", instances.count { p-> p.select }.toString())
                            .replaceFirst("{number}", instances.count().toString())
                    }
                    binding.rlParts.setOnClickListener {
                        SZTrackManager.getInstance().trackWidget(
                            TrackEventName.EVENT_NAME_WIDGET_CLICK,
                            pageId = "preprint",
                            widgetName = "part"
                        )
                        XPopup.Builder(context).hasNavigationBar(false).asCustom(
                            PartsSeletPopup(context, instances as MutableList<MeshInstance>, ::applyPartSelection)
                        ).show()
                    }
                } else {
                    binding.rlParts.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Updates the selected-count label right away. Then, on the GL thread, it applies the
     * selection to the renderer and takes a scene snapshot; that snapshot replaces the cached
     * model and goes to the view model with the current color map.
     */
    fun applyPartSelection(parts: List<MeshInstance>) {
        binding.tvPartsSelected.text = BaseApplication.instance!!.let { ctx ->
            val s = I18nTextFinder.findText(ctx, "app_3dpreview_page_model_parts_popup_parts_selected")
            s.replaceFirst("{number}", parts.count { p-> p.select }.toString())
                .replaceFirst("{number}", parts.count().toString())
        }
        // queueEvent runs the renderer calls and the snapshot on the GL thread, in that order.
        binding.glView.queueEvent {
            renderer.applyPartSelectionKeepingScene(parts)
            // 同步渲染层对象变换后获取最新模型
            renderer.buildSceneSnapshotForModelHandoff()?.let {
                // 缓存最新模型并交给 ViewModel 恢复
                this.model = it
                modelViewerVM.restoreModel(it, getCurrFilamentColor())
            }
        }
    }

    /**
     * Shows a model in the GL view. It picks the cached model over the argument, returns when both
     * are null, and hands the model to the renderer on the GL thread. After 300 ms it restores the
     * model in the view model and builds the parts row when a device is known, then swaps the
     * status panel and loading popup for the GL view.
     */
    private fun showModelViewer(model:ThreeMfModel?){
        // Computed before newModel is chosen, because getCurrFilamentColor may replace this.model
        // with a remapped copy; the next line then picks that copy up.
        val currFiamentColor=getCurrFilamentColor()
        val newModel = this.model ?: model ?: return
        binding.glView.queueEvent {
            if (::nowDevice.isInitialized) {
                // The device type is set before the model is queued, and only when a device is
                // already matched.
                renderer.updateDeviceType(nowDevice.model)
            }
            renderer.queueModel(newModel, null) { }
        }
        // Runs 300 ms later on the main thread. The view is revealed and hideModeLoading is called
        // even without a device, while restoring the model and building the parts row wait for
        // one.
        binding.glView.postDelayed({
            if (::nowDevice.isInitialized) {
                modelViewerVM.restoreModel(newModel, currFiamentColor)
                showSelectedInstanceView()
            }
            binding.glView.visibility = View.VISIBLE
            binding.flModelStatus.visibility = View.GONE
            hideModeLoading()
        }, 300L)

    }
    /**
     * Recolors the loaded model from sortedFilaments and queues it again. It does nothing without
     * a model, without a device that supports slot mapping, or with sortedFilaments unset or
     * empty. Called at the end of showMaterialViews.
     */
    private fun applyFilamentColorsToLoadedModel() {
        if (model == null || !::nowDevice.isInitialized || !supportsMaterialSlotFilamentMapping()) return
        if (!::sortedFilaments.isInitialized || sortedFilaments.isEmpty()) return
        val colorMap = getCurrFilamentColor()
        // re-read: getCurrFilamentColor may have replaced the model
        val model = this.model ?: return
        modelViewerVM.restoreModel(model, colorMap)
        binding.glView.queueEvent {
            renderer.queueModel(model, null)
        }
    }
    /**
     * True for the six device types that map material slots to filaments; false when no device is
     * matched yet.
     */
    private fun supportsMaterialSlotFilamentMapping(): Boolean {
        if (!::nowDevice.isInitialized) return false
        return nowDevice.model == SZDeviceType.device_U1.value
                || nowDevice.model == SZDeviceType.device_U1Pro.value
                || nowDevice.model == SZDeviceType.device_U2.value
                || nowDevice.model == SZDeviceType.device_U2Pro.value
                || nowDevice.model == SZDeviceType.device_U1Mini.value
                || nowDevice.model == SZDeviceType.device_AD5M2.value
    }
    /**
     * Builds a map from buildRootObjectId to the filament each object should show. Multi-color
     * instances are first remapped from the id-to-color table of sortedFilaments, and the cached
     * model is replaced when a new object comes back. Unpainted instances then take the color of
     * the matching sorted filament. Painted instances take their first multi-color filament, or
     * else keep their own. Returns an empty map when there is no model or no device that supports
     * slot mapping.
     */
    private fun getCurrFilamentColor():ConcurrentHashMap<Int, Filament>{
        val colorMap= ConcurrentHashMap<Int, Filament>()

        if (!::nowDevice.isInitialized || !supportsMaterialSlotFilamentMapping()) return colorMap
        val model = model ?: return colorMap

        // A null plate filament id counts as 0. If two ids collapse onto the same key, associate
        // keeps the later color.
        val filamentIdToColor = if (::sortedFilaments.isInitialized) {
            sortedFilaments.associate { (it.id ?: 0) to it.color }
        } else {
            emptyMap()
        }
        val remappedModel = model.remapMultiColorInstancesFromPfSlots(filamentIdToColor)
        // Identity comparison: the cached model is swapped only when the remap built a new object.
        if (remappedModel !== model) {
            this.model = remappedModel
        }
        if (::sortedFilaments.isInitialized) {
            sortedFilaments.forEach {filament->
                remappedModel.instances.forEach instances@{instance->
                    val meshDataHasColor =
                        remappedModel.meshes[instance.key]?.colorSegments?.isNotEmpty() ?: false
                    if (!meshDataHasColor) {
                        // Instance filament ids count from 1 and sorted ids from 0, so an instance
                        // with filament id 3 matches the sorted filament with id 2. A null
                        // instance id gives -1.
                        val index = (instance.filament?.id ?: 0) - 1
                        if (index == filament.id) {
                            instance.filament?.color = filament.color
                            instance.syncTintFromFilamentColour()
                            colorMap[instance.buildRootObjectId] = instance.filament!!
                            // return@instances only ends this instance's lambda. The loop goes on
                            // with the next instance, so the same sorted filament can recolor
                            // several instances.
                            return@instances
                        }
                    }
                }
            }
        }
        remappedModel.instances.forEach { instance ->
            val meshData = remappedModel.meshes[instance.key]
            val meshDataHasColor = meshData?.colorSegments?.isNotEmpty() ?: false
            // Only painted meshes (non-empty colorSegments) are handled here; unpainted ones were
            // colored above.
            if (meshDataHasColor) {
                // on these models, filaments with differing nozzle sizes block printing
                if (nowDevice.model == SZDeviceType.device_U1.value
                            || nowDevice.model == SZDeviceType.device_U1Pro.value
                            || nowDevice.model == SZDeviceType.device_U2.value
                            || nowDevice.model == SZDeviceType.device_U2Pro.value
                            || nowDevice.model == SZDeviceType.device_U1Mini.value){
                    // Two or more distinct nozzle sizes among sortedFilaments show the nozzle tip
                    // and emit NOZZLE_NOT_MATCH, which the initConfig collector turns into a
                    // disabled button. device_AD5M2 is not part of this check.
                    if (this.sortedFilaments.map { it.nozzleSize }.distinct().size > 1){
                        binding.apply {
                            tvMaterialTips.visibility = View.GONE
                            tvDeviceTips.visibility = View.VISIBLE
                            tvDeviceTips.text = I18nTextFinder.findText(
                                BaseApplication.instance!!,
                                "app_ready_print_nozzle_match"
                            )
                        }
                        lifecycleScope.launch {
                            btnFlow.emit(BtnState.NOZZLE_NOT_MATCH)
                        }
                    }
                }
                // The first multi-color filament becomes the instance's filament and its map
                // entry. return@forEach then moves on to the next instance without reaching the
                // fallback below.
                val filament =
                    instance.multiColorFilaments(remappedModel).firstOrNull()
                if (filament != null) {
                    instance.filament = filament
                    colorMap[instance.buildRootObjectId] = filament
                    return@forEach
                }
                instance.filament?.let {
                    colorMap[instance.buildRootObjectId] = it
                }
            }
        }
        return colorMap
    }

    /**
     * A newly bound device may change the match, so the device list is fetched again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindSuccessEvent(event: BindSuccessEvent) {
        matchDevice()
    }

    /**
     * Starts the btnFlow collector, then runs matchDevice, then observes the loading flag. Because
     * btnFlow replays its last value, a state emitted before collection began still reaches this
     * collector.
     */
    override fun initConfig() {
        lifecycleScope.launch {
            // Both handled states grey out and disable the print button. OK and the placement
            // states fall into the empty branch here.
            btnFlow.collect{
                when(it){
                    BtnState.NOZZLE_NOT_MATCH -> {
                        binding.tvPrint.backgroundTintList =
                            ColorStateList.valueOf(getColor(R.color.disable))
                        binding.tvPrint.setTextColor(getColor(R.color.disableBtnText))
                        binding.tvPrint.isEnabled = false
                        binding.tvPrint.backgroundTintList =
                            ColorStateList.valueOf(getColor(R.color.disable))
                        binding.tvPrint.setTextColor(getColor(R.color.disableBtnText))
                        binding.tvPrint.isEnabled = false
                        binding.tvPrint.backgroundTintList =
                            ColorStateList.valueOf(getColor(R.color.disable))
                        binding.tvPrint.setTextColor(getColor(R.color.disableBtnText))
                        binding.tvPrint.isEnabled = false
                    }

                    BtnState.INVALID_BTN -> {
                        binding.tvPrint.backgroundTintList =
                            ColorStateList.valueOf(getColor(R.color.disable))
                        binding.tvPrint.setTextColor(getColor(R.color.disableBtnText))
                        binding.tvPrint.isEnabled = false
                        binding.tvPrint.backgroundTintList =
                            ColorStateList.valueOf(getColor(R.color.disable))
                        binding.tvPrint.setTextColor(getColor(R.color.disableBtnText))
                        binding.tvPrint.isEnabled = false
                        binding.tvPrint.backgroundTintList =
                            ColorStateList.valueOf(getColor(R.color.disable))
                        binding.tvPrint.setTextColor(getColor(R.color.disableBtnText))
                        binding.tvPrint.isEnabled = false
                    }

                    else -> {}
                }
            }
        }
        matchDevice()
        // Any value other than true, including null, hides the loading view.
        oneKeyPrintVm.isLoading.observe(this) {
            if (it == true){
                showLoading()
            }else{
                hideLoading()
            }
        }
    }




    /**
     * Builds currentCfgParam and the four settings rows from the matched device. For makeFrom 0
     * only the machine and filaments are set. For 1 or 2 the full defaults are used: process file
     * and layer height from the selected nozzle entry, auto tree support, 15% infill, auto brim,
     * and 3 walls for device_AD5M2 with a 0.25mm nozzle, otherwise 2. Any other makeFrom, or a
     * null cfg, keeps the previous currentCfgParam.
     */
    fun initPrintParam() {
        if (!::nowDevice.isInitialized) return
        val device = nowDevice
        // split always yields at least one element, so first() below cannot fail. For
        // "0.4mm;0.6mm", "0.4mm" is used and nozzleValue becomes "0.4".
        val deviceNozzleList = device.nozzle_model.split(";");
        val nozzle= deviceNozzleList.toSet().first() //定值

        val deviceName = PrintParamCfgUtil.getShortDeviceName(device.model); //定值
        val nozzleValue = nozzle.replace("mm","")
        val deviceModel = device.model
        // For example, short name "D" and nozzle "0.4mm" give "Garrivik D 0.4 nozzle.json". Only
        // 5M and 5M Pro use a capital "Nozzle".
        val machineName = "Garrivik"+" "+deviceName+" "+nozzleValue+" ${if (deviceModel == SZDeviceType.device_5M.value || deviceModel == SZDeviceType.device_5MPro.value) "Nozzle" else "nozzle"}.json"

        //统计材料
        val filamentsType = cfg?.fullFilaments?.map { it.type } ?: (cfg?.filaments?.map { it.type } ?: emptyList())
        // Filament types come from fullFilaments when cfg has them, otherwise from filaments,
        // otherwise an empty list.
        val filamentName = PrintParamCfgUtil.getFilamentName(deviceModel,filamentsType,nozzle); //需要材料类型，设备，喷嘴信息，材料
        // Shown in the quality row when no selected nozzle entry supplies a layer height, which
        // includes the makeFrom 0 case.
        var layerHeight = "0.20mm"
        LogUtils.dTag("OneKeyPrintActivity","initPrintParam","makeFrom: ${cfg?.makeFrom} ,machine: $machineName")
        when(cfg?.makeFrom){
            0->{
                currentCfgParam = PrintConfigParam(version = 2,
                    machine = machineName,
                    process = null,
                    filaments = filamentName,
                    filament_colors = null,
                    support = null,
                    wall_loops = null,
                    sparse_infill_density = null,
                    brim_type = null)

            }
            1,2->{
                //最后的层高
                val listParam = PrintParamCfgUtil.getNozzleParam(nowDevice.model,nozzle)
                // With no selected entry, process stays null and the 0.20mm default is kept.
                val nozzleParam = listParam.filter { it.selected }.firstOrNull()
                nozzleParam?.layerHeight?.let { layerHeight = it }
                currentCfgParam = PrintConfigParam(version = 2,
                    machine = machineName,
                    process = nozzleParam?.fileName ,
                    filaments = filamentName,
                    filament_colors = null,
                    support = SupportParam(
                        mode = "auto",
                        type = "tree(auto)"
                    ),
                    wall_loops = if(TextUtils.equals(nowDevice.model, SZDeviceType.device_AD5M2.value) && TextUtils.equals(nozzle, "0.25mm")) 3 else 2,
                    sparse_infill_density = 15,
                    brim_type = "auto_brim"
                )
            }
        }
        // The rows always show the makeFrom 1/2 defaults (15% infill, tree support, auto brim),
        // whatever makeFrom is. The wall count follows the same device_AD5M2 and 0.25mm rule as
        // wall_loops.
        cfgSetAdapter.setList(ArrayList<CfgSetParamEntity>().apply {
            add(CfgSetParamEntity(
                title = I18nTextFinder.findText(BaseApplication.instance!!,"app_ready_print_setting_quality_title"),
                subTitle = layerHeight+I18nTextFinder.findText(BaseApplication.instance!!,"app_print_setting_popup_quality_tab_layer"),
                value = ""))
            add(
                CfgSetParamEntity(
                    title = I18nTextFinder.findText(
                        BaseApplication.instance!!,
                        "app_ready_print_setting_strength_title"
                    ),
                    subTitle = I18nTextFinder.findText(
                        BaseApplication.instance!!,
                        "app_ready_print_setting_strength_infill_wall"
                    )
                        .replace("{number}", "15")
                        .replace("{number1}", if(TextUtils.equals(nowDevice.model, SZDeviceType.device_AD5M2.value) && TextUtils.equals(nozzle, "0.25mm")) "3" else "2"),
                    value = ""
                )
            )

            add(CfgSetParamEntity(title = I18nTextFinder.findText(BaseApplication.instance!!,"app_ready_print_setting_support_title"), subTitle = I18nTextFinder.findText(BaseApplication.instance!!,"app_ready_print_setting_support_auto_tree"), value = ""))
            add(CfgSetParamEntity(title = I18nTextFinder.findText(BaseApplication.instance!!,"app_ready_print_setting_brim_title"), subTitle = I18nTextFinder.findText(BaseApplication.instance!!,"app_ready_print_setting_brim_auto"), value = ""))
        })
    }


    /**
     * Runs on resume and applies a model the viewer handed back; it needs a matched device and a
     * pending model. Posted to the main loop, it recolors instances from the pending color map and
     * keeps wipe towers and bed origin from the current model when the restored one has none. It
     * then caches the result, queues it for rendering and rebuilds the parts row.
     */
    private fun applyRestoredViewerModel() {
        if (!::nowDevice.isInitialized) return
        val restoredModel = modelViewerVM.consumePendingRestoredModel() ?: return
        binding.glView.post {
            val colorMap = modelViewerVM.consumePendingRestoredFilamentColor()
            val existingModel = model
            // Keep the current model's wipe towers and bed origin when the restored model has none
            val modelToRender = if (restoredModel.wipeTowersByPlaterId.isEmpty() && existingModel != null && existingModel.wipeTowersByPlaterId.isNotEmpty()) {
                // copy keeps everything else from the restored model and takes only these three
                // fields from the existing one.
                restoredModel.copy(
                    wipeTowersByPlaterId = existingModel.wipeTowersByPlaterId,
                    bedPrintableMinX = existingModel.bedPrintableMinX,
                    bedPrintableMinY = existingModel.bedPrintableMinY
                )
            } else restoredModel
            // Each map entry recolors every instance with the same buildRootObjectId, then
            // sortedFilaments is brought in line with those colors. Without a map, the model is
            // cached unchanged.
            if (colorMap != null) {
                modelToRender.instances.forEach { instance ->
                    colorMap.forEach { (buildRootObjectId, filament) ->
                        if (instance.buildRootObjectId == buildRootObjectId) {
                            instance.filament?.color = filament.color
                            instance.syncTintFromFilamentColour()
                        }
                    }
                }
                model = modelToRender
                syncSortedFilamentsFromRestoredModel(model!!, colorMap)
            } else {
                model = modelToRender
            }
            // The lambda reads model when it runs on the GL thread, not when it is queued.
            binding.glView.queueEvent {
                renderer.queueModel(model, null)
            }
            // Parts are deduplicated by buildRootObjectId, and the row is shown only when at least
            // two remain.
            val parts = modelViewerVM.resolvePartInstancesForViewer(model!!)
                .distinctBy { it.buildRootObjectId }
                .toMutableList()
            if (parts.size > 1) {
                binding.rlParts.visibility = View.VISIBLE
                binding.tvPartsSelected.text = I18nTextFinder.findText(
                    BaseApplication.instance!!,
                    "app_3dpreview_page_model_parts_popup_parts_selected"
                )
                    .replaceFirst("{number}", parts.count { it.select }.toString())
                    .replaceFirst("{number}", parts.size.toString())
                binding.rlParts.setOnClickListener {
                    SZTrackManager.instance.trackWidget(TrackEventName.EVENT_NAME_WIDGET_CLICK, pageId = "preprint", widgetName = "part")
                    XPopup.Builder(getContext()).hasNavigationBar(false)
                        .asCustom(PartsSeletPopup(getContext(), parts) { list ->
                            model?.let { renderer.queueModel(it, null) }
                            binding.tvPartsSelected.text = I18nTextFinder.findText(
                                BaseApplication.instance!!,
                                "app_3dpreview_page_model_parts_popup_parts_selected"
                            ).replaceFirst("{number}", list.count { it.select }.toString())
                                .replaceFirst("{number}", list.size.toString())
                        }).show()
                }
            } else {
                binding.rlParts.visibility = View.GONE
            }
        }
    }


    // 同步切片分拣颜色到 sortedFilaments
    private fun syncSortedFilamentsFromRestoredModel(
        restoredModel: ThreeMfModel,
        colorMaps: ConcurrentHashMap<Int, Filament>,
    ) {
        // Copies colors from a restored color map and from multi-color filaments back into
        // sortedFilaments, then refreshes the material list. It returns when sortedFilaments is
        // unset or empty, or when the device is not one of the six slot-mapping types; nowDevice
        // must be initialized by this point.
        if (!this::sortedFilaments.isInitialized || sortedFilaments.isEmpty()) return
        if (nowDevice.model !in setOf(
                SZDeviceType.device_U1Pro.value,
                SZDeviceType.device_U1.value,
                SZDeviceType.device_AD5M2.value,
                SZDeviceType.device_U2.value,
                SZDeviceType.device_U2Pro.value,
                SZDeviceType.device_U1Mini.value,
            )
        ) return
        // Map filaments count from 1 and sorted filaments from 0. The sorted filament with id 0
        // takes the color of the first map entry whose filament id is 1; a null sorted id is
        // treated as 0.
        sortedFilaments.forEach { material ->
            val entry = colorMaps.entries.firstOrNull { it.value.id == (material.id ?: 0) + 1 }
            if (entry != null) {
                material.color = entry.value.color
            }
        }
        // Multi-color instances then overwrite those colors: a filament with id 2 updates the
        // sorted filament with id 1, and ids of 0 or less are skipped. This pass runs second, so
        // its colors win.
        restoredModel.instances.forEach { instance ->
            if (instance.isMultiColor(restoredModel)) {
                instance.multiColorFilaments(restoredModel).forEach { filament ->
                    if (filament.id > 0) {
                        val entry = sortedFilaments.firstOrNull { (it.id ?: 0) + 1 == filament.id }
                        if (entry != null) {
                            entry.color = filament.color
                        }
                    }
                }
            }
        }
        // The entries were changed in place, so a full refresh is needed for the list to redraw.
        binding.materialRecyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * GLSurfaceView must be told about resume to restart its rendering thread; the restored model
     * is applied after that.
     */
    override fun onResume() {
        super.onResume()
        binding.glView.onResume()
        applyRestoredViewerModel()
    }

    /**
     * Pauses the GL rendering thread together with the activity.
     */
    override fun onPause() {
        super.onPause()
        binding.glView.onPause()
    }

    // ── 匹配设备 ──────────────────────────────────────────────────────
    private fun matchDevice() {
        // Fetches every device with no filter and hands each result to DeviceMatchCollector,
        // together with this coroutine scope and the activity.
        lifecycleScope.launch {
            modelDetailVm.getDeviceAllList(emptyMap())
                .collect(DeviceMatchCollector<Unit>(this, this@OneKeyPrintActivity))
        }
    }

    /**
     * Sends a device-info request with the device's ID and topic; nothing is returned here.
     */
    private fun getDeviceInfo() {
        if (!this::nowDevice.isInitialized) return
        val device = nowDevice
        messageSender.getDeviceInfo(device.deviceID, device.gTopic)
    }

    /**
     * 根据匹配到的设备列表，找到最适合的设备后显示。
     */
    fun showMatchedDevice(
        modelMatchedDevices: List<DeviceEntity>,
        showToast: Boolean = true,
    ) {
        // 将 ready/idle 但切片任务未完成的设备标记为 busy
        modelMatchedDevices.forEach { entity ->
            if ((entity.status == "ready" || entity.status == "idle")
                && !TextUtils.isEmpty(entity.sliceTask?.sliceTaskId)
                && entity.sliceTask?.status != SliceStatusUpdateMessage.SliceStatus.COMPLETED.value
                && entity.sliceTask?.status != SliceStatusUpdateMessage.SliceStatus.CANCELED.value
            ) {
                // Changes the entity itself. An idle or ready device whose slice task ID is
                // non-empty and whose task status is neither COMPLETED nor CANCELED becomes busy,
                // so it is left out of the online list below.
                entity.status = "busy"
            }
        }

        // Only idle or ready devices can be picked automatically.
        val onlineList = modelMatchedDevices.filter { it.status == "idle" || it.status == "ready" }
        if (onlineList.isNotEmpty()) {
            // The device that sorts first under DeviceCreateAtComparator is chosen. The tips are
            // hidden, OK is emitted, and a device-info request follows.
            nowDevice = onlineList.sortedWith(DeviceCreateAtComparator()).first()
            binding.tvDeviceTips.visibility = View.GONE
            binding.tvMaterialTips.visibility = View.GONE
            if (showToast) {
                ToastUtil.show(
                    I18nTextFinder.findText(
                        BaseApplication.instance!!,
                        "app_ready_print_device_sheet_auto_filter_toast"
                    ),
                )
                toastNeeded = false
            }
            lifecycleScope.launch {
                btnFlow.emit(BtnState.OK)
            }
            SZTrackManager.instance.trackMessage(
                TrackEventName.EVENT_NAME_PRINT_CHECK_MSG,
                "preprint",
                "",
                "message",
                "normal",
                immediately = true,
            )
            getDeviceInfo()
        } else {
            // With no online device, the first device in the list is still shown, with the
            // not-ready tip and DEVICE_NOT_MATCH. The list must not be empty here, because first()
            // throws on an empty list.
            nowDevice = modelMatchedDevices.first()
            binding.tvMaterialTips.visibility = View.GONE
            binding.tvDeviceTips.visibility = View.VISIBLE
            binding.tvDeviceTips.text = I18nTextFinder.findText(
                BaseApplication.instance!!,
                "app_ready_print_device_sheet_status_not_tips"
            )
            // Tapping the tip opens the device picker.
            binding.tvDeviceTips.setOnClickListener { showDeviceFilterPop() }
            lifecycleScope.launch {
                btnFlow.emit(BtnState.DEVICE_NOT_MATCH)
            }
            SZTrackManager.instance.trackMessage(
                TrackEventName.EVENT_NAME_PRINT_CHECK_MSG,
                "preprint",
                "",
                "message",
                "firmware_No_idle",
                immediately = true,
            )
        }
        // Both branches end by rebuilding the material views for the chosen device.
        showMaterialViews()
    }

    // Builds the print job from the current plate, the device and the switches on the screen.
    fun createJob() {
        // A widget click is tracked only for switches whose state differs from what
        // showMaterialViews set.
        if (isFlow != binding.swFlow.isChecked) {
            SZTrackManager.getInstance().trackWidget(
                TrackEventName.EVENT_NAME_WIDGET_CLICK,
                "preprint",
                "",
                "",
                "nozzle_offset_calibration",
                extend = mapOf("is_switch" to true)
            )
        }
        if (isLeaving != binding.swAutoLeveling.isChecked) {
            SZTrackManager.getInstance().trackWidget(
                TrackEventName.EVENT_NAME_WIDGET_CLICK,
                "preprint",
                "",
                "",
                "auto_level",
                extend = mapOf("is_switch" to true)
            )
        }
        if (isVideo != binding.swDelayVideo.isChecked) {
            SZTrackManager.getInstance().trackWidget(
                TrackEventName.EVENT_NAME_WIDGET_CLICK,
                "preprint",
                "",
                "",
                "time_lapse",
                extend = mapOf("is_switch" to true)
            )
        }
        // Filled for device_AD5M2 with a material station and for the device_U1/U2 types. The same
        // list is sent as the job's ms JSON and passed to submitSlicedJob for the filament_slot
        // lookup.
        val ms = mutableListOf<Ms>()
        // nowDevice must be initialized; the print button checks this before calling. A missing
        // cfg, plate or modelId falls back to "" or 0.
        val jobCreateParam = JobCreateParam(
            configId = cfg?.id ?: "",
            deviceSn = nowDevice.sn,
            plateNo = currentPlate?.plateNumber ?: 0,
            modelName = modelName,
            leveling = binding.swAutoLeveling.isChecked,
            flowCalibration = binding.swFlow.isChecked,
            timeLapseVideo = binding.swDelayVideo.isChecked,
            modelId = modelDetailVm.modelDetailLiveData.value?.modelId ?: "",
        )
        // ifs takes the value of this when. device_AD5M2 returns the IFS switch state, since apply
        // returns its receiver, while the device_U1/U2 branch returns false after filling the
        // slots. Every other model gets false.
        jobCreateParam.ifs = when (nowDevice.model) {
            SZDeviceType.device_5M.value, SZDeviceType.device_5MPro.value -> false
            SZDeviceType.device_AD5M2.value -> {
                binding.swIFS.isChecked.apply {
                    jobCreateParam.useMs =
                        nowDevice.dto?.hasMs == true
                    // tCount is the plate's filament count only when the device has a material
                    // station, otherwise 0.
                    jobCreateParam.tCount =
                        if (nowDevice.dto?.hasMs == true) currentPlate?.filaments?.size
                            ?: 0 else 0
                    if (nowDevice.dto?.hasMs == true) {
                        // Adds one entry per sorted filament. tNum is the plate filament id, or
                        // the list position when that id is null. slot is the slotId of the first
                        // device filament with exactly the same color string, else 0. tRgb is the
                        // plate filament at the same position, and sRgb is the device color. For
                        // example, "#FF0000" matching a slot with slotId 3 gives slot 3.
                        sortedFilaments.forEachIndexed { index, filament ->
                            val m = Ms()
                            m.tNum = filament.id ?: index
                            val matchedMs = currDeviceMs.firstOrNull { it.color == filament.color }
                            m.slot = matchedMs?.slotId ?: 0
                            m.mt = filament.type
                            m.tRgb = currentPlate?.filaments?.get(index)?.color ?: ""
                            m.sRgb = filament.color
                            ms.add(m)
                        }

                        jobCreateParam.ms =
                            Gson().toJson(ms)
                    } else {
                        // Without a material station, an empty JSON array is sent.
                        jobCreateParam.ms = Gson().toJson(
                            ArrayList<Ms>()
                        )
                    }
                }
            }
            SZDeviceType.device_U1.value, SZDeviceType.device_U1Pro.value,
            SZDeviceType.device_U2.value, SZDeviceType.device_U2Pro.value,
            SZDeviceType.device_U1Mini.value,
            -> {
                // These types always use the material station, and tCount is the plate's filament
                // count.
                jobCreateParam.useMs = true
                jobCreateParam.tCount = currentPlate?.filaments?.size ?: 0
                // Builds the same per-filament entries as the device_AD5M2 branch.
                sortedFilaments.forEachIndexed { index, filament ->
                    val m = Ms()
                    m.tNum = filament.id ?: index
                    val matchedMs = currDeviceMs.firstOrNull { it.color == filament.color }
                    m.slot = matchedMs?.slotId ?: 0
                    m.mt = filament.type
                    m.tRgb = currentPlate?.filaments?.get(index)?.color ?: ""
                    m.sRgb = filament.color
                    ms.add(m)
                }
                jobCreateParam.ms = Gson().toJson(ms)
                false
            }
            else -> false
        }
        // Skipping parts is enabled only when the switch is on and the device reports
        // excludeObjectEnable.
        jobCreateParam.enableSkipPart =
            if (binding.swSkip.isChecked) nowDevice.dto?.excludeObjectEnable ?: false else false
        jobCreateParam.deviceId = nowDevice.deviceID
        // submitSlicedJob reads the renderer's current transforms, so it runs on the GL thread.
        binding.glView.queueEvent {
            //创建任务
            submitSlicedJob(this, jobCreateParam, ms)
        }
    }

    companion object {
        /**
         * 提交一键切片任务：组装切片配置与打印配置后发起创建任务请求。
         */
        private fun submitSlicedJob(
            activity: OneKeyPrintActivity,
            param: JobCreateParam,
            filaments: List<Ms>
        ) {
            // Builds the slicer payload from the renderer's final model, then creates the job on
            // lifecycleScope. It returns with no job when the renderer cannot build that model.
            val model = activity.renderer.buildFinalThreeMfModelFromCurrentTransforms() ?: return
            val plate = activity.currentPlate
            val defaultPlateId = plate?.plateNumber ?: 0
            // One part per buildRootObjectId; later instances with the same ID are dropped.
            val uniqueInstances = model.instances.distinctBy { it.buildRootObjectId }
            val sliceConfig = PartConfigParam().apply {
                this.slice = defaultPlateId
                // 无打印配置时为 1，有时为 2。
                this.version = if (activity.currentCfgParam == null) 1 else 2
            }
            // Each part's plate is the first model plate that lists its object ID, else the
            // current plate number (0 when there is none).
            sliceConfig.parts = uniqueInstances.map { instance ->
                val targetPlate = model.plates.firstOrNull { it.objectIds.contains(instance.buildRootObjectId) }
                val targetPlateId = targetPlate?.platerId ?: defaultPlateId
                val matrix = instance.modelMatrix
                // The renderer converts the instance matrix for the slicer, and sanitizeMatrix is
                // applied to the result. The last argument is true only when there is exactly one
                // plate and one unique instance.
                val renderedMatrix = sanitizeMatrix(
                    activity.renderer.toSlicerPayloadTransform(
                        instance,
                        matrix,
                        targetPlateId,
                        activity.nowDevice.model,
                        activity.platesAdapter.plates.size == 1 && uniqueInstances.size == 1
                    )
                )
                LogUtils.dTag("OneKeyPrintActivity", renderedMatrix.joinToString(","))
                // Selected instances send plate, object_id and transform; unselected ones send
                // only plate, object_id and exclude = true.
                if (instance.select) {
                    mutableMapOf<String, Any>().apply {
                        this["plate"] = targetPlateId
                        this["object_id"] = instance.buildRootObjectId
                        this["transform"] = renderedMatrix
                        if (activity.nowDevice.model == SZDeviceType.device_AD5M2.value
                            || activity.nowDevice.model == SZDeviceType.device_U1.value
                            || activity.nowDevice.model == SZDeviceType.device_U1Pro.value
                            || activity.nowDevice.model == SZDeviceType.device_U2.value
                            || activity.nowDevice.model == SZDeviceType.device_U2Pro.value
                            || activity.nowDevice.model == SZDeviceType.device_U1Mini.value
                        ) {
                            // Single-color model: pass the slot whose color matches the instance filament.
                            if (!instance.isMultiColor(model)) {
                                filaments.firstOrNull { it.sRgb == instance.filament?.color }?.let {
                                    // tNum counts from 0 and filament_slot from 1, so a matching
                                    // entry with tNum 0 gives filament_slot 1. When no entry has
                                    // the same sRgb, filament_slot is left out.
                                    this["filament_slot"] = it.tNum + 1
                                }
                            }
                        }
                    }
                } else {
                    mutableMapOf<String, Any>().apply {
                        this["plate"] = targetPlateId
                        this["object_id"] = instance.buildRootObjectId
                        this["exclude"] = true
                    }
                }
            }.toMutableList()
            // Serialized after parts are set, so the JSON includes them.
            param.slicerPayload = GsonUtils.toJson(sliceConfig)

            // Without a config, the job carries neither printConfig nor mode 4.
            activity.currentCfgParam?.let { cfg ->
                if (TextUtils.equals("off", cfg.support?.mode)) {
                    // Support off: keep only the mode, other support options back to defaults.
                    cfg.support = SupportParam("off")
                }
                // The support change was made on currentCfgParam itself, so later jobs from this
                // screen also send the off-only support.
                param.printConfig = Gson().toJson(cfg)
                param.mode = 4
            }
            LogUtils.d(GsonUtils.toJson(param))

            // The request runs on the activity's lifecycleScope, which moves it from the GL thread
            // to the main thread and cancels it with the activity.
            activity.lifecycleScope.launch {
                CreateJobBlock(activity, param).run(this)
            }
        }
    }

    /**
     * Shows an alert with the print-tips text; its callback does nothing.
     */
    fun showErrorAlert() {
        AlertViewUtil.createAlertView(
            getContext(), "", I18nTextFinder.findText(
                BaseApplication.instance!!,
                "app_ready_print__print_tips_title"
            ), null, null, true, { }
        ).show()
    }

    /**
     * Sets up the material list and print option switches for the current device model,
     * then fills in the device and heated bed information.
     */
    fun showMaterialViews() {
        // Cleared first, so that a missing device or an unlisted model leaves no old material list
        // behind.
        binding.materialRecyclerView.adapter = null
        if (this::nowDevice.isInitialized) {
            when (nowDevice.model) {
                // The 5M types list the plate's own filaments. device_5M with camera == 2 hides
                // the time-lapse row, and every other case shows it. The flow and IFS rows stay
                // hidden, and every switch starts off.
                SZDeviceType.device_5M.value, SZDeviceType.device_5MPro.value -> {
                    binding.materialRecyclerView.adapter =
                        Material5MAdapter(currentPlate?.filaments?.toMutableList() ?: ArrayList(), nowDevice)
                    if (nowDevice.model == SZDeviceType.device_5M.value) {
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
                    binding.swAutoLeveling.isChecked = false
                    binding.swIFS.isChecked = false
                    binding.swDelayVideo.isChecked = false
                    binding.swFlow.isChecked = false
                    binding.swSkip.isChecked = false
                }

                // device_AD5M2 shows the IFS and leveling rows, hides time-lapse when camera == 2,
                // and starts with leveling, IFS and skip on.
                SZDeviceType.device_AD5M2.value -> {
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
                    binding.swAutoLeveling.isChecked = true
                    binding.swIFS.isChecked = true
                    binding.swDelayVideo.isChecked = false
                    binding.swFlow.isChecked = false
                    binding.swSkip.isChecked = true

                    // Station slots with filament give entries that carry nozzle size and slotId.
                    // Without a station, an independent material gives one entry with neither.
                    // With neither source, the list is empty.
                    val list = ArrayList<PrintCfgDetailEntity.PlateInfo.Filament>()
                    if (nowDevice.dto?.hasMs == true) {
                        // Material station: take every slot that has filament loaded
                        list.addAll(
                            nowDevice.dto?.matlStationInfo?.slotInfos
                                ?.filter { it.hasFilament == true }
                                ?.map {
                                    PrintCfgDetailEntity.PlateInfo.Filament(
                                        it.materialColor ?: "",
                                        it.materialName ?: "",
                                        0f,
                                        0,
                                        it.nozzleSize,
                                        slotId = it.slotId ?: 0
                                    )
                                } ?: emptyList()
                        )
                    } else if (nowDevice.dto?.indepMatlInfo != null) {
                        // Single independent material
                        list.add(
                            PrintCfgDetailEntity.PlateInfo.Filament(
                                nowDevice.dto?.indepMatlInfo?.materialColor ?: "",
                                nowDevice.dto?.indepMatlInfo?.materialName ?: "",
                                0f,
                                0
                            )
                        )
                    }
                    // The device list becomes currDeviceMs, and sortedFilaments pairs it with the
                    // current plate; without a plate, sortedFilaments is empty.
                    currDeviceMs = list
                    currentPlate?.let {
                        sortedFilaments = sortDeviceFilaments(it, list)
                    } ?: run {
                        sortedFilaments = ArrayList()
                    }

                    binding.materialRecyclerView.adapter = Material5XAdapter(
                        currentPlate?.filaments?.toMutableList() ?: ArrayList(),
                        nowDevice,
                        sortedFilaments
                    ) { filament, i ->
                        if (sortedFilaments.isNotEmpty() && i < sortedFilaments.size) {
                            // The callback's i indexes sortedFilaments; an index out of range only
                            // refreshes the list and recolors. A change of type or nozzle size is
                            // tracked as a supply click.
                            if (sortedFilaments[i].type != filament.type ||
                                sortedFilaments[i].nozzleSize != filament.nozzleSize
                            ) {
                                SZTrackManager.instance.trackWidget(
                                    TrackEventName.EVENT_NAME_WIDGET_CLICK,
                                    "preprint",
                                    "",
                                    "",
                                    "supply",
                                )
                            }
                            // The chosen device filament's fields are copied into the existing
                            // sorted entry, keeping its id, so createJob and the adapter see the
                            // change without a new list.
                            val target = sortedFilaments[i]
                            target.color = filament.color
                            target.type = filament.type
                            target.weight = filament.weight
                            target.nozzleSize = filament.nozzleSize
                            target.slotId = filament.slotId
                        }
                        binding.materialRecyclerView.adapter?.notifyDataSetChanged()
                        // A null slotId is passed as -1.
                        modelViewerVM.restoreSlotId(filament.slotId ?: -1)
                        changeInstanceColorBySelectFilament(filament)
                    }
                }

                // The device_U1/U2 types hide IFS, show leveling, time-lapse and flow, and start
                // with only leveling on. Their list always comes from station slots.
                SZDeviceType.device_U1.value,
                SZDeviceType.device_U1Pro.value,
                SZDeviceType.device_U2.value,
                SZDeviceType.device_U2Pro.value,
                SZDeviceType.device_U1Mini.value -> {
                    binding.rlIFS.visibility = View.GONE
                    binding.rlAutoLeveling.visibility = View.VISIBLE
                    binding.rlDelayVideo.visibility = View.VISIBLE
                    binding.rlFlow.visibility = View.VISIBLE
                    binding.swFlow.isChecked = false
                    binding.swDelayVideo.isChecked = false
                    binding.swAutoLeveling.isChecked = true
                    binding.swIFS.isChecked = false
                    binding.swSkip.isChecked = false

                    val list = ArrayList<PrintCfgDetailEntity.PlateInfo.Filament>()
                    list.addAll(
                        nowDevice.dto?.matlStationInfo?.slotInfos
                            ?.filter { it.hasFilament == true }
                            ?.map {
                                PrintCfgDetailEntity.PlateInfo.Filament(
                                    it.materialColor ?: "",
                                    it.materialName ?: "",
                                    0f,
                                    0,
                                    it.nozzleSize,
                                    slotId = it.slotId ?: 0
                                )
                            } ?: emptyList()
                    )
                    currDeviceMs = list
                    currentPlate?.let {
                        sortedFilaments = sortDeviceFilaments(it, list)
                    } ?: run {
                        sortedFilaments = ArrayList()
                    }

                    // toMutableList gives the adapter a new list that holds the same entries, so
                    // the in-place edits in the callback show in both.
                    binding.materialRecyclerView.adapter = MaterialC5Adapter(
                        currentPlate?.filaments?.toMutableList() ?: ArrayList(),
                        nowDevice,
                        sortedFilaments.toMutableList()
                    ) { filament, i ->
                        if (sortedFilaments.isNotEmpty() && i < sortedFilaments.size) {
                            if (sortedFilaments[i].type != filament.type ||
                                sortedFilaments[i].nozzleSize != filament.nozzleSize
                            ) {
                                SZTrackManager.instance.trackWidget(
                                    TrackEventName.EVENT_NAME_WIDGET_CLICK,
                                    "preprint",
                                    "",
                                    "",
                                    "supply",
                                )
                            }
                            val target = sortedFilaments[i]
                            target.color = filament.color
                            target.type = filament.type
                            target.weight = filament.weight
                            target.nozzleSize = filament.nozzleSize
                            target.slotId = filament.slotId
                            binding.materialRecyclerView.adapter?.notifyDataSetChanged()
                        }
                        modelViewerVM.restoreSlotId(filament.slotId ?: -1)
                        changeInstanceColorBySelectFilament(filament)
                    }
                }
            }

            // The skip-part row appears only when the device reports excludeObjectEnable == true.
            binding.rlInstanceSkip.visibility =
                if (nowDevice.dto?.excludeObjectEnable == true) View.VISIBLE else View.GONE

            // Uses the image of the heated bed marked isDefault "y", falling back to the built-in
            // icon.
            binding.ivHeatBed.load(
                nowDevice.heatedBeds?.firstOrNull { it.isDefault == "y" }?.image,
                com.garrivik.lib_resource.R.mipmap.icon_heat_bed
            )

            binding.tvDeviceStatus.text =
                DeviceUtil.getDeviceStatusTitle(DeviceUtil.transformRealStatus(nowDevice.status))
            // mutate() gives this view its own drawable state, so setting the status color does
            // not change other views that share the same background.
            val statusBackground = binding.tvDeviceStatus.background.mutate() as GradientDrawable
            statusBackground.setColor(
                getColor(DeviceUtil.getDeviceStatusColor(DeviceUtil.transformStatus(nowDevice.status)))
            )

            binding.ivDevice.load(nowDevice.image)
            binding.tvDeviceName.text = nowDevice.name

            // The device_U1/U2 types show only the location; other types put the nozzle model in
            // front of it.
            binding.tvDeviceNozzleSize.text = when (nowDevice.model) {
                SZDeviceType.device_U1.value,
                SZDeviceType.device_U1Pro.value,
                SZDeviceType.device_U2.value,
                SZDeviceType.device_U2Pro.value,
                SZDeviceType.device_U1Mini.value -> nowDevice.location

                else -> "${nowDevice.nozzle_model} | ${nowDevice.location}"
            }

            val currentLanguage = LocaleHelper.getCurrentLanguage()
            // Any language code containing "zh" shows the bed's type field; all others show
            // typeEn.
            binding.tvHeatBedName.text = if (currentLanguage.contains("zh")) {
                nowDevice.heatedBeds?.firstOrNull { it.isDefault == "y" }?.type
            } else {
                nowDevice.heatedBeds?.firstOrNull { it.isDefault == "y" }?.typeEn
            }
        }
        // Snapshots the switch defaults just set, for the change tracking in createJob.
        isLeaving = binding.swAutoLeveling.isChecked
        isFlow = binding.swFlow.isChecked
        isVideo = binding.swDelayVideo.isChecked
        // Runs for every device, including none; the method returns at once unless the
        // slot-mapping conditions hold.
        applyFilamentColorsToLoadedModel()
    }
    /**
     * Recolors the model after the user picks a device filament, for the six slot-mapping types
     * only. Painted instances that use the picked extruder are remapped and queued again, and the
     * device_U1/U2 types then check nozzle sizes and device status. Otherwise, the first instance
     * whose filament id equals the picked id plus one is recolored. Both paths need a pending
     * color map from the view model and return without one.
     */
    private fun changeInstanceColorBySelectFilament(filament: PrintCfgDetailEntity.PlateInfo.Filament) {
        LogUtils.d("changeInstanceColorBySelectFilament", "filament.id: ${filament.id} filament.color: ${filament.color}")
        when (nowDevice.model) {
            SZDeviceType.device_U1.value, SZDeviceType.device_U1Pro.value,
            SZDeviceType.device_AD5M2.value,
            SZDeviceType.device_U2.value, SZDeviceType.device_U2Pro.value,
            SZDeviceType.device_U1Mini.value
                -> {

            }

            else -> {
                return
            }
        }
        val currentModel = model ?: return
        // 按 pf 槽位/映射色 对齐多色实例的 filament
        val slotToColor = if (this::sortedFilaments.isInitialized) {
            sortedFilaments.associate { (it.id ?: 0) to it.color }
        } else {
            emptyMap()
        }
        // Multi-color instances are first aligned with the sorted filament colors; the cached
        // model is swapped only when a new object comes back.
        val modelRefValue = currentModel.remapMultiColorInstancesFromPfSlots(slotToColor)
        if (modelRefValue !== currentModel) model = modelRefValue
        // Extruder numbers count from 1: picking the filament with id 1 targets extruder 2, and a
        // null id targets extruder 1.
        val kValue = (filament.id ?: 0) + 1
        for (v in modelRefValue.instances) {
            if (v.isMultiColor(modelRefValue)) {
                if (modelRefValue.meshes[v.key]?.paintExtruderIds?.contains(kValue) == true) {
                    // With no pending color map, the method ends before anything is restored or
                    // queued.
                    val pendingColor = modelViewerVM.consumePendingRestoredFilamentColor() ?: return
                    // Every multi-color instance's filament is written into the pending map under
                    // its buildRootObjectId before the model is restored and queued again.
                    modelRefValue.instances.forEach {
                        if (it.isMultiColor(modelRefValue)) it.filament?.let { f ->
                            pendingColor[it.buildRootObjectId] = f
                        }
                    }
                    modelViewerVM.restoreModel(modelRefValue, pendingColor)
                    binding.glView.queueEvent {
                        renderer.queueModel(modelRefValue, null)
                    }
                    if (nowDevice.model == SZDeviceType.device_U1.value
                        || nowDevice.model == SZDeviceType.device_U1Pro.value
                        || nowDevice.model == SZDeviceType.device_U2.value
                        || nowDevice.model == SZDeviceType.device_U2Pro.value
                        || nowDevice.model == SZDeviceType.device_U1Mini.value
                    ) {
                        // Distinct nozzle sizes among sortedFilaments emit NOZZLE_NOT_MATCH and
                        // stop before conditionCheck is set.
                        if(sortedFilaments.map {
                                it.nozzleSize
                            }.distinct().size > 1) {
                            binding.tvMaterialTips.visibility = View.GONE
                            binding.tvDeviceTips.visibility = View.VISIBLE
                            binding.tvDeviceTips.text= I18nTextFinder.findText(
                                BaseApplication.instance!!,
                                "app_ready_print_nozzle_match"
                            )
                            lifecycleScope.launch {
                                btnFlow.emit(BtnState.NOZZLE_NOT_MATCH)
                            }
                            return
                        }
                        // conditionCheck becomes true only for a ready or idle device, and only
                        // then are the tips cleared.
                        if (nowDevice.status == "ready"
                            || nowDevice.status == "idle"
                        ) {
                            conditionCheck = true
                        } else {
                            return
                        }
                        binding.tvMaterialTips.visibility = View.GONE
                        binding.tvDeviceTips.visibility = View.GONE
                    }
                    // Only the first painted instance that uses this extruder is handled, and the
                    // single-color path below is skipped.
                    return
                }
            }
        }
        // 按 filament index 找到匹配实例后同时更新对象和渲染
        val instance = modelRefValue.instances.firstOrNull { (it.filament?.id ?: 0) == kValue }
        // When no instance matches, every value is null, so the map entry is written under key 0
        // with id 0 and an empty color, and key 0 is sent to the renderer.
        instance?.filament?.color = filament.color
        instance?.syncTintFromFilamentColour()
        val pendingColor = modelViewerVM.consumePendingRestoredFilamentColor() ?: return
        pendingColor.put(instance?.buildRootObjectId ?: 0, Filament(instance?.filament?.id ?: 0, instance?.filament?.color ?: ""))
        modelViewerVM.restoreModel(modelRefValue, pendingColor)
        binding.glView.queueEvent {
            // Only the object's color changes in the renderer; on this path the model is not
            // queued again.
            renderer.setSelectedModelColorByObjectId(instance?.buildRootObjectId ?: 0, filament.color)
        }
    }


    /**
     * Pairs each plate filament with a device filament. Candidates have the same type, and for the
     * device_U1/U2 types also the same nozzle size. The closest color wins and is copied with the
     * plate filament's id. When nothing matches, device filaments are reused by position. The
     * result has one entry per plate filament when the device list is non-empty, and is empty
     * otherwise.
     */
    private fun sortDeviceFilaments(
        currentPlate: PrintCfgDetailEntity.PlateInfo,
        deviceFilamentList: List<PrintCfgDetailEntity.PlateInfo.Filament>
    ): List<PrintCfgDetailEntity.PlateInfo.Filament> {
        val matchedFilaments = mutableListOf<PrintCfgDetailEntity.PlateInfo.Filament>()
        val plateFilaments = currentPlate.filaments

        plateFilaments.forEachIndexed { index, filament ->
            val matchedDeviceList = deviceFilamentList.filter { deviceFilament ->
                if (nowDevice.model == SZDeviceType.device_U1.value
                    || nowDevice.model == SZDeviceType.device_U1Pro.value
                    || nowDevice.model == SZDeviceType.device_U2.value
                    || nowDevice.model == SZDeviceType.device_U2Pro.value
                    || nowDevice.model == SZDeviceType.device_U1Mini.value
                ) {
                    deviceFilament.type == filament.type && deviceFilament.nozzleSize == filament.nozzleSize
                } else {
                    deviceFilament.type == filament.type
                }
            }

            if (matchedDeviceList.isNotEmpty()) {
                // diffColor is written onto the shared device filament objects, so each plate
                // filament overwrites the scores left by the previous one.
                matchedDeviceList.forEach { deviceFilament ->
                    deviceFilament.diffColor = calculateMatchScore(filament, deviceFilament)
                }

                // minBy returns the first of equal scores, so on a tie the earlier device filament
                // wins.
                val bestMatch = matchedDeviceList.minBy { it.diffColor }

                // The copy keeps the device's color, type, nozzle size and slotId but takes the
                // plate filament's id. The fallback below also takes the plate's slotId: plate
                // position 5 with 3 device filaments uses device filament 5 % 3 = 2.
                matchedFilaments.add(
                    bestMatch.copy(
                        id = filament.id,
                    )
                )
            } else if (deviceFilamentList.isNotEmpty()) {
                // 无匹配时按顺序使用
                matchedFilaments.add(
                    deviceFilamentList[index % deviceFilamentList.size].copy(
                        id = filament.id,
                        slotId = filament.slotId
                    )
                )
            }
        }

        return matchedFilaments
    }


    //计算匹配度得分，值越低表示颜色越接近
    private fun calculateMatchScore(
        plateFilament: PrintCfgDetailEntity.PlateInfo.Filament,
        deviceFilament: PrintCfgDetailEntity.PlateInfo.Filament
    ): Int {
        // The squared color distance is scaled by 1,000,000 and truncated, so 0.0025 becomes 2500.
        // Float.toInt caps very large values at Int.MAX_VALUE, and coerceAtLeast keeps the score
        // from going below 0.
        val colorScore = (SZUtil.colorDistanceSquared(plateFilament.color, deviceFilament.color)
                * 1000000f).toInt()

        //颜色距离得分值
        return colorScore.coerceAtLeast(0)
    }

    /**
     * Needs a matched device. The popup calls back with the chosen device or null; null, or a
     * device with the same deviceID, changes nothing.
     */
    internal fun showDeviceFilterPop() {
        if (!::nowDevice.isInitialized) return
        XPopup.Builder(this)
            .hasNavigationBar(false)
            .asCustom(
                SelectDevicePopup(this@OneKeyPrintActivity, nowDevice, modelName, deviceVm) {
                    it?.apply {
                        if (nowDevice.deviceID != it.deviceID) {
                            SZTrackManager.getInstance().trackWidget(
                                TrackEventName.EVENT_NAME_WIDGET_CLICK,
                                "preprint",
                                "",
                                "",
                                "firmware",
                                null,
                                null,
                                null,
                                true
                            )

                            // Swapping the device reruns the whole setup. showMatchedDevice runs
                            // without a toast, and its showMaterialViews call sets the header
                            // texts again from the new device. A full model reload through
                            // initData and new print params follow.
                            nowDevice = it
                            binding.ivDevice.load(nowDevice.image)
                            binding.tvDeviceName.text = nowDevice.model
                            binding.tvDeviceNozzleSize.text =
                                nowDevice.nozzle_model + " | " + nowDevice.location
                            showMatchedDevice(listOf(nowDevice), false)
                            initData()
                            initPrintParam()
                        }
                    }
                }
            )
            .show()
    }

    /**
     * Maps a support mode and type to a label. "auto" with "normal(auto)" gives auto-normal, and
     * with any other type auto-tree. "on" with "normal" gives on-normal, otherwise on-tree. Every
     * other mode, including "", gives off.
     */
    private fun getSupStr(mode: String, type: String): String {
        return if (TextUtils.equals(mode, "auto")) {
            if (TextUtils.equals(type, "normal(auto)")) {
                I18nTextFinder.findText(
                    BaseApplication.getInstance()!!,
                    "app_ready_print_setting_support_auto_normal"
                )
            } else {
                I18nTextFinder.findText(
                    BaseApplication.getInstance()!!,
                    "app_ready_print_setting_support_auto_tree"
                )
            }
        } else if (TextUtils.equals(mode, "on")) {
            if (TextUtils.equals(type, "normal")) {
                I18nTextFinder.findText(
                    BaseApplication.getInstance()!!,
                    "app_ready_print_setting_support_on_normal"
                )
            } else {
                I18nTextFinder.findText(
                    BaseApplication.getInstance()!!,
                    "app_ready_print_setting_support_on_tree"
                )
            }
        } else { //off
            I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_ready_print_setting_support_off")
        }
    }

    /**
     * Accepts a config from the settings screen only while the activity is alive and only for
     * makeFrom 1 or 2; a null param is ignored. The param becomes currentCfgParam, and the four
     * rows are rebuilt from it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PrintConfigParamEvent) {
        if (isFinishing || isDestroyed) return
        if (cfg?.makeFrom == 1 || cfg?.makeFrom == 2) {
            event.param?.apply {
                currentCfgParam = event.param
                // The quality row shows process up to "mm": "0.16mm Standard" gives "0.16", while
                // a process without "mm" is shown whole, because substringBefore then returns the
                // full string. Brim "auto_brim" and "outer_and_inner" get their own labels; any
                // other value shows off.
                cfgSetAdapter.setList(
                    mutableListOf(
                        CfgSetParamEntity(
                            I18nTextFinder.findText(
                                BaseApplication.getInstance()!!,
                                "app_ready_print_setting_quality_title"
                            ),
                            I18nTextFinder.findText(
                                BaseApplication.getInstance()!!,
                                "app_ready_print_setting_quality_layer"
                            ).replace(
                                "{number}", process?.substringBefore("mm")
                                    ?: ""
                            ), ""
                        ),
                        CfgSetParamEntity(
                            I18nTextFinder.findText(
                                BaseApplication.getInstance()!!,
                                "app_ready_print_setting_strength_title"
                            ),
                            I18nTextFinder.findText(
                                BaseApplication.getInstance()!!,
                                "app_ready_print_setting_strength_infill_wall"
                            ).replace("{number}", "${sparse_infill_density}")
                                .replace("{number1}", "${wall_loops}"),
                            ""
                        ),
                        CfgSetParamEntity(
                            I18nTextFinder.findText(
                                BaseApplication.getInstance()!!,
                                "app_ready_print_setting_support_title"
                            ),
                            getSupStr(support?.mode ?: "", support?.type ?: ""),
                            ""
                        ),
                        CfgSetParamEntity(
                            I18nTextFinder.findText(
                                BaseApplication.getInstance()!!,
                                "app_ready_print_setting_brim_title"
                            ),
                            I18nTextFinder.findText(
                                BaseApplication.getInstance()!!,
                                when (brim_type) {
                                    "auto_brim" -> "app_print_setting_popup_brim_auto"
                                    "outer_and_inner" -> "app_print_setting_popup_brim_outer"
                                    else -> "app_print_setting_popup_brim_off"
                                }
                            ), ""
                        )
                    )
                )
            }

        }
    }

    /**
     * Reads only the first key and the first value of the event map, both as String, so an empty
     * map makes first() throw. Only an event for the current device changes the button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OfflineEvent) {
        val key = event.map.keys.first() as String
        val value = event.map.values.first() as String
        if (!::nowDevice.isInitialized) return
        if (key == nowDevice.deviceID) {
            btnEnable(value)
        }
    }

    /**
     * Shows the blocking loading popup unless it is already up.
     */
    private fun showModeLoading() {
        if (!logLoading.isShow) logLoading.show()
    }

    fun hideModeLoading() {
        if (logLoading.isShow) logLoading.dismiss()
    }

    /**
     * Applies a device detail update to the current device only. A changed, non-empty status
     * reruns showMatchedDevice without a toast. A changed nozzle model, for makeFrom 1 or 2,
     * rebuilds the material views and params. A changed independent material name is stored, and
     * the material views are rebuilt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SZDeviceDetailModel) {
        if (!::nowDevice.isInitialized) {
            return
        } else if (event.deviceID != nowDevice!!.deviceID) {
            return
        } else {
            val deviceStatus = event.status
            val equal = deviceStatus == nowDevice!!.status
            if (!equal && !TextUtils.isEmpty(event.status)) {
                nowDevice!!.status = event.status ?: ""
                showMatchedDevice(listOf(nowDevice!!), false)
            }
            when {
                event.nozzleModel != nowDevice!!.nozzle_model -> {
                    if (cfg?.makeFrom == 1 || cfg?.makeFrom == 2) {
                        nowDevice!!.nozzle_model = event.nozzleModel ?: ""
                        showMaterialViews()
                        initPrintParam()
                    }
                }
            }
            val matchedDeviceMaterialName = nowDevice?.dto?.indepMatlInfo?.materialName
            val targetDeviceMaterialName = event.indepMatlInfo?.materialName
            // That filtering applies to the device_U1/U2 types, and to other non-device_AD5M2
            // models whose hasMs is false. device_AD5M2, and devices whose hasMs is true or null,
            // store any change of name.
            if (matchedDeviceMaterialName != targetDeviceMaterialName) {
                // An empty or unknown ("?") material name from the device is ignored here
                if (nowDevice?.model == SZDeviceType.device_U1.value
                    || nowDevice!!.model == SZDeviceType.device_U1Pro.value
                    || nowDevice!!.model == SZDeviceType.device_U2.value
                    || nowDevice!!.model == SZDeviceType.device_U2Pro.value
                    || nowDevice!!.model == SZDeviceType.device_U1Mini.value
                    || (nowDevice!!.model != SZDeviceType.device_AD5M2.value
                            && nowDevice!!.dto?.hasMs == false)) {
                    if (!event.indepMatlInfo?.materialName.isNullOrEmpty()) {
                        if (TextUtils.equals(event.indepMatlInfo?.materialName, "?")) {
                            return
                        }
                    } else {
                        return
                    }

                }
                // The stored name becomes the baseline for the next comparison.
                nowDevice?.dto?.indepMatlInfo = event.indepMatlInfo
                showMaterialViews()
            }
            return
        }
    }

    /**
     * Replaces the current device with the posted entity whatever its ID, then reruns the same
     * setup as picking a device in the popup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DeviceEntity){
        nowDevice = event
        binding.ivDevice.load(nowDevice!!.image)
        binding.tvDeviceName.text = nowDevice!!.model
        binding.tvDeviceNozzleSize.text = nowDevice!!.nozzle_model + " | " + nowDevice!!.location

        showMatchedDevice(listOf(nowDevice!!), false)
        initData()
        initPrintParam()
    }

    /**
     * Acts only when the current device model appears in the comma-separated modelName: "A,B" with
     * model "B" passes, while "A,BC" with "B" does not. The new status is stored, the button state
     * follows it, and the material views are rebuilt.
     */
    private fun btnEnable(status: String){
        if (modelName.split(",").contains(nowDevice!!.model)){
            nowDevice!!.status = status
            // idle and ready clear the tips and emit OK; any other status shows the not-ready tip
            // and emits DEVICE_NOT_MATCH.
            when (status) {
                "idle" , "ready" ->{
                    binding.tvMaterialTips.visibility = View.GONE
                    binding.tvDeviceTips.visibility = View.GONE
                    lifecycleScope.launch {
                        btnFlow.emit(BtnState.OK)
                    }
                }
                else -> {
                    binding.tvMaterialTips.visibility = View.GONE
                    binding.tvDeviceTips.visibility = View.VISIBLE
                    binding.tvDeviceTips.text = I18nTextFinder.findText(
                        BaseApplication.instance!!,
                        "app_ready_print_device_sheet_status_not_tips"
                    )
                    lifecycleScope.launch {
                        btnFlow.emit(BtnState.DEVICE_NOT_MATCH)
                    }
                }
            }
            showMaterialViews()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tracks entering the pre-print page on each onCreate.
        SZTrackManager.instance.trackPage(
            TrackEventName.EVENT_NAME_ENTER,
            "preprint",
            "",
        )
    }

    override fun useEventBus(): Boolean {
        return true
    }

}
