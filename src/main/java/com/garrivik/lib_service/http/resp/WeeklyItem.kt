/*
 * Models one weekly pick issue with nullable, defaulted fields; both methods hand the stored
 * window times, null included, to toEpochMillis for a Long result.
 */
package com.garrivik.lib_service.http.resp

data class WeeklyItem(
    var authorId: String? = "",
    var authorName: String? = "",
    var collectId: Int? = 0,
    var coverUrls: List<String>? = emptyList(),
    var issueNo: Int? = 0,
    var modelCount: Int? = null,
    var title: String? = "",
    var windowEndTime: Long? = 0L,
    var windowStartTime: Long? = 0L,
    var models: List<Model>? = null
) {
    fun windowEndTimeMillis(): Long = windowEndTime.toEpochMillis()

    fun windowStartTimeMillis(): Long = windowStartTime.toEpochMillis()
}
