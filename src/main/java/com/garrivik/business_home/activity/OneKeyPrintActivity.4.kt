package com.garrivik.business_home.activity

import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.garrivik.business_home.databinding.ActivityOneKeyPrintBinding
import com.garrivik.business_home.popup.PartsSeletPopup
import com.garrivik.business_home.stl.SzModelRenderer
import com.garrivik.business_home.stl.ThreeMfModel
import com.garrivik.business_home.stl.syncTintFromFilamentColour
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ktx.getContext
import com.garrivik.lib_service.const_.SZDeviceType
import com.garrivik.lib_service.http.req.PrintConfigParam
import com.garrivik.lib_service.http.req.SupportParam
import com.garrivik.lib_service.http.resp.CfgSetParamEntity
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.http.resp.PrintCfgDetailEntity
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.PrintParamCfgUtil
import com.garrivik.track.TrackEventName
import com.lxj.xpopup.XPopup

class OneKeyPrintActivity : BaseActivity<ActivityOneKeyPrintBinding>() {

    lateinit var nowDevice: DeviceEntity
    var cfg: PrintCfgDetailEntity? = null
    var currentCfgParam: PrintConfigParam? = null

    private lateinit var renderer: SzModelRenderer


    /**
     * Written on the UI thread inside glView.post and read inside glView.queueEvent on the GL
     * thread, so writes must be visible across threads.
     */
    @Volatile private var model: ThreeMfModel? = null


    fun initPrintParam() {
        // Returns early while the device is unset, because reading a lateinit property before
        // assignment throws.
        if (!::nowDevice.isInitialized) return
        val device = nowDevice
        val deviceNozzleList = device.nozzle_model.split(";");
        // Only the first nozzle listed in the ";"-separated nozzle_model is used. toSet() keeps
        // encounter order, so this is the first entry.
        val nozzle= deviceNozzleList.toSet().first() //定值

        val deviceName = PrintParamCfgUtil.getShortDeviceName(device.model); //定值
        val nozzle_ = nozzle.replace("mm","")
        val deviceModel = device.model
        // For example, short name "D" and nozzle "0.4mm" give "Garrivik D 0.4 nozzle.json". Only
        // 5M and 5M Pro use a capital "Nozzle".
        val machineName = "Garrivik"+" "+deviceName+" "+nozzle_+" ${if (deviceModel == SZDeviceType.device_5M.value || deviceModel == SZDeviceType.device_5MPro.value) "Nozzle" else "nozzle"}.json"

        //统计材料
        val filamentsType = cfg?.fullFilaments?.map { it.type } ?: (cfg?.filaments?.map { it.type } ?: emptyList())
        val filamentName = PrintParamCfgUtil.getFilamentName(deviceModel,filamentsType,nozzle); //需要材料类型，设备，喷嘴信息，材料
        // Shown unless makeFrom is 1 or 2 and a selected nozzle parameter supplies its own layer
        // height.
        var layerHeight = "0.20mm"
        LogUtils.dTag("OneKeyPrintActivity","initPrintParam","makeFrom: ${cfg?.makeFrom} ,machine: $machineName")
        // With a null cfg or any other makeFrom, currentCfgParam keeps its previous value.
        when(cfg?.makeFrom){
            0->{
                currentCfgParam = PrintConfigParam(create_type = 2,
                    machineName,
                    print = null,
                    filament = filamentName,
                    null,
                    support = null,
                    wall_loops = null,
                    sparse_infill_density = null,
                    brim_type = null)

            }
            1,2->{
                //最后的层高
                val listParam = PrintParamCfgUtil.getNozzleParam(nowDevice.model,nozzle)
                val nozzleParam = listParam.filter { it.selected }.firstOrNull()
                nozzleParam?.layerHeight?.let { layerHeight = it }
                // wall_loops is 3 only for AD5M2 with a 0.25mm nozzle, otherwise 2.
                // sparse_infill_density is 15.
                currentCfgParam = PrintConfigParam(create_type = 2,
                    machineName,
                    print = nozzleParam?.fileName ,
                    filament = filamentName,
                    null,
                    support = SupportParam(
                        support_type = "auto",
                        support_style = "tree(auto)"
                    ),
                    wall_loops = if(TextUtils.equals(nowDevice.model, SZDeviceType.device_AD5M2.value) && TextUtils.equals(nozzle, "0.25mm")) 3 else 2,
                    sparse_infill_density = 15,
                    brim_type = "auto_brim"
                )
            }
        }
        // These rows are fixed texts and never read currentCfgParam. The "15" and the wall count
        // below must stay equal to the values set above.
        cfgSetAdapter.setList(ArrayList<CfgSetParamEntity>().apply {
            add(CfgSetParamEntity(
                title = I18nTextFinder.findText(BaseApplication.instance!!,"app_ready_print_setting_quality_title"),
                text = layerHeight+I18nTextFinder.findText(BaseApplication.instance!!,"app_print_setting_popup_quality_tab_layer"),
                tips = ""))
            add(
                CfgSetParamEntity(
                    title = I18nTextFinder.findText(
                        BaseApplication.instance!!,
                        "app_ready_print_setting_strength_title"
                    ),
                    text = I18nTextFinder.findText(
                        BaseApplication.instance!!,
                        "app_ready_print_setting_strength_infill_wall"
                    )
                        .replace("{number}", "15")
                        .replace("{number1}", if(TextUtils.equals(nowDevice.model, SZDeviceType.device_AD5M2.value) && TextUtils.equals(nozzle, "0.25mm")) "3" else "2"),
                    tips = ""
                )
            )

            add(CfgSetParamEntity(title = I18nTextFinder.findText(BaseApplication.instance!!,"app_ready_print_setting_support_title"), text = I18nTextFinder.findText(BaseApplication.instance!!,"app_ready_print_setting_support_auto_tree"), tips = ""))
            add(CfgSetParamEntity(title = I18nTextFinder.findText(BaseApplication.instance!!,"app_ready_print_setting_brim_title"), text = I18nTextFinder.findText(BaseApplication.instance!!,"app_ready_print_setting_brim_auto"), tips = ""))
        })
    }


