/*
 * Holds the choices in a material selection dialog: material type, which defaults to "PLA",
 * colour, slot index and load or unload direction. It also supplies the material names to offer,
 * based on deviceType.
 */
package com.garrivik.business_device.viewmodel

import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_common.base.BaseViewModel
import com.garrivik.lib_service.const_.SZDeviceType
import com.garrivik.lib_service.const_.SZFourColorValue
import com.garrivik.lib_service.http.resp.SZFourColorIpdmsModel
import com.garrivik.lib_service.http.resp.SZFourColorMsModel

class SelectMaterialsAlertVM : BaseViewModel() {

    /**
     * Stays null until updateColor is called.
     */
    var currentColor: Int? = null

    var materialType: String? = "PLA"

    //是否是多色盒
    var hasMs = false

    var index = -1

    //是否是进料
    var isMaterialIn = false

    var isMaterialOff = false

    var msModel : SZFourColorMsModel? = null

    var ipdmsModel: SZFourColorIpdmsModel? = null

    var deviceType = ""

    /**
     * Both update methods log the current material and colour pair after the change.
     */
    fun updateColor(color: Int) {
        currentColor = color
        LogUtils.d("材料:${materialType},颜色:${currentColor}")
    }

    fun updateMaterials(materials: String) {
        materialType = materials
        LogUtils.d("材料:${materialType},颜色:${currentColor}")
    }

    /**
     * U1 and U1Pro share one list. Any unmatched type falls through to ad5XMaterialList, so an
     * empty deviceType gives that list.
     */
    fun materialItemList(): List<String> {
        var list = listOf<String>()
        if (deviceType == SZDeviceType.device_M1.value) {
            list = SZFourColorValue.g4MaterialList
        } else if (deviceType == SZDeviceType.device_G4P.value) {
            list = SZFourColorValue.g4ProMaterialList
        } else if (deviceType == SZDeviceType.device_U1.value || deviceType == SZDeviceType.device_U1Pro.value) {
            list = SZFourColorValue.uMaterialList
        } else if (deviceType == SZDeviceType.device_U2.value) {
            list = SZFourColorValue.u2MaterialList
        } else if (deviceType == SZDeviceType.device_U2Pro.value) {
            list = SZFourColorValue.u2PMaterialList
        }else {
            list = SZFourColorValue.ad5XMaterialList
        }
        return list as MutableList<String>
    }
}
