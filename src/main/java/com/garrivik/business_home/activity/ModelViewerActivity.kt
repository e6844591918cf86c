/*
 * Hosts an editable 3D preview in which the user selects parts of a ThreeMfModel scene, then
 * moves, rotates, scales and recolours them before returning to printing. Touch, pinch and button
 * events become renderer calls, most of them queued with glView.queueEvent so the scene changes on
 * the GL thread. Renderer listeners post back through mainHandler to update buttons, the selection
 * counter and whichever tool popup is open. initData takes the model from the view model's pending
 * restored model and needs initView to have created renderer and glView first. Leaving hands a
 * renderer snapshot and the pending colour map back to the view model, then finishes.
 */
package com.garrivik.business_home.activity

import android.graphics.drawable.GradientDrawable
import android.opengl.GLSurfaceView
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.TextView
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.LogUtils
import com.garrivik.business_home.databinding.ActivityModelViewerBinding
import com.garrivik.business_home.databinding.ModelViewerContentLayoutBinding
import com.garrivik.business_home.popup.Choose5XMaterialPopup
import com.garrivik.business_home.popup.ChooseC5MaterialPopup
import com.garrivik.business_home.popup.MixMaterial5XPopup
import com.garrivik.business_home.popup.MixMaterialC5Popup
import com.garrivik.business_home.popup.ModelRotatePopup
import com.garrivik.business_home.popup.ModelTranslationPopup
import com.garrivik.business_home.popup.ModelViewerBottomPopupView
import com.garrivik.business_home.popup.ModelViewerScalePopup
import com.garrivik.business_home.popup.OneKeyPrintCfgPopup
import com.garrivik.business_home.popup.PartsSeletPopup
import com.garrivik.business_home.popup.SelectDevicePopup
import com.garrivik.business_home.stl.Filament
import com.garrivik.business_home.stl.MeshInstance
import com.garrivik.business_home.stl.ModelPlacementMark
import com.garrivik.business_home.stl.SzMultiSelectModelRenderer
import com.garrivik.business_home.stl.ThreeMfModel
import com.garrivik.business_home.stl.isMultiColor
import com.garrivik.business_home.stl.multiColorFilaments
import com.garrivik.business_home.stl.syncTintFromFilamentColour
import com.garrivik.business_home.viewmodel.ModelViewerVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.dp
import com.garrivik.lib_common.ktx.getContext
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.const_.SZDeviceType
import com.garrivik.lib_service.http.req.PrintConfigParam
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.http.resp.PrintCfgDetailEntity
import com.garrivik.lib_service.http.resp.SZMaterial
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.AlertViewUtil
import com.garrivik.lib_service.util.DeviceUtil
import com.garrivik.lib_service.util.PrintParamCfgUtil
import com.garrivik.lib_service.util.SZUtil
import com.garrivik.lib_service.util.simpleDeviceModel
import com.garrivik.router.DeviceVMService
import com.garrivik.track.TrackEventName
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel

class ModelViewerActivity : BaseActivity<ActivityModelViewerBinding>() {

    internal lateinit var model: ThreeMfModel
    internal lateinit var renderer: SzMultiSelectModelRenderer
    private var url: String = ""
    /**
     * Plate filaments passed in through the intent. Element 0 is read when building
     * device_U1-group slot entries (its id) and when opening the device_AD5M2 chooser (its type),
     * so the list must not be empty at those points.
     */
    private var currentPlateFilaments: MutableList<PrintCfgDetailEntity.PlateInfo.Filament> = mutableListOf()
    /**
     * Only element 0 is used, as the current filament handed to Choose5XMaterialPopup for
     * device_AD5M2.
     */
    private var sortedFilaments: MutableList<PrintCfgDetailEntity.PlateInfo.Filament> = mutableListOf()
    internal lateinit var glView: GLSurfaceView
    lateinit var deviceVm: DeviceVMService
    internal lateinit var nowDevice: DeviceEntity

    /**
     * Resolved on first use and then cached. The cast assumes the status view was inflated with
     * ModelViewerContentLayoutBinding; any other binding type throws ClassCastException on first
     * access.
     */
    internal val contentBinding by lazy {
        binding.multiStatusView.contentBinding as ModelViewerContentLayoutBinding
    }

    private lateinit var scaleDetector: ScaleGestureDetector
    /**
     * Set while two or more pointers are down. The first single-pointer event afterwards then
     * resynchronises lastTouchX/Y instead of rotating by the jump between fingers.
     */
    private var multiTouchWasActive: Boolean = false

    private var cachedFilamentColor: String? = null

    /**
     * 复原模型时通过 [ModelViewerVM.consumePendingRestoredModel] / [ModelViewerVM.consumePendingRestoredFilamentColor] 取出结果。
     */
    internal val viewModel: ModelViewerVM by viewModel()

    /**
     * Position of the previous single-finger event. It is used to compute the per-MOVE delta
     * passed to renderer.touchMove.
     */
    private var lastTouchX: Float = 0f
    private var lastTouchY: Float = 0f

    /**
     * Set when the matching tool popup is created. The sync functions push scene updates into a
     * popup only while its isShow is true. onScale checks the scale popup to choose between model
     * scaling and camera zoom.
     */
    internal var activeTranslationPopup: ModelTranslationPopup? = null
    internal var activeRotatePopup: ModelRotatePopup? = null
    internal var activeScalePopup: ModelViewerScalePopup? = null

    private var originInstances: MutableList<MeshInstance> = mutableListOf()

    /**
     * Last translation and rotation reported by the renderer for the selection. Values are
     * formatted with two decimals and Locale.US, so 90.0 becomes "90.00" on every device locale.
     * They are null when the listener reported no value, and they seed the move and rotate popups.
     */
    internal var curX: String? = null
    internal var curY: String? = null
    internal var curRx: String? = null
    internal var curRy: String? = null
    internal var curRz: String? = null
    /**
     * Previous rotation strings. syncRotatePopupFieldsFromScene compares the new values against
     * these to decide whether an axis changed while the rotate popup was showing.
     */
    private var lastRx: String? = null
    private var lastRy: String? = null
    private var lastRz: String? = null
    private var lastX: String? = null
    private var lastY: String? = null

    /**
     * Footprint of the selection as span and spanY from the translation listener; both are 0 when
     * no position was reported. The move button uses them only when querySelectedTrayTranslationMm
     * gives no span.
     */
    private var modelWidth: Float = 0f
    private var modelHeight: Float = 0f

    /**
     * Per-axis flags that become true once that rotation changes while the rotate popup is
     * visible. onDestroy turns each true flag into one tracking event.
     */
    private var hasRx = false
    private var hasRy = false
    private var hasRz = false

    /**
     * Reported once each in onDestroy when true. This class only reads them.
     */
    internal var hasJog = false
    internal var hasOffset = false

    /**
     * Handler on the main looper. Every renderer callback and every GL-thread task in this class
     * posts through it before touching views.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /** 是否当前有模型选中（由多选回调同步，取消选中时为 false）。 */
    @Volatile
    private var hasModelPickSelection: Boolean = false

    /**
     * Placement state last copied from the renderer, kept so toastErrorMsg fires only on a change.
     * For example, CONFORMING followed by OUT_OF_PRINTABLE_BED shows one toast, and later drags
     * that stay outside the bed show none.
     */
    private var modelPlacementMark: ModelPlacementMark = ModelPlacementMark.CONFORMING

