/*
 * Holds one page of model entities, where nextId and end carry the paging state and items may be
 * null.
 */
package com.garrivik.lib_service.http.resp

data class DownloadModelListRsp(

    /// 分页参数
    val nextId:String? = null,
    val end:Boolean = false,

    val items:List<ModelEntity>? = null
)
