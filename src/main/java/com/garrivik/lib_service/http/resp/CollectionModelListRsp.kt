/*
 * One page of SZModelEntity items, with its page number, page size and overall total.
 */
package com.garrivik.lib_service.http.resp

import com.garrivik.lib_room.entity.SZModelEntity

data class CollectionModelListRsp(val pageNumber: Int, val pageSize: Int, val total: Int, val items: List<SZModelEntity>)
