/*
 * One page of DataCenterModel items with page number, page size and total.
 */
package com.garrivik.lib_service.http.resp

data class StatsModelListRsp(
    val items:List<DataCenterModel>,
    val pageNumber:Int,
    val pageSize:Int,
    val total:Int
)
