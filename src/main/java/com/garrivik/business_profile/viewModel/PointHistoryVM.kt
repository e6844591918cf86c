/*
 * Forwards point-history page requests to PointHistoryModel inside serverAwait and exposes that
 * model's own historyLiveData instance, so each page the model loads reaches observers of this VM.
 */
package com.garrivik.business_profile.viewModel

import com.garrivik.business_profile.model.PointHistoryModel
import com.garrivik.lib_common.base.BaseViewModel
import com.garrivik.lib_common.util.SingleLiveData
import com.garrivik.lib_service.http.resp.SZPointHistoryResultModel

class PointHistoryVM (private val historyModel: PointHistoryModel): BaseViewModel(){
    val historyLiveData: SingleLiveData<MutableList<SZPointHistoryResultModel>> = historyModel.historyLiveData

    fun getPointHistoryList(language: String, type: String,curPage:Int) {
        serverAwait {
            historyModel.getPointHistoryList(language,type,curPage)
        }
    }

}
