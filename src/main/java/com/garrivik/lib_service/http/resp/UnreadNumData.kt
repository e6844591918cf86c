package com.garrivik.lib_service.http.resp

/**
 * Unread counts per message type, named as the unread sweep types ("system", "like", "comment",
 * "follow").
 */
data class UnreadNumData(
    val total: Int = 0,
    val system: Int = 0,
    val like: Int = 0,
    val comment: Int = 0,
    val follow: Int = 0
)
