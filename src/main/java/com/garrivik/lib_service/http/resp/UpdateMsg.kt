package com.garrivik.lib_service.http.resp

/**
 * Firmware update notice: content sections in order, then the link lead-in, link text and the
 * url per region ("zh" or "other").
 */
data class UpdateMsg(
    val content: Map<String, String>? = null,
    val link: UpdateMsgLink? = null
)

data class UpdateMsgLink(
    val content: String? = null,
    val hrefTxt: String? = null,
    val url: Map<String, String>? = null
)
