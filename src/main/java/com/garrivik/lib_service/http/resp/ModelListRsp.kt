/*
 * One page of model results, with the page number, page size, total count and the page's
 * ModelEntity items.
 */
package com.garrivik.lib_service.http.resp

data class ModelListRsp (
    val pageNumber: Int,
    val pageSize: Int,
    val total: Int,

    val items: List<ModelEntity>
)