    override fun initView() {
        super.initView()

        // The three casts below throw if the caller left out currentPlateFilaments,
        // sortedFilaments or nowDevice. url falls back to an empty string, isPGC falls back to
        // false, and cfgParam may stay null.
        currentPlateFilaments = intent.getSerializableExtra("currentPlateFilaments") as MutableList<PrintCfgDetailEntity.PlateInfo.Filament>
        sortedFilaments = intent.getSerializableExtra("sortedFilaments") as MutableList<PrintCfgDetailEntity.PlateInfo.Filament>
        nowDevice = intent.getSerializableExtra("nowDevice") as DeviceEntity
        url = (intent.getSerializableExtra("url") ?: "") as String
        val isPGC = intent.extras?.getBoolean("isPGC") ?: false
        val printCfgParam: PrintConfigParam? = intent.extras?.getSerializable("cfgParam") as? PrintConfigParam
        setTitleName(I18nTextFinder.findText(BaseApplication.instance!!, "app_3dpreview_page_title"))
        // The right-hand title action runs the same exit path as back, so the scene is written
        // back to the view model before finishing. The debounce ignores clicks that come within
        // 300 ms of the previous one.
        findViewById<TextView?>(com.garrivik.lib_common.R.id.tv_right)?.apply {
            visibility = View.VISIBLE
            I18nTextFinder.findText(BaseApplication.instance!!, "app_3dpreview_page_print_btn").also { text = it }
            setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
                override fun onDebouncingClick(v: View) {
                    onViewerBackPressed()
                }
            })
        }
        // Selection changes run on the GL thread. This handler never touches views; the counter
        // and button states are changed only by multiModelSelectionListener.
        contentBinding.tvSelectAll.setOnClickListener {
            glView.queueEvent {
                renderer.selectAllBuildRoots()
            }
        }
        // Clears the renderer's build-root selection. No instance is removed from the scene here.
        contentBinding.ivDelete.setOnClickListener {
            glView.queueEvent {
                renderer.clearBuildRootSelection()
            }
        }
        // The renderer is fully configured before setRenderer attaches it below, which starts the
        // GL thread. Device type, plate assets and all listeners are therefore in place before the
        // first frame.
        renderer = SzMultiSelectModelRenderer().apply {
            updateDeviceType(nowDevice.model)
            setPlateAssetManager(assets)
            // Renderer messages are posted to the main looper, because a toast must be shown from
            // the main thread.
            setToastHandler { message -> mainHandler.post { ToastUtil.show(message) } }
            // Undo, redo and reset buttons mirror the history flags reported by the renderer.
            // Updates are posted because view properties may only change on the main thread.
            setSceneHistoryUiListener { undoOk, redoOk, restoreDefaultOk ->
                mainHandler.post {
                    contentBinding.ivUndo.isEnabled = undoOk
                    contentBinding.ivRedo.isEnabled = redoOk
                    contentBinding.tvReset.isEnabled = restoreDefaultOk
                }
            }
            // The rotation, translation and size listeners each copy the renderer's placement mark
            // before handling their values. An out-of-bed or overlap toast therefore appears as
            // soon as any of them reports a changed mark.
            setSelectedModelRotationEulerDegListener { rx, ry, rz ->
                mainHandler.post {
                    val preMark = this@ModelViewerActivity.modelPlacementMark
                    this@ModelViewerActivity.modelPlacementMark = this@apply.modelPlacementMark
                    LogUtils.d("selectedModelRotationEulerDegListener modelPlacementMark:${this@ModelViewerActivity.modelPlacementMark}")
                    toastErrorMsg(preMark, this@ModelViewerActivity.modelPlacementMark)
                    // All three angles must be present. If any is null, all cached angles are
                    // cleared, so the rotate popup is not fed a mix of old and new values.
                    if (rx != null && ry != null && rz != null) {
                        curRx = String.format(Locale.US, "%.2f", rx)
                        curRy = String.format(Locale.US, "%.2f", ry)
                        curRz = String.format(Locale.US, "%.2f", rz)
                    } else {
                        curRx = null
                        curRy = null
                        curRz = null
                    }
                    syncRotatePopupFieldsFromScene()
                }
            }
            setSelectedModelTranslationMmListener { x, y, span, spanY, world ->
                mainHandler.post {
                    val preMark = this@ModelViewerActivity.modelPlacementMark
                    this@ModelViewerActivity.modelPlacementMark = this@apply.modelPlacementMark
                    LogUtils.d("selectedModelTranslationMmListener modelPlacementMark:${this@ModelViewerActivity.modelPlacementMark}")
                    toastErrorMsg(preMark, this@ModelViewerActivity.modelPlacementMark)
                    // When x or y is null, both position strings and the cached footprint are
                    // reset together. A missing span or spanY with a valid position becomes 0.
                    if (x != null && y != null) {
                        curX = String.format(Locale.US, "%.2f", x)
                        curY = String.format(Locale.US, "%.2f", y)
                        modelWidth = span ?: 0f
                        modelHeight = spanY ?: 0f
                    } else {
                        curX = null
                        curY = null
                        modelWidth = 0f
                        modelHeight = 0f
                    }
                    syncTranslationPopupFieldsFromScene()
                }
            }
            setSelectedModelWorldAabbSpanMmListener { spanX, spanY, spanZ ->
                mainHandler.post {
                    // A missing span here skips the placement-mark update too. The mark then keeps
                    // its previous value until a complete report arrives.
                    if (spanX == null || spanY == null || spanZ == null) {
                        return@post
                    }
                    val preMark = this@ModelViewerActivity.modelPlacementMark
                    this@ModelViewerActivity.modelPlacementMark = this@apply.modelPlacementMark
                    toastErrorMsg(preMark, this@ModelViewerActivity.modelPlacementMark)
                    syncScalePopupFieldsFromScene(spanX = spanX, spanY = spanY, spanZ = spanZ)
                }
            }
            // Button policy for the current selection. With none selected, the selection bar is
            // hidden and move, rotate, scale and material are disabled. With several, move and
            // scale are enabled but not rotate, and material depends on colours. With one, all
            // four are enabled and the slot icon shows the part's colour. Example: 2 of 5 roots
            // selected shows "2/5".
            multiModelSelectionListener = { rootIds ->
                hasModelPickSelection = rootIds.isNotEmpty()
                mainHandler.post {
                    val total = selectableBuildRootCount()
                    if (rootIds.isEmpty()) {
                        contentBinding.llSelectView.visibility = View.INVISIBLE
                        LogUtils.d("multiModelSelectionListener 无选中")
                        contentBinding.tvSelectedCount.text = "0/$total"
                        contentBinding.ivMaterial.setImageResource(R.mipmap.icon_slot)
                        contentBinding.llMove.isEnabled = false
                        contentBinding.ivMove.isEnabled = false
                        contentBinding.tvMove.setTextColor(getColor(R.color.color_999999))
                        contentBinding.llRotate.isEnabled = false
                        contentBinding.ivRotate.isEnabled = false
                        contentBinding.tvRotate.setTextColor(getColor(R.color.color_999999))
                        contentBinding.llScale.isEnabled = false
                        contentBinding.ivScale.isEnabled = false
                        contentBinding.tvScale.setTextColor(getColor(R.color.color_999999))
                        contentBinding.llMaterial.isEnabled = false
                        contentBinding.tvMaterial.setTextColor(getColor(R.color.color_999999))
                    } else {
                        contentBinding.llSelectView.visibility = View.VISIBLE
                        LogUtils.d("multiModelSelectionListener ids:$rootIds")
                        contentBinding.tvSelectedCount.text = "${rootIds.size}/$total"
                        if (rootIds.size > 1) {
                            //选中多零件
                            contentBinding.llMove.isEnabled = true
                            contentBinding.ivMove.isEnabled = true
                            contentBinding.tvMove.setTextColor(getColor(R.color.black333))
                            contentBinding.llRotate.isEnabled = false
                            contentBinding.ivRotate.isEnabled = false
                            contentBinding.tvRotate.setTextColor(getColor(R.color.color_999999))
                            contentBinding.llScale.isEnabled = true
                            contentBinding.ivScale.isEnabled = true
                            contentBinding.tvScale.setTextColor(getColor(R.color.black333))
                            // For multi-selection the colours come from a scene snapshot taken on
                            // the GL thread. null counts as its own value in distinct(): colours
                            // [#FF0000, #FF0000] enable the material button, while [#FF0000, null]
                            // disable it. The icon itself is not changed in this branch.
                            glView.queueEvent {
                                // 在GL线程中获取scene防线程不安全
                                val scene: ThreeMfModel? = renderer.buildSceneSnapshotForModelHandoff()
                                if (scene != null) {
                                    val res =
                                        scene.instances.filter { it.buildRootObjectId in rootIds }
                                            .map { it.filament?.color }
                                            .distinct()
                                    // 回到主线程更新UI
                                    mainHandler.post {
                                        if (res.size > 1) {
                                            contentBinding.llMaterial.isEnabled = false
                                            contentBinding.tvMaterial.setTextColor(getColor(R.color.color_999999))
                                        } else {
                                            contentBinding.llMaterial.isEnabled = true
                                            contentBinding.tvMaterial.setTextColor(getColor(R.color.black333))
                                        }
                                    }
                                }

                            }

                        } else {
                            contentBinding.llMove.isEnabled = true
                            contentBinding.ivMove.isEnabled = true
                            contentBinding.tvMove.setTextColor(getColor(R.color.black333))
                            contentBinding.llRotate.isEnabled = true
                            contentBinding.ivRotate.isEnabled = true
                            contentBinding.tvRotate.setTextColor(getColor(R.color.black333))
                            contentBinding.llScale.isEnabled = true
                            contentBinding.ivScale.isEnabled = true
                            contentBinding.tvScale.setTextColor(getColor(R.color.black333))

                            // 单选时，在 GL 线程中获取选中实例的颜色，再回到主线程更新 UI
                            glView.queueEvent {
                                // Uses the renderer's single selected root. If that root or the
                                // snapshot is missing when this GL task runs, nothing further is
                                // posted and the material icon stays as it was.
                                val selectedRootId = renderer.selectedBuildRootObjectId ?: return@queueEvent
                                // 在GL线程中获取scene防线程不安全
                                val scene: ThreeMfModel =
                                    renderer.buildSceneSnapshotForModelHandoff()
                                        ?: return@queueEvent
                                val inst = scene.instances.firstOrNull { it.buildRootObjectId == selectedRootId }
                                mainHandler.post {
                                    // 确保在主线程中更新UI
                                    contentBinding.llMaterial.isEnabled = true
                                    contentBinding.tvMaterial.setTextColor(getColor(R.color.black333))

                                    // Multi-colour parts get the mixed-slot icon. Otherwise the
                                    // icon is reset to the plain slot, and only the device_U1
                                    // group and device_AD5M2 replace it with a colour-specific
                                    // image.
                                    if (inst != null && inst.isMultiColor(scene)) {
                                        contentBinding.ivMaterial.setImageResource(R.mipmap.icon_slot_mix)
                                    } else {
                                        var selectedColor: String? = null
                                        contentBinding.ivMaterial.setImageResource(R.mipmap.icon_slot)
                                        if (inst != null) {
                                            when {
                                                // A colour stored for this root in the view model's
                                                // pending map wins over the snapshot instance's
                                                // filament colour. The device_U1 group picks its
                                                // icon with getC5SlotImg2, and device_AD5M2 uses
                                                // getSlotImg2.
                                                nowDevice.model == SZDeviceType.device_U1.value
                                                        || nowDevice.model == SZDeviceType.device_U1Pro.value
                                                        || nowDevice.model == SZDeviceType.device_U2.value
                                                        || nowDevice.model == SZDeviceType.device_U2Pro.value
                                                        || nowDevice.model == SZDeviceType.device_U1Mini.value -> {
                                                    // 优先使用 pendingRestoredFilamentColor 中保存的颜色
                                                    val pending = viewModel.consumePendingRestoredFilamentColor()
                                                    val use = pending?.get(selectedRootId)?.color
                                                    if (pending != null && use != null) {
                                                        selectedColor = use
                                                    } else {
                                                        selectedColor = inst.filament?.color
                                                    }
                                                    // 更新图标
                                                    contentBinding.ivMaterial.setImageResource(
                                                        SZUtil.getC5SlotImg2(
                                                            selectedColor
                                                        )
                                                    )
                                                }

                                                nowDevice.model == SZDeviceType.device_AD5M2.value -> {
                                                    // 优先使用 pendingRestoredFilamentColor 中保存的颜色
                                                    val pending = viewModel.consumePendingRestoredFilamentColor()
                                                    val use = pending?.get(selectedRootId)?.color
                                                    if (pending != null && use != null) {
                                                        selectedColor = use
                                                    } else {
                                                        selectedColor = inst.filament?.color
                                                    }
                                                    // 更新图标
                                                    contentBinding.ivMaterial.setImageResource(
                                                        SZUtil.getSlotImg2(selectedColor)
                                                    )
                                                }
                                            }

                                        }

                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
        // Creates an OpenGL ES 2.0 context. Continuous mode redraws every frame, so queued scene
        // changes appear without calling requestRender.
        glView = contentBinding.glView.apply {
            setEGLContextClientVersion(2)
            setRenderer(renderer)
            renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY
        }
        // scaleDetector is assigned further down in initView. Touch events are dispatched on the
        // main thread only after initView returns, so it is set by the first call. Every event
        // goes to the detector first, so the pinch state is current before the pointer-count
        // checks.
        glView.setOnTouchListener { _, event ->
            scaleDetector.onTouchEvent(event)
            val pointerCount = event.pointerCount

            // Two or more pointers mean a pinch. One-finger rotation and picking are suspended and
            // the event is consumed. touchUp(true) is queued when the second finger lands and on
            // CANCEL.
            if (pointerCount >= 2) {
                multiTouchWasActive = true

                // 只在 POINTER_DOWN 时结束 Tap（第二指按下）
                // 不要在 DOWN 时结束（那是第一指的开始）
                if (event.actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
                    glView.queueEvent {
                        renderer.touchUp(true)
                    }
                }

                // CANCEL 始终调用
                if (event.actionMasked == MotionEvent.ACTION_CANCEL) {
                    glView.queueEvent {
                        renderer.touchUp(true)
                    }
                    multiTouchWasActive = false
                }

                return@setOnTouchListener true
            }

            // 单指：若刚结束过双指手势，MOVE 不触发旋转，UP/CANCEL 只结束手势，但同步 last 供下一段 MOVE 计算 delta
            if (multiTouchWasActive) {
                multiTouchWasActive = false
                lastTouchX = event.x
                lastTouchY = event.y
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> { /* 继续按单指流程处理 */ }
                    MotionEvent.ACTION_MOVE -> return@setOnTouchListener true
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        glView.queueEvent {
                            renderer.touchUp()
                        }
                        return@setOnTouchListener true
                    }
                }
            }

            // One-finger handling is skipped while the detector still reports a pinch in progress,
            // even if only one pointer is left.
            if (!scaleDetector.isInProgress && pointerCount == 1) {
                // 单指处理
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        // 手指按下：记录位置
                        lastTouchX = event.x
                        lastTouchY = event.y
                        // Coordinates are copied into vals because the lambda runs later on the GL
                        // thread, after the MotionEvent has been recycled.
                        val downX = event.x
                        val downY = event.y
                        glView.queueEvent {
                            renderer.touchDown(downX, downY)
                        }
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // 手指移动：先计算 delta，再更新 last，再投递 queueEvent
                        val deltaX = event.x - lastTouchX
                        val deltaY = event.y - lastTouchY
                        val moveX = event.x
                        val moveY = event.y
                        lastTouchX = moveX
                        lastTouchY = moveY
                        glView.queueEvent {
                            renderer.touchMove(moveX, moveY, deltaX, deltaY)
                        }
                    }
                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL -> {
                        // 手指抬起
                        glView.queueEvent {
                            renderer.touchUp()
                        }
                    }
                }
            }

            true
        }
        // Pinch target: with the scale popup open or any model picked, the gesture scales the
        // selection uniformly. Otherwise it changes the camera zoom.
        scaleDetector = ScaleGestureDetector(this, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                val popup = activeScalePopup
                // hasModelPickSelection is written directly on the thread that runs the selection
                // listener, not through the handler. @Volatile makes that write visible here.
                // renderer.pickSelectionActive is checked as a second source.
                if (popup?.isShow() == true || hasModelPickSelection || renderer.pickSelectionActive) {
                    // 缩放弹窗打开或已选中模型：手势等比缩放模型
                    val sf = detector.scaleFactor
                    // While the scale popup is open, applySceneScaleHistoryWhenIdle is false. Only
                    // without the popup is the renderer asked to apply its scale history when
                    // idle.
                    val scalePopupAnchor = activeScalePopup?.isShow() == true
                    glView.queueEvent {
                        renderer.scheduleUniformScaleFactor(sf, applySceneScaleHistoryWhenIdle = !scalePopupAnchor)
                    }
                    return true
                }
                // 否则缩放视角
                renderer.userZoom *= detector.scaleFactor
                renderer.userZoom = renderer.userZoom.coerceIn(0.12f, 25.0f)
                return true
            }
        })
        // Undo and redo are tracked first, then run on the GL thread. Their enabled state returns
        // through setSceneHistoryUiListener.
        contentBinding.ivUndo.setOnClickListener {
            SZTrackManager.getInstance().trackWidget(
                TrackEventName.EVENT_NAME_WIDGET_CLICK,
                "3d_edit",
                null,
                null,
                "undo",
                null,
                null,
                null,
                true
            )
            glView.queueEvent {
                renderer.undoScene()
            }
        }
        contentBinding.ivRedo.setOnClickListener {
            SZTrackManager.getInstance().trackWidget(
                TrackEventName.EVENT_NAME_WIDGET_CLICK,
                "3d_edit",
                null,
                null,
                "redo",
                null,
                null,
                null,
                true
            )
            glView.queueEvent {
                renderer.redoScene()
            }
        }
        // After the user confirms, the activity's model is queued again with a null second
        // argument. This is the same call initData uses for the first load.
        contentBinding.tvReset.setOnClickListener {
            AlertViewUtil.createAlertView(
                context = this@ModelViewerActivity,
                title = I18nTextFinder.findText(BaseApplication.instance!!, "app_3dpreview_page_reset_popup_title"),
                sureAction = {
                    glView.queueEvent { renderer.queueModel(model, null) }
                },
            ).show()
        }
        contentBinding.llMove.setOnClickListener {
            SZTrackManager.getInstance().trackWidget(
                TrackEventName.EVENT_NAME_WIDGET_CLICK,
                page = "3d_edit",
                widgetName = "move"
            )
            // Renderer reads happen on the GL thread. The renderer's query takes priority, and the
            // values last reported by the listeners are used only when it returns none. The local
            // curX/curY shadow the fields, so the fields are updated later on the main thread
            // through this.curX/this.curY.
            glView.queueEvent {
                // Nothing opens when the renderer reports that the move input is not available.
                if (!renderer.canOpenTranslationInputPopup()) return@queueEvent

                val selectedWorld =
                    renderer.querySelectedTrayTranslationMm()

                val curX = selectedWorld?.xTrayMm?.let { x ->
                    String.format(Locale.US, "%.2f", x)
                } ?: curX
                val curY = selectedWorld?.yTrayMm?.let { y ->
                    String.format(Locale.US, "%.2f", y)
                } ?: curY

                val widthSpan = selectedWorld?.spanX ?: modelWidth
                val heightSpan = selectedWorld?.spanY ?: modelHeight

                lastX = curX
                lastY = curY

                mainHandler.post {
                    this.curX = curX
                    this.curY = curY
                    this.modelWidth = widthSpan
                    this.modelHeight = heightSpan
                    // 打开移动弹窗前清除工具弹窗的场景历史状态
                    glView.queueEvent { renderer.clearToolPopupSceneHistoryState() }
                    val popup = ModelTranslationPopup(
                        context = this,
                        range = range,
                        plateWH = plateWH,
                        curX = curX,
                        curY = curY,
                        modelWidth = widthSpan,
                        modelHeight = heightSpan,
                        onPreviewLiftPx = TranslatePreviewLiftHandler(this),
                        onChange = TranslateEditHandler(this),
                        onComplete = TranslateCommitHandler(this),
                        onReleaseRef = TranslateDismissHandler(this),
                        onDismissRestoreSelection = TranslateRestoreHandler(this)
                    )
                    // Registering the popup lets the translation listener push live positions into
                    // its fields while it is shown.
                    activeTranslationPopup = popup
                    bindGlTouchForward(popup)
                    XPopup.Builder(this@ModelViewerActivity).modelViewerToolPopup()
                        .asCustom(popup).show()
                }
            }
        }
        contentBinding.llRotate.setOnClickListener {
            SZTrackManager.getInstance().trackWidget(
                TrackEventName.EVENT_NAME_WIDGET_CLICK,
                page = "3d_edit",
                widgetName = "rotation"
            )
            glView.queueEvent {
                // The popup opens only when toggleRotateGizmo returns true; a false result leaves
                // the UI unchanged.
                if (!renderer.toggleRotateGizmo()) return@queueEvent
                mainHandler.post {
                    glView.queueEvent { renderer.clearToolPopupSceneHistoryState() }
                    // Seeded from curRx/curRy/curRz, which are null when the last rotation report
                    // was missing an angle.
                    val popup = ModelRotatePopup(
                        context = this,
                        range = rotateRange,
                        curRx = curRx,
                        curRy = curRy,
                        curRz = curRz,
                        onPreviewLiftPx = RotatePreviewLiftHandler(this),
                        onChange = RotateEditHandler(this),
                        onComplete = RotateCommitHandler(this),
                        onReleaseRef = RotateDismissHandler(this),
                        onDismissRestoreSelection = RotateRestoreHandler(this),
                    )
                    activeRotatePopup = popup
                    bindGlTouchForward(popup)
                    XPopup.Builder(this@ModelViewerActivity).modelViewerToolPopup()
                        .asCustom(popup).show()
                }
            }
        }
        contentBinding.llScale.setOnClickListener {
            SZTrackManager.getInstance().trackWidget(
                TrackEventName.EVENT_NAME_WIDGET_CLICK,
                page = "3d_edit",
                widgetName = "scaling"
            )
            glView.queueEvent {
                // Span, selection count and bed size are read in one GL task, so the popup gets
                // one consistent scene state. More than one selected root opens the popup in
                // multi-select mode.
                val span = renderer.selectedWorldAabbSpanMm
                val isMultiScale = renderer.selectedBuildRootObjectIds.size > 1
                val w = model.bedSizeMmX
                val d = model.bedSizeMmY
                val h = model.bedSizeMmZ
                mainHandler.post {
                    // Opening scale can close the rotate gizmo in the renderer. When it does, the
                    // rotate popup is dismissed and forgotten to match.
                    if (span.closedRotateGizmo) {
                        activeRotatePopup?.dismiss()
                        activeRotatePopup = null
                    }
                    // spanMm holds the X, Y and Z sizes at indices 0, 1 and 2. When it is null, no
                    // popup is shown and the user is asked to select a model first.
                    val spanMm = span.spanMm
                    if (spanMm == null) {
                        ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "app_model_viewer_select_model_first"))
                        return@post
                    }
                    // 打开缩放弹窗前清除工具弹窗的场景历史状态
                    glView.queueEvent { renderer.clearToolPopupSceneHistoryState() }
                    val popup = ModelViewerScalePopup(
                        context = this,
                        bedMmX = w,
                        bedMmY = d,
                        bedMmZ = h,
                        baseMmX = spanMm[0],
                        baseMmY = spanMm[1],
                        baseMmZ = spanMm[2],
                        onPreviewLiftPx = ScalePreviewLiftHandler(this),
                        onWorldAabbSpanMm = ScaleApplyHandler(this),
                        onComplete = ScaleCommitHandler(this),
                        onReleaseRef = ScalePopupResetAction(this),
                        onDismissRestoreSelection = RestoreSelectionAfterPopupAction(this),
                        multiSelectMode = isMultiScale,
                    )
                    activeScalePopup = popup
                    bindGlTouchForward(popup)
                    XPopup.Builder(this@ModelViewerActivity).modelViewerToolPopup()
                        .asCustom(popup).show()
                }
            }
        }
        // The parts popup gets a new list over the same instances, so adding or removing entries
        // there leaves originInstances unchanged. The chosen parts are applied through
        // applyPartSelection.
        contentBinding.llParts.setOnClickListener {
            val popup = PartsSeletPopup(
                context = this.getContext(),
                parts = originInstances.toMutableList(),
                callback = { applyPartSelection(it) }
            )
            XPopup.Builder(this.getContext()).hasNavigationBar(false).asCustom(popup).show()
        }
        // Print settings appear only for isPGC launches. The other two top-bar elements are always
        // hidden.
        contentBinding.topCtl.llPrintSetting.visibility = if (isPGC) View.VISIBLE else View.GONE
        contentBinding.topCtl.view1.visibility = View.GONE
        contentBinding.topCtl.flArrow.visibility = View.GONE
        // After a device switch, initDataBy must run before initMaterialPopup. initMaterialPopup
        // branches on nowDevice.model and rebuilds the slot lists from the new device.
        contentBinding.topCtl.llDevice.setOnClickListener {
            XPopup.Builder(this).hasNavigationBar(false)
                .asCustom(
                    SelectDevicePopup(
                        activity = this,
                        nowDevice = nowDevice,
                        modelName = "",
                        deviceVm = deviceVm,
                        callback = {
                            initDataBy(it)
                            initMaterialPopup()
                        }
                    )
                ).show()
        }
        contentBinding.topCtl.llPrintSetting.setOnClickListener {
            SZTrackManager.getInstance().trackWidget(
                TrackEventName.EVENT_NAME_WIDGET_CLICK,
                page = "3d_edit",
                widgetName = "print_set"
            )
            // The material list is built from nowDevice at the moment of the click, so it follows
            // any earlier device switch.
            XPopup.Builder(this).hasNavigationBar(false)
                .asCustom(
                    OneKeyPrintCfgPopup(
                        this,
                        nowDevice,
                        printCfgParam,
                        PrintParamCfgUtil.getInstanceMaterials(nowDevice)
                    )
                ).show()

        }
        contentBinding.llMaterial.visibility = View.VISIBLE
        initMaterialPopup()
        onBackPressedDispatcher.addCallback { onViewerBackPressed() }
        // Posted so it runs after initView returns. The back button is looked up by id and skipped
        // when absent.
        mainHandler.post { setupTitleBackButton() }
    }

    /** 当前三角形网格中的可选构建根对象数（与多选列表 [MeshInstance.buildRootObjectId] 去重后一致）。 */
    private fun selectableBuildRootCount(): Int {
        // Guards against the selection listener firing before initData assigns model. Example:
        // instances with roots [1, 1, 2] count as 2.
        if (!::model.isInitialized) return 0
        return model.instances.map { it.buildRootObjectId }.distinct().size
    }

    /**
     * Rebinds the material button for the current device. The slot lists are built once here and
     * captured by the click listener, so this must be called again whenever nowDevice changes.
     */
    internal fun initMaterialPopup() {
        when {
            nowDevice.model == SZDeviceType.device_U1.value
                    || nowDevice.model == SZDeviceType.device_U1Pro.value
                    || nowDevice.model == SZDeviceType.device_U2.value
                    || nowDevice.model == SZDeviceType.device_U2Pro.value
                    || nowDevice.model == SZDeviceType.device_U1Mini.value
                -> {
                // Each station slot becomes a filament entry that keeps its slotId and takes
                // currentPlateFilaments[0].id. Without station data, four white placeholder slots
                // are offered.
                val slotInfos = nowDevice.dto?.matlStationInfo?.slotInfos
                val stationInfos: List<PrintCfgDetailEntity.PlateInfo.Filament> = if (slotInfos != null) {
                    slotInfos.map { sz ->
                        PrintCfgDetailEntity.PlateInfo.Filament(
                            color = sz.materialColor ?: "",
                            type = sz.materialName ?: "",
                            0f,
                            0,
                            nozzleSize = sz.nozzleSize,
                            false,
                            id = currentPlateFilaments[0].id,
                            slotId = sz.slotId
                        )
                    }
                } else {
                    mutableListOf(
                        PrintCfgDetailEntity.PlateInfo.Filament(color = "#FFFFFF", type = "", 0f, 0, nozzleSize = ""),
                        PrintCfgDetailEntity.PlateInfo.Filament(color = "#FFFFFF", type = "", 0f, 0, nozzleSize = ""),
                        PrintCfgDetailEntity.PlateInfo.Filament(color = "#FFFFFF", type = "", 0f, 0, nozzleSize = ""),
                        PrintCfgDetailEntity.PlateInfo.Filament(color = "#FFFFFF", type = "", 0f, 0, nozzleSize = "")
                    )
                }
                contentBinding.llMaterial.setOnClickListener {
                    SZTrackManager.getInstance().trackWidget(
                        TrackEventName.EVENT_NAME_WIDGET_CLICK,
                        page = "3d_edit",
                        widgetName = "supply"
                    )
                    // The selection ids are read on the GL thread. Filtering and popup creation
                    // then run on the main thread against model.instances.
                    glView.queueEvent {
                        val preSel = renderer.selectedBuildRootObjectIds
                        mainHandler.post {
                            if (preSel.isEmpty()) {
                                ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "app_model_viewer_select_model_first"))
                                return@post
                            }
                            val selected =
                                model.instances.filter { it.buildRootObjectId in preSel }
                            // Exactly one selected part that is multi-colour opens the mix popup,
                            // anchored above the bottom bar without shadow or animation. Every
                            // other case, including several parts, opens the single-material
                            // chooser. Its pick recolours through
                            // changeInstanceColorBySelectFilament and then updates the icon.
                            if (selected.size == 1 && selected.first().isMultiColor(model)
                            ) {
                                val pick = selected.first()
                                val filaments =
                                    pick.multiColorFilaments(model).toMutableList()
                                XPopup.Builder(getContext()).atView(contentBinding.llBottom)
                                    .hasShadowBg(false)
                                    .popupAnimation(PopupAnimation.NoAnimation)
                                    .asCustom(
                                        MixMaterialC5Popup(
                                            getContext(),
                                            filaments,
                                            stationInfos.toMutableList(),
                                            { _, _ ->
                                                val rootIds = selected.map { it.buildRootObjectId }
                                                // After a mix change, the icon shows the part's
                                                // filament colour only if every selected root
                                                // resolves to the same filament id. The pending
                                                // colour map is consulted before the model.
                                                if (selectedPartsShareSameFilamentId(rootIds, viewModel.consumePendingRestoredFilamentColor(), model)) {
                                                    updateMaterialIconForColor(pick.filament?.color)
                                                }
                                            }
                                        )
                                    ).show()
                            } else {
                                XPopup.Builder(getContext()).hasNavigationBar(false)
                                    .asCustom(
                                        ChooseC5MaterialPopup(
                                            getContext(),
                                            stationInfos as MutableList<PrintCfgDetailEntity.PlateInfo.Filament>,
                                            currentPlateFilaments,
                                            0,
                                            { filament, _ ->
                                                changeInstanceColorBySelectFilament(model, filament)
                                                updateMaterialIconForColor(filament.color)
                                            }
                                        )
                                    ).show()
                            }
                        }
                    }
                }

            }

            nowDevice.model == SZDeviceType.device_AD5M2.value -> {
                // With a material station (hasMs), the station slots are used and each entry's id
                // is its slot index. Without a station, one slot is built from the independent
                // material info with id 0 and slotId 0.
                val slotInfos: MutableList<SZMaterial> =
                    if (nowDevice.dto?.hasMs == true) {
                        (nowDevice.dto?.matlStationInfo?.slotInfos ?: emptyList()).toMutableList()
                    } else {
                        mutableListOf(
                            SZMaterial().apply {
                                materialName = nowDevice.dto?.indepMatlInfo?.materialName
                                materialColor = nowDevice.dto?.indepMatlInfo?.materialColor
                                hasFilament = nowDevice.dto?.indepMatlInfo?.filament
                                select = false
                            }
                        )
                    }
                val stationInfos: MutableList<PrintCfgDetailEntity.PlateInfo.Filament> =
                    if (nowDevice.dto?.hasMs == true) {
                        (nowDevice.dto?.matlStationInfo?.slotInfos?.mapIndexed { index, sz ->
                            PrintCfgDetailEntity.PlateInfo.Filament(
                                color = sz.materialColor ?: "",
                                type = sz.materialName ?: "",
                                0f,
                                0,
                                id = index,
                                slotId = sz.slotId
                            )
                        } ?: mutableListOf<PrintCfgDetailEntity.PlateInfo.Filament>()) as MutableList<PrintCfgDetailEntity.PlateInfo.Filament>
                    } else {
                        mutableListOf(
                            PrintCfgDetailEntity.PlateInfo.Filament(
                                color = nowDevice.dto?.indepMatlInfo?.materialColor ?: "",
                                type = nowDevice.dto?.indepMatlInfo?.materialName ?: "",
                                0f,
                                0,
                                id = 0,
                                slotId = 0
                            )
                        )
                    }
                contentBinding.llMaterial.setOnClickListener {
                    SZTrackManager.getInstance().trackWidget(
                        TrackEventName.EVENT_NAME_WIDGET_CLICK,
                        page = "3d_edit",
                        widgetName = "supply"
                    )
                    glView.queueEvent {
                        val preSel = renderer.selectedBuildRootObjectIds
                        mainHandler.post {
                            if (preSel.isEmpty()) {
                                ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "app_model_viewer_select_model_first"))
                                return@post
                            }
                            val selected =
                                model.instances.filter { it.buildRootObjectId in preSel }
                            if (selected.size == 1 && selected.first().isMultiColor(model)
                            ) {
                                val pick = selected.first()
                                val filaments =
                                    pick.multiColorFilaments(model).toMutableList()
                                XPopup.Builder(getContext()).atView(contentBinding.llBottom)
                                    .hasShadowBg(false)
                                    .popupAnimation(PopupAnimation.NoAnimation).asCustom(
                                        MixMaterial5XPopup(
                                            getContext(),
                                            filaments,
                                            slotInfos,
                                            stationInfos,
                                            { _, _ ->
                                                val rootIds = selected.map { it.buildRootObjectId }
                                                if (selectedPartsShareSameFilamentId(rootIds, viewModel.consumePendingRestoredFilamentColor(), model)) {
                                                    updateMaterialIconForColor(pick.filament?.color)
                                                }
                                            }
                                        )
                                    ).show()
                            } else {
                                // Reads sortedFilaments[0] and currentPlateFilaments[0].type at
                                // tap time, so both lists must have at least one element by then.
                                XPopup.Builder(getContext()).hasNavigationBar(false).asCustom(
                                    Choose5XMaterialPopup(
                                        getContext(),
                                        sortedFilaments[0],
                                        slotInfos,
                                        viewModel.getSlotId(),
                                        currentPlateFilaments[0].type,
                                        stationInfos,
                                        0,
                                        { filament, _ ->
                                            changeInstanceColorBySelectFilament(model, filament)
                                            updateMaterialIconForColor(filament.color)
                                        }
                                    )
                                ).show()
                            }
                        }
                    }
                }


            }

            else -> {
                // Other device types get no material action. The button stays visible but does
                // nothing.
                contentBinding.llMaterial.setOnClickListener(null)
            }
        }

    }

    private fun setupTitleBackButton() {
        findViewById<View?>(com.garrivik.lib_common.R.id.btn_back)?.setOnClickListener {
            onViewerBackPressed()
        }
    }

    /**
     * Once the renderer exists, exit goes through restoreLastModelState, which finishes only after
     * the snapshot and pending colours have been handed back. Before that, the activity simply
     * finishes.
     */
    private fun onViewerBackPressed() {
        if (::renderer.isInitialized) {
            restoreLastModelState()
        } else {
            finish()
        }
    }

    /**
     * Toasts only on a transition, using Gravity.TOP with an 80dp offset. Combined states share
     * the message of their base case, so out-of-bed with overlap shows the out-of-bed text.
     * CONFORMING and any other mark show nothing.
     */
    fun toastErrorMsg(prevMark: ModelPlacementMark, mark: ModelPlacementMark) {
        // 模型位置
        if (mark != prevMark) {
            when (mark) {
                ModelPlacementMark.OUT_OF_PRINTABLE_BED,
                ModelPlacementMark.OUT_OF_PRINTABLE_BED_AND_OVERLAP-> {
                    // 模型位于打印范围外
                    ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "app_3dpreview_page_outside_toast"), Gravity.TOP, 0, 80.dp.toInt())
                }
                ModelPlacementMark.OVERLAPS_OTHER_INSTANCE -> {
                    // 模型重叠
                    ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "app_3dpreview_page_overlap_tips"), Gravity.TOP, 0, 80.dp.toInt())
                }
                ModelPlacementMark.OVERLAPS_WIPE_TOWER, ModelPlacementMark.OVERLAPS_OTHER_INSTANCE_AND_WIPE_TOWER -> {
                    // 冲刷塔检测重叠
                    ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "app_3dpreview_page_model_overlap_tower_toast"), Gravity.TOP, 0, 80.dp.toInt())
                }
                ModelPlacementMark.EMPTY_PRINTABLE_PLATE -> {
                    // 可打印区域内无模型
                    ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "app_3dpreview_page_empty_plate_toast"), Gravity.TOP, 0, 80.dp.toInt())
                }
                else -> {}
            }
        }
    }

    /**
     * Every root must resolve to an id and all ids must be equal; an empty list gives false.
     * Example: roots [3, 7], where the map gives 3 → id 2 and the model gives root 7 filament id
     * 2, returns true. Any root that resolves to null returns false at once.
     */
    private fun selectedPartsShareSameFilamentId(rootIds: List<Int>, colorMap: ConcurrentHashMap<Int, Filament>?, model: ThreeMfModel?): Boolean {
        if (rootIds.isEmpty()) return false
        val ids = ArrayList<Int>()
        for (rootId in rootIds) {
            val id = filamentIdForRoot(rootId, colorMap, model)
            if (id == null) {
                return false
            }
            ids.add(id)
        }
        return ids.size == rootIds.size && ids.distinct().size == 1
    }

    private fun filamentIdForRoot(
        rootId: Int,
        colorMap: ConcurrentHashMap<Int, Filament>?,
        model: ThreeMfModel?,
    ): Int? {
        // The pending map entry wins. Only when it is missing is the first model instance with
        // that root consulted.
        colorMap?.get(rootId)?.let { return it.id }
        return model?.instances?.firstOrNull { it.buildRootObjectId == rootId }?.filament?.id
    }

    private fun updateMaterialIconForColor(color: String?) {
        // A null or empty colour leaves the icon unchanged, as do device types outside the two
        // groups handled below.
        if (color.isNullOrEmpty() || !::nowDevice.isInitialized) return
        when {
            nowDevice.model == SZDeviceType.device_U1.value
                    || nowDevice.model == SZDeviceType.device_U1Pro.value
                    || nowDevice.model == SZDeviceType.device_U2.value
                    || nowDevice.model == SZDeviceType.device_U2Pro.value
                    || nowDevice.model == SZDeviceType.device_U1Mini.value -> {
                contentBinding.ivMaterial.setImageResource(SZUtil.getC5SlotImg2(color))
            }

            nowDevice.model == SZDeviceType.device_AD5M2.value -> {
                contentBinding.ivMaterial.setImageResource(SZUtil.getSlotImg2(color))
            }
        }
    }

    /**
     * Move-popup range as text per device group. Its upper bound matches plateWH for the same
     * group (220, 256 or 330), and unknown models use the 256 settings.
     */
    private val range: String
        get() {
            return when {
                nowDevice.model == SZDeviceType.device_5M.value
                        || nowDevice.model == SZDeviceType.device_5MPro.value ||
                        nowDevice.model == SZDeviceType.device_AD5M2.value -> {
                    "0.1-220"
                }

                nowDevice.model == SZDeviceType.device_U1.value
                        || nowDevice.model == SZDeviceType.device_U1Pro.value
                        || nowDevice.model == SZDeviceType.device_U2.value
                        || nowDevice.model == SZDeviceType.device_U2Pro.value
                        || nowDevice.model == SZDeviceType.device_U1Mini.value -> {
                    "0.1-256"
                }

                nowDevice.model == SZDeviceType.device_G3U.value -> "0.1-330"

                else -> {
                    "0.1-256"
                }
            }
        }
    /**
     * Plate edge length passed to the move popup. It must stay in step with range for each device
     * group.
     */
    private val plateWH: Float get() {
            return when {
                nowDevice.model == SZDeviceType.device_5M.value
                        || nowDevice.model == SZDeviceType.device_5MPro.value ||
                        nowDevice.model == SZDeviceType.device_AD5M2.value -> {
                    220f
                }

                nowDevice.model == SZDeviceType.device_U1.value
                        || nowDevice.model == SZDeviceType.device_U1Pro.value
                        || nowDevice.model == SZDeviceType.device_U2.value
                        || nowDevice.model == SZDeviceType.device_U2Pro.value
                        || nowDevice.model == SZDeviceType.device_U1Mini.value -> {
                    256f
                }

                nowDevice.model == SZDeviceType.device_G3U.value -> 330f

                else -> 256f
            }
        }

    private val rotateRange: String get() = "-180°~180°"
    /**
     * Needs initView to have created glView and renderer. If the view model has no pending
     * restored model, the activity finishes at once.
     */
    override fun initData() {
        // 统一处理复原模型的数据
        binding.multiStatusView.showLoading()
        lifecycleScope.launch {
            viewModel.consumePendingRestoredModel()?.let {
                model = it
                // 加载缩略图
                if (model.instances.any { instance -> instance.thumbnail == null }) {
                    withContext(Dispatchers.IO) { attachModelThumbnail() }
                }
                // originInstances and model.instances become the same list object, so later list
                // changes made through either are seen by both.
                originInstances = viewModel.resolvePartInstancesForViewer(model).toMutableList()
                model.instances = originInstances
                // The model is queued on the GL thread. The counter is then reset to 0 of the
                // selectable root count, and initDataBy refreshes the top bar and the renderer's
                // device type.
                glView.queueEvent {
                    renderer.queueModel(model, null)
                }
                binding.multiStatusView.showContent()
                contentBinding.tvSelectedCount.text = "0/${selectableBuildRootCount()}"
                initDataBy(nowDevice)
            } ?: finish()
        }
    }

    /**
     * Switches the active device. Top-bar labels and the status dot update, nozzle size is hidden
     * for the device_U1 group, and the renderer learns the new device type on the GL thread.
     */
    internal fun initDataBy(device: DeviceEntity) {
        nowDevice = device
        contentBinding.topCtl.tvDeviceModel.text = nowDevice.model.simpleDeviceModel()
        // mutate() below gives this view its own drawable state, so recolouring the status dot
        // does not change other views that share the same background.
        contentBinding.topCtl.vStatus.visibility = View.VISIBLE
        (contentBinding.topCtl.vStatus.background.mutate() as GradientDrawable).setColor(
            getColor(
                DeviceUtil.getDeviceStatusColor(DeviceUtil.transformStatus(nowDevice.status))
            )
        )
        contentBinding.topCtl.tvNozzleSize.visibility =
            if ((nowDevice.model == SZDeviceType.device_U1.value
                        || nowDevice.model == SZDeviceType.device_U1Pro.value
                        || nowDevice.model == SZDeviceType.device_U2.value
                        || nowDevice.model == SZDeviceType.device_U2Pro.value
                        || nowDevice.model == SZDeviceType.device_U1Mini.value)
            ) View.GONE else View.VISIBLE
        contentBinding.llMaterial.visibility = View.VISIBLE
        contentBinding.topCtl.tvNozzleSize.text = nowDevice.nozzle_model

        glView.queueEvent {
            renderer.updateDeviceType(nowDevice.model)
        }
    }

    internal fun changeInstanceColorBySelectFilament(
        model: ThreeMfModel?,
        filament: PrintCfgDetailEntity.PlateInfo.Filament
    ) {
        // isMultiColor is true when every instance has the same filament id, or all have none. In
        // that case the whole model is recoloured; otherwise only the instances of the selected
        // root are. Example: ids {1, 1} recolour everything, while ids {1, 2} recolour only the
        // selection.
        if (model == null) return
        val isMultiColor = model.instances.map {
            it.filament?.id
        }.toSet().size == 1
        if (isMultiColor) {
            // Without a pending colour map this branch changes nothing. With a map, each instance
            // gets a filament whose id is the picked id plus one (a null id gives 1, picked id 2
            // gives 3). Each root's map entry is replaced, and the map is stored back with the
            // model.
            var filaments = viewModel.consumePendingRestoredFilamentColor() ?: return
            model.instances.forEach {
                it.filament = Filament((filament.id ?: 0) + 1, filament.color, filament.type)
                it.syncTintFromFilamentColour()
                filaments[it.buildRootObjectId] = it.filament!!
            }
            viewModel.restoreModel(model, filaments)
            renderer.setSelectedModelColorFromFilamentAllInstance(filament.color)
        } else {
            // 单选：设置该选中实例的颜色
            val selectedRootId = renderer.selectedBuildRootObjectId
            // In the single-root branch, the instances are retinted before the pending map is
            // read. A missing map keeps the new tint but skips the view model and renderer
            // updates. Only an existing entry for the root gets its colour changed.
            if (selectedRootId != null) {
                // 找到所有属于该 buildRootObjectId 的实例，并设置颜色
                val targetInstances = model.instances.filter { it.buildRootObjectId == selectedRootId }
                if (targetInstances.isEmpty()) return
                targetInstances.forEach {
                    it.filament = Filament((filament.id ?: 0) + 1, filament.color, filament.type) // 更新颜色
                    it.syncTintFromFilamentColour()
                }
                // 更新颜色
                var filaments = viewModel.consumePendingRestoredFilamentColor() ?: return
                filaments[selectedRootId]?.color = filament.color
                viewModel.restoreModel(model, filaments )
                renderer.setSelectedModelColorFromFilament(filament.color)
            }
        }
    }

    /** 按弹窗占用高度上移预览区：位移为抬升量的一半，抬升量最多为预览区高度的 92%。 */
    internal fun applyPreviewAreaLiftPx(liftPx: Int) {
        mainHandler.post {
            val view = contentBinding.glView
            val height = view.height
            // Height 0 with a positive lift means layout has not happened yet, so the call is
            // retried through view.post. Example with height 1000: lift 1500 is capped at 920 and
            // moves the view up 460 px; lift 300 moves it up 150 px; lift 0 resets translationY to
            // 0.
            if (height <= 0 && liftPx > 0) {
                // 尚未完成布局，等布局后再计算
                view.post { applyPreviewAreaLiftPx(liftPx) }
                return@post
            }
            val maxLift = if (height > 0) (height * 0.92f).toInt().coerceAtLeast(1) else 0
            val lift = if (height > 0) minOf(liftPx, maxLift) else 0
            contentBinding.glView.translationY = -lift.toFloat() * 0.5f
        }
    }

    /**
     * Both steps run in one GL task, in this order. The matrix history is therefore reset only
     * after the new part set is in place.
     */
    internal fun applyPartSelection(parts: List<MeshInstance>) {
        glView.queueEvent {
            renderer.applyPartSelectionKeepingScene(parts)
            renderer.resetSceneMatrixHistory()
        }
    }

    /**
     * Called on the main thread after curX/curY change. It does nothing when no move popup exists
     * or it is hidden.
     */
    private fun syncTranslationPopupFieldsFromScene() {
        val popup = activeTranslationPopup ?: return
        if (!popup.isShow) return
        popup.updateFieldsFromScene(curX, curY)
    }

    /** 在主线程调用；[curRx]/[curRy]/[curRz] 已由 [SzMultiSelectModelRenderer.setSelectedModelRotationEulerDegListener] 更新 */
    private fun syncRotatePopupFieldsFromScene() {
        val popup = activeRotatePopup ?: return
        if (!popup.isShow) return
        // An axis counts as changed only when a previous value exists. Example: lastRx "0.00"
        // followed by curRx "90.00" sets hasRx, while the first report (lastRx still null) does
        // not. The last values are only updated while the popup is shown.
        if (lastRx != curRx && lastRx != null) {
            this.hasRx = true
        }
        if (lastRy != curRy && lastRy != null) {
            this.hasRy = true
        }
        if (lastRz != curRz && lastRz != null) {
            this.hasRz = true
        }
        popup.updateFieldsFromScene(curRx, curRy, curRz)
        lastRx = curRx
        lastRy = curRy
        lastRz = curRz
    }

    private fun syncScalePopupFieldsFromScene(
        spanX: Float,
        spanY: Float,
        spanZ: Float,
    ) {
        // Same visibility guard as the other sync functions. The spans come from the world AABB
        // listener and are never null here.
        val popup = activeScalePopup ?: return
        if (!popup.isShow) return
        popup.updateFieldsFromScene(spanX = spanX, spanY = spanY, spanZ = spanZ)
    }

    /**
     * Everything runs in one GL task. The snapshot is taken and stored with the pending colour map
     * in the view model, and only then is finish posted to the main thread. If either the snapshot
     * or the map is null, finish is never posted and the activity stays open.
     */
    private fun restoreLastModelState() {
        glView.queueEvent {
            renderer.buildSceneSnapshotForModelHandoff()?.let { model ->
                viewModel.consumePendingRestoredFilamentColor()?.let { colors ->
                    viewModel.restoreModel(model, colors)
                    mainHandler.post {
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Each flag set during the session produces one widget-click event before destruction.
     */
    override fun onDestroy() {
        if (hasRx){
            SZTrackManager.getInstance().trackWidget(
                TrackEventName.EVENT_NAME_WIDGET_CLICK,
                page = "3d_edit",
                widgetName = "x_rotation"
            )
        }
        if (hasRy){
            SZTrackManager.getInstance().trackWidget(
                TrackEventName.EVENT_NAME_WIDGET_CLICK,
                page = "3d_edit",
                widgetName = "y_rotation"
            )
        }
        if (hasRz){
            SZTrackManager.getInstance().trackWidget(
                TrackEventName.EVENT_NAME_WIDGET_CLICK,
                page = "3d_edit",
                widgetName = "z_rotation"
            )
        }
        if (hasJog){
            SZTrackManager.getInstance().trackWidget(
                TrackEventName.EVENT_NAME_WIDGET_CLICK,
                page = "3d_edit",
                widgetName = "jog"
            )
        }
        if (hasOffset){
            SZTrackManager.getInstance().trackWidget(
                TrackEventName.EVENT_NAME_WIDGET_CLICK,
                page = "3d_edit",
                widgetName = "offset"
            )
        }
        super.onDestroy()
    }

    /**
     * GLSurfaceView requires onPause and onResume to be forwarded, so its render thread pauses and
     * resumes with the activity.
     */
    override fun onPause() {
        super.onPause()
        glView.onPause()
    }

    override fun onResume() {
        super.onResume()
        glView.onResume()
    }

    /** 解析输入框中的数值；空串或未输完的数值（如 "-"、"1."）返回 null，逗号按小数点处理。 */
    internal fun parseEditableFloat(s: String): Float? {
        // Example: " 1,5 " becomes "1.5" and returns 1.5, while "2." returns null. Text that is
        // not a number, such as "1.2.3", also returns null through toFloatOrNull.
        val text = s.trim().replace(',', '.')
        if (text.isEmpty() || text == "." || text == "-" || text == "+" || text == "-." || text == "+.") {
            return null
        }
        if (text.endsWith('.')) {
            return null
        }
        return text.toFloatOrNull()
    }

    /**
     * 底部工具悬浮框：不抢焦点、不弹软键盘、无遮罩、不可拖拽，返回键与点外部不关闭，触摸可穿透到 GL 视图。
     */
    private fun XPopup.Builder.modelViewerToolPopup(): XPopup.Builder =
        hasNavigationBar(false)
            .autoFocusEditText(false).autoOpenSoftInput(false).hasShadowBg(false)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .isTouchThrough(true)
            .enableDrag(false)

    /**
     * The move, rotate and scale popups each get the GL view before they are shown.
     */
    private fun bindGlTouchForward(popup: ModelViewerBottomPopupView) {
        popup.glTouchForwardView = glView
    }

    /**
     * 工具悬浮框关闭后恢复选中模型的常态外观。
     */
    internal fun restoreSelectionVisualAfterToolPopupDismiss() {
        // Queued like the other renderer state changes, so it runs on the GL thread.
        glView.queueEvent {
            renderer.restoreModelViewerSelectionVisualState()
        }
    }
}
