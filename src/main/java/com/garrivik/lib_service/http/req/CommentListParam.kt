/*
 * Filters, sort field and page size for one page of comments, with lastId null by default.
 */
package com.garrivik.lib_service.http.req

data class CommentListParam(
    //查询条件
    var deviceModel:Int,
    var orderBy:String, //排序字段
    var onlyPicture: Boolean, //是否只看有图
    var onlyRate: Boolean,  //是否只看有评分
    var modelId:String, //模型id
    var printConfigId:String, //配置id
    var pageSize: String,
    var lastId:String? = null,
)
