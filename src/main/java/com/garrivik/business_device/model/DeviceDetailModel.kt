/*
 * Holds the state behind one printer's detail screen. It fetches the printer's detail over HTTP,
 * keeps it in LiveData and derives from it the temperature rows, the three icon states, the alert
 * popups and a stream-closing timer. Every control command goes out through MessageSender,
 * addressed by the id and topic from printerDeviceId and printerGTopic. getDetailDevice stores the
 * entity, fetches and then runs a fixed chain of refresh steps on the main thread.
 * updateDeviceInfo reruns most of that chain on the cached model when new detail arrives. The
 * order matters: initData reads the icon LiveData values that initDeviceIconStatus writes just
 * before it.
 */
package com.garrivik.business_device.model

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.garrivik.business_device.activity.DeviceDetailActivity
import com.garrivik.business_device.xpopup.SZG4PCheckPopup
import com.garrivik.business_device.xpopup.SZTemperatureKeyboardPopup
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.BaseModel
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_common.util.ActivityStack
import com.garrivik.lib_common.util.AppGlobals
import com.garrivik.lib_common.util.LiveDataBus
import com.garrivik.lib_common.util.SZDateUtils
import com.garrivik.lib_common.util.SingleLiveData
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.const_.SZDeviceType
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.req.ChangeDevNameParam
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.http.resp.InfoItem
import com.garrivik.lib_service.http.resp.SZDeviceDetailModel
import com.garrivik.lib_service.http.resp.SZSingleDeviceModel
import com.garrivik.lib_service.http.resp.TemperatureItem
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.message.MessageSender
import com.garrivik.lib_service.util.AlertViewUtil
import com.garrivik.lib_service.util.DeviceUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import unnamed.serverData

/**
 * Takes two collaborators: CommonService for the single detail fetch and MessageSender for every
 * command sent to the printer.
 */
