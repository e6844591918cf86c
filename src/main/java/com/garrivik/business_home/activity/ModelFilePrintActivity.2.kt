package com.garrivik.business_home.activity

import androidx.core.view.isVisible
import com.blankj.utilcode.util.LogUtils
import com.garrivik.business_home.databinding.ActivityModelFilePrintBinding
import com.garrivik.business_home.stl.ModelPlacementMark
import com.garrivik.business_home.stl.SourceFilePlateLayout
import com.garrivik.business_home.stl.SzSourceRenderer
import com.garrivik.business_home.stl.ThreeMfModel
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.track.TrackEventName
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class ModelFilePrintActivity : BaseActivity<ActivityModelFilePrintBinding>() {

    private lateinit var renderer: SzSourceRenderer

    private lateinit var nowDevice: DeviceEntity

    /**
     * There is no replay and no buffer. Emit waits for active collectors, and a state emitted with
     * no collector is lost.
     */
    private val btnFlow = MutableSharedFlow<BtnState>()

    @Volatile
    private var model: ThreeMfModel? = null

    private var modelCheck: Boolean = false

    @Volatile
    private var anyPartInPrintableBed = false

    override fun initData() {
        showGLView()
    }
    /**
     * Updates views, so call it on the main thread. The overlap and wipe tower cases leave
     * modelCheck at its previous value.
     */
    suspend fun showModelError(modelPlacementMark: ModelPlacementMark) {
        when (modelPlacementMark) {
            ModelPlacementMark.CONFORMING -> {
                binding.tvModelViewerTips.isVisible = false
                modelCheck = true
                // nowDevice is lateinit, so reading it before assignment throws. OK is emitted
                // only when the device status is "ready" or "idle".
                if (::nowDevice.isInitialized) {
                    nowDevice.apply {
                        if ("ready" == status || "idle" == status)
                            btnFlow.emit(BtnState.OK)
                    }
                }
            }
            ModelPlacementMark.OUT_OF_PRINTABLE_BED -> {
                binding.tvModelViewerTips.isVisible = true
                binding.tvModelViewerTips.text = I18nTextFinder.findText(BaseApplication.instance!!, "app_3dpreview_page_outside_toast")
                anyPartInPrintableBed = queryAnyPartInPrintableBed()
                // A model that is only partly outside the bed still passes the check while at
                // least one part remains inside.
                modelCheck = anyPartInPrintableBed
                LogUtils.d("ModelPlacementMark.OUT_OF_PRINTABLE_BED anyPartInPrintableBed:$anyPartInPrintableBed")
                btnFlow.emit(BtnState.OUT_OF_PRINTABLE_BED)
            }
            ModelPlacementMark.OVERLAPS_OTHER_INSTANCE -> {
                binding.tvModelViewerTips.isVisible = true
                binding.tvModelViewerTips.text = I18nTextFinder.findText(BaseApplication.instance!!, "app_3dpreview_page_overlap_tips")
                btnFlow.emit(BtnState.OVERLAPS_OTHER_INSTANCE)
                SZTrackManager.getInstance().trackMessage(
                    TrackEventName.EVENT_MODEL_OVERLAP, "3d_edit", isAlter = true)

            }
            ModelPlacementMark.OVERLAPS_WIPE_TOWER -> {
                binding.tvModelViewerTips.isVisible = true
                binding.tvModelViewerTips.text = I18nTextFinder.findText(BaseApplication.instance!!, "app_3dpreview_page_model_overlap_tower_toast")
                btnFlow.emit(BtnState.OVERLAPS_WIPE_TOWER)
            }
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
            ModelPlacementMark.EMPTY_PRINTABLE_PLATE ->{
                binding.tvModelViewerTips.isVisible = true
                binding.tvModelViewerTips.text = I18nTextFinder.findText(BaseApplication.instance!!, "app_3dpreview_page_empty_plate_toast")
                // An empty plate always fails the check.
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
                val snapShot = renderer.buildAllInstancesExportSnapshot()
                // A null snapshot counts as no part in the bed.
                val any = snapShot?.let {
                    SourceFilePlateLayout.hasAnyPartInPrintableBed(it)
                } ?: false
                // Resumes the suspended caller exactly once per queued event. If the GL view never
                // runs the event, the caller stays suspended.
                continuation.resume(any)
            }
        }

}
