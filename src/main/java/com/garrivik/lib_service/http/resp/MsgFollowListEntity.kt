/*
 * Immutable value holders for one page of list entries, each pairing an actor's profile with an
 * integer status, alongside an end flag and a nextId string.
 */
package com.garrivik.lib_service.http.resp

data class MsgFollowListEntity(
    val end: Boolean,
    val items: List<Item>,
    val nextId: String
) {
    /**
     * Every field here and in the nested classes is a non-null val, so each value must be supplied
     * at construction.
     */
    data class Item(
        val id: String,
        val relatedId: String,
        val relatedType: String,
        val triggerAt: Long,
        val actorUserInfo: ActorUserInfo,
        val extra: Extra
    ) {
        data class ActorUserInfo(
            val avatar: String,
            val nickname: String,
            val id: String,
            val followed: Boolean
        )

        data class Extra(
            val followStatus: Int
        )

    }
}
