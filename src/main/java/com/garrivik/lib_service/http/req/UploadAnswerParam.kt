/*
 * Request body pairing one question's id and key with the chosen option values.
 */
package com.garrivik.lib_service.http.req

data class UploadAnswerParam(
    val questionId: Int,         // 题目ID
    val questionKey: String,     // 题目Key
    val selectedOptions: List<String> // 用户选择的选项值
)
