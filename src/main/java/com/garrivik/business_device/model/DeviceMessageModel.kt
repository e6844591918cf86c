package com.garrivik.business_device.model

import com.garrivik.lib_common.net.BaseModel
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_common.util.SingleLiveData
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.resp.SZMessageModel
import com.garrivik.lib_service.http.resp.SZMessageResultModel
import unnamed.serverData

/**
 * Device alert messages (T/message/global/list); results reach MessageVM through these fields.
 */
class DeviceMessageModel(private val commonService: CommonService) {
    val msgLiveData = SingleLiveData<List<SZMessageResultModel>>()
    val hasNextPageLiveData = SingleLiveData<Boolean>()

    /**
     * Ids of the messages loaded so far; postMessageRead sends them as read.
     */
    private val loadedIds = LinkedHashSet<Int>()

    suspend fun getMessageList(curPage: Int) {
        val result = serverData(commonService.getMessageList(curPage))
        if (result.succeeded) {
            val model = (result as DataResult.Success<BaseModel<SZMessageModel>>).data
            if (model.code == 0) {
                val list = model.data?.results ?: ArrayList()
                if (curPage == 1) loadedIds.clear()
                list.mapNotNullTo(loadedIds) { it.id.toIntOrNull() }
                hasNextPageLiveData.postValue(model.data?.next ?: false)
                msgLiveData.postValue(list)
                return
            }
        }
        // A failed page ends paging with an empty result, so the refresh spinner stops.
        hasNextPageLiveData.postValue(false)
        msgLiveData.postValue(ArrayList())
    }

    suspend fun postMessageRead() {
        serverData(commonService.postMessageRead(loadedIds.toIntArray()))
    }
}
