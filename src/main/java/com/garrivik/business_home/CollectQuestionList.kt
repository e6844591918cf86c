/*
 * Streams questionnaire data from QuestionVM to a callback.
 */
package com.garrivik.business_home

import com.garrivik.business_home.viewmodel.QuestionVM
import com.garrivik.lib_service.http.resp.SZQuestionnaireModel

suspend fun collectQuestionList(
    questionVM: Lazy<QuestionVM>,
    callback: (SZQuestionnaireModel) -> Unit
) {
    // Every emission is forwarded unfiltered, and the call suspends until the flow ends or is
    // cancelled.
    questionVM.value.getQuestionList().collect { questionnaireModel ->
        callback(questionnaireModel)
    }
}
