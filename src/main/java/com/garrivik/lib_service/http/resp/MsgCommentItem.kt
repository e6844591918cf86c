/*
 * Immutable record of one comment message: related item, trigger time, actor and extras.
 */
package com.garrivik.lib_service.http.resp

data class MsgCommentItem(
    val id: String,
    val relatedId: String,
    val relatedType: String,
    val triggerAt: Long,
    val actorUserInfo: ActionUserInfo,
    val extra: ExtraData
)
