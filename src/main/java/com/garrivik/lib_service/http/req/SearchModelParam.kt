/*
 * Holds the mutable fields of a model search request, defaulting to the first page of 20 results,
 * an empty keyword and no filters, sorts or image data.
 */
package com.garrivik.lib_service.http.req

data class SearchModelParam(
    var requestId: String? = "",
    var did: String? = "",//终端标识符
    var keyword: String = "",//关键词
    var publishTime: String? = null,
    var filterParams : FilterParam? = null,
    var pageNumber: Int? = 1,
    var pageSize: Int? = 20,
    var sorts: List<Map<String, String>>? = null,
    var imageKey: String? = null,// 图片 key
    var imageBucket: String? = null,// 图片 bucket
    var imageSource: String? = null,//图片来源
    var modelId: String? = null// 模型 id
) {
    /**
     * Narrows the search: every field starts null except oneClickPrint, which defaults to false,
     * so a freshly built filter still carries that one value.
     */
    data class FilterParam(
        var free: String? = null,
        var source: List<String>? = null,
        var license: List<String>? = null,
        var oneClickPrint: Boolean? = false,
        var colorType: List<String>?= null
    )
}
