/*
 * Shows one past print job and lets the user reprint it, delete it, or pick other target devices.
 * `start` packs the history record and an optional device list into the Intent, and `initView`
 * reads them back, fills the history card, wires three lists and the click handlers. `initData`
 * asks `PrintHistoryVM` for the job's device detail, and the observers in `initConfig` route the
 * view model's results: the device detail goes to `loadDeviceDetail`, which builds the option
 * toggles, while a print result or a deletion closes the screen. The five option flags are shared
 * state: the toggle adapter's callback writes them and the send button reads them into the reprint
 * request.
 */
package com.garrivik.business_profile.activity.historyprint

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.bumptech.glide.Glide
import com.garrivik.business_profile.adapter.HistoryLevelingAdapter
import com.garrivik.business_profile.adapter.HistoryPrintDeviceAdapter
import com.garrivik.business_profile.adapter.HistoryPrintMaterialAdapter
import com.garrivik.business_profile.databinding.ActivityPreparePrintBinding
import com.garrivik.business_profile.viewModel.PrintHistoryVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.ext.loadNoAnimate
import com.garrivik.lib_common.util.AppGlobals
import com.garrivik.lib_common.util.MyGridSpaceItemDecoration
import com.garrivik.lib_common.util.SZDateUtils
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.const_.SZDeviceType
import com.garrivik.lib_service.http.req.ReopenPrintParam
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.http.resp.PreparePrintConfigModel
import com.garrivik.lib_service.http.resp.SZPrintHistoryDetailModel
import com.garrivik.lib_service.http.resp.SZPrintHistoryResultModel
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.AlertViewUtil
import com.garrivik.lib_service.util.SZUtil
import com.garrivik.router.BusinessRoute
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.Serializable
import java.util.ArrayList

class PreparePrintActivity : BaseActivity<ActivityPreparePrintBinding>() {
    companion object {
        /**
         * Intent extra keys; `start` writes them and `initView` reads them back under the same
         * names.
         */
        val HISTORY_MODEL = "history_model"
        val MODEL_LIST = "model_list"
        /**
         * Both casts throw `ClassCastException` if the passed model or list does not implement
         * `Serializable` at runtime.
         */
        fun start(context: Context,model: SZPrintHistoryResultModel,list: List<DeviceEntity>) {
            val intent = Intent(context, PreparePrintActivity::class.java).putExtra(HISTORY_MODEL, model as Serializable).putExtra(MODEL_LIST,list as Serializable)
            context.startActivity(intent)
        }
    }

    private var isFetchDataSuccess = false
    private var isShowError = false
    private var errorMsg = ""
    /**
     * Reprint option flags. `initView` seeds four of them from the history record, the toggle
     * adapter's callback overwrites them, and the send button copies them into `ReopenPrintParam`.
     */
    var isIFS = false
    var isLeveling = false
    var isFlowCalibration = false
    var isFirstDetection = false
    var isDelayVideo = false
    /**
     * Devices handed in by the caller. When this list is non-empty it fills the device list and
     * limits the toggles to leveling only.
     */
    private var modelList: MutableList<DeviceEntity>? = null
    /**
     * Toolbar icon that `initView` turns into the delete button.
     */
    private lateinit var ivRight:ImageView
    /**
     * Built on the first tap of the delete icon. Confirming asks the view model to delete by
     * `jobId`, and the `deleteLiveData` observer then closes the screen.
     */
    private val deleteDialog by lazy {
        AlertViewUtil.createAlertView(
            context = this@PreparePrintActivity,
            title = "",
            content = ContextCompat.getString(
                AppGlobals.getApplication().applicationContext,
                R.string.historyPrintTitle19
            ),
            sureText = ContextCompat.getString(
                AppGlobals.getApplication().applicationContext,
                R.string.sure
            ),
            hideCancel = false,
            sureAction = {
                historyViewModel.deleteHistory(historyModel.jobId)
            },
        )
    }

