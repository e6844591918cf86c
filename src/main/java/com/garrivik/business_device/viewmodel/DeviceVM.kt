/*
 * Exposes the device screen's data to the UI: most LiveData fields are the model's own objects, so
 * results the model writes inside serverAwait blocks reach observers here directly.
 * updateDeviceStatus is the one method that works locally: it merges a detail response into the
 * device already loaded in allDeviceLiveData and announces that single entry through
 * deviceStatusUpdateLv. Devices must be loaded through getAllDevice first, or status updates only
 * reach DeviceStatusCache.
 */
package com.garrivik.business_device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrivik.business_device.model.DeviceModel
import com.garrivik.lib_common.base.BaseViewModel
import com.garrivik.lib_common.util.SingleLiveData
import com.garrivik.lib_service.http.resp.BannerItem
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.http.resp.SZDeviceDetailModel
import com.garrivik.lib_service.http.resp.SZPositionModel
import com.garrivik.lib_service.http.resp.StatusItemModel
import com.garrivik.lib_service.http.resp.UpdateMsg
import com.garrivik.lib_service.util.DeviceStatusCache
import com.garrivik.lib_service.util.DeviceUtil

class DeviceVM(private val deviceModel: DeviceModel) : BaseViewModel() {

    val allPositionLiveData: MutableLiveData<List<SZPositionModel>> = deviceModel.allPositionLiveData

    val allDeviceLiveData: SingleLiveData<List<DeviceEntity>> = deviceModel.allDeviceLiveData

    val hasNextPageLiveData: SingleLiveData<Boolean> = deviceModel.hasNextPageLiveData

    val allDeviceTypeLiveData: SingleLiveData<List<String>> = deviceModel.allDeviceTypeLiveData

    /**
     * Only this class writes to this field, and only updateDeviceStatus posts to it, with one
     * changed device per call.
     */
    val deviceStatusUpdateLv = MutableLiveData<DeviceEntity>()

    val statusLiveData: SingleLiveData<List<StatusItemModel>> = deviceModel.statusLiveData

    val bannerList: SingleLiveData<List<BannerItem>> = deviceModel.bannerList

    val unreadNumLv: MutableLiveData<Int> = deviceModel.unreadNumLv

    val updateMsgLv: SingleLiveData<UpdateMsg?> = deviceModel.updateMsgLv


    fun getAllPosition() {
        serverAwait(false) {
            deviceModel.getAllPosition()
        }
    }

    fun getDeviceType() {
        serverAwait(false) {
            deviceModel.getDeviceType()
        }
    }

    fun getAllDevice(currentPage: Int, position: String, status: String, type: String) {
        serverAwait {
            deviceModel.getAllDevice(currentPage, position, status, type)
        }
    }

    /**
     * 更新设备信息
     */
    fun updateDeviceStatus(model: SZDeviceDetailModel) {
        DeviceStatusCache.updateFromDetail(model)
        // Matches the detail to a loaded device by deviceID. If the list is null or has no match,
        // only DeviceStatusCache is updated and nothing is posted.
        val entity = allDeviceLiveData.value?.firstOrNull { it.deviceID == model.deviceID }
        if (entity != null) {
            // Nulls from the detail become "" or 0.0, so the entity's fields are never set to null
            // here.
            entity.status = model.status ?: ""
            entity.progress = model.progress ?: 0.0
            entity.errorCode = model.errorCode ?: ""

            // For status code 3, an empty or null name or location keeps the old value. For
            // example, a null printerName leaves the name as it is. For any other code, the same
            // null clears the name to "".
            if (DeviceUtil.transformStatus(model.status ?: "") == 3) {
                // 该状态下只在非空时更新设备名和位置
                if ((model.printerName ?: "").length > 0) {
                    entity.name = model.printerName ?: ""
                }
                if ((model.location ?: "").length > 0) {
                    entity.location = model.location ?: ""
                }
            } else {
                entity.name = model.printerName ?: ""
                entity.location = model.location ?: ""
            }

            // The entity is changed in place inside the list held by allDeviceLiveData, and that
            // list is not posted again. Observers of the list see the new values only when they
            // read it again.
            deviceStatusUpdateLv.postValue(entity)
        }
    }

    /** 获取状态总览 */
    fun getStatusOverview() {
        serverAwait {
            deviceModel.getDeviceStatusOverview()
        }
    }

    fun getBanner() {
        serverAwait(false) {
            deviceModel.getBanner()
        }
    }

    fun getUnreadMessage() {
        serverAwait(false) {
        }
    }

    /**
     * Drops the update message once its bar was tapped; observers get null and hide the bar.
     */
    fun cancelMsg() {
        deviceModel.updateMsgLv.postValue(null)
    }

    /**
     * 获取更新信息
     */
    fun getUpdateMsg() {
        serverAwait {
            deviceModel.getUpdateMsg()
        }
    }

}
