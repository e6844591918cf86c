/*
 * One page of weekly items plus paging counts; every field defaults to null.
 */
package com.garrivik.lib_service.http.resp

data class WeeklyPickArchivesResp(
    var items:List<WeeklyItem>? = null,
    var pageNumber:Int? = null,
    var pageSize:Int? = null,
    var total:Int? = null,
)
