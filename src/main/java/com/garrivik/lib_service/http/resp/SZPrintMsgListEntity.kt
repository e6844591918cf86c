/*
 * Carries one page of print messages as items beside pageNumber, pageSize and total; the nested
 * class also implements Serializable because Java serialization of the page writes each item.
 */
package com.garrivik.lib_service.http.resp

import java.io.Serializable

data class SZPrintMsgListEntity(
    val items: List<SZPrintMsgEntity>,
    val pageNumber: Int,
    val pageSize: Int,
    val total: Int
) : Serializable {

    /**
     * Same fields as the detail entity except duration, plus canFeedback; code outside refers to
     * it as SZPrintMsgListEntity.SZPrintMsgEntity.
     */
    data class SZPrintMsgEntity(
        val content: String,
        val createdAt: String,
        val deviceName: String,
        val errorCode: String,
        val fileName: String,
        val modeName: String,
        val mainImage: String,
        val platNo: Long,
        val modelId: String,
        val printConfigId: String,
        val printConfigName: String,
        val id: String,
        val jobId: String,
        val status: String,
        val thumbUrl: String,
        val canFeedback: Boolean
    ) : Serializable
}
