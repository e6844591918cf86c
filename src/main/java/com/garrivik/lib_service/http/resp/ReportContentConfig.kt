/*
 * Every field is nullable, so readers must handle any of them being absent.
 */
package com.garrivik.lib_service.http.resp

data class ReportContentConfig(
    val name: String?,
    val title: String?,
    val otherTips: String?,
    val options: List<Option>?,
    val otherTipsMaxNum: Int?
)
