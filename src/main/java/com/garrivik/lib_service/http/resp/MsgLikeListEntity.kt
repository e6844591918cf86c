/*
 * Models a response with an end flag, a nextId string and a list of Item records, each nesting an
 * ActorUserInfo and an Extra; all are data classes, so equality and copy go by value.
 */
package com.garrivik.lib_service.http.resp

data class MsgLikeListEntity(
    val end: Boolean,
    val items: List<Item>,
    val nextId: String
) {
    /**
     * Item has its own followed flag, separate from the followed flag inside ActorUserInfo.
     */
    data class Item(
        val id: String,
        val actorUserInfo: ActorUserInfo,
        val extra: Extra,
        val relatedId: String,
        val relatedType: String,
        val triggerAt: Long,
        val followed: Boolean
    ) {
        data class ActorUserInfo(
            val avatar: String,
            val nickname: String,
            val id: String,
            val followed: Boolean
        )

        data class Extra(
            val modelName: String,
            val commentId: String,
            val modelId: String,
            val replyId: String,
            val mainImage: String,
            val modelCreatorId: String,
            val source: String,
            val content: String,
            val modelState: String
        )
    }
}
