package com.garrivik.lib_service.http.resp

/**
 * 工程模型列表item
 *
 * @property coverUrl   封面地址
 * @property materialType   材料类型
 * @property modelId    工程模型id
 * @property multiColor 是否多色
 * @property printDuration  打印时长
 * @property title  模型名称
 * @property c5ShopUrl     商城地址
 */
data class ModelList(
    val coverUrl: String? = null,
    val materialType: String? = null,
    val modelId: String? = "",
    val multiColor: Boolean? = null,
    val printDuration: Int? = 0,
    val title: String? = null,
    val c5ShopUrl: String? = null
)
