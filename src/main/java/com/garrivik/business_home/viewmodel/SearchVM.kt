/*
 * Gives a search screen one entry point for history words, recommendations, completions, hot
 * rankings, model, creator and collection searches, feedback and image-based searches, all backed
 * by SearchModel. Most calls return nothing and run the matching model method inside serverAwait,
 * so results come back through the LiveData fields taken from the model. The feedback-word and
 * upload calls instead return the model's Flow as is.
 */
package com.garrivik.business_home.viewmodel

import android.content.Context

import com.garrivik.business_home.model.SearchModel
import com.garrivik.lib_common.base.BaseViewModel
import com.garrivik.lib_service.http.req.LogEncryptCfgParam
import com.garrivik.lib_service.http.req.ModelUploadConfigParam
import com.garrivik.lib_service.http.req.SearchModelParam
import com.garrivik.lib_service.http.req.WordFeedbackParam
import com.garrivik.lib_service.http.resp.ModelUploadConfig

import java.io.File

import kotlinx.coroutines.flow.Flow

class SearchVM(private val model: SearchModel) : BaseViewModel() {

    /**
     * Each of these fields is read from the model once, at construction, so the view model and the
     * model share the same LiveData objects.
     */
    val recommendWordLiveData = model.recommendWordLiveData

    val historyWordLiveData = model.historyWordLiveData

    val hotRankingLiveData = model.hotRankingLiveData

    val deleteHistoryWordLiveData = model.deleteHistoryWordLiveData

    val completeWordLiveData = model.completeWordLiveData

    val searchModelLiveData = model.searchModelLiveData

    val searchCountLiveData = model.searchCountLiveData

    val filterConfigLiveData = model.filterConfigLiveData

    val oneClickPrintLv = model.oneClickPrintLv

    val isNewSignLv = model.isNewSignLv

    val voxelShareTopLv = model.voxelShareTopLv

    val feedbackLiveData = model.feedbackLiveData

    val creatorLiveData = model.creatorLiveData

    val creatorCountLv = model.creatorCountLv

    val collectionCountLv = model.collectionCountLv

    val collectionLv = model.collectionLv

    /**
     * 图文搜索模型列表
     */
    val modelsByImageLiveData = model.modelsByImageLiveData

    /**
     * 图文搜索 筛选配置
     */
    val modelsByImageFilterConfigLiveData = model.modelsByImageFilterConfigLiveData



    fun getHistoryWord(context: Context, uid: String) {
        serverAwait { model.getHistoryWord(context, uid) }
    }

    fun insertHistoryWord(context: Context, uid: String, word: String) {
        serverAwait { model.insertHistoryWord(context, uid, word) }
    }

    fun deleteAllHistoryWord(context: Context, uid: String) {
        serverAwait { model.deleteAllHistoryWord(context, uid) }
    }

    fun getRecommendWord() {
        serverAwait { model.getRecommendWord() }
    }

    /**
     * A missing type becomes "model" and a missing page size becomes 10, so getCompleteWord(prefix
     * = "ca") asks the model for type "model", prefix "ca", page size 10.
     */
    fun getCompleteWord(type: String? = null, prefix: String, pageSize: Int? = null) {
        serverAwait { model.getCompleteWord(type ?: "model", prefix, pageSize ?: 10) }
    }

    fun getHotRanking() {
        serverAwait { model.getHotRanking() }
    }

    fun getSearModel(param: SearchModelParam, firstCount: Boolean) {
        serverAwait { model.getSearModel(param, firstCount) }
    }

    fun getSearchFeedback() {
        serverAwait { model.getSearchFeedback() }
    }

    /**
     * Not wrapped in serverAwait, and nothing here collects the Flow, so the caller decides when
     * and where it runs.
     */
    fun getSearchWordFeedback(param: WordFeedbackParam): Flow<Boolean> {
        return model.getSearchWordFeedback(param)
    }

    fun getCreatorSearch(param: SearchModelParam) {
        serverAwait { model.getCreatorSearch(param) }
    }

    fun getCollectionSearch(param: SearchModelParam) {
        serverAwait { model.getCollectionSearch(param) }
    }

    fun uploadConfig(req: ModelUploadConfigParam, files: List<File>): Flow<List<ModelUploadConfig>> {
        // Parameters arrive as (req, files) but the model takes (files, req), so keep that mapping
        // if either signature changes.
        return model.uploadConfig(files, req)
    }

    fun uploadEncryptConfig(req: LogEncryptCfgParam, files: List<File>): Flow<List<ModelUploadConfig>> {
        // Swaps the parameters the same way as uploadConfig does.
        return model.uploadEncryptConfig(files, req)
    }

    fun modelsByImage(param: SearchModelParam) {
        serverAwait { model.modelsByImage(param) }
    }

}
