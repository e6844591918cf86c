/*
 * Exposes one device's detail state to the screen and hands each user action to DeviceDetailModel,
 * which holds that state and does the work. Every field is read from the model once, when this
 * view model is built, and the screen reads that state through this class. The LiveData fields
 * give whatever objects the model returned at that moment, while the plain Int and Boolean fields
 * are value copies taken then. Only the detail fetch is wrapped in serverAwait; every other method
 * passes straight to the model. When the view model is cleared, it tells the model to dispose its
 * timer.
 */
package com.garrivik.business_device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrivik.business_device.model.DeviceDetailModel
import com.garrivik.lib_common.base.BaseViewModel
import com.garrivik.lib_common.util.SingleLiveData
import com.garrivik.lib_service.http.req.ChangeDevNameParam
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.http.resp.InfoItem
import com.garrivik.lib_service.http.resp.SZDeviceDetailModel
import com.garrivik.lib_service.http.resp.SZSingleDeviceModel
import com.garrivik.lib_service.http.resp.TemperatureItem
import java.io.File

/**
 * The model comes in through the constructor, and every field and method below uses it.
 */
class DeviceDetailVM(private val model: DeviceDetailModel) : BaseViewModel() {
    val singleDeviceDetailLv: SingleLiveData<SZSingleDeviceModel> = model.singleDeviceDetailLv
    val devNameLiveData: MutableLiveData<ChangeDevNameParam> = model.devNameLiveData
    val deviceStatusLv: SingleLiveData<Int> = model.deviceStatus
    val lastDeviceStatus: SingleLiveData<String> = model.lastDeviceStatus
    val lastSliceTaskLv: SingleLiveData<String> = model.lastSliceTaskLv
    val videoUrlLv: SingleLiveData<String> = model.videoUrl
    /**
     * These Int values are read once at construction, so later changes in the model do not show up
     * here.
     */
    val maxTemperature1Lv: Int = model.maxTemperature1
    val maxTemperature2Lv: Int = model.maxTemperature2
    val maxTemperature3Lv: Int = model.maxTemperature3
    val infoIconStatus: MutableLiveData<Int> = model.infoIconStatus
    val lightIconStatus: MutableLiveData<Int> = model.lightIconStatus
    val filterIconStatus: MutableLiveData<Int> = model.filterIconStatus
    /**
     * Each var starts as a copy of the model's value, and assigning it here leaves the model's own
     * value unchanged.
     */
    var isOpenExternal: Boolean = model.isOpenExternal
    var isOpenInternal: Boolean = model.isOpenInternal
    var isShowWarning: Boolean = model.isShowWarning
    val temperatureList: MutableList<TemperatureItem> = model.temperatureList
    val temperaturesList: MutableList<TemperatureItem> = model.temperaturesList
    var temperature1: Int = model.temperature1
    var temperature2: Int = model.temperature2
    var temperature3: Int = model.temperature3
    var temperature1Target: Int = model.temperature1Target
    var temperature2Target: Int = model.temperature2Target
    var temperature3Target: Int = model.temperature3Target
    var infoList: MutableList<InfoItem> = model.infoList
    var isTimerInit: Boolean = model.isTimerInit

    /**
     * The method returns nothing, so the screen gets the fetched detail only through state the
     * model exposes.
     */
    fun getDeviceDetail(device: DeviceEntity) {
        serverAwait {
            model.getDetailDevice(device)
        }
    }

    fun deviceAction(action: String) {
        model.deviceAction(action)
    }

    fun changeTemperatureAction(index: Int) {
        model.changeTemperatureAction(index)
    }

    fun changeTemperaturesAction(index: Int, isU2P: Boolean, isU2: Boolean) {
        model.changeTemperaturesAction(index, isU2P, isU2)
    }

    fun updateDeviceInfo(deviceDetailModel: SZDeviceDetailModel) {
        model.updateDeviceInfo(deviceDetailModel)
    }

    fun updateDeviceEditInfo(
        entiretySpeed: Int,
        chamberFan: Int,
        zAxisCompensation: Double,
        coolingFan: Int
    ) {
        model.updateDeviceEditInfo(entiretySpeed, chamberFan, zAxisCompensation, coolingFan)
    }

    fun openLight() {
        model.openLight()
    }

    fun openFan() {
        model.openFan()
    }

    fun updateCirculation(internal: Boolean, external: Boolean) {
        model.updateCirculation(internal, external)
    }

    fun controlStream(action: Int) {
        model.controlStream(action)
    }

    /**
     * Super's cleanup runs first, then the model's timer is disposed so it does not outlive this
     * view model.
     */
    override fun onCleared() {
        super.onCleared()
        model.disposeTimer()
    }

    fun restoreModelFilePlateThumb(taskId: String, thumb: File) {
        model.restoreModelFilePlateThumb(taskId, thumb)
    }

    /**
     * The result may be null. This method pairs with restoreModelFilePlateThumb, and both use
     * taskId as the key.
     */
    fun getModelFilePlateThumb(taskId: String): File? {
        return model.getModelFilePlateThumb(taskId)
    }

}
