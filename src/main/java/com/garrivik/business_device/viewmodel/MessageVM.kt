/*
 * Exposes the paged message list and the next-page flag from DeviceMessageModel. Requests run
 * through serverAwait, and results come back on the shared live data, not as return values.
 */
package com.garrivik.business_device.viewmodel

import com.garrivik.business_device.model.DeviceMessageModel
import com.garrivik.lib_common.base.BaseViewModel
import com.garrivik.lib_common.util.SingleLiveData
import com.garrivik.lib_service.http.resp.SZMessageResultModel

class MessageVM(private val messageModel : DeviceMessageModel) : BaseViewModel()  {

    /**
     * This is the model's own instance, so observers see whatever the model posts.
     */
    val msgLiveData: SingleLiveData<List<SZMessageResultModel>> = messageModel.msgLiveData

    val hasNextPageLiveData: SingleLiveData<Boolean> = messageModel.hasNextPageLiveData

    fun getMessageList(curPage : Int ) {
        serverAwait { messageModel.getMessageList(curPage) }
    }

    fun readAllMessage(){
        serverAwait { messageModel.postMessageRead() }
    }

}
