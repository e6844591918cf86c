/*
 * Holds one print-send result: device identity, job and file identifiers, status and error code.
 */
package com.garrivik.lib_service.http.resp

import java.io.Serializable

/**
 * Because the class is Serializable, every field value, including the untyped elements of ms, must
 * itself be serializable at runtime.
 */
data class SZPrintSendResultModel(
    val name:String,
    val location:String,
    val nozzleModel:String,
    val errorCode:String,
    val status:String,
    val deviceID:String,
    val sn:String,
    val jobID:String,
    val filename:String,
    val filepath:String,
    val fileMd5:String,
    val thumb_path:String,
    val ms:List<Any>,
    val imAccount:String
)   :Serializable
