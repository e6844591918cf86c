/*
 * Holds the screen state for a multi-slot material station and an external material case. It keeps
 * the device and account IDs, the chosen slot and the latest station and case models. updateModel
 * turns those models into the enabled state of the load and unload buttons. The action methods
 * raise isLoading and pass the IDs and a numeric action code to messageSender. Callers must set
 * deviceID and accountID before any action, and set hasMs, selectIndex and the models before
 * calling updateModel.
 */
package com.garrivik.business_device.viewmodel

import com.garrivik.lib_common.base.BaseViewModel
import com.garrivik.lib_common.util.AppGlobals
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.const_.SZDeviceType
import com.garrivik.lib_service.http.resp.SZFourColorIpdmsModel
import com.garrivik.lib_service.http.resp.SZFourColorMsModel
import com.garrivik.lib_service.message.MessageSender

class FourColorPrintVM(private val messageSender : MessageSender): BaseViewModel() {

    var currentIndex = -1

    /**
     * Starts at -1 for no selection, and updateSelectIndex refreshes the colour only when the
     * value actually changes.
     */
    var selectIndex = -1

    var currentMaterialsColor: Int = AppGlobals.getApplication().getColor(R.color.color_C2C2C2)

    var msModel: SZFourColorMsModel? = null

    var hasMs = false

    var isSlot = false

    /**
     * Both flags are always written together by updateInOffBtnStatus, and updateModel always gives
     * them the same value.
     */
    var isMaterialInBtnUsable = false
    var isMaterialOffBtnUsable = false

    var ipdmsModel: SZFourColorIpdmsModel? = null
    var deviceID = ""
    var deviceType = ""
    var accountID = ""


    fun updateCurrentIndex(value: Int) {
        if (currentIndex != value) {
            currentIndex = value
        }
    }

    fun updateInOffBtnStatus(inStatus: Boolean, offStatus: Boolean) {
        isMaterialInBtnUsable = inStatus
        isMaterialOffBtnUsable = offStatus
    }

    fun updateSelectIndex(value: Int) {
        if (selectIndex != value) {
            selectIndex = value
            updateCurrentMaterialsColor()
        }
    }

    fun updateCurrentMaterialsColor() {
    }

    fun updateModel() {

        // hasMs chooses between the station-slot rules and the external-case rules.
        if (hasMs) {
            //选中的单色盒=-1
            if (selectIndex < 0) {
            } else if(hasMs && selectIndex >= 0) {
                // If slotInfos is null or empty, the flags keep their previous values, and
                // selectIndex is used directly as the position in slotInfos.
                if (!msModel?.slotInfos.isNullOrEmpty()) {
                    if (msModel!!.slotInfos!![selectIndex].hasFilament == true) {
                        // A missing stateAction becomes -1, so the buttons are enabled only for
                        // states 0 or 6; a slot with filament and state 6 enables both, while
                        // state 3 disables both.
                        val stateAction = msModel?.stateAction ?: -1
                        updateInOffBtnStatus(stateAction == 0 || stateAction == 6, stateAction == 0 || stateAction == 6)
                    } else {
                        updateInOffBtnStatus(false, false)
                    }
                }
            } else {
                val isEmpty = ipdmsModel?.materialName.isNullOrEmpty()
                val stateAction = ipdmsModel?.stateAction ?: -1
                val needStateAction = (stateAction == 0 || stateAction == 6) && !isEmpty
                updateInOffBtnStatus(needStateAction, needStateAction)
            }
        } else {
            // isEmpty is true when materialName is null or "".
            val isEmpty = ipdmsModel?.materialName.isNullOrEmpty() //false为未空
            val stateAction = ipdmsModel?.stateAction ?: -1
            // M1 and G4P need only state 0 or 6, while other types also need a material name; for
            // example, state 0 with a null name gives true for M1 but false otherwise.
            val needStateAction = if (deviceType == SZDeviceType.device_M1.value || deviceType == SZDeviceType.device_G4P.value) {
                stateAction == 0 || stateAction == 6
            }else {
                (stateAction == 0 || stateAction == 6) && !isEmpty
            }
            updateInOffBtnStatus(needStateAction, needStateAction)
        }
    }

    fun setMaterials(index: Int, materialType: String, rgb: String, success: (() -> Unit)? = null, failure: (() -> Unit)? = null) {
        // Every action here sets isLoading to true before sending, and this class never sets it
        // back to false.
        isLoading.postValue(true)
        messageSender.setMaterials(deviceID, accountID, index, materialType, rgb, success, failure)
    }

    /**
     * The slot actions and the external-case actions share the same codes: 0 to load, 1 to unload
     * and 2 to cancel.
     */
    fun materialInAction(index: Int) {
        isLoading.postValue(true)
        messageSender.materialsStationAction(deviceID, accountID, index, 0)
    }

    fun materialOffAction(index: Int) {
        isLoading.postValue(true)
        messageSender.materialsStationAction(deviceID, accountID, index, 1)
    }

    fun materialCancelAction(index: Int) {
        isLoading.postValue(true)
        messageSender.materialsStationAction(deviceID, accountID, index, 2)
    }

    /**
     * The external case takes no slot index, unlike setMaterials.
     */
    fun setExternalCase(materialType: String, rgb: String) {
        isLoading.postValue(true)
        messageSender.setIpdMs(deviceID, accountID, materialType, rgb)
    }

    fun externalCaseInAction() {
        isLoading.postValue(true)
        messageSender.ipdMsAction(deviceID, accountID, 0)
    }

    fun externalCaseOffAction() {
        isLoading.postValue(true)
        messageSender.ipdMsAction(deviceID, accountID, 1)
    }

    fun externalCaseCancelAction() {
        isLoading.postValue(true)
        messageSender.ipdMsAction(deviceID, accountID, 2)
    }
}
