/*
 * Exposes QuestionModel's question and answer LiveData and forwards questionnaire loading and
 * submission to it. getQuestionList returns the model's result directly, while uploadQuestionnaire
 * runs through serverAwait and returns nothing.
 */
package com.garrivik.business_home.viewmodel

import com.garrivik.business_home.model.QuestionModel
import com.garrivik.lib_common.base.BaseViewModel
import com.garrivik.lib_service.http.req.UploadQuestionnaireParam

class QuestionVM(private val questionModel: QuestionModel) : BaseViewModel() {

    val questionLiveData = questionModel.questionLiveData

    val answerLiveData = questionModel.answerLiveData

    fun getQuestionList() = questionModel.getQuestionList()

    fun uploadQuestionnaire(commitParam: UploadQuestionnaireParam) {
        serverAwait { questionModel.uploadQuestionnaire(commitParam) }
    }

}
