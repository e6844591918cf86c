package com.garrivik.lib_service.http.resp

import com.garrivik.lib_room.entity.Collection

/**
 * 心愿单列表返回
 */
data class CollectionListRsp(val pageNumber: Int, val pageSize: Int, val total: Int, val items: List<Collection>)