class DeviceDetailModel(
    private val commonService: CommonService,
    private val messageSender: MessageSender,
) {

    //设备详情信息
    val singleDeviceDetailLv = SingleLiveData<SZSingleDeviceModel>()
    val devNameLiveData = MutableLiveData<ChangeDevNameParam>()
    /**
     * Set by getDetailDevice before the fetch. Its model field picks the device-specific branches,
     * and its deviceID is the first choice in printerDeviceId. initDeviceIconStatus dereferences
     * it with !!, so it must be set before that method runs.
     */
    var model: DeviceEntity? = null//外部设备list获取到的信息

    /**
     * Upper limits for the second and third single-value temperature rows. resetMaxTemperature
     * overwrites them for known models; for AD5M2 it leaves maxTemperature3 at its previous value,
     * which is 280 at first.
     */
    var maxTemperature2 = 110
    var maxTemperature3 = 280

    /**
     * Caps for the multi-nozzle keyboard. changeTemperaturesAction uses maxTemperatureC5S when
     * isU2P is true and maxTemperatures otherwise.
     */
    var maxTemperatures = 320
    var maxTemperatureC5S = 350

    /**
     * initData clears and rebuilds both lists. temperatureList always holds exactly three rows,
     * and changeTemperatureAction indexes it by position. temperaturesList holds one row per entry
     * of temperatures.
     */
    val temperatureList: MutableList<TemperatureItem> = ArrayList()
    val temperaturesList: MutableList<TemperatureItem> = ArrayList()

    /**
     * Nozzle temperatures and targets copied from the detail by initData. initData reads
     * temperatureTargets at each index of temperatures, so the targets array must be at least as
     * long.
     */
    var temperatures = intArrayOf()
    var temperatureTargets = intArrayOf()

    /**
     * Three icon rows (info, light, fan), rebuilt by initData from the icon LiveData values.
     */
    var infoList: MutableList<InfoItem> = ArrayList()

    /**
     * Thumbnail files keyed by task id, in insertion order. Storing a second file for the same id
     * replaces the first.
     */
    private val thumbMap: MutableMap<String, File> = LinkedHashMap()
    /**
     * Main dispatcher, because the LiveData value setters used inside getDetailDevice's launched
     * block must run on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Kept references to the popups, so each refresh can tell whether one is already showing
     * instead of stacking duplicates.
     */
    private var cancelDialog: CenterPopupView? = null
    private var completeDialog: CenterPopupView? = null
    private var plateAlert: BasePopupView? = null
    private var radarAlert: BasePopupView? = null

    /**
     * 获取单个设备详情
     */
    suspend fun getDetailDevice(model: DeviceEntity) {
        this.model = model
        val result = commonService.getDeviceDetail(model.deviceID).serverData()
        // Only a successful transport result is processed. For any other result nothing is set and
        // no toast is shown.
        if (result.succeeded) {
            val data = (result as DataResult.Success<*>).data as BaseModel<*>
            // A business code of 0 means the detail is valid. Any other code is handled by the
            // error-message branch below.
            if (data.code == 0) {
                val detailModel = data.data as SZSingleDeviceModel?
                scope.launch {
                    // accountID takes the value of gTopic. printerGTopic reads accountID first, so
                    // every command sent afterwards is addressed to this topic.
                    detailModel!!.accountID = detailModel.gTopic!!
                    singleDeviceDetailLv.value = detailModel
                    //盘位序号转为从0开始
                    val currentSlot = detailModel.detail?.matlStationInfo?.currentSlot ?: 1
                    detailModel.detail?.matlStationInfo?.currentSlot = currentSlot - 1
                    detailModel.detail?.indepMatlInfo?.filament = detailModel.detail?.hasRightFilament
                    //兼容没有设置材料的情况（前端默认设置为 ?)
                    if (detailModel.detail?.indepMatlInfo?.materialName == "?") {
                        detailModel.detail?.indepMatlInfo?.materialName = null
                    }
                    detailModel.detail?.matlStationInfo?.slotInfos?.forEach { matlInfo ->
                        if (matlInfo.materialName == "?") {
                            matlInfo.materialName = ""
                        }
                    }
                    // deviceStatus holds the numeric code from DeviceUtil.transformStatus, and
                    // lastDeviceStatus keeps the raw status string. A missing status is treated as
                    // "".
                    val lastStatus = detailModel.detail?.status ?: ""
                    deviceStatus.value = DeviceUtil.transformStatus(lastStatus)
                    lastDeviceStatus.value = lastStatus
                    val lastSliceTaskId = detailModel.sliceTask?.sliceTaskId ?: ""
                    lastSliceTaskLv.value = lastSliceTaskId
                    val videoUrl = detailModel.detail?.stream ?: ""
                    this@DeviceDetailModel.videoUrl.value = videoUrl

                    LogUtils.dTag(
                        "DeviceDetailModel",
                        "getDetailDevice deviceStatus = ${deviceStatus.value}"
                    )
                    LogUtils.dTag(
                        "DeviceDetailModel",
                        "getDetailDevice videoUrl = ${this@DeviceDetailModel.videoUrl.value}"
                    )
                    // The limits come first so the keyboards use the right caps. The popups come
                    // next, then the icon states, then initData, because initData reads the icon
                    // LiveData values that initDeviceIconStatus has just written.
                    resetMaxTemperature(model)
                    //1.加载显示类
                    initAlert()
                    //雷达报错单独处理
                    checkPlateAndRadar()
                    initDeviceIconStatus()
                    initData()
                    //2.加载数据类
                    updateTimerStatus()
                    updateErrorStatus()
                    updatePlayBtnStatus()

                    //3. 更新header信息
                    LiveDataBus.with("kRefreshDeviceDetailHeader").postStickyValue(true)
                    getIMDeviceInfo()
                }
            }
            // Picks a toast message from the error body. If errors is a map, the first matching
            // key among captcha, mobile, username and email, checked in that order, supplies the
            // first string of its list. For example, {"mobile":["bad"],"email":["x"]} gives "bad".
            // If the matched value is not a list, msg is left unchanged, and any other key clears
            // msg.
            if (data.code != 0) {
                try {
                    if (data.errors is Map<*, *>) {
                        if ((data.errors as Map<*, *>).containsKey("captcha")) {
                            if ((data.errors as Map<*, *>)["captcha"] is List<*>) {
                                val captchaList = (data.errors as Map<*, *>)["captcha"]
                                data.msg = (captchaList as? List<*>)?.firstOrNull() as? String ?: ""
                            }
                        } else if ((data.errors as Map<*, *>).containsKey("mobile")) {
                            if ((data.errors as Map<*, *>)["mobile"] is List<*>) {
                                val captchaList = (data.errors as Map<*, *>)["mobile"]
                                data.msg = (captchaList as? List<*>)?.firstOrNull() as? String ?: ""
                            }
                        } else if ((data.errors as Map<*, *>).containsKey("username")) {
                            if ((data.errors as Map<*, *>)["username"] is List<*>) {
                                val captchaList = (data.errors as Map<*, *>)["username"]
                                data.msg = (captchaList as? List<*>)?.firstOrNull() as? String ?: ""
                            }
                        } else if ((data.errors as Map<*, *>).containsKey("email")) {
                            if ((data.errors as Map<*, *>)["email"] is List<*>) {
                                val captchaList = (data.errors as Map<*, *>)["email"]
                                data.msg = (captchaList as? List<*>)?.firstOrNull() as? String ?: ""
                            }
                        } else {
                            data.msg = ""
                        }
                    } else {
                        // When errors is not a map, the message is error_description if present,
                        // else message, else the existing msg. The let blocks assign msg and then
                        // return it, so the outer assignment ends with the same value.
                        data.msg =
                            data.error_description?.let { description ->
                                data.msg = description
                                data.msg
                            } ?: data.message?.let { message ->
                                data.msg = message
                                data.msg
                            } ?: data.msg
                    }
                } catch (e: Exception) {
                    data.msg = DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5)
                    )
                }
                // The same fallback covers an empty extracted message, so the toast never shows
                // blank text.
                if (data.msg.isEmpty()) {
                    data.msg = DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5)
                    )
                }
                ToastUtil.show(data.msg)
            }
        }
    }

    /**
     * 获取IOT设备信息
     */
    fun getIMDeviceInfo() {
        // Asks the printer for its device info over the messaging channel, using the same id and
        // topic as every other command.
        messageSender.getDeviceInfo(printerDeviceId(), printerGTopic())
    }

    fun updateErrorStatus() {
        val errorCode = singleDeviceDetailLv.value?.detail?.errorCode ?: ""
        // The warning is shown exactly when the detail carries a non-empty error code. A missing
        // code counts as "".
        isShowWarning = errorCode.isNotEmpty() && errorCode.isNotEmpty()
    }

    /**
     * 详情页在最上层时启动定时器
     */
    fun updateTimerStatus() {
        // Starts the stream timer only while DeviceDetailActivity is on top of the stack.
        // isTimerInit stays true after the first start, and disposeTimer does not reset it, so
        // later calls here do nothing.
        if (!isTimerInit && ActivityStack.getTopActivity().javaClass == DeviceDetailActivity::class.java) {
            initTimer()
        }
    }

    private fun initTimer() {
        isTimerInit = true
        // Cancelling first makes start begin a full 240-second countdown again.
        timer.cancel()
        timer.start()
    }

    fun initData() {
        var deviceIcon1: Int
        var deviceIcon2: Int
        var deviceIcon3: Int
        // The G3U model gets the layout right nozzle, left nozzle, platform. Other models get
        // right nozzle, platform, chamber. This row order must match the keys that
        // changeTemperature sends for positions 0 to 2, and the caps that resetMaxTemperature
        // sets.
        val isU2P = model?.model == SZDeviceType.device_G3U.value
        val detail = singleDeviceDetailLv.value?.detail
        if (isU2P) {
            deviceIcon1 = R.mipmap.icon_device_temperature4
            deviceIcon2 = R.mipmap.icon_device_temperature5
            deviceIcon3 = R.mipmap.icon_device_temperature2
            temperature1 = detail?.rightTemperature ?: 0
            temperature2 = detail?.leftTemperature ?: 0
            temperature3 = detail?.platformCurTemperature ?: 0

            temperature1Target = detail?.rightTargetTemperature ?: 0
            temperature2Target = detail?.leftTargetTemperature ?: 0
            temperature3Target = detail?.platformTargetTemperature ?: 0
        } else {
            deviceIcon1 = R.mipmap.icon_device_temperature1
            deviceIcon2 = R.mipmap.icon_device_temperature2
            deviceIcon3 = R.mipmap.icon_device_temperature3
            temperature1 = detail?.rightTemperature ?: 0
            temperature2 = detail?.platformCurTemperature ?: 0
            temperature3 = detail?.chamberTemp ?: 0

            temperature1Target = detail?.rightTargetTemperature ?: 0
            temperature2Target = detail?.platformTargetTemperature ?: 0
            temperature3Target = detail?.chamberTargetTemp ?: 0
        }
        // Missing nozzle arrays become empty, which leaves temperaturesList empty.
        this.temperatureTargets = detail?.nozzleTargetTemps ?: intArrayOf()
        this.temperatures = detail?.nozzleTemps ?: intArrayOf()

        var disable1 = false
        var disable2 = false
        var disable3 = false

        var lastModel = singleDeviceDetailLv.value
        var status = detail?.status ?: ""
        val real = DeviceUtil.transformStatus(status)

        // Status 3 disables all three rows. Otherwise a row is disabled when the product reports 0
        // or nothing for the matching capability. For example, a G3U product with
        // nozzle_temperature 0 disables rows 0 and 1 but not the platform row.
        if (real == 3) {
            disable1 = true
            disable2 = true
            disable3 = true
        } else {
            val product = lastModel?.product
            if (isU2P) {
                disable1 = (product?.nozzle_temperature ?: 0) == 0
                disable2 = (product?.nozzle_temperature ?: 0) == 0
                disable3 = (product?.platform_temperature ?: 0) == 0
            } else {
                disable1 = (product?.nozzle_temperature ?: 0) == 0
                disable2 = (product?.platform_temperature ?: 0) == 0
                disable3 = (product?.calibration_temperature ?: 0) == 0
            }
        }

        AppGlobals.getApplication().applicationContext
        temperatureList.clear()
        temperatureList.add(
            TemperatureItem(
                deviceIcon1,
                I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle8"),
                temperature1,
                temperature1Target,
                disable1
            )
        )
        temperatureList.add(
            TemperatureItem(
                deviceIcon2,
                I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle9"),
                temperature2,
                temperature2Target,
                disable2
            )
        )
        temperatureList.add(
            TemperatureItem(
                deviceIcon3,
                I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle10"),
                temperature3,
                temperature3Target,
                disable3
            )
        )

        temperaturesList.clear()
        // Each nozzle row is disabled when its current temperature is 0. For example, temps [200,
        // 0] give an editable first row and a disabled second one.
        temperatures.forEachIndexed { index, i ->
            temperaturesList.add(
                TemperatureItem(
                    0,
                    I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle10"),
                    i,
                    this.temperatureTargets[index],
                    disable = i == 0
                )
            )
        }
        // Reads the icon states set by initDeviceIconStatus and uses 0 when one has not been set
        // yet.
        infoList.clear()
        infoList.add(
            InfoItem(
                R.mipmap.icon_devicedetail_info,
                infoIconStatus.value ?: 0
            )
        )
        infoList.add(
            InfoItem(
                R.mipmap.icon_devicedetail_light,
                lightIconStatus.value ?: 0
            )
        )
        infoList.add(
            InfoItem(
                R.mipmap.icon_devicedetail_fan,
                filterIconStatus.value ?: 0
            )
        )
    }

    /**
     * Icon codes: 0 means unavailable, 1 means off and 2 means on. openLight and openFan rely on
     * this, sending "open" for 1 and "close" for 2. Status 3 forces all three icons to 0.
     */
    fun initDeviceIconStatus() {
        val singleDeviceDetail = singleDeviceDetailLv.value
        val status = singleDeviceDetail?.detail?.status ?: ""
        val real = DeviceUtil.transformStatus(status)
        //设备状态
        if (real == 3) {//设备状态异常
            infoIconStatus.value = 0
        } else {
            when (real) {
                // Statuses 4 and 7 mark the info icon with 2; any other status other than 3 gives
                // 1.
                4, 7 -> {//复位 // 安全复位
                    infoIconStatus.value = 2
                }

                else -> {
                    infoIconStatus.value = 1
                }
            }
        }
        //灯光状态
        if (real == 3) {//设备状态异常
            lightIconStatus.value = 0
        } else {
            // A product without light control (light_ctl 0 or missing) keeps the light icon at 0,
            // whatever the detail's light field says.
            val lightCtlBool = singleDeviceDetail?.product?.light_ctl ?: 0
            if (lightCtlBool == 0) {
                lightIconStatus.value = 0
            } else {
                val lightStatus = singleDeviceDetail?.detail?.light ?: ""
                if (lightStatus == "open") {
                    lightIconStatus.value = 2
                } else {
                    lightIconStatus.value = 1
                }
            }
        }
        //滤芯状态
        if (real == 3) {//设备状态异常
            filterIconStatus.value = 0
            return
        }
        // A product without circulation (circulate 0 or missing) shows the fan icon as
        // unavailable, and the method ends here.
        val circulateBool = singleDeviceDetail?.product?.circulate ?: 0
        if (circulateBool == 0) {
            filterIconStatus.value = 0
            return
        }
        // G3U reads clearFan, where a missing value counts as closed. G4P reads the internal and
        // external flags only while the status is 1 and is unavailable otherwise. Every other
        // model reads both flags regardless of status. Either flag being "open" gives 2.
        if (this.model!!.model == SZDeviceType.device_G3U.value) { // U2
            val clearFanStatus = singleDeviceDetail?.detail?.clearFan ?: "close"
            if (clearFanStatus == "open") {
                filterIconStatus.value = 2
            } else {
                filterIconStatus.value = 1
            }
        } else if (this.model!!.model == SZDeviceType.device_G4P.value) { // G4P
            if (real == 1) {
                var internalOpen = false
                val curInternalCirculateOpen =
                    singleDeviceDetail?.detail?.`internal` ?: ""
                if (curInternalCirculateOpen == "open") {
                    // In this method the shared circulation flags are only ever set to true.
                    // updateCirculation is the only place that sets them back to false.
                    isOpenInternal = true
                    internalOpen = true
                }
                var externalOpen = false
                val curCurExtCirculateOpen =
                    singleDeviceDetail?.detail?.external ?: ""
                if (curCurExtCirculateOpen == "open") {
                    isOpenExternal = true
                    externalOpen = true
                }

                if (internalOpen || externalOpen) {
                    filterIconStatus.value = 2
                } else {
                    filterIconStatus.value = 1
                }

            } else {
                filterIconStatus.value = 0
            }
        } else {
            var internalOpen = false
            val curInternalCirculateOpen =
                singleDeviceDetail?.detail?.`internal` ?: ""
            if (curInternalCirculateOpen == "open") {
                isOpenInternal = true
                internalOpen = true
            }
            var externalOpen = false
            val curCurExtCirculateOpen = singleDeviceDetail?.detail?.external ?: ""
            if (curCurExtCirculateOpen == "open") {
                isOpenExternal = true
                externalOpen = true
            }

            if (internalOpen || externalOpen) {
                filterIconStatus.value = 2
            } else {
                filterIconStatus.value = 1
            }
        }
    }

    //检查平台撞归零，G4P弹窗
    fun checkPlateAndRadar() {
        // E0088 opens the plate popup and E0089 the radar popup. Any other code, including an
        // empty one, dismisses whichever of the two is showing and drops its reference.
        val errorCode = singleDeviceDetailLv.value?.detail?.errorCode ?: ""
        //平台撞归零
        when (errorCode) {
            "E0088" -> {
                showPlateAlert()
            }

            "E0089" -> {//雷达缺料报警
                showRadarAlert()
            }

            else -> {
                if (plateAlert?.isShow == true) {
                    plateAlert?.dismiss()
                    plateAlert = null
                }
                if (radarAlert?.isShow == true) {
                    radarAlert?.dismiss()
                    radarAlert = null
                }
            }
        }
    }

    //雷达缺料报警
    private fun showRadarAlert() {
        // The guard stops a second radar popup while one is already visible. Its two buttons send
        // radarControl with "continue" or "stop" for this printer.
        if (radarAlert?.isShow != true) {
            AppGlobals.getApplication().applicationContext
            radarAlert = XPopup.Builder(
                ActivityStack.getTopActivity()
            ).asCustom(
                SZG4PCheckPopup(
                    ActivityStack.getTopActivity(),
                    I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle43"),
                    I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle47"),
                    I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle48"),
                    I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle49"),
                    {// 继续打印,
                        messageSender.radarControl(printerDeviceId(), printerGTopic(), "continue")

                    },
                {// 停止继续
                    messageSender.radarControl(printerDeviceId(), printerGTopic(), "stop")
                })
            )
            radarAlert?.show()
        }
    }

    //平台撞归零
    private fun showPlateAlert() {
        // Same guard as the radar popup; the buttons send plateControl with "continue" or "stop".
        if (plateAlert?.isShow != true) {
            AppGlobals.getApplication().applicationContext
            plateAlert = XPopup.Builder(
                ActivityStack.getTopActivity()
            ).asCustom(
                SZG4PCheckPopup(
                    ActivityStack.getTopActivity(),
                    I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle43"),
                    I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle44"),
                    I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle45"),
                    I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle46"),
                    {// 已处理
                        messageSender.plateControl(printerDeviceId(), printerGTopic(), "continue")
                    }
                ) {// 停止继续
                    messageSender.plateControl(printerDeviceId(), printerGTopic(), "stop")
                }
            )
            plateAlert?.show()
        }
    }

    /**
     * 显示当前设备状态
     */
    fun initAlert() {
        // Uses transformRealStatus rather than the transformStatus mapping used elsewhere. Code 5
        // shows the completion dialog and code 12 the cancellation dialog, first dismissing the
        // other one if it is visible. Any other code dismisses both.
        val lastModel = singleDeviceDetailLv.value
        val status = lastModel?.detail?.status ?: ""
        when (DeviceUtil.transformRealStatus(status)) {
            5 -> {//打印完成
                if (cancelDialog?.isShow == true) {
                    cancelDialog?.dismiss()
                    showCompleteDialog()
                } else {
                    showCompleteDialog()
                }
            }

            12 -> {//取消完成
                if (completeDialog?.isShow == true) {
                    completeDialog!!.dismiss()
                    showCancelDialog()
                } else {
                    showCancelDialog()
                }
            }

            else -> {
                if (cancelDialog?.isShow == true) {
                    cancelDialog?.dismiss()
                    cancelDialog = null
                }
                if (completeDialog?.isShow == true) {
                    completeDialog?.dismiss()
                    completeDialog = null
                }
            }
        }
    }

    private fun showCancelDialog() {
        // This condition is true whenever no cancel dialog is visible, so a dialog that has been
        // dismissed can be recreated.
        if (cancelDialog == null || cancelDialog?.isShow != true) {
            LogUtils.dTag("DeviceDetailModel", "showCancelDialog")
            // Confirming the dialog sends clearStatusAction for this printer through
            // clearDeviceStatusAction.
            cancelDialog = AlertViewUtil.createAlertView(
                ActivityStack.getTopActivity(),
                "",
                I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle31"),
                I18nTextFinder.findText(BaseApplication.instance!!, "sure"),
                null,
                true,
                {// 点击了确认
                    LogUtils.dTag("DeviceDetailModel", "showCancelDialog clearDeviceStatusAction")
                    clearDeviceStatusAction()
                }
            )
            cancelDialog?.show()
        }
    }

    private fun showCompleteDialog() {
        // Same rule as showCancelDialog, for the completion text deviceDetailTitle34.
        if (completeDialog == null || completeDialog?.isShow != true) {
            LogUtils.dTag("DeviceDetailModel", "showCompleteDialog")
            completeDialog = AlertViewUtil.createAlertView(
                ActivityStack.getTopActivity(),
                "",
                I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle34"),
                I18nTextFinder.findText(BaseApplication.instance!!, "sure"),
                null,
                true,
                {// 点击了确认
                    LogUtils.dTag(
                        "DeviceDetailModel",
                        "showCompleteDialog clearDeviceStatusAction"
                    )
                    clearDeviceStatusAction()
                }
            )
            completeDialog?.show()
        }
    }

    /**
     * Prefers the deviceID from the list entity, then the deviceID in the fetched detail, and
     * falls back to "".
     */
    private fun printerDeviceId(): String {
        return model?.deviceID ?: singleDeviceDetailLv.value?.detail?.deviceID ?: ""
    }

    /**
     * Prefers accountID, which getDetailDevice sets to gTopic, then gTopic itself, and falls back
     * to "".
     */
    private fun printerGTopic(): String {
        return singleDeviceDetailLv.value?.accountID ?: singleDeviceDetailLv.value?.gTopic ?: ""
    }

    private fun clearDeviceStatusAction() {
        messageSender.clearStatusAction(printerDeviceId(), printerGTopic())
    }

    /**
     * deviceStatus carries the numeric code from transformStatus; lastDeviceStatus carries the raw
     * status string from the fetch.
     */
    val deviceStatus = SingleLiveData<Int>()
    val lastDeviceStatus = SingleLiveData<String>()

    val videoUrl = SingleLiveData<String>()


    /**
     * The icon states use the 0/1/2 codes described at initDeviceIconStatus.
     */
    val infoIconStatus = MutableLiveData<Int>()
    val lightIconStatus = MutableLiveData<Int>()
    val filterIconStatus = MutableLiveData<Int>()

    /**
     * Circulation flags read by callers. initDeviceIconStatus and updateCirculation write them.
     */
    var isOpenInternal = false
    var isOpenExternal = false
    /**
     * Per-model caps for the three single-value rows. For example, M1 and G4P get 320/120/65 and
     * G3U gets 350/350/120. An unknown model keeps whatever values were set before.
     */
    fun resetMaxTemperature(model: DeviceEntity) {
        val modelName = model.model
        if (modelName == SZDeviceType.device_G3U.value) { // U2
            maxTemperature1 = 350
            maxTemperature2 = 350
            maxTemperature3 = 120
        } else if (modelName == SZDeviceType.device_M1.value) {
            maxTemperature1 = 320
            maxTemperature2 = 120
            maxTemperature3 = 65
        } else if (modelName == SZDeviceType.device_G4P.value) {
            maxTemperature1 = 320
            maxTemperature2 = 120
            maxTemperature3 = 65
        } else if (modelName == SZDeviceType.device_AD5M2.value) {
            maxTemperature1 = 300
            maxTemperature2 = 110
        }
    }

    var temperature1 = 0
    var temperature2 = 0
    var temperature3 = 0
    //目标温度
    var temperature1Target = 0
    var temperature2Target = 0
    var temperature3Target = 0
    /**
     * Default cap for row 0 until resetMaxTemperature replaces it.
     */
    var maxTemperature1 = 280

    /**
     * Times of the last cancel and pause taps, in the units of SZDateUtils.timestamp. deviceAction
     * uses them to block a cancel that comes too soon after a pause.
     */
    var cancelTimeZone: Long = 0
    var pauseTimeZone: Long = 0

    fun deviceAction(action: String) {
        // A cancel that comes 1 or 2 units after a pause is refused with a toast and not sent. For
        // example, pause at 100 and cancel at 102 gives a gap of 2, so it is blocked; a gap of 0
        // or 3 is sent. The cancel time is recorded even when the cancel is refused.
        if (action == "cancel") {
            cancelTimeZone = SZDateUtils.timestamp()
            val lastTimeZoneTap = cancelTimeZone.minus(pauseTimeZone)
            if (lastTimeZoneTap >= 1 && lastTimeZoneTap < 3) {
                ToastUtil.show(
                    I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTip14")
                )
                return
            }
        } else if (action == "pause") {
            pauseTimeZone = SZDateUtils.timestamp()
        }
        // Pause, cancel and any other action string all go out unchanged as the "action" entry of
        // jobControl.
        messageSender.jobControl(printerDeviceId(), printerGTopic(), mapOf("action" to action))
    }

    //单选温度改变弹窗
    fun changeTemperatureAction(position: Int) {
        // Taps on disabled rows are ignored. position must be a valid index into temperatureList,
        // which means initData must already have run.
        val canSet = !temperatureList[position].disable
        if (!canSet) {
            return
        }
        var curTemperature: Int
        var maxInputTemperature = 0
        // Positions 0 to 2 use that row's current target and cap. Any other position opens the
        // keyboard with 0 and a cap of 0.
        when (position) {
            0 -> {
                curTemperature = temperature1Target
                maxInputTemperature = maxTemperature1
            }

            1 -> {
                curTemperature = temperature2Target
                maxInputTemperature = maxTemperature2
            }

            2 -> {
                curTemperature = temperature3Target
                maxInputTemperature = maxTemperature3
            }

            else -> {
                maxInputTemperature = 0
                curTemperature = 0
            }
        }
        XPopup.Builder(ActivityStack.getTopActivity()).asCustom(
            SZTemperatureKeyboardPopup(
                ActivityStack.getTopActivity(),
                curTemperature,
                maxInputTemperature
            ) {
                // Only non-empty keyboard input is sent.
                if (it.isNotEmpty()) {
                    changeTemperature(position, it.toInt())
                }
            }
        ).show()
    }

    /**
     * 多喷头温度修改弹窗
     */
    fun changeTemperaturesAction(position: Int, isU2P: Boolean, isU2: Boolean) {
        // position indexes temperaturesList and temperatures, so it must be below the number of
        // nozzles from the last initData.
        val canSet = !temperaturesList[position].disable
        if (!canSet) {
            return
        }
        XPopup.Builder(ActivityStack.getTopActivity()).asCustom(
            SZTemperatureKeyboardPopup(
                ActivityStack.getTopActivity(),
                temperatures[position],
                if (isU2P) maxTemperatureC5S else maxTemperatures
            ) {
                if (it.isNotEmpty()) {
                    changeTemperatures(position, it.toInt(), isU2P, isU2)
                }
            }
        ).show()
    }

    //单个修改
    private fun changeTemperature(position: Int, temperature: Int) {
        var params = HashMap<String, Int>()
        val isU2 = model?.model == SZDeviceType.device_G3U.value;
        // Any value at or below 0 is sent as -100, the same value changeTemperatures sends for
        // nozzles it leaves untouched.
        var tmp = if (temperature <= 0) -100 else temperature;
        // The keys follow initData's row order. G3U sends rightNozzle, leftNozzle, platform; other
        // models send rightNozzle, platform, chamber. Any other position sends an empty map.
        when (position) {
            0 -> {
                if (isU2) {
                    params["rightNozzle"] = tmp;
                } else {
                    params["rightNozzle"] = tmp;
                }
            }

            1 -> {
                if (isU2) {
                    params["leftNozzle"] = tmp;
                } else {
                    params["platform"] = tmp;
                }

            }

            2 -> {
                if (isU2) {
                    params["platform"] = tmp;
                } else {
                    params["chamber"] = tmp;
                }
            }
        }
        messageSender.temperatureAction(printerDeviceId(), printerGTopic(), params)
    }

    //多个修改 C5S
    private fun changeTemperatures(
        position: Int,
        temperature: Int,
        isU2P: Boolean,
        isU2: Boolean
    ) {
        // Builds one entry per nozzle: 6 when isU2 is true, 4 otherwise. Only the chosen slot
        // carries the new value. For example, position 2 with 210 on four nozzles sends
        // [-100,-100,210,-100]. Unlike changeTemperature, a 0 is sent as 0, and a position past
        // the array's length throws.
        val nozzles =
            if (isU2) intArrayOf(-100, -100, -100, -100, -100, -100) else intArrayOf(
                -100,
                -100,
                -100,
                -100
            )
        nozzles[position] = temperature;
        val params = mapOf("nozzles" to nozzles)
        messageSender.temperatureActions(printerDeviceId(), printerGTopic(), params)
    }

    /**
     * Replaces the detail of the cached model in place and reruns the refresh chain, without
     * resetMaxTemperature or the timer check. The slot and material fixes from getDetailDevice are
     * not applied either. With no cached model, the status falls back to "".
     */
    fun updateDeviceInfo(deviceDetailModel: SZDeviceDetailModel) {
        var lastModel = singleDeviceDetailLv.value
        lastModel?.detail = deviceDetailModel
        deviceStatus.value = DeviceUtil.transformStatus(lastModel?.detail?.status ?: "");
        videoUrl.value = lastModel?.detail?.stream ?: ""
        LogUtils.dTag("DeviceDetailModel", "updateDeviceInfo deviceStatus = ${deviceStatus.value}")
        LogUtils.dTag("DeviceDetailModel", "updateDeviceInfo videoUrl = ${videoUrl.value}")

        initAlert()
        checkPlateAndRadar()
        initDeviceIconStatus();
        initData()
        updateErrorStatus()
        updatePlayBtnStatus();

        // Setting the same object again notifies observers of singleDeviceDetailLv after the chain
        // has run.
        singleDeviceDetailLv.value = lastModel
    }

    /**
     * 编辑模式 刷新后更新数据
     */
    fun updateDeviceEditInfo(
        printingSpeed: Int,
        fanSpeed: Int,
        zAxisCompensation: Double,
        coolingFan: Int
    ) {
        // Writes the edited values into the cached detail in place. postValue allows the call from
        // a background thread; observers are notified later on the main thread.
        var lastModel = singleDeviceDetailLv.value
        val cacheDevicePrinting = lastModel?.detail
        cacheDevicePrinting?.entiretySpeed = printingSpeed
        cacheDevicePrinting?.chamberFan = fanSpeed
        cacheDevicePrinting?.zAxisCompensation = zAxisCompensation
        cacheDevicePrinting?.coolingFan = coolingFan

        singleDeviceDetailLv.postValue(lastModel)
    }


    /**
     * Toggles the light from the icon state: 1 sends "open" and 2 sends "close". A state of 0 or
     * unset still sends an empty string.
     */
    fun openLight() {
        val lightIconStatus = lightIconStatus.value ?: 0
        var lightStatus = when (lightIconStatus) {
            1 -> "open"
            2 -> "close"
            else -> ""
        }
        messageSender.lightAction(printerDeviceId(), printerGTopic(), lightStatus)
    }

    /**
     * Same toggle rule as openLight, driven by filterIconStatus and sent through fanAction.
     */
    fun openFan() {//风扇状态 1-关闭 2-打开
        val lightIconStatus = filterIconStatus.value ?: 0
        var fanStatus = when (lightIconStatus) {
            1 -> "open"
            2 -> "close"
            else -> ""
        }
        messageSender.fanAction(printerDeviceId(), printerGTopic(), fanStatus)
    }

    /**
     * Writes the circulation choice into the cached detail and the shared flags. It sets the fan
     * icon to 1 when both are off and 2 otherwise, without checking the product's circulate
     * capability. initData then rebuilds the rows before the model is posted.
     */
    fun updateCirculation(
        internalCir: Boolean,
        externalCir: Boolean
    ) {
        var lastModel = singleDeviceDetailLv.value
        val curStateDevice = lastModel?.detail
        curStateDevice?.apply {
            `internal` = if (internalCir) "open" else "close"
            external = if (externalCir) "open" else "close"
        }
        isOpenInternal = internalCir
        isOpenExternal = externalCir
        if (!internalCir && !externalCir) {
            filterIconStatus.value = 1
        } else {
            filterIconStatus.value = 2
        }
        initData()
        singleDeviceDetailLv.postValue(lastModel)
    }


    /**
     * Any action other than 0 opens the stream.
     */
    fun controlStream(action: Int) { // 0:关闭, 1:开启
        val actionString = if (action == 0) "close" else "open"
        messageSender.videoStreamAction(printerDeviceId(), printerGTopic(), mapOf("action" to actionString))
    }

    /**
     * Slice task id from the last fetch, or "" when the detail has none.
     */
    val lastSliceTaskLv = SingleLiveData<String>()


    /**
     * Stops the countdown, so the stream is not closed automatically. It does not reset
     * isTimerInit.
     */
    fun disposeTimer() {
        timer.cancel()
    }

    /**
     * Caches a plate thumbnail file for a task; getModelFilePlateThumb returns it, or null when
     * none is stored.
     */
    fun restoreModelFilePlateThumb(taskId: String, thumb: File) {
        thumbMap[taskId] = thumb
    }

    fun getModelFilePlateThumb(taskId: String): File? {
        return thumbMap[taskId]
    }


    // 计时结束后关闭视频流
    private val timer: CountDownTimer = object : CountDownTimer(240000, 1000) {
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() {
            controlStream(0)
        }
    }

    /**
     * isShowWarning is set by updateErrorStatus; isTimerInit is set once by initTimer.
     */
    var isShowWarning = false
    var isTimerInit = false
    fun updatePlayBtnStatus() {
    }

}
