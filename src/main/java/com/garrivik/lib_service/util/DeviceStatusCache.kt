/*
 * Keeps a thread-safe, in-memory map from device ID to status string, so a locally known status
 * wins over later list data. Single updates through put post a LiveData event only when the stored
 * value actually changes. Bulk loads and API merges write without notifying. Readers copy cached
 * statuses back onto DeviceEntity objects in place.
 */
package com.garrivik.lib_service.util

import androidx.lifecycle.MutableLiveData
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.http.resp.SZDeviceDetailModel
import java.util.concurrent.ConcurrentHashMap

/**
 * 設備狀態緩存
 *
 */
object DeviceStatusCache {
    
    /**
     * Empty IDs and statuses are never stored here, so a null from get means the status is
     * unknown.
     */
    private val statusMap = ConcurrentHashMap<String, String>()
    
    // 狀態更新LiveData，用於通知設備狀態變化
    val statusUpdateLiveData = MutableLiveData<StatusUpdate>()
    
    /**
     * This is delivered with postValue, so observers may see only the latest of several quick
     * updates.
     */
    data class StatusUpdate(
        val deviceID: String,
        val status: String
    )
    
    /**
     * 更新設備列表中的狀態
     */
    fun putAll(devices: List<DeviceEntity>, replace: Boolean = false) {
        // With replace, devices missing from the new list lose their cached status; without it,
        // old entries remain.
        if (replace) {
            statusMap.clear()
        }
        devices.forEach { device ->
            put(device.deviceID, device.status, notify = false)
        }
    }
    
    /**
     * 更新單個設備狀態
     */
    fun put(deviceID: String?, status: String?, notify: Boolean = true) {
        // Null or empty input is dropped silently, so an empty status never clears a cached one.
        if (deviceID.isNullOrEmpty() || status.isNullOrEmpty()) return
        // The previous value drives notification. Writing "online" over "online" posts nothing,
        // while a first insert (old value null) does post.
        val oldStatus = statusMap.put(deviceID, status)
        
        // 如果狀態發生變化，通知更新
        if (notify && oldStatus != status) {
            statusUpdateLiveData.postValue(StatusUpdate(deviceID, status))
        }
    }
    
    /**
     * 從SZDeviceDetailModel更新狀態
     */
    fun updateFromDetail(model: SZDeviceDetailModel) {
        put(model.deviceID, model.status)
    }
    
    /**
     * 獲取設備狀態
     */
    fun get(deviceID: String?): String? {
        if (deviceID.isNullOrEmpty()) return null
        return statusMap[deviceID]
    }
    
    /**
     * 應用緩存的狀態到設備實體
     */
    fun applyCachedStatus(device: DeviceEntity): DeviceEntity {
        // Mutates and returns the same instance.
        val cachedStatus = get(device.deviceID)
        if (cachedStatus != null) {
            device.status = cachedStatus
        }
        return device
    }
    
    /**
     * 批量應用緩存的狀態
     */
    fun applyCachedStatus(devices: List<DeviceEntity>) {
        devices.forEach { applyCachedStatus(it) }
    }
    
    /**
     * 合併API返回的狀態與本地狀態
     * 規則：
     * - 如果本地有緩存狀態，使用本地狀態
     * - 否則如果API返回了有效狀態，同步到緩存
     */
    fun mergeFromApi(devices: List<DeviceEntity>) {
        devices.forEach { device ->
            val cachedStatus = get(device.deviceID)
            // The cache wins: with "offline" cached and "online" from the API, the entity becomes
            // "offline" and the cache keeps "offline".
            when {
                // 本地有狀態，使用本地狀態
                cachedStatus != null -> {
                    device.status = cachedStatus
                }
                // API返回了有效狀態，同步到緩存
                device.deviceID.isNotEmpty() && device.status.isNotEmpty() -> {
                    put(device.deviceID, device.status, notify = false)
                }
            }
        }
    }
    
    /**
     * 清除緩存
     */
    fun clear() {
        // No LiveData event is posted, so observers keep their last value.
        statusMap.clear()
    }
}
