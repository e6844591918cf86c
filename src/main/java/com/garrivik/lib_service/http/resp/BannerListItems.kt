/*
 * Groups banner items under a position string; items may be null rather than empty.
 */
package com.garrivik.lib_service.http.resp

data class BannerListItems(
    val position: String,
    val items: List<BannerItem>?
)
