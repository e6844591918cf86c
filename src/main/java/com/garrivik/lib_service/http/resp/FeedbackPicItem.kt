package com.garrivik.lib_service.http.resp

import java.io.File

/**
 * 图片 item
 */
data class FeedbackPicItem(
    val file: File? = null,
    val mimeType: String? = null,
    var url: String? = null
)
