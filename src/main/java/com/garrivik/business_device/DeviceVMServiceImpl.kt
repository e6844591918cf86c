package com.garrivik.business_device

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.LogUtils
import com.garrivik.business_device.viewmodel.DeviceDetailVM
import com.garrivik.business_device.viewmodel.DeviceVM
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.http.resp.SZDeviceDetailModel
import com.garrivik.lib_service.http.resp.SZPositionModel
import com.garrivik.router.DeviceVMService
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.util.WeakHashMap

/**
 * DeviceVMService (/device/deviceVM) served by this module's view models. Each call resolves the
 * view model in the caller's ViewModelStore and answers through a one-shot observer bound to the
 * activity, so a destroyed activity gets no callback; updateDeviceStatus answers at once with the
 * entity it changed.
 */
class DeviceVMServiceImpl : DeviceVMService {

    /**
     * The one-key-print flag per activity; weak keys let a finished activity go.
     */
    private val fromOneKeyPrint = WeakHashMap<AppCompatActivity, Boolean>()

    override fun init(context: Context?) {
        LogUtils.d("init")
    }

    override fun getAllPosition(
        activity: AppCompatActivity,
        callback: (Int) -> Unit,
        pCallback: (List<SZPositionModel>) -> Unit
    ) {
        val vm: DeviceVM by activity.viewModel<DeviceVM>()
        vm.allPositionLiveData.observeOnce(activity) {
            // The count excludes the "all" entry the model puts first (total -1).
            callback(it.count { position -> position.total >= 0 })
            pCallback(it)
        }
        vm.getAllPosition()
    }

    override fun getIsFromOneKeyPrint(activity: AppCompatActivity): Boolean {
        return fromOneKeyPrint[activity] ?: false
    }

    override fun fromOneKeyPrint(activity: AppCompatActivity, fromOneKeyPrint: Boolean) {
        this.fromOneKeyPrint[activity] = fromOneKeyPrint
    }

    override fun getDeviceType(activity: AppCompatActivity, callback: (List<String>) -> Unit) {
        val vm: DeviceVM by activity.viewModel<DeviceVM>()
        vm.allDeviceTypeLiveData.observeOnce(activity) { callback(it) }
        vm.getDeviceType()
    }

    override fun getAllDevice(
        activity: AppCompatActivity,
        page: Int,
        callback: (List<DeviceEntity>) -> Unit,
        hasNextCallback: (Boolean) -> Unit
    ) {
        val vm: DeviceVM by activity.viewModel<DeviceVM>()
        vm.hasNextPageLiveData.observeOnce(activity) { hasNextCallback(it) }
        vm.allDeviceLiveData.observeOnce(activity) { callback(it) }
        // No location, status or type filter: every device of the account.
        vm.getAllDevice(page, "", "", "")
    }

    override fun getUnreadMessageCount(activity: AppCompatActivity, callback: (Int) -> Unit) {
        val vm: DeviceVM by activity.viewModel<DeviceVM>()
        vm.unreadNumLv.observeOnce(activity) { callback(it) }
        vm.getUnreadMessage()
    }

    override fun getUnreadMessage(activity: AppCompatActivity) {
        val vm: DeviceVM by activity.viewModel<DeviceVM>()
        vm.getUnreadMessage()
    }

    override fun updateDeviceStatus(
        activity: AppCompatActivity,
        model: SZDeviceDetailModel,
        callback: (DeviceEntity) -> Unit
    ) {
        val vm: DeviceVM by activity.viewModel<DeviceVM>()
        vm.updateDeviceStatus(model)
        // Hands on the entity this call changed in place: deviceStatusUpdateLv would give a new
        // observer the value it already holds (the previous event's device) at once.
        vm.allDeviceLiveData.value?.firstOrNull { it.deviceID == model.deviceID }?.let(callback)
    }

    override fun restoreModelFilePlateThumb(activity: AppCompatActivity, taskId: String, thumb: File) {
        val vm: DeviceDetailVM by activity.viewModel<DeviceDetailVM>()
        vm.restoreModelFilePlateThumb(taskId, thumb)
    }

    /**
     * Delivers the next non-null value once, then stops observing.
     */
    private fun <T> LiveData<T>.observeOnce(activity: AppCompatActivity, block: (T) -> Unit) {
        observe(activity, object : Observer<T> {
            override fun onChanged(value: T) {
                if (value == null) return
                removeObserver(this)
                block(value)
            }
        })
    }
}
