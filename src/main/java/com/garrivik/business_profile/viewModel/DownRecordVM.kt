/*
 * Thin view model for download records: each method returns the DownRecordModel's Flow unchanged,
 * leaving collection to the caller.
 */
package com.garrivik.business_profile.viewModel

import com.garrivik.business_profile.model.DownRecordModel
import com.garrivik.lib_common.base.BaseViewModel
import com.garrivik.lib_service.http.req.ModelLikeParam
import com.garrivik.lib_service.http.resp.DownloadModelListRsp
import kotlinx.coroutines.flow.Flow

class DownRecordVM(private val downRecordModel: DownRecordModel) : BaseViewModel() {

    fun getRecordModel(lastId: String): Flow<DownloadModelListRsp?> {
        return downRecordModel.getRecordModel(lastId)
    }

    /**
     * This takes the same lastId argument as getRecordModel but asks the model for config records
     * instead.
     */
    fun getRecordConfig(lastId: String): Flow<DownloadModelListRsp?> {
        return downRecordModel.getRecordConfig(lastId)
    }

    /**
     * Forwards to the model's deletePrintConfig, with ids passed as one string.
     */
    fun deleteRecord(ids: String): Flow<Boolean> {
        return downRecordModel.deletePrintConfig(ids)
    }

    fun modelLike(param: ModelLikeParam): Flow<Boolean> {
        return downRecordModel.modelLike(param)
    }
}
