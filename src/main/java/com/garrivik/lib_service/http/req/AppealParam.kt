/*
 * Paged request body in which auditStatus stays null unless the caller sets it.
 */
package com.garrivik.lib_service.http.req

data class AppealParam(
    var targetType: String,
    var auditStatus:Int? = null,
    var pageSize: Int,
    var pageNumber: Int
)
