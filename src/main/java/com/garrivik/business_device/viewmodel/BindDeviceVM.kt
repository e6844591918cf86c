/*
 * Exposes the model's binding-state LiveData and runs bind-status updates through serverAwait,
 * while fromOneKeyPrint only stores a flag on the model for it to use.
 */
package com.garrivik.business_device.viewmodel

import com.garrivik.business_device.model.BindDeviceModel
import com.garrivik.lib_common.base.BaseViewModel
import com.garrivik.lib_common.util.SingleLiveData
import com.garrivik.lib_service.http.resp.ScanResult

class BindDeviceVM(private val bindDeviceModel: BindDeviceModel) : BaseViewModel() {

    val isBindingLiveData: SingleLiveData<Boolean> = bindDeviceModel.isBindingLiveData

    fun updateBindStatus(result: ScanResult) {
        serverAwait { bindDeviceModel.updateBindStatus(result) }
    }

    fun fromOneKeyPrint(fromOneKeyPrint: Boolean) {
        bindDeviceModel.fromOneKeyPrint = fromOneKeyPrint
    }

    override fun onCleared() {
        super.onCleared()
        // This is the model's own LiveData instance, so the reset to false is seen by any other
        // holder of it.
        isBindingLiveData.value = false
    }

}
