/*
 * Groups a report type and child type with comment and model report item lists, plus the key the
 * user selected.
 */
package com.garrivik.lib_service.http.resp

data class ReportTypeItem(
    var type: Int? = 0,
    var childType: Int? = 0,
    val comment: List<ReportsConfig.ReportItem>? = ArrayList(),
    val model: List<ReportsConfig.ReportItem>? = ArrayList(),
    // 记录用户选中的 key
    var selectKey: String? = "",
)
