/*
 * Holds the details of one model as a single value, and gives every property a default so it can
 * be built with only some of them: an empty string, false, zero or null.
 */
package com.garrivik.lib_service.http.resp

import com.garrivik.lib_room.entity.SZMainImage

/**
 * Like-, comment-, download-, collection-, print- and view-counts are nullable strings, not
 * numbers. Most properties are var and can be changed after creation, but category, aigc, creator,
 * sourceInfo, shareUrl, oneClickPrint and sourceFiles are val. Equality and copy() cover every
 * constructor property.
 */
data class ModelDetail(
    var status: String? = "",
    var modelId: String = "",
    var modelName: String? = "",
    var source: String? = "",
    var modelUrl: String? = "",
    var mainImage: SZMainImage? = null,
    var images: List<SZMainImage>? = null,
    var printAdded: Boolean? = false,
    val category: List<Tag>? = null,
    var expIds: String? = "",
    var free: Boolean = false,
    var license: String? = "",
    var likeCount: String? = "",
    var liked: Boolean = false,
    var commentCount: String? = "",
    var downloadCount: String? = "",
    var collectionCount: String? = "",
    var collectCount: String? = "",
    var printCount: String? = "",
    var viewCount: String? = "",
    var content: String? = "",
    var originalContent: String? = "",
    var brief: String? = "",
    var lang: String? = "",
    var tags: List<Tag>? = null,
    var publishTime: Long = 0,
    val aigc: Boolean = false, // 是否AI内容
    val creator: Creator? = null,
    val sourceInfo: SourceInfo? = null,
    val shareUrl: String? = "" ,// 分享链接
    val oneClickPrint: Boolean = false,
    val sourceFiles: List<SourceFile>? = null
)
