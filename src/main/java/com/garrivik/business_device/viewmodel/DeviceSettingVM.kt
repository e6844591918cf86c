/*
 * Gives a device settings screen its actions as a thin layer: each method passes its arguments
 * unchanged to DeviceSettingModel inside serverAwait and returns nothing. Observers read results
 * from the model's LiveData, which is re-exposed here, or, for leveling, get them through
 * callbacks.
 */
package com.garrivik.business_device.viewmodel

import com.garrivik.business_device.model.DeviceSettingModel
import com.garrivik.lib_common.base.BaseViewModel
import com.garrivik.lib_service.http.req.DevLevelingParam
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.http.resp.SZSingleDeviceModel
import com.garrivik.lib_service.http.resp.SZTimedCloseModel

class DeviceSettingVM(
    private val deviceSettingModel:DeviceSettingModel
):BaseViewModel() {

    /**
     * Read once at construction, so each field holds the LiveData instance the model had at that
     * moment.
     */
    val devNameLiveData = deviceSettingModel.devNameLiveData
    val allPositionLiveData = deviceSettingModel.allPositionLiveData
    val historyLiveData = deviceSettingModel.historyLiveData

    fun deleteDevice(model:DeviceEntity, detailModel: SZSingleDeviceModel){
        serverAwait {
            deviceSettingModel.deleteDevice(model,detailModel)
        }
    }

    fun changeDeviceName(detailModel: SZSingleDeviceModel, name: String){
        serverAwait {
            deviceSettingModel.changeDeviceName(detailModel,name)
        }
    }

    fun updateDeviceInfo(detailModel: SZSingleDeviceModel, locationName: String){
        serverAwait {
            deviceSettingModel.updateDeviceInfo(detailModel,locationName)
        }
    }

    fun getAllPosition(){
        serverAwait {
            deviceSettingModel.getAllPosition()
        }
    }

    /**
     * success and failure default to null and are handed straight to the model, so callers may
     * omit either one; no other method here takes callbacks.
     */
    fun devLeveling(
        devLevelingParam: DevLevelingParam,
        success: (() -> Unit)?= null,
        failure: (() -> Unit)?= null){
        serverAwait {
            deviceSettingModel.devLeveling(devLevelingParam,success,failure)
        }
    }

    fun devTimedClose(detailModel: SZSingleDeviceModel, param: SZTimedCloseModel){
        serverAwait {
            deviceSettingModel.devTimedClose(detailModel,param)
        }
    }
}
