/*
 * Holds one model record with descriptive, count, timestamp and flag properties, several of them
 * mutable vars such as showSelect, isSelect, liked and likeCount. The data-class equals and
 * hashCode are replaced by hand-written versions. Equals compares all 43 constructor properties,
 * so two instances are equal only when every one of them matches. All of these properties also
 * feed hashCode. Changing a var after the instance is stored in a hash-based set, or used as a map
 * key, leaves it filed under its old hash.
 */
package com.garrivik.lib_service.http.resp

import com.garrivik.lib_room.entity.SZMainImage

/**
 * Every property has a default, so a bare ModelEntity() is valid. Most strings default to empty
 * rather than null, and equals treats empty and null as different values.
 */
data class ModelEntity(
    val id: String? = "",
    var name: String? = "",
    val deviceModels: String? = null,
    val diskCount: Int = 0,
    val consumablesCount: Float = 0f,
    val nozzle: List<Nozzle>? = null,
    val filaments: List<Filament>? = null,
    val printDuration: String? = null,
    val downloadCount: String? = null,
    val rate: String? = "",
    var modelId: String = "",
    var modelName: String? = "",
    var source: String? = "",
    var sourceImage: String? = "",
    var modelUrl: String? = "",
    var mainImage: SZMainImage? = null,
    var printAdded: Boolean? = false,
    val category: String? = "",
    var expIds: String? = "",
    var free: Boolean = false,
    var license: String? = "",
    var printCount: Int = 0,
    var collectCount: Int = 0,
    var publishTime: Long = 0,
    var viewCreateTime: Long = 0,

    var viewTime: Long = 0,
    var viewId: String? = "",

    var score: String = "",
    var privateFlag: Boolean = false,
    var modelCreator: Boolean = false,
    var plateCount: Int = 0,
    var showAction: Boolean = false,
    var isAdd: Boolean = false,

    var showSelect: Boolean = false,
    var isSelect: Boolean = false,
    var categoryId: Int = 0,
    var status: String? = "",
    var type: Int = 0,
    var modelType: Int = 0,
    var isMine: Boolean = false,
    var likeCount: Int = 0,
    val creator: Creator? = null,
    var liked: Boolean = false,
) {
    /**
     * Identity returns true at once, while null or an object of another runtime class returns
     * false. After that, rate and the primitive properties are checked first and the
     * reference-typed ones after, returning false at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ModelEntity
        if (rate != other.rate) return false
        if (diskCount != other.diskCount) return false
        // consumablesCount is a Float compared by IEEE rules. This means 0.0f and -0.0f match,
        // while a NaN makes two separate instances unequal even when every other property matches.
        if (consumablesCount != other.consumablesCount) return false
        if (printAdded != other.printAdded) return false
        if (free != other.free) return false
        if (printCount != other.printCount) return false
        if (collectCount != other.collectCount) return false
        if (publishTime != other.publishTime) return false
        if (viewCreateTime != other.viewCreateTime) return false
        if (viewTime != other.viewTime) return false
        if (privateFlag != other.privateFlag) return false
        if (modelCreator != other.modelCreator) return false
        if (plateCount != other.plateCount) return false
        if (showAction != other.showAction) return false
        if (isAdd != other.isAdd) return false
        if (showSelect != other.showSelect) return false
        if (isSelect != other.isSelect) return false
        if (categoryId != other.categoryId) return false
        if (type != other.type) return false
        if (modelType != other.modelType) return false
        if (isMine != other.isMine) return false
        if (likeCount != other.likeCount) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (deviceModels != other.deviceModels) return false
        // Lists are compared element by element and in order, so the result depends on the equals
        // defined by Nozzle and Filament. A null list equals only another null list.
        if (nozzle != other.nozzle) return false
        if (filaments != other.filaments) return false
        if (printDuration != other.printDuration) return false
        if (downloadCount != other.downloadCount) return false
        if (modelId != other.modelId) return false
        if (modelName != other.modelName) return false
        if (source != other.source) return false
        if (sourceImage != other.sourceImage) return false
        if (modelUrl != other.modelUrl) return false
        if (mainImage != other.mainImage) return false
        if (category != other.category) return false
        if (expIds != other.expIds) return false
        if (license != other.license) return false
        if (viewId != other.viewId) return false
        if (score != other.score) return false
        if (status != other.status) return false
        if (creator != other.creator) return false
        return liked == other.liked
    }

    // rate is left out and consumablesCount is truncated to an Int here
    override fun hashCode(): Int {
        // Each property is folded into result with the usual multiply-by-31 step, and Int overflow
        // simply wraps. For example, diskCount 2 and consumablesCount 3.7f give 31 * 2 + 3 = 65
        // after the second step.
        var result = diskCount
        // Because of the truncation, 3.2f and 3.9f add the same amount, so such instances share
        // this part of the hash while equals still tells them apart. It also makes 0.0f and -0.0f
        // hash alike, which agrees with equals.
        result = 31 * result + consumablesCount.toInt()
        // Nullable properties contribute 0 when null, as printAdded does here.
        result = 31 * result + (printAdded?.hashCode() ?: 0)
        result = 31 * result + free.hashCode()
        result = 31 * result + printCount
        result = 31 * result + collectCount
        result = 31 * result + publishTime.hashCode()
        result = 31 * result + viewCreateTime.hashCode()
        result = 31 * result + viewTime.hashCode()
        result = 31 * result + privateFlag.hashCode()
        result = 31 * result + modelCreator.hashCode()
        result = 31 * result + plateCount
        result = 31 * result + showAction.hashCode()
        result = 31 * result + isAdd.hashCode()
        result = 31 * result + showSelect.hashCode()
        result = 31 * result + isSelect.hashCode()
        result = 31 * result + categoryId
        result = 31 * result + type
        result = 31 * result + modelType
        result = 31 * result + isMine.hashCode()
        result = 31 * result + likeCount
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (deviceModels?.hashCode() ?: 0)
        result = 31 * result + (nozzle?.hashCode() ?: 0)
        result = 31 * result + (filaments?.hashCode() ?: 0)
        result = 31 * result + (printDuration?.hashCode() ?: 0)
        result = 31 * result + (downloadCount?.hashCode() ?: 0)
        // modelId is a non-null String, so it is hashed directly with no null fallback. The same
        // holds for score further down.
        result = 31 * result + modelId.hashCode()
        result = 31 * result + (modelName?.hashCode() ?: 0)
        result = 31 * result + (source?.hashCode() ?: 0)
        result = 31 * result + (sourceImage?.hashCode() ?: 0)
        result = 31 * result + (modelUrl?.hashCode() ?: 0)
        result = 31 * result + (mainImage?.hashCode() ?: 0)
        result = 31 * result + (category?.hashCode() ?: 0)
        result = 31 * result + (expIds?.hashCode() ?: 0)
        result = 31 * result + (license?.hashCode() ?: 0)
        result = 31 * result + (viewId?.hashCode() ?: 0)
        result = 31 * result + score.hashCode()
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (creator?.hashCode() ?: 0)
        result = 31 * result + liked.hashCode()
        // Equal instances always produce the same value here, because every property mixed in is
        // also compared in equals.
        return result
    }
}
