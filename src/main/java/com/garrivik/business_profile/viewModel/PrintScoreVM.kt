/*
 * Forwards print config score requests to PrintScoreModel and re-exposes the model's own LiveData
 * objects for observers. List, detail, delete and history calls return the model's result as is,
 * while adding a comment and fetching the count run inside BaseViewModel's serverAwait.
 */
package com.garrivik.business_profile.viewModel

import androidx.lifecycle.MutableLiveData

import com.garrivik.business_profile.model.PrintScoreModel
import com.garrivik.lib_common.base.BaseViewModel
import com.garrivik.lib_common.util.SingleLiveData
import com.garrivik.lib_service.http.req.ModelCommentParam
import com.garrivik.lib_service.http.req.PrintCfgHistoryParam
import com.garrivik.lib_service.http.req.PrintCfgScoreListParam
import com.garrivik.lib_service.http.resp.CommentItem
import com.garrivik.lib_service.http.resp.PrintCfgScoreCountEntity

class PrintScoreVM(private val model: PrintScoreModel) : BaseViewModel() {

    /**
     * Holds the same LiveData instances as the model, so values the model posts reach this view
     * model's observers.
     */
    val addCommentLv: SingleLiveData<CommentItem?> = model.addCommentLv
    val countLv:MutableLiveData<PrintCfgScoreCountEntity?> = model.countLv

    fun getPrintCfgScoreList(param: PrintCfgScoreListParam) = model.getPrintCfgScoreList(param)
    fun getPrintCfgScoreDetail(id:String) = model.getPrintCfgScoreDetail(id)

    fun deletePrintCfgScore(id:String) = model.deletePrintCfgScore(id)

    fun getPrintCfgHistoryList(param: PrintCfgHistoryParam) = model.getPrintCfgHistoryList(param)

    /**
     * Returns Unit, so whatever model.addComment yields is not handed back to the caller.
     */
    fun addComment(param: ModelCommentParam) {
        serverAwait {
            model.addComment(param)
        }
    }

    fun getPrintCfgScoreCount(){
        serverAwait {
            model.getPrintCfgScoreCount()
        }
    }

}
