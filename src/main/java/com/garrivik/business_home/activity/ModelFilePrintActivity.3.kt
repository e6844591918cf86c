package com.garrivik.business_home.activity

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.garrivik.business_home.R
import com.garrivik.business_home.databinding.ActivityModelFilePrintBinding
import com.garrivik.business_home.stl.SzSourceRenderer
import com.garrivik.business_home.stl.ThreeMfModel
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_service.event.AutoShowPartsEvent
import com.garrivik.lib_service.event.BindSuccessEvent
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.DeviceStatusCache
import com.garrivik.track.TrackEventName
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ModelFilePrintActivity : BaseActivity<ActivityModelFilePrintBinding>() {

    internal lateinit var nowDevice: DeviceEntity
    internal var status: String? = null
    /**
     * With replay 0, emit never suspends and only the newest pending state is kept; a state
     * emitted before the collector in initConfig subscribes is lost.
     */
    internal val btnFlow = MutableSharedFlow<BtnState>(
        replay = 0,              // 不缓存任何值（新订阅者不会收到旧状态）
        extraBufferCapacity = 1, // 允许1个缓冲（应对瞬时发射）
        onBufferOverflow = BufferOverflow.DROP_OLDEST // 缓冲区满时覆盖旧值
    )
    internal lateinit var renderer: SzSourceRenderer
    /**
     * Written on the main thread but read on the GL thread inside queueEvent, so the write must be
     * visible there.
     */
    @Volatile
    private var model: ThreeMfModel? = null

    // Shows the loading state, then renders the restored model or reports a load failure
    fun showGLView() {
        lifecycleScope.launch {
            btnFlow.emit(BtnState.MODEL_LOADING)
            binding.tvModelDetail.visibility = View.GONE
            binding.flModelStatus.visibility = View.VISIBLE
            binding.glView.visibility = View.INVISIBLE
            val restoredModel = getModelViewerVM().consumePendingRestoredModel()
            if (restoredModel != null) {
                model = restoredModel
                binding.rlParts.visibility =
                    if (model?.instances?.isNotEmpty() == true) View.VISIBLE else View.GONE
                binding.rlParts.setOnClickListener {
                    SZTrackManager.instance.trackWidget(
                        TrackEventName.EVENT_NAME_WIDGET_CLICK, "preprint", widgetName = "part"
                    )
                    EventBus.getDefault().post(AutoShowPartsEvent())
                    finish()
                }
                val partsSelectedText = I18nTextFinder.findText(
                    BaseApplication.instance!!,
                    "app_3dpreview_page_model_parts_popup_parts_selected"
                )
                val selectedCount = model?.instances?.count { it.select } ?: 0
                // The first placeholder takes the selected count and the second takes totalCount.
                // For example, 3 selected out of 5 gives "3 … 5". A missing extra shows 0.
                binding.tvPartsSelected.text = partsSelectedText
                    .replaceFirst("{number}", selectedCount.toString())
                    .replaceFirst("{number}", intent.getIntExtra("totalCount", 0).toString())
                // post waits until the view is attached and laid out before the GL work is queued
                // and the view is shown.
                binding.glView.post {
                    binding.glView.queueEvent {
                        // This runs on the GL thread, so the completion callback goes back through
                        // lifecycleScope before it emits.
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
                    updateMaterialRecyclerViewFromModel(model)
                }
                // Skips the failure state, which applies only when no restored model is pending.
                return@launch
            }
            btnFlow.emit(BtnState.MODEL_LOAD_FAILED)
        }
    }

    override fun initConfig() {
        // Without a device, the function returns early, so no status observer, button collector or
        // loading observer is registered.
        val nowDevice = getModelViewerVM().getNowDevice() ?: return
        // Applies the cached status before anything is displayed or matched.
        this.nowDevice = DeviceStatusCache.applyCachedStatus(nowDevice)
        binding.ivDevice.load(this.nowDevice.image)
        binding.tvDeviceName.text = this.nowDevice.model
        binding.tvDeviceNozzleSize.text = this.nowDevice.nozzle_model + " | " + this.nowDevice.location
        showMatchedDevice(listOf(this.nowDevice), false)

        initPrintParam()

        //更新设备状态
        DeviceStatusCache.statusUpdateLiveData.observe(this) { update ->
            if (::nowDevice.isInitialized) {
                // Reacts only to updates for this device whose status differs from the one held.
                if (update.deviceID == this.nowDevice.deviceID && update.status != this.nowDevice.status) {
                    btnEnable(update.status)
                }
            }
        }

       // States emitted before this collector starts are dropped, because replay is 0.
       lifecycleScope.launch {
           btnFlow.collect { state ->
               when(state){
                   BtnState.DOWNLOAD_FAILED -> {
                       binding.btnCheck.isEnabled = false
                       binding.btnCheck.text = getText(R.string.model_load_failed)
                   }
                   BtnState.MODEL_LOAD_FAILED -> {
                       binding.btnCheck.isEnabled = false
                       binding.btnCheck.text = getText(R.string.model_load_failed)
                   }
                   BtnState.DOWNLOADING -> {
                       binding.btnCheck.isEnabled = false
                       binding.btnCheck.text = getText(R.string.model_downloading)
                   }
                   BtnState.DOWNLOAD_COMPLETED -> {
                       binding.btnCheck.isEnabled = true
                       // status must be non-null by the time the download completes, or this
                       // throws.
                       btnEnable(status!!)
                   }
                   BtnState.MODEL_LOADING -> {
                       binding.btnCheck.text = getText(R.string.util_cloud_parse_provider_model_name_parsing)
                       binding.btnCheck.isEnabled = false
                   }
                   BtnState.MODEL_LOAD_COMPLETED -> {
                       binding.btnCheck.isEnabled = true
                       // The same precondition applies here: status must be set before the model
                       // finishes loading.
                       btnEnable(status!!)
                   }
               }
           }
       }

        getOneKeyPrintVm().isLoading.observeKt { isLoading ->
            if (isLoading == true) {
                showLoading()
            } else {
                hideLoading()
            }
        }
    }

    /**
     * Delivered on the main thread because matchDevice may touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindSuccessEvent(event: BindSuccessEvent) {
        matchDevice()
    }
}
