/*
 * Keeps a local copy of one device's tunable print settings, builds the rows of an edit dialog
 * from them, and sends the edited settings back through MessageSender. The caller sets deviceType
 * and then calls initModel, which copies the settings out of the model's detail and has initData
 * build data, a list of AlertEditInfo rows whose order depends on the device type. moreAction and
 * lessAction take a row index and route it, per device type, to one update method. Each update
 * method changes one setting and rebuilds data. updateDeviceInfo refreshes the live readings
 * without touching the edited settings, and doneAction sends all five settings in one map.
 */
package com.garrivik.business_device.viewmodel

import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.base.BaseViewModel
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.const_.SZDeviceType
import com.garrivik.lib_service.http.resp.AlertEditInfo
import com.garrivik.lib_service.http.resp.SZDeviceDetailModel
import com.garrivik.lib_service.http.resp.SZSingleDeviceModel
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.message.MessageSender

/**
 * The MessageSender is used only in doneAction; every other method works on the fields below.
 */
class DeviceDetailEditInfoVM(private val messageSender: MessageSender) : BaseViewModel() {
    /**
     * Null until initModel. Every read goes through safe calls, so a missing model or detail gives
     * empty text and zeros instead of throwing.
     */
    private var model: SZSingleDeviceModel? = null
    /**
     * initData replaces this with a new list after every change. Row positions are the indexes
     * that moreAction and lessAction receive, so reordering rows in initData needs the same change
     * in both when blocks. It starts empty, which keeps updateDeviceInfo idle until initModel has
     * run.
     */
    var data = listOf<AlertEditInfo>()
    /**
     * Must be assigned before initModel and before any action, since the row layouts, the action
     * routing and the fan minimums all branch on it. A value that matches none of the named types
     * gets the layout in initData's final else.
     */
    var deviceType = ""

    /**
     * Overall speed. For U1 and U2 types it is shown as a mode name, and updateC5Speed sets only
     * 50, 100 or 140.
     */
    var entiretySpeed = 0
    /**
     * Fan percentage, changed by updateCoolingFan or, for G3U, by updateRightFan.
     */
    var coolingFan = 0

    /**
     * Z compensation, stepped by 0.025 in updateZ and shown with three decimals.
     */
    var zAxisCompensation = 0.0
    /**
     * Left fan percentage. Only the G3U layout shows it, and updateLeftFan changes it.
     */
    var coolingLeftFan = 0
    /**
     * Fan percentage changed by updateNozzleWindSpeed. The G3U, U-series and generic layouts show
     * it; AD5M2 does not.
     */
    var chamberFan = 0


    /**
     * Copies the five editable settings out of model.detail, each set to zero when detail or the
     * field is null, then builds the rows. The update methods change only these copies, and
     * doneAction sends them; nothing writes them back into model.detail.
     */
    fun initModel(model: SZSingleDeviceModel) {
        this.model = model
        entiretySpeed = model.detail?.entiretySpeed ?: 0
        coolingFan = model.detail?.coolingFan ?: 0
        zAxisCompensation = model.detail?.zAxisCompensation ?: 0.0
        chamberFan = model.detail?.chamberFan ?: 0
        coolingLeftFan = model.detail?.coolingLeftFan ?:  0
        // Runs after the copies because every layout reads them, and it needs deviceType already
        // set.
        this.initData()
    }

    /**
     * Picks one of five row layouts by deviceType and replaces data with it. Every layout starts
     * with the same four live readings (filament, layer progress, current speed, fill amount),
     * marked with type 0. The editable rows use 1 for percentages, 2 for the Z value and 3 for the
     * U-series mode label.
     */
    private fun initData() {
        if (this.deviceType == SZDeviceType.device_G3U.value) {
            // G3U has nine rows. After the four readings come speed, cooling fan, Z, left fan and
            // chamber fan, which match indexes 4 to 8 in the action methods. Its first row joins
            // the left and right filament types into one string, with an empty part when a type is
            // null.
            this.data = listOf(
                AlertEditInfo(
                    R.mipmap.icon_device_info1,
                    "L/2："+ (this.model?.detail?.leftFilamentType
                        ?: "")+";R/1："+( this.model?.detail?.rightFilamentType
                        ?: ""),
                    0
                ),
                AlertEditInfo(
                    R.mipmap.icon_device_info2,  "${if ((this.model?.detail?.printLayer
                            ?: 0) >= 0) (this.model?.detail?.printLayer
                            ?: 0) else 0}/${if ((this.model?.detail?.targetLayer
                            ?: 0) >= 0) (this.model?.detail?.targetLayer
                            ?: 0) else 0}", 0
                ),
                AlertEditInfo(
                    R.mipmap.icon_device_info3,
                    "${this.model?.detail?.currentSpeed ?: 0}mm/s",
                    0
                ),
                AlertEditInfo(
                    R.mipmap.icon_device_info4,
                    "${String.format("%.0f", this.model?.detail?.fillingAmount ?: 0.0)}%",
                    0
                ),
                AlertEditInfo(
                    R.mipmap.icon_device_info5,
                    "${this.entiretySpeed}%",
                    1
                ),
                AlertEditInfo(
                    R.mipmap.icon_device_info9,
                    "${this@DeviceDetailEditInfoVM.coolingFan}%",
                    1
                ),


