/*
 * Holds the detail record for one print configuration as nested data classes, with creator,
 * images, nozzles and per-plate info under the root. Every class here implements Serializable, so
 * an instance can go through Java serialization; any object stored in its fields must be
 * serializable too, or writing fails with NotSerializableException.
 */
package com.garrivik.lib_service.http.resp

import java.io.Serializable

/**
 * Only name, select and heatBed are var; a data class derives equals and hashCode from all
 * constructor properties, so changing select changes both, which matters for instances held in a
 * HashSet or used as map keys.
 */
data class PrintCfgDetailEntity(
    val consumablesCount: Float,
    val creator: Creator?,
    val deviceModels: String,
    val downloadCount: Int,
    val filaments: List<Filament>?,
    val fullFilaments: List<Filament>?,
    val id: String,
    val images: List<Image>,
    val mainImage: MainImage,
    val modelCreator: Boolean,
    val modelId: String,
    var name: String,
    val nozzle: List<Nozzle>?,
    val plateCount: Int,
    val plateInfos: List<PlateInfo>,
    val printCount: Int,
    val printDuration: Int,
    val publishTime: Long,
    val score: Float,
    val tmfDownloadUrl: String,
    val commentCount: String?,
    val rate: String?,
    var select: Boolean,
    val fullDeviceModels: String?,
    var heatBed: HeatedBed?,
    val oneClickPrint: Boolean? = true,
    val status: String,
    val makeFrom: Int
) : Serializable {
    data class Creator(
        val avatar: String,
        val id: String,
        val nickname: String
    ) : Serializable

    data class Image(
        val aspectRatio: Float,
        val url: String
    ) : Serializable

    data class MainImage(
        val aspectRatio: Float,
        val url: String
    ) : Serializable

    data class Nozzle(
        val size: Float
    ) : Serializable

    data class PlateInfo(
        val plateNumber: Int, // 平板编号
        val filaments: List<Filament>, // 耗材列表
        var image: String?, // 图片，有可能为null
        val name: String, // 平板名称
        val printDuration: Int, // 打印持续时间
        var select: Boolean, // 是否已选择
        val modelCount: Int, // 模型数量
        var dimension: Dimension? = null
    ) : Serializable {

        /**
         * diffColor has no default, so every construction must pass it; the others fall back, such
         * as nozzleSize to "0.4mm".
         */
        data class Filament(
            var color: String = "",
            var type: String = "",
            var weight: Float = 0f,
            var diffColor: Int,
            var nozzleSize: String? = "0.4mm",
            var isSelect: Boolean? = false,
            var id:Int? = 0,
            var slotId:Int? = 0,
            var isMatch: Boolean? = true,
            var slotBaseStatus: Int? = 0,
            var matlStation: Boolean? = true
        ) : Serializable
    }
}
