/*
 * Holds one model record (text fields that default to empty strings, a cover image, a creator,
 * counts, publish and view times) plus flags for selection and actions, and reports a fixed item
 * view type.
 */
package com.garrivik.lib_room.entity

import java.io.Serializable

/**
 * Being a data class, equals, hashCode and copy cover every constructor property, including
 * isSelect and showAction, so two records differ once a flag changes.
 */
data class SZModelEntity(//模型实体类
    var modelId: String = "",
    var modelName: String? = "",//模型名称
    var source: String? = "",
    var modelUrl: String? = "",//模型资源
    var mainImage: SZMainImage? = null,//封面图信息
    var printAdded: Boolean = false,
    val category: String? = "",
    var expIds: String? = "",
    var free: Boolean = false,
    var license: String? = "",//授权
    var printCount: Int = 0,
    var publishTime: Long = 0,
    var viewCreateTime: Long = 0,
    var viewTime: Long = 0,
    var viewId: String? = "",
    var score: String = "",
    var showAction: Boolean = false,
    var isAdd: Boolean = false,
    var showSelect: Boolean = false,
    var isSelect: Boolean = false,
    var categoryId: Int = 0,
    var status: String? = "",
    var liked: Boolean = false,
    var likeCount: Int = 0,
    var creator: Creator? = null,
    var visibleStatus: Int = 0,
    var sourceImage: String? = "",
    var privateFlag: Boolean = false,
    var vType: Int = 0,
    var reqId: String? = "",
) :BaseEntity(), Serializable {

    /**
     * Returns 0 for every instance, whatever vType holds.
     */
    override fun itemViewType(): Int {
        return 0
    }
}
