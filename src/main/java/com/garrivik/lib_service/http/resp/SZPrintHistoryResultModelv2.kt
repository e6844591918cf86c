/*
 * Holds one record as read-only fields, plus three mutable fields (topicList, showSelect and
 * isSelect) that callers can change after construction. As a data class, its equals, hashCode and
 * copy use every constructor parameter, including the mutable ones.
 */
package com.garrivik.lib_service.http.resp

import java.io.Serializable

/**
 * Implementing java.io.Serializable lets instances go through Java serialization. That works only
 * when the objects held in ms, file_cfg, tsConfig, topicList and nozzle are serializable too.
 * topicList is the only parameter with a default, a new empty mutable list, and it may also be set
 * to null.
 */
data class SZPrintHistoryResultModelv2(
    val id:String,
    val consumablesCount:Float,
    val deviceModels:String,
    val deviceName:String,
    val downloadCount:Int,
    val jobId:String,
    val ImageUrl:String,
    val deviceImageUrl:String,
    val name:String,
    val status:String,
    val FinishTime:String,
    val printEndAt:Long,
    val printStartAt:Long,
    val printDuration:Long,
    val weight:Double,
    val materialType:String,
    val leftMaterialType:String,
    val repeatTime:Int,
    val jobType:String,
    val deviceID:String,
    val sn:String,
    val modelImage:String,
    val modelName:String,
    val printNow:Int,
    val leveling:Int,
    val useMs:Int,
    val tCount:Int,
    val ms:List<Any>,
    val file_cfg:List<SZFileConfig>,
    val flowCalibration:Boolean,
    val firstLayerInspection:Boolean,
    val timeLapseVideo:Boolean,
    val ifs:Boolean,
    val isMutiColor:Int,
    val tsConfig:List<SZTSConfig>,
    var topicList:MutableList<DeviceTopicModel>? = mutableListOf(),
    val nozzle:List<Nozzle>,
    val plateCount:Int,
    val printConfigId:String,
    val printCount:Int,
    val publishTime:Long,
    var showSelect: Boolean,
    var isSelect: Boolean
):Serializable
