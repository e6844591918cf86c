/*
 * Serializable, immutable message record in which every field, including the creation time and
 * error code, is a non-null String.
 */
package com.garrivik.lib_service.http.resp

import java.io.Serializable

data class SZMessageResultModel(
    val id:String,
    val thumbUrl:String,
    val status:String,
    val deviceName : String,
    val FileName : String,
    val content : String,
    val createdAt   : String,
    val errorCode : String,
):Serializable
