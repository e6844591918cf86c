package com.garrivik.business_home.activity

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.garrivik.business_home.databinding.ActivityOneKeyPrintBinding
import com.garrivik.business_home.popup.PartsSeletPopup
import com.garrivik.business_home.stl.MeshInstance
import com.garrivik.business_home.stl.ModelPlacementMark
import com.garrivik.business_home.stl.SzModelRenderer
import com.garrivik.business_home.stl.ThreeMfModel
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ktx.context
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.http.resp.PrintCfgDetailEntity
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.track.TrackEventName
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class OneKeyPrintActivity : BaseActivity<ActivityOneKeyPrintBinding>() {

    private lateinit var nowDevice: DeviceEntity
    private var cfg: PrintCfgDetailEntity? = null
    private val btnFlow = MutableSharedFlow<BtnState>()
    private lateinit var renderer: SzModelRenderer

    private var conditionCheck = false
    private var modelCheck = false
    private var currentPlate: PrintCfgDetailEntity.PlateInfo? = null
    @Volatile private var model: ThreeMfModel? = null

    /**
     * Maps a placement result to the tip text and the button state. Only CONFORMING can lead to
     * OK, and only EMPTY_PRINTABLE_PLATE clears modelCheck.
     */
    suspend fun showModelError(modelPlacementMark: ModelPlacementMark) {
        when (modelPlacementMark) {
            ModelPlacementMark.CONFORMING -> {
                binding.tvModelViewerTips.visibility = View.GONE
                modelCheck = true
                // Until the device is known, CONFORMING records modelCheck but emits nothing.
                if (::nowDevice.isInitialized) {
                    // Only a ready or idle device may enable the print button
                    if (nowDevice.status != "ready" && nowDevice.status != "idle") {
                        return
                    }
                    // OK also needs the device condition. With conditionCheck false, no state is
                    // emitted here.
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
                SZTrackManager.getInstance().trackMessage(
                    TrackEventName.EVENT_MODEL_OVERLAP, "3d_edit",
                    null, null, null, null, null, null, true
                )
            }
            // Wipe-tower overlaps emit the OVERLAPS_OTHER_INSTANCE button state, but only plain
            // instance overlaps are tracked.
            ModelPlacementMark.OVERLAPS_WIPE_TOWER,
            ModelPlacementMark.OVERLAPS_OTHER_INSTANCE_AND_WIPE_TOWER -> {
                binding.tvModelViewerTips.visibility = View.VISIBLE
                binding.tvModelViewerTips.text = I18nTextFinder.findText(
                    BaseApplication.instance!!, "app_3dpreview_page_model_overlap_tower_toast"
                )
                btnFlow.emit(BtnState.OVERLAPS_OTHER_INSTANCE)
            }
            // Shows the out-of-bed text while emitting the overlap button state.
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

    override fun initData() {
        showGLView()
    }

    private fun showGLView(needRefresh: Boolean? = true) {
        // False redraws the cached model without downloading. True or null always downloads again.
        if (needRefresh == false) {
            showModelViewer(model)
            return
        }
        lifecycleScope.launch {
            btnFlow.emit(BtnState.MODEL_LOADING)
            // With no cfg, an empty URL is passed.
            getModelViewerVM().downloadModelFile(context, cfg?.tmfDownloadUrl ?: "")
                .collect { progress ->
                    binding.tvDownloadProgress.visibility = View.VISIBLE
                    binding.tvDownloadProgress.text = progress
                }
        }
    }

    private fun showSelectedInstanceView() {
        runOnUiThread {
            getModelViewerVM().consumePendingRestoredModel()?.let {
                // With no current plate, plate 0 is used.
                val currentPlateNumber = currentPlate?.plateNumber ?: 0
                // One entry per build root object, so several meshes of one object count as a
                // single part.
                val instances = it.instancesForPlater(currentPlateNumber)
                    .distinctBy { it.buildRootObjectId }
                // The parts picker appears only when the plate holds at least two distinct
                // objects.
                if (instances.count() > 1) {
                    binding.rlParts.visibility = View.VISIBLE
                    binding.tvPartsSelected.text = BaseApplication.instance!!.let { ctx ->
                        val s = I18nTextFinder.findText(ctx, "app_3dpreview_page_model_parts_popup_parts_selected")
                        // The template has two {number} slots filled in order: the selected count,
                        // then the total. For example, 2 of 5 selected fills "2" then "5".
                        s.replaceFirst("{number}", instances.count { p-> p.select }.toString())
                            .replaceFirst("{number}", instances.count().toString())
                    }
                    binding.rlParts.setOnClickListener {
                        SZTrackManager.getInstance().trackWidget(
                            TrackEventName.EVENT_NAME_WIDGET_CLICK,
                            pageName = "preprint",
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

    fun applyPartSelection(parts: List<MeshInstance>) {
        binding.tvPartsSelected.text = BaseApplication.instance!!.let { ctx ->
            val s = I18nTextFinder.findText(ctx, "app_3dpreview_page_model_parts_popup_parts_selected")
            s.replaceFirst("{number}", parts.count { p-> p.select }.toString())
                .replaceFirst("{number}", parts.count().toString())
        }
        // The snapshot must be taken on the GL thread after the selection is applied, so the
        // handed-off model reflects it. If the snapshot is null, the cached model is left
        // unchanged.
        binding.glView.queueEvent {
            renderer.applyPartSelectionKeepingScene(parts)
            // 同步渲染层对象变换后获取最新模型
            renderer.buildSceneSnapshotForModelHandoff()?.let {
                // 缓存最新模型并交给 ViewModel 恢复
                this.model = it
                getModelViewerVM().restoreModel(it, getCurrFilamentColor())
            }
        }
    }
}