    private fun applyRestoredViewerModel() {
        if (!::nowDevice.isInitialized) return
        // The pending model is taken once, so a second call does nothing until a new one is
        // stored.
        val restoredModel = modelViewerVM.consumePendingRestoredModel() ?: return
        binding.glView.post {
            val colorMap = modelViewerVM.consumePendingRestoredFilamentColor()
            val existingModel = model
            // Keep the current model's wipe towers and bed origin when the restored model has none
            val modelToRender = if (restoredModel.wipeTowersByPlaterId.isEmpty() && existingModel != null && existingModel.wipeTowersByPlaterId.isNotEmpty()) {
                restoredModel.copy(
                    wipeTowersByPlaterId = existingModel.wipeTowersByPlaterId,
                    bedPrintableMinX = existingModel.bedPrintableMinX,
                    bedPrintableMinY = existingModel.bedPrintableMinY
                )
            } else restoredModel
            // Colours are matched by buildRootObjectId and tinted before the model is published.
            // This lets the renderer and the filament sync see the restored colours.
            if (colorMap != null) {
                modelToRender.instances.forEach { instance ->
                    colorMap.forEach { (buildRootObjectId, filament) ->
                        if (instance.buildRootObjectId == buildRootObjectId) {
                            instance.filament?.color = filament.color
                            syncTintFromFilamentColour(instance)
                        }
                    }
                }
                model = modelToRender
                syncSortedFilamentsFromRestoredModel(model!!, colorMap)
            } else {
                model = modelToRender
            }
            binding.glView.queueEvent {
                // Reads the model field when the GL thread runs this, not when it was queued.
                renderer.queueModel(model, null)
            }
            // Keeps the first instance of each buildRootObjectId, so counts are per part rather
            // than per instance.
            val parts = modelViewerVM.resolvePartInstancesForViewer(model!!)
                .distinctBy { it.buildRootObjectId }
                .toMutableList()
            if (parts.size > 1) {
                binding.rlParts.visibility = View.VISIBLE
                // The template holds "{number}" twice. The first is filled with the selected count
                // and the second with the total, e.g. 2 of 3 selected gives "2" then "3".
                binding.tvPartsSelected.text = I18nTextFinder.findText(
                    BaseApplication.instance!!,
                    "app_3dpreview_page_model_parts_popup_parts_selected"
                )
                    .replaceFirst("{number}", parts.count { it.select }.toString())
                    .replaceFirst("{number}", parts.size.toString())
                // Each restore sets a new listener over the old one. The popup callback redraws
                // the current model and recounts from the list it returns.
                binding.rlParts.setOnClickListener {
                    SZTrackManager.instance.trackWidget(TrackEventName.EVENT_NAME_WIDGET_CLICK, pageType = "preprint", widgetType = "part")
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
                // With zero or one distinct part there is nothing to choose, so the row is hidden.
                binding.rlParts.visibility = View.GONE
            }
        }
    }

}