    override fun initConfig() {
        super.initConfig()
        historyViewModel.isLoading.observe(this,{
            if (it == true) showLoading() else hideLoading()
        })
        // Only a non-empty string closes the screen; a null or empty value leaves it open.
        historyViewModel.deleteLiveData.observe(this,{
            if (!TextUtils.isEmpty(it)) finish()
        })
        historyViewModel.deviceLiveData.observe(this,{
            loadDeviceDetail(it)
        })
        // Passes the result and the leveling choice on to the result screen, then finishes so that
        // Back does not return to this screen.
        historyViewModel.printResultLiveData.observe(this,{
            BusinessRoute.routeWithBundle("/profile/HistoryPrintResult", bundleOf(
                "result_model" to it,
                "leveling" to isLeveling
            ))
            finish()
        })
    }
    /**
     * Prefers the history record's own model image. Otherwise it loads a device image chosen by
     * the detail's name, falling back to the record's `deviceName` when that name is empty.
     */
    private fun loadDeviceDetail(model: SZPrintHistoryDetailModel){
        if (!TextUtils.isEmpty(historyModel.modelImage)) {
            binding.layoutPrint.ivModel.load(historyModel.modelImage ?: "")
        } else {
            binding.layoutPrint.ivModel.loadNoAnimate(
                SZUtil.getDeviceImageUrl(model.name.ifEmpty {
                    historyModel.deviceName ?: ""
                }))
        }
        binding.layoutPrint.tvName.text = model.name
        // Caller-supplied devices win: the detail's device is not added, the hint stays hidden,
        // and only the leveling toggle (type 0) is offered.
        if (!modelList.isNullOrEmpty()){
            binding.layoutPrint.tvHint.visibility = View.GONE
            val defaultLevelingData = mutableListOf(PreparePrintConfigModel(I18nTextFinder.findText(BaseApplication.getInstance()!!,
                "historyPrintTitle15"), false,0))
            levelingAdapter.setList(defaultLevelingData)
            return
        }
        // A detail without an id shows the hint (its text is set in `initView`) and offers only
        // the leveling toggle.
        if (TextUtils.isEmpty(model.id)){
            binding.layoutPrint.tvHint.visibility = View.VISIBLE
            val defaultLevelingData = mutableListOf(PreparePrintConfigModel(I18nTextFinder.findText(BaseApplication.getInstance()!!,
                "historyPrintTitle15"), false,0))
            levelingAdapter.setList(defaultLevelingData)
            return
        } else {
            binding.layoutPrint.tvHint.visibility = View.GONE
        }
        // This local list shadows the `modelList` property and holds a single entry converted from
        // the detail.
        val modelList = arrayListOf<DeviceEntity>()
        val entity = DeviceEntity()
        entity.nozzle_model = model.nozzle_model ?: ""
        entity.location = model.location_name ?: ""
        entity.name = model.name ?: ""
        entity.model = model.model_name
        entity.status = model.status
        entity.image = ""
        entity.sn = model.sn
        entity.lidar = model.lidar.toString()
        entity.deviceID = model.id?:""
        modelList.add(entity)
        // Runs only when the passed list is empty but not null; a null list leaves the device list
        // unset.
        if (this.modelList?.isEmpty() == true){
            adapter.setList(modelList)
        }
        // Toggle types map to flags in `levelingAdapter`: 0 leveling, 1 flow calibration, 2 IFS, 3
        // first-layer inspection, 4 time-lapse video. Devices other than G4P and M1 get leveling
        // only.
        val configList = arrayListOf<PreparePrintConfigModel>()
        if (model.model_name != SZDeviceType.device_G4P.value && model.model_name != SZDeviceType.device_M1.value){
            configList.add(PreparePrintConfigModel(I18nTextFinder.findText(BaseApplication.getInstance()!!,
                "historyPrintTitle15"), false,0))
        }else{
            // For G4P/M1 the sensors choose the set: lidar and camera give types 0–4; lidar only
            // gives 0–3; camera only gives 0, 2, 4; neither gives 0 and 2. For example, an M1 with
            // `lidar=0` and `camera=1` shows three toggles: leveling, IFS and time-lapse.
            if (model.lidar == 1 && model.camera == 1){
                configList.add(PreparePrintConfigModel(I18nTextFinder.findText(BaseApplication.getInstance()!!,
                    "historyPrintTitle15"), false,0))
                configList.add(PreparePrintConfigModel(I18nTextFinder.findText(BaseApplication.getInstance()!!,
                    "historyPrintTitle23"), false,1))
                configList.add(PreparePrintConfigModel(I18nTextFinder.findText(BaseApplication.getInstance()!!,
                    "historyPrintTitle24"), false,2))
                configList.add(PreparePrintConfigModel(I18nTextFinder.findText(BaseApplication.getInstance()!!,
                    "historyPrintTitle25"), false,3))
                configList.add(PreparePrintConfigModel(I18nTextFinder.findText(BaseApplication.getInstance()!!,
                    "historyPrintTitle26"), false,4))
            }else if (model.lidar == 1){
                configList.add(PreparePrintConfigModel(I18nTextFinder.findText(BaseApplication.getInstance()!!,
                    "historyPrintTitle15"), false,0))
                configList.add(PreparePrintConfigModel(I18nTextFinder.findText(BaseApplication.getInstance()!!,
                    "historyPrintTitle23"), false,1))
                configList.add(PreparePrintConfigModel(I18nTextFinder.findText(BaseApplication.getInstance()!!,
                    "historyPrintTitle24"), false,2))
                configList.add(PreparePrintConfigModel(I18nTextFinder.findText(BaseApplication.getInstance()!!,
                    "historyPrintTitle25"), false,3))
            }else if (model.camera == 1){
                configList.add(PreparePrintConfigModel(I18nTextFinder.findText(BaseApplication.getInstance()!!,
                    "historyPrintTitle15"), false,0))
                configList.add(PreparePrintConfigModel(I18nTextFinder.findText(BaseApplication.getInstance()!!,
                    "historyPrintTitle24"), false,2))
                configList.add(PreparePrintConfigModel(I18nTextFinder.findText(BaseApplication.getInstance()!!,
                    "historyPrintTitle26"), false,4))
            }else{
                configList.add(PreparePrintConfigModel(I18nTextFinder.findText(BaseApplication.getInstance()!!,
                    "historyPrintTitle15"), false,0))
                configList.add(PreparePrintConfigModel(I18nTextFinder.findText(BaseApplication.getInstance()!!,
                    "historyPrintTitle24"), false,2))
            }
        }
        // Replaces any earlier toggle list, including the single-leveling defaults.
        levelingAdapter.setList(configList)
    }
    /**
     * Closes the delete confirmation so it is not left showing while the screen is paused.
     */
    override fun onPause() {
        super.onPause()
        if (deleteDialog.isShow) {
            deleteDialog.dismiss()
        }
    }
    /**
     * Assigned in `initView`. `deleteDialog`, `loadDeviceDetail` and `initData` all read it, and
     * any read before assignment throws `UninitializedPropertyAccessException`.
     */
    lateinit var historyModel:SZPrintHistoryResultModel
    val historyViewModel by viewModel<PrintHistoryVM>()
    override fun initView() {
        super.initView()
        setTitleName(R.string.historyPrintTitle9)
        // A missing extra makes these casts throw, because null is cast to a non-null type. The
        // list cast is unchecked, so its element type is not verified here.
        historyModel = intent.extras?.getSerializable(HISTORY_MODEL) as SZPrintHistoryResultModel
        modelList = intent.extras?.getSerializable(MODEL_LIST) as MutableList<DeviceEntity>
        // `isLeveling` is not seeded and stays false until its toggle reports a change.
        isFlowCalibration = historyModel.flowCalibration
        isIFS = historyModel.ifs
        isFirstDetection = historyModel.firstLayerInspection
        isDelayVideo = historyModel.timeLapseVideo
        ivRight = findViewById(com.garrivik.lib_common.R.id.iv_right)
        ivRight.visibility = View.VISIBLE
        // Loads the delete icon at a fixed 22dp square.
        Glide.with(ivRight)
            .load(ContextCompat.getDrawable(ivRight.context, R.mipmap.icon_history_print_delete))
            .override(22.getDp().toInt(), 22.getDp().toInt()).into(ivRight)
        binding.layoutHistory.tvName.text = I18nTextFinder.findText(
            BaseApplication.getInstance()!!,
            "historyPrintTitle2"
        ).replace("{filename}", historyModel.name,false)
        if (!TextUtils.isEmpty(historyModel.imageUrl)) {
            binding.layoutHistory.ivModel.load(historyModel.imageUrl)
        }
        // Integer division truncates, so for example a `printDuration` of 125 shows as "2 min".
        binding.layoutHistory.tvTime.text = "${historyModel.printDuration / 60} min"
        binding.layoutHistory.tvWeight.text = "${SZDateUtils.formatNum(historyModel.weight)} g"
        // `printEndAt` is multiplied by 1000 before `formatTime`, then the formatted result is fed
        // to `formatISODate`.
        binding.layoutHistory.tvDate.text = I18nTextFinder.findText(
            BaseApplication.getInstance()!!,
            "historyPrintTitle3"
        ).replace("{time}",SZDateUtils.formatISODate(SZDateUtils.formatTime(historyModel.printEndAt * 1000)),false)
        binding.layoutHistory.tvDevice.text = historyModel.deviceName?:""
        // The history card's device label and "more" icon are hidden on this screen.
        binding.layoutHistory.tvDevice.visibility = View.GONE
        binding.layoutHistory.ivMore.visibility = View.GONE
        binding.layoutPrint.apply {
            binding.layoutPrint.recyclerView.apply {
                layoutManager = LinearLayoutManager(
                    this@PreparePrintActivity,
                    LinearLayoutManager.VERTICAL,
                    false
                )
                adapter = this@PreparePrintActivity.adapter
            }
        }
        binding.apply {
            binding.rvMaterial.apply {
                // Material grid: four columns with 2dp spacing, edges included.
                layoutManager = GridLayoutManager(this@PreparePrintActivity,4)
                addItemDecoration(MyGridSpaceItemDecoration(4, 2.getDp().toInt(), true))
                adapter = mAdapter
            }
            // With `useMs == 1` the material grid is shown and the preparation title is anchored
            // below it. Otherwise the plain material label is shown and the title anchors to that,
            // so the title always sits under the visible view.
            binding.rvMaterial.visibility = if (historyModel.useMs == 1) View.VISIBLE else View.GONE
            binding.tvMaterial.visibility = if (historyModel.useMs != 1) View.VISIBLE else View.GONE
            val params = binding.tvPreTitle.layoutParams as ConstraintLayout.LayoutParams
            params.topToBottom = if (historyModel.useMs == 1) binding.rvMaterial.id else binding.tvMaterial.id
            binding.tvPreTitle.layoutParams = params
        }
        if (historyModel.useMs == 1) {
            mAdapter.setList(historyModel.fileCfg.toMutableList())
        } else {
            // Both "None" and an empty type fall back to "PLA"; any other value, for example
            // "PETG", is shown as it is.
            binding.tvMaterial.text = if (historyModel.materialType != "None") {
                if (historyModel.materialType.isEmpty()) "PLA" else historyModel.materialType
            } else {
                "PLA"
            }
        }
        // Taps within 300 ms are ignored, and the dialog is shown only if it is not already
        // showing.
        ivRight.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L){
            override fun onDebouncingClick(v: View?) {
                if (!deleteDialog.isShow) {
                    deleteDialog.show()
                }
            }
        })
        // Hands the current device list to the device selection screen and closes this one.
        binding.layoutPrint.clPrepare.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L){
            override fun onDebouncingClick(v: View?) {
                SelectPrintActivity.start(this@PreparePrintActivity,historyModel,adapter.list)
                finish()
            }
        })
        binding.preRecyclerview.apply {
            layoutManager = GridLayoutManager(context,2,GridLayoutManager.VERTICAL,false)
            // Disables item animations, so toggled items redraw without the default change
            // animation.
            itemAnimator = null
            adapter = levelingAdapter
        }
        binding.tvSend.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L){
            override fun onDebouncingClick(v: View?) {
                // With no target device, the user gets a toast and no request is sent.
                if (adapter.list.isEmpty()) {
                    ToastUtil.show(
                        I18nTextFinder.findText(
                            BaseApplication.getInstance()!!,
                            "historyTip1"
                        )
                    )
                    return
                }
                // Serial numbers are collected in the device list's order.
                val paramsList = mutableListOf<String>()
                adapter.list.forEach { paramsList.add(it.sn) }
                // Leveling is sent as the string "open" or "close". `useMs` becomes true for any
                // nonzero value, and null lists from the record are replaced with empty ones.
                val param = ReopenPrintParam(
                    jobID = historyModel.jobId,
                    sn = paramsList,
                    levelingDetection = if (isLeveling) "open" else "close",
                    useMs = historyModel.useMs != 0,
                    flowCalibration = isFlowCalibration,
                    firstLayerInspection = isFirstDetection,
                    timeLapseVideo = isDelayVideo,
                    ifs = isIFS,
                    tCount = historyModel.tCount,
                    ms = historyModel.ms ?: ArrayList(),
                    file_cfg = historyModel.fileCfg ?: ArrayList(),
                    topicList = historyModel.topicList?: ArrayList(),
                )
                // The view model reports loading through `isLoading` and the outcome through
                // `printResultLiveData`, both observed in `initConfig`.
                historyViewModel.reopenPrint(param)
            }
        })
        // Caller-supplied devices fill the list here; otherwise `loadDeviceDetail` may add the
        // detail's device later.
        if (!modelList.isNullOrEmpty()) {
            adapter.setList(modelList!!)
        }
        binding.layoutPrint.tvHint.text = I18nTextFinder.findText(
            BaseApplication.getInstance()!!,
            "deviceDetailTip8"
        )
    }

    /**
     * Every toggle reports its new state in its `isLeveling` field, whatever its type. The item's
     * type selects which flag receives it, and types outside 0–4 are ignored.
     */
    private val levelingAdapter:HistoryLevelingAdapter by lazy {
        HistoryLevelingAdapter(mutableListOf(), {
            when (it.type) {
                0 -> {
                    isLeveling = it.isLeveling
                }
                1 -> {
                    isFlowCalibration = it.isLeveling
                }
                2 -> {
                    isIFS = it.isLeveling
                }
                3 -> {
                    isFirstDetection = it.isLeveling
                }
                4 -> {
                    isDelayVideo = it.isLeveling
                }
            }
        })
    }
    /**
     * Device list adapter; its list is what both the send button and the device selection screen
     * use.
     */
    private val adapter: HistoryPrintDeviceAdapter by lazy { HistoryPrintDeviceAdapter(mutableListOf()) }
    /**
     * Filled from `fileCfg` only when the job used `useMs == 1`.
     */
    private val mAdapter:HistoryPrintMaterialAdapter by lazy {
        HistoryPrintMaterialAdapter(mutableListOf())
    }

    override fun initData() {
        super.initData()
        // Needs `historyModel`, which `initView` assigns; the reply arrives through
        // `deviceLiveData`.
        historyViewModel.getHistoryDeviceDetail(historyModel.deviceID)
    }
}
