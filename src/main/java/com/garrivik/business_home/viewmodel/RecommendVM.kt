/*
 * Builds recommendation requests and forwards them to a RecommendModel, along with print, like and
 * feedback calls. getRecommends and getList assemble the same RecommendModelsParam and differ only
 * in which model method they call and which LiveData type they return. Both are suspend functions,
 * so they must be called from a coroutine.
 */
package com.garrivik.business_home.viewmodel

import androidx.lifecycle.LiveData
import com.garrivik.business_home.model.RecommendModel
import com.garrivik.business_home.model.RecommendResult
import com.garrivik.business_home.model.Result
import com.garrivik.lib_common.base.BaseViewModel
import com.garrivik.lib_service.http.req.AddPrintParam
import com.garrivik.lib_service.http.req.ModelLikeParam
import com.garrivik.lib_service.http.req.RecommendFeedbackParam
import com.garrivik.lib_service.http.req.RecommendModelsParam
import com.garrivik.lib_service.util.SZUtil

class RecommendVM constructor(private val model: RecommendModel) : BaseViewModel() {

    fun getListCache() = model.getListCache()

    suspend fun getRecommends(page: Int, type: String?, categoryId: Int, realCategoryId: Int): LiveData<RecommendResult> {
        // The page size is fixed at 20, and a null type becomes an empty string. realCategoryId is
        // not put into the param but is passed to the model separately.
        val param = RecommendModelsParam(SZUtil.getRequestId(), page, 20, type ?: "", categoryId, SZUtil.getDeviceId())
        return model.getRecommends(param, realCategoryId)
    }

    suspend fun getList(page: Int, type: String?, categoryId: Int, realCategoryId: Int): LiveData<Result> {
        val param = RecommendModelsParam(SZUtil.getRequestId(), page, 20, type ?: "", categoryId, SZUtil.getDeviceId())
        return model.getList(param, realCategoryId)
    }

    fun addPrint(addPrintParam: AddPrintParam) = model.addPrint(addPrintParam)

    fun deletePrint(ids: String) = model.deletePrint(ids)

    fun modelLike(addPrintParam: ModelLikeParam) = model.modelLike(addPrintParam)

    fun recommendFeedback(param: RecommendFeedbackParam) = model.recommendFeedback(param)

}
