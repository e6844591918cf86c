package com.garrivik.lib_service.http.resp

/**
 * One entry per banner position ("splash", "banner", "points", "mall", "home").
 */
data class BannerListRsp(
    val items: List<BannerListItems> = emptyList()
)
