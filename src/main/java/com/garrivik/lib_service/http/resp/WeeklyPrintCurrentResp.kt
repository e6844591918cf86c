/*
 * Holds a response payload of author, issue, model, reward and time-window fields as a BaseEntity
 * item with a fixed view type, and turns the nullable window bounds into epoch millis.
 */
package com.garrivik.lib_service.http.resp

import com.garrivik.lib_room.entity.BaseEntity

data class WeeklyPrintCurrentResp(
    val authorId: String? = null,
    val authorName: String? = null,
    val authorAvatar: String? = null,
    val collectId: Int? = 0,
    val collected: Boolean? = null,
    val coverUrls: List<String>? = null,
    val description: String? = null,
    val fallback: Boolean? = null,
    val issueNo: Int? = 0,
    val mainImage: String? = null,
    val models: List<ModelList>? = null,
    val pointsRule: String? = null,
    val rewardPoints: Int? = 0,
    val shareUrl: String? = null,
    val title: String? = null,
    val windowEndTime: Long? = 0,
    val windowStartTime: Long? = 0,
    val windowStatus: String? = null
) : BaseEntity() {
    /**
     * Every instance returns the same constant, so all such items share one view type.
     */
    override fun itemViewType() = 2

    /**
     * toEpochMillis is called on a nullable Long, so it must accept a null receiver.
     */
    fun windowEndTimeMillis(): Long = windowEndTime.toEpochMillis()
    fun windowStartTimeMillis(): Long = windowStartTime.toEpochMillis()

}
