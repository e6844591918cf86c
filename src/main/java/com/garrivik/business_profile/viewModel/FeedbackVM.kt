/*
 * Routes feedback actions to FeedbackModel. Suggestion and print feedback run inside serverAwait,
 * the upload config comes back as LiveData, and the rating call returns the model's result
 * directly.
 */
package com.garrivik.business_profile.viewModel

import androidx.lifecycle.asLiveData

import com.garrivik.business_profile.model.FeedbackModel
import com.garrivik.lib_common.base.BaseViewModel
import com.garrivik.lib_service.http.req.PrintFeedbackParam
import com.garrivik.lib_service.http.req.SuggestParam
import com.garrivik.lib_service.http.req.UploadConfigParam

class FeedbackVM(private val feedbackModel: FeedbackModel) : BaseViewModel() {

    val uploadConfigLv = feedbackModel.uploadConfigLv

    /**
     * Each call builds a new LiveData from the model's Flow, and collection starts only once that
     * LiveData has an active observer.
     */
    fun getUploadConfig(configParam: UploadConfigParam) = feedbackModel.getUploadConfig(configParam).asLiveData()

    fun submit(param: SuggestParam){
        serverAwait {
            feedbackModel.submitSuggestion(param)
        }
    }

    fun submitPrintFeedback(param: PrintFeedbackParam){
        serverAwait {
            feedbackModel.submitPrintFeedback(param)
        }
    }

    fun submitReviewRating(popId: Int, rating: Float) = feedbackModel.submitReviewRating(popId, rating)
}
