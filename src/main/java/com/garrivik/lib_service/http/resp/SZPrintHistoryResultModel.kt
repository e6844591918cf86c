/*
 * Holds one print-history record: job, device, timing, material, nozzle and print-option values in
 * a single Serializable data class, so it can be passed through Java serialization. Most fields
 * are fixed at construction, while topicList, showSelect and isSelect are var and can change
 * afterwards.
 */
package com.garrivik.lib_service.http.resp

import java.io.Serializable

/**
 * Only topicList has a default, a new empty mutable list, though it may be set to null. Equality
 * and hashCode cover every property, including the selection flags, so changing isSelect changes
 * both. Serialization succeeds only if every element in the list fields is serializable too.
 */
data class SZPrintHistoryResultModel(
    val id: String,
    val consumablesCount: Float,
    val deviceModels: String,
    val deviceName: String,
    val downloadCount: Int,
    val jobId: String,
    val imageUrl: String,
    val deviceImageUrl: String,
    val name: String,
    val status: String,// 打印任务状态
    val FinishTime: String,// 完成时间
    val printEndAt: Long,// 打印完成的时间
    val printStartAt: Long,// 开始打印的时间
    val printDuration: Long,// 打印的耗时
    val weight: Double,
    val materialType: String,// 耗材类型
    val leftMaterialType: String,// 左喷耗材类型
    val repeatTime: Int,// 重复打印次数
    val jobType: String,
    val deviceID: String,
    val sn: String,
    val modelImage: String,
    val modelName: String,
    val printNow: Int,
    val leveling: Int,
    val useMs: Int,
    val tCount: Int,
    val ms: List<Any>,
    val fileCfg: List<SZFileConfig>,
    val flowCalibration: Boolean,
    val firstLayerInspection: Boolean,
    val timeLapseVideo: Boolean,
    val ifs: Boolean,
    val isMutiColor: Int,
    val tsConfig: List<SZTSConfig>,
    var topicList: MutableList<DeviceTopicModel>? = mutableListOf(),
    val nozzle: List<Nozzle>,
    val plateCount: Int,
    val printConfigId: String,
    val printCount: Int,
    val publishTime: Long,
    var showSelect: Boolean,
    var isSelect: Boolean
) : Serializable