                AlertEditInfo(
                    R.mipmap.icon_device_info7,
                    String.format("%.3f", this.zAxisCompensation),
                    2
                 ),
                AlertEditInfo(
                    R.mipmap.icon_device_info10,
                    "${this.coolingLeftFan}%",
                    1
                ),
                AlertEditInfo(
                    R.mipmap.icon_device_info8,
                    "${this@DeviceDetailEditInfoVM.chamberFan}%",
                    1
                ),
                )

        } else if (this.deviceType == SZDeviceType.device_AD5M2.value) {
            // AD5M2 has seven rows and no chamber fan or left fan row. The layer row shows
            // printLayer/targetLayer, with null or negative values shown as 0, so printLayer -1
            // with targetLayer 200 reads 0/200. fillingAmount is rounded by %.0f, so 37.6 reads
            // 38%.
            this.data = listOf(
                AlertEditInfo(
                    R.mipmap.icon_device_info1,
                    this.model?.detail?.rightFilamentType ?: "",
                    0
                ),
                AlertEditInfo(
                    R.mipmap.icon_device_info2,
                    "${if ((this.model?.detail?.printLayer
                            ?: 0) >= 0
                    ) (this.model?.detail?.printLayer
                        ?: 0) else 0}/${if ((this.model?.detail?.targetLayer
                            ?: 0) >= 0
                    ) (this.model?.detail?.targetLayer
                        ?: 0) else 0}", 0
                ),
                AlertEditInfo(
                    R.mipmap.icon_device_info3,
                    "${this.model?.detail?.currentSpeed ?: 0}mm/s",
                    0
                ),
                AlertEditInfo(
                    R.mipmap.icon_device_info4,
                    "${String.format("%.0f", this.model?.detail?.fillingAmount ?: 0.0)}%",
                    0
                ),
                AlertEditInfo(
                    R.mipmap.icon_device_info5,
                    "${this.entiretySpeed}%",
                    1
                ),
                AlertEditInfo(
                    R.mipmap.icon_device_info6,
                    "${this@DeviceDetailEditInfoVM.coolingFan}%",
                    1
                ),
                AlertEditInfo(
                    R.mipmap.icon_device_info7,
                    String.format("%.3f", this.zAxisCompensation),
                    2
                ),
            )
        }
        else if (this.deviceType == SZDeviceType.device_U1.value || this.deviceType == SZDeviceType.device_U1Pro.value|| this.deviceType == SZDeviceType.device_U1Mini.value) {
            // U1, U1Pro and U1Mini have seven rows: the readings, the speed mode label at 4, the
            // cooling fan at 5 and the chamber fan at 6. That is why index 6 goes to
            // updateNozzleWindSpeed for these types.
            this.data = listOf(
                AlertEditInfo(
                    R.mipmap.icon_device_info1,
                    this.model?.detail?.rightFilamentType ?: "",
                    0
                ),
                AlertEditInfo(
                    R.mipmap.icon_device_info2,
                    "${if ((this.model?.detail?.printLayer
                            ?: 0) >= 0
                    ) (this.model?.detail?.printLayer
                        ?: 0) else 0}/${if ((this.model?.detail?.targetLayer
                            ?: 0) >= 0
                    ) (this.model?.detail?.targetLayer
                        ?: 0) else 0}", 0
                ),
                AlertEditInfo(
                    R.mipmap.icon_device_info3,
                    "${this.model?.detail?.currentSpeed ?: 0}mm/s",
                    0
                ),
                AlertEditInfo(
                    R.mipmap.icon_device_info4,
                    "${String.format("%.0f", this.model?.detail?.fillingAmount ?: 0.0)}%",
                    0
                ),
                // speed mode label: 50 silent, 100 standard, otherwise sport
                AlertEditInfo(
                    R.mipmap.icon_device_info5,
                    when (this.entiretySpeed) {
                        // Any value other than exactly 50 or 100, such as a device value of 120 or
                        // 0, shows as sport. BaseApplication.instance is asserted non-null, so
                        // building these rows throws if it is null.
                        50 -> I18nTextFinder.findText(BaseApplication.instance!!, "u1_device_detail_mode_silent")
                        100 -> I18nTextFinder.findText(BaseApplication.instance!!, "u1_device_detail_mode_standard")
                        else -> I18nTextFinder.findText(BaseApplication.instance!!, "u1_device_detail_mode_sport")
                    },
                    3
                ),
                AlertEditInfo(
                    R.mipmap.icon_device_info6,
                    "${this@DeviceDetailEditInfoVM.coolingFan}%",
                    1
                ),
                AlertEditInfo(
                    R.mipmap.icon_device_info8,
                    "${this@DeviceDetailEditInfoVM.chamberFan}%",
                    1
                ),
            )

        }
        else if (this.deviceType == SZDeviceType.device_U2.value || this.deviceType == SZDeviceType.device_U2Pro.value) {
            // U2 and U2Pro use the U1 layout row for row, so both action methods treat all five
            // U-series types alike.
            this.data = listOf(
                AlertEditInfo(
                    R.mipmap.icon_device_info1,
                    this.model?.detail?.rightFilamentType ?: "",
                    0
                ),
                AlertEditInfo(
                    R.mipmap.icon_device_info2,
                    "${if ((this.model?.detail?.printLayer
                            ?: 0) >= 0
                    ) (this.model?.detail?.printLayer
                        ?: 0) else 0}/${if ((this.model?.detail?.targetLayer
                            ?: 0) >= 0
                    ) (this.model?.detail?.targetLayer
                        ?: 0) else 0}", 0
                ),
                AlertEditInfo(
                    R.mipmap.icon_device_info3,
                    "${this.model?.detail?.currentSpeed ?: 0}mm/s",
                    0
                ),
                AlertEditInfo(
                    R.mipmap.icon_device_info4,
                    "${String.format("%.0f", this.model?.detail?.fillingAmount ?: 0.0)}%",
                    0
                ),
                // speed mode label: 50 silent, 100 standard, otherwise sport
                AlertEditInfo(
                    R.mipmap.icon_device_info5,
                    when (this.entiretySpeed) {
                        50 -> I18nTextFinder.findText(BaseApplication.instance!!, "u1_device_detail_mode_silent")
                        100 -> I18nTextFinder.findText(BaseApplication.instance!!, "u1_device_detail_mode_standard")
                        else -> I18nTextFinder.findText(BaseApplication.instance!!, "u1_device_detail_mode_sport")
                    },
                    3
                ),
                AlertEditInfo(
                    R.mipmap.icon_device_info6,
                    "${this@DeviceDetailEditInfoVM.coolingFan}%",
                    1
                ),
                AlertEditInfo(
                    R.mipmap.icon_device_info8,
                    "${this@DeviceDetailEditInfoVM.chamberFan}%",
                    1
                ),
            )

        }
        else {
            // Every other type gets eight rows: the readings, speed, cooling fan, Z at 6 and
            // chamber fan at 7. These match the generic branches of moreAction and lessAction.
            this.data = listOf(
                AlertEditInfo(
                    R.mipmap.icon_device_info1,
                    this.model?.detail?.rightFilamentType ?: "",
                    0
                ),
                AlertEditInfo(
                    R.mipmap.icon_device_info2,
                    "${if ((this.model?.detail?.printLayer
                            ?: 0) >= 0
                    ) (this.model?.detail?.printLayer
                        ?: 0) else 0}/${if ((this.model?.detail?.targetLayer
                            ?: 0) >= 0
                    ) (this.model?.detail?.targetLayer
                        ?: 0) else 0}", 0
                ),
                AlertEditInfo(
                    R.mipmap.icon_device_info3,
                    "${this.model?.detail?.currentSpeed ?: 0}mm/s",
                    0
                ),
                AlertEditInfo(
                    R.mipmap.icon_device_info4,
                    "${String.format("%.0f", this.model?.detail?.fillingAmount ?: 0.0)}%",
                    0
                ),
                AlertEditInfo(
                    R.mipmap.icon_device_info5,
                    "${this.entiretySpeed}%",
                    1
                ),
                AlertEditInfo(
                    R.mipmap.icon_device_info6,
                    "${this@DeviceDetailEditInfoVM.coolingFan}%",
                    1
                ),
                AlertEditInfo(
                    R.mipmap.icon_device_info7,
                    String.format("%.3f", this.zAxisCompensation),
                    2
                ),
                AlertEditInfo(
                    R.mipmap.icon_device_info8,
                    "${this@DeviceDetailEditInfoVM.chamberFan}%",
                    1
                ),
            )
        }
    }

    /**
     * Copies only the display readings from a fresh device detail into model.detail. The five
     * edited settings stay as they are, so a refresh does not undo changes that have not been sent
     * yet. Every layout has at least seven rows, so the size test passes only after initModel has
     * built data; before that the call does nothing.
     */
    fun updateDeviceInfo(deviceDetailModel: SZDeviceDetailModel) {
        if (this.data.size > 4) {
            this.model?.detail?.rightFilamentType = deviceDetailModel.rightFilamentType
            this.model?.detail?.leftFilamentType = deviceDetailModel.leftFilamentType
            this.model?.detail?.printLayer = deviceDetailModel.printLayer
            this.model?.detail?.targetLayer = deviceDetailModel.targetLayer
            this.model?.detail?.currentSpeed = deviceDetailModel.currentSpeed
            this.model?.detail?.fillingAmount = deviceDetailModel.fillingAmount
            // When detail is null, the assignments above are skipped and the rebuilt readings stay
            // empty or zero.
            this.initData()
        }
    }

    /**
     * Raises the setting of the row at index. Reading data[index] first means an index outside the
     * current layout throws IndexOutOfBoundsException before anything changes. So an index that
     * only another layout has, such as 7 on AD5M2, never reaches an update call.
     */
    fun moreAction(index: Int) {

        val itemData = this.data[index]
        when (index) {
            // For U-series types, row 4 moves between the three modes instead of stepping by 10.
            4 -> {
                if (this.deviceType== SZDeviceType.device_U1.value || this.deviceType == SZDeviceType.device_U1Pro.value || this.deviceType == SZDeviceType.device_U1Mini.value || this.deviceType == SZDeviceType.device_U2.value || this.deviceType == SZDeviceType.device_U2Pro.value){
                    // Row 4 is the mode label: one mode up, silent (50) to standard, standard to sport.
                    this.updateC5Speed(if (this.entiretySpeed == 50) 1 else 2)
                }else{
                    // Other types raise overall speed by 10, within updateSpeed's bounds.
                    this.updateSpeed( true)
                }
            }
            // Row 5 is the cooling fan in every layout. G3U goes through updateRightFan, which
            // lifts any value under 10 straight to 10. For example, 5 becomes 10, where
            // updateCoolingFan with its G3U minimum of 0 would give 15.
            5 -> {
                if (this.deviceType ==  SZDeviceType.device_G3U.value ) {
                    this.updateRightFan(true)
                }else if (this.deviceType== SZDeviceType.device_U1.value || this.deviceType == SZDeviceType.device_U1Pro.value || this.deviceType == SZDeviceType.device_U1Mini.value || this.deviceType == SZDeviceType.device_U2.value || this.deviceType == SZDeviceType.device_U2Pro.value){
                    this.updateCoolingFan(true)
                }
                else {
                    this.updateCoolingFan(true)
                }
            }
            // Row 6 is Z for G3U, AD5M2 and the generic layout, but the chamber fan for U-series
            // types.
            6 -> {
                if (this.deviceType == SZDeviceType.device_G3U.value) {
                    this.updateZ(true)
                }else if (this.deviceType== SZDeviceType.device_U1.value || this.deviceType == SZDeviceType.device_U1Pro.value || this.deviceType == SZDeviceType.device_U1Mini.value || this.deviceType == SZDeviceType.device_U2.value || this.deviceType == SZDeviceType.device_U2Pro.value){
                  this.updateNozzleWindSpeed(true)
                }
                else {
                    this.updateZ(true)
                }
            }
            // Only the G3U layout (left fan) and the generic layout (chamber fan) have a row 7.
            7 -> {
                if (this.deviceType == SZDeviceType.device_G3U.value){
                    this.updateLeftFan(true)
                }else{
                 this.updateNozzleWindSpeed(true)
                }

            }
            // Only the G3U layout has a row 8, the chamber fan. For other types, data[8] is out of
            // range and throws first.
            8 -> {
                if (this.deviceType == SZDeviceType.device_G3U.value){
                this.updateNozzleWindSpeed(true)
                }
            }

        }
    }


    /**
     * Sends all five edited settings at once, including any that the current layout has no row
     * for; those go out with the values initModel copied in. The target is the detail's deviceID
     * (empty when missing) and the account ID. When the account ID is null, gTopic is used, and
     * when both are null, an empty string.
     */
    fun doneAction() {
        LogUtils.d("速度调节===" + this.entiretySpeed)
        LogUtils.d("喷头风速===" + this.chamberFan)
        LogUtils.d("z轴补偿===" + this.zAxisCompensation)
        LogUtils.d("辅助冷却风扇===" + this.coolingFan)
        LogUtils.d("左风扇===" + this.coolingLeftFan)
        val deviceID = this.model?.detail?.deviceID ?: ""
        val accountID = this.model?.accountID
        var accountOrTopic = ""
        if (accountID != null) {
            accountOrTopic = accountID
        }else {
            val gTopic = this.model?.gTopic
            if (gTopic != null) {
                accountOrTopic = gTopic
            }
        }
        // The keys are fixed: speed carries entiretySpeed, and zAxisCompensation goes as the raw
        // Double built up by 0.025 steps, not the three-decimal text the row shows.
        val parames: Map<String, Any> = mapOf(
            "speed" to this.entiretySpeed,
            "chamberFan" to this.chamberFan,
            "zAxisCompensation" to this.zAxisCompensation,
            "coolingFan" to this.coolingFan,
            "coolingLeftFan" to this.coolingLeftFan
        )
        this.messageSender.deviceInfoAction(deviceID, accountOrTopic, parames)
    }

    /**
     * Lowers the setting of the row at index, with the same routing as moreAction. Unlike
     * moreAction, it does not read data first, so an index the layout lacks still reaches the
     * routing. For example, 7 on AD5M2 calls updateNozzleWindSpeed and lowers chamberFan, which no
     * row shows.
     */
    fun lessAction(index: Int) {
        when (index) {
            4 ->{
            if (this.deviceType == SZDeviceType.device_U1.value || this.deviceType == SZDeviceType.device_U1Pro.value || this.deviceType == SZDeviceType.device_U1Mini.value || this.deviceType == SZDeviceType.device_U2.value || this.deviceType == SZDeviceType.device_U2Pro.value){
                // One mode down: sport to standard, standard to silent.
                this.updateC5Speed(if (this.entiretySpeed == 50 || this.entiretySpeed == 100) 0 else 1)
            }
            else{
            // Other types lower overall speed by 10, down to updateSpeed's floor.
            this.updateSpeed(false)
            }
            }
            // Same per-type routing as row 5 in moreAction.
            5 -> {
                if (this.deviceType ==  SZDeviceType.device_G3U.value ) {
                    this.updateRightFan(false)
                }else if (this.deviceType== SZDeviceType.device_U1.value || this.deviceType == SZDeviceType.device_U1Pro.value || this.deviceType == SZDeviceType.device_U1Mini.value || this.deviceType == SZDeviceType.device_U2.value || this.deviceType == SZDeviceType.device_U2Pro.value){
                    this.updateCoolingFan(false)
                }
                else {
                    this.updateCoolingFan(false)
                }
            }
            // Z for G3U and generic layouts, chamber fan for U-series, as in moreAction.
            6 -> {
                if (this.deviceType == SZDeviceType.device_G3U.value) {
                    this.updateZ(false)
                }else if (this.deviceType== SZDeviceType.device_U1.value || this.deviceType == SZDeviceType.device_U1Pro.value || this.deviceType == SZDeviceType.device_U1Mini.value || this.deviceType == SZDeviceType.device_U2.value || this.deviceType == SZDeviceType.device_U2Pro.value){
                    this.updateNozzleWindSpeed(false)
                }else{
                    this.updateZ(false)
                }
            }
            7 -> {
                if (this.deviceType == SZDeviceType.device_G3U.value){
                    this.updateLeftFan(false)
                }else{
                    this.updateNozzleWindSpeed(false)
                }

            }
            8 -> {
                if (this.deviceType == SZDeviceType.device_G3U.value){
                    this.updateNozzleWindSpeed(false)
                }
            }

        }
    }

    /**
     * Steps chamberFan by 10 between a per-type minimum and 100. The listed types, including every
     * U-series type, have a minimum of 0; all others have 10. Raising lifts any value under the
     * minimum straight to it, so with a minimum of 10, 0 becomes 10 rather than 20. Otherwise it
     * adds 10 while the value is under 100, so 90 reaches 100 and stops.
     */
    fun updateNozzleWindSpeed(isAdd:Boolean) {

        val minimum = if (
            this.deviceType == SZDeviceType.device_M1.value ||
            this.deviceType == SZDeviceType.device_AD5M2.value ||
            this.deviceType == SZDeviceType.device_G3U.value ||
            this.deviceType == SZDeviceType.device_5M.value||
            this.deviceType == SZDeviceType.device_5MPro.value||
            this.deviceType == SZDeviceType.device_A5.value ||
            this.deviceType == SZDeviceType.device_G4P.value||
            this.deviceType == SZDeviceType.device_U1.value ||
            this.deviceType == SZDeviceType.device_U1Pro.value ||
            this.deviceType == SZDeviceType.device_U2.value ||
            this.deviceType == SZDeviceType.device_U2Pro.value ||
            this.deviceType == SZDeviceType.device_U1Mini.value
        ) {
            0
        }else{10}

        if (isAdd) {
            if (this.chamberFan < 100) {
                if (this.chamberFan < minimum) {
                    this.chamberFan = minimum
                }
                else {
                    this.chamberFan += 10
                }
            }
        }else{

            // Lowering happens only above the minimum. With a minimum of 10, a value of 15 drops
            // to 5 and then stays there until it is raised back to 10.
            if (this.chamberFan > minimum) {
                this.chamberFan -= 10
            }
            // Same type list as the minimum. For minimum-0 types, an off-grid value such as 5 goes
            // to -5 and is clamped back to 0.
            if (this.deviceType == SZDeviceType.device_M1.value ||
                this.deviceType == SZDeviceType.device_AD5M2.value ||
                this.deviceType == SZDeviceType.device_G3U.value ||
                this.deviceType == SZDeviceType.device_5M.value||
                this.deviceType == SZDeviceType.device_5MPro.value||
                this.deviceType == SZDeviceType.device_A5.value ||
                this.deviceType == SZDeviceType.device_G4P.value||
                this.deviceType == SZDeviceType.device_U1.value ||
                this.deviceType == SZDeviceType.device_U1Pro.value ||
                this.deviceType == SZDeviceType.device_U2.value ||
                this.deviceType == SZDeviceType.device_U2Pro.value ||
                this.deviceType == SZDeviceType.device_U1Mini.value){
                if (this.chamberFan < 0) {
                    this.chamberFan = 0
                }
            }
        }
        // Each update method ends with a rebuild so the row text follows the new value.
        initData()
    }

    /**
     * Steps the left fan by 10; the action methods call it only for G3U. Raising lifts anything
     * under 10 to 10 and otherwise adds 10 while under 100. For G3U, lowering subtracts 10 while
     * above 0 and clamps at 0, so 5 becomes 0. Other types are lowered only while above 10.
     */
    fun updateLeftFan(isAdd: Boolean) {
        if (isAdd) {
            if (this.coolingLeftFan < 100) {
                if (this.coolingLeftFan < 10) {
                    this.coolingLeftFan = 10
                }
                else {
                    this.coolingLeftFan += 10
                }
            }
        }else{
            if (this.deviceType ==  SZDeviceType.device_G3U.value){
                if (this.coolingLeftFan > 0) {
                    this.coolingLeftFan -= 10
                    if (this.coolingLeftFan < 0) {
                        this.coolingLeftFan = 0
                    }
                }
            }
            else{
                if (this.coolingLeftFan > 10) {
                    this.coolingLeftFan -= 10
                }
            }
        }
        initData()
    }

    /**
     * Steps Z compensation by 0.025, with the bound tested before the step. An off-grid start such
     * as 4.99 therefore steps once to 5.015 and then stops. Repeated double addition of 0.025 is
     * not exact, so after many steps the value may sit just below or above a bound, which decides
     * whether one more step is allowed.
     */
    fun updateZ(isAdd: Boolean) {
        if (isAdd) {
            if (this.zAxisCompensation < 5.0) {
                this.zAxisCompensation += 0.025
            }
        }else{
            if (this.zAxisCompensation > -5.0) {
                this.zAxisCompensation -= 0.025
            }
        }
        initData()
    }

    /**
     * Steps coolingFan by 10. M1, AD5M2, G3U, 5M, 5MPro, A5 and G4P have a minimum of 0. All other
     * types, U-series included, keep at least 10, so a U1 fan at 10 does not go lower, and one at
     * 0 jumps to 10 on the first raise. This differs from the U-series chamber fan minimum of 0 in
     * updateNozzleWindSpeed.
     */
    fun updateCoolingFan(isAdd: Boolean) {
        val minimum = if (
            this.deviceType == SZDeviceType.device_M1.value ||
            this.deviceType == SZDeviceType.device_AD5M2.value ||
            this.deviceType == SZDeviceType.device_G3U.value ||
            this.deviceType == SZDeviceType.device_5M.value||
            this.deviceType == SZDeviceType.device_5MPro.value||
            this.deviceType == SZDeviceType.device_A5.value ||
            this.deviceType == SZDeviceType.device_G4P.value
        ) {
            0
        }else{10}

        if (isAdd) {
            if (this.coolingFan < 100) {
                if (this.coolingFan < minimum) {
                    this.coolingFan = minimum
                }
                else {
                    this.coolingFan += 10
                }
            }
        }else{
            if (this.coolingFan > minimum) {
                this.coolingFan -= 10

                // The clamp runs only after a step, so for minimum-0 types 5 becomes -5 and then
                // 0.
                if (this.deviceType == SZDeviceType.device_M1.value ||
                    this.deviceType == SZDeviceType.device_AD5M2.value ||
                    this.deviceType == SZDeviceType.device_G3U.value ||
                    this.deviceType == SZDeviceType.device_5M.value||
                    this.deviceType == SZDeviceType.device_5MPro.value||
                    this.deviceType == SZDeviceType.device_A5.value ||
                    this.deviceType == SZDeviceType.device_G4P.value){
                    if (this.coolingFan < 0) {
                        this.coolingFan = 0
                    }
                }

            }
        }
        initData()

    }

    /**
     * Same stepping as updateLeftFan, but on coolingFan. Only the G3U branches of the action
     * methods call it.
     */
    private fun updateRightFan(isAdd: Boolean) {
        if (isAdd) {
            if (this.coolingFan < 100) {
                if (this.coolingFan < 10) {
                    this.coolingFan = 10
                }
                else {
                    this.coolingFan += 10
                }
            }
        }else{
            if (this.deviceType ==  SZDeviceType.device_G3U.value){
                if (this.coolingFan > 0) {
                    this.coolingFan -= 10
                    if (this.coolingFan < 0) {
                        this.coolingFan = 0
                    }
                }
            }
            else{
                if (this.coolingFan > 10) {
                    this.coolingFan -= 10
                }
            }
        }
        initData()
    }

    /**
     * Steps overall speed by 10. Raising lifts anything under 50 to 50 and otherwise adds 10 while
     * under 150, so 0 becomes 50 and 140 becomes 150. Lowering subtracts 10 only while above 50,
     * so 60 goes to 50, and an off-grid 55 goes to 45 and stays there.
     */
    private  fun updateSpeed(isAdd: Boolean) {
        if (isAdd) {
            if (this.entiretySpeed < 150) {
                if (this.entiretySpeed < 50) {    this.entiretySpeed = 50 }
                else {  this.entiretySpeed += 10  }
            }
        }else{
            if (this.entiretySpeed > 50) {
                this.entiretySpeed -= 10
            }
        }
        initData()
    }


     /**
      * Sets overall speed to a fixed mode value: 0 gives 50, 1 gives 100 and 2 gives 140. 50 and
      * 100 match the silent and standard labels in initData, and 140 shows as sport. Any other
      * mode leaves the speed unchanged but still rebuilds the rows.
      */
     fun updateC5Speed(mode:Int){
         when(mode) {
             0 -> this.entiretySpeed = 50
             1 -> this.entiretySpeed =100
             2 -> this.entiretySpeed = 140
         }
         initData()
     }


}
