package com.garrivik.lib_service.http.req

/**
 * 问卷参数模型（最外层包装 answers）
 */
data class UploadQuestionnaireParam(
    val answers: List<UploadAnswerParam>
)
