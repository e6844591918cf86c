/*
 * Report configuration split into comment and model sections, each holding a list of report items.
 */
package com.garrivik.lib_service.http.resp

data class ReportsConfig(
    val comment: Comment, val model: Model
) {
    data class Comment(
        val items: List<ReportItem>
    )

    data class Model(
        val items: List<ReportItem>
    )

    /**
     * Items nest through children, which defaults to an empty list but is nullable, so callers
     * handle both.
     */
    data class ReportItem(
        val children: List<ReportItem>? = ArrayList(), val key: String, val text: String
    )
}
