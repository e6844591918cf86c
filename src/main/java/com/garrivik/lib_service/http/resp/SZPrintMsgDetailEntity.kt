/*
 * Holds one print message as a data class whose generated equals, hashCode and copy cover all
 * sixteen fields; unlike the list entity, it is not Serializable.
 */
package com.garrivik.lib_service.http.resp

data class SZPrintMsgDetailEntity(
    val content: String,
    val createdAt: String,
    val deviceName: String,
    val errorCode: String,
    val fileName: String,
    val modeName: String,
    val duration: Int,
    val id: String,
    val jobId: String,
    val status: String,
    val thumbUrl: String,
    val mainImage: String,
    val modelId: String,
    val printConfigId: String,
    val printConfigName: String,
    val platNo: Long
)
