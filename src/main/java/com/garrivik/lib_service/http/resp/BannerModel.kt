package com.garrivik.lib_service.http.resp

import java.io.Serializable

data class BannerModel(
    val url: String = "",
    val width: Int = 0,
    val height: Int = 0
) : Serializable
