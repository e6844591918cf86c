/*
 * Banner entry with a BannerModel image, a jump target, a duration and an id; Java serialization
 * succeeds only if BannerModel is Serializable too.
 */
package com.garrivik.lib_service.http.resp

import java.io.Serializable

data class BannerItem(
    val jumpUrl: String,
    val jumpUrlType:String,
    val image: BannerModel,
    val duration: Int,
    val id: Int,
):Serializable
