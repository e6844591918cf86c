/*
 * Sends delayed-video paging and deletion requests to the model through serverAwait; results
 * arrive on the model's LiveData, which the fields expose as the same instances.
 */
package com.garrivik.business_device.viewmodel

import com.garrivik.business_device.model.DeviceDelayVideoModel
import com.garrivik.lib_common.base.BaseViewModel
import com.garrivik.lib_common.util.SingleLiveData
import com.garrivik.lib_service.http.resp.SZDelayVideoResultModel

class DeviceDelayVideoVM (private val delayVideoModel: DeviceDelayVideoModel):BaseViewModel() {

    val videoLiveData: SingleLiveData<List<SZDelayVideoResultModel>> = delayVideoModel.videoLiveData
    val videoDeleteData: SingleLiveData<Boolean> = delayVideoModel.videoDeleteData
    val hasNextPageLiveData: SingleLiveData<Boolean> = delayVideoModel.hasNextPageLiveData

    /**
     * curPage is passed through unchanged; whether another page exists comes back on
     * hasNextPageLiveData.
     */
    fun getDelayVideoList(id:String,curPage:Int){
        serverAwait { delayVideoModel.getDelayVideoList(id,curPage) }
    }

    fun deleteDelayVideo(ids:List<String>){
        serverAwait { delayVideoModel.deleteDelayVideo(ids) }
    }
}
