/*
 * Page, module and object identifiers attached to a share, plus an open map of extra values.
 */
package com.garrivik.share.data

data class ShareTrackInfo(
    val pageId: String = "",
    val moduleId: String = "",
    val objectType: String = "",
    val objectId: String = "",
    val extend: Map<String, Any?> = emptyMap(),
)
