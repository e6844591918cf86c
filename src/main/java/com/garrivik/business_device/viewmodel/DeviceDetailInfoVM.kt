/*
 * Builds the rows of a device detail screen from one device model: ten label/value pairs whose
 * labels come from I18nTextFinder keys and whose values are formatted from the model. initModel
 * stores the model and type and then rebuilds alertInfoList straight away. Most missing or empty
 * fields show as "--".
 */
package com.garrivik.business_device.viewmodel

import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.base.BaseViewModel
import com.garrivik.lib_common.util.AppGlobals
import com.garrivik.lib_service.http.resp.AlertInfo
import com.garrivik.lib_service.http.resp.SZSingleDeviceModel
import com.garrivik.lib_service.i18n.I18nTextFinder

class DeviceDetailInfoVM : BaseViewModel() {

    var model: SZSingleDeviceModel? = null
    var deviceType = ""
    /**
     * Stays empty until initModel runs, and changes to model made after that call do not reach it.
     */
    var alertInfoList : List<AlertInfo> = emptyList()

    /**
     * The model must be stored before initData, because initData reads it; each call replaces the
     * whole list.
     */
    fun initModel(detailModel: SZSingleDeviceModel, type: String){
        deviceType =  type
        model = detailModel
        initData()
    }

    private fun initData(){
        AppGlobals.getApplication()
        // A null model or detail counts as 0, so it takes the deviceDetailTitle40 branch. Negative
        // values show "--", and values above 1 use deviceDetailTitle41, with {time} replaced by
        // the number.
        var printTime = model?.detail?.cumulativePrintTime ?: 0
        var time = ""
        if (printTime < 0) {
            time = "--"
        } else if (printTime <= 1) {
            time = I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle40")
                .replace("{time}", printTime.toString())
        } else {
            time = I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle41")
                .replace("{time}", printTime.toString())
        }
        // Rows follow this fixed order. The nozzle text has each ";" turned into a line break, so
        // "0.4;0.6" shows as two lines. The filament value prints to two decimals plus "m", for
        // example 12.345 becomes "12.35m". Memory prints as "0.00G" when it is null, and because
        // String.format uses the default locale, the decimal separator may be a comma.
        alertInfoList = listOf(
            AlertInfo(
                I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle11"), if(model?.product?.name ?: "" == "") "--" else model?.product?.name ?: ""),
            AlertInfo(
                I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle36"), if ((model?.detail?.nozzleModel ?: "") == "") "--" else (model?.detail?.nozzleModel ?: "").replace(";","\n")
            ),
            AlertInfo(
                I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle12"), if (model?.detail?.measure ?: "" == "") "--" else model?.detail?.measure + "mm"
            ),
            AlertInfo(
                I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle13"), if (model?.detail?.firmwareVersion ?: "" == "") "--" else model?.detail?.firmwareVersion ?: ""
            ),
            AlertInfo(
                I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle14"), if (model?.detail?.sn ?: "" == "") "--" else model?.detail?.sn ?: ""
            ),
            AlertInfo(
                I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle15"), time
            ),
            AlertInfo(
                I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle16"), if (model?.detail?.cumulativeFilament ?: 0  == 0) "--" else String.format("%.2f", model?.detail?.cumulativeFilament ?: 0.0) + "m"
            ),
            AlertInfo(
                I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle17"), if (model?.detail?.ipAddress ?: "" == "") "--" else model?.detail?.ipAddress ?: ""
            ),
            AlertInfo(
                I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle18"), if (model?.detail?.mac ?: "" == "") "--" else model?.detail?.mac ?: ""
            ),
            AlertInfo(
                I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle19"), String.format("%.2fG", model?.detail?.remainMemory ?: 0.0)
            )
        )
    }

}
