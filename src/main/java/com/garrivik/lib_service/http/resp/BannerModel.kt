package com.garrivik.lib_service.http.resp

import java.io.Serializable

data class BannerModel(
    val url: String = "",
    val width: Int = 0,
    val height: Int = 0
) : Serializable {
    /**
     * width / height, or 0 when the height is unknown.
     */
    val aspectRatio: Float
        get() = if (height > 0) width.toFloat() / height else 0f
}
