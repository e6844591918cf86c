/*
 * Describes a collection with its covers, counts, owner, creator and selection flags. The var
 * fields, such as name, privacy, collect count and selection state, can change in place.
 */
package com.garrivik.lib_room.entity

import java.io.Serializable

data class Collection(
    val id: String,
    var name: String,
    val description: String?,
    val coverUrls: List<CollectionCoverImage>?,
    val defaultFlag: Boolean,
    var privateFlag: Boolean,
    val status: Int,
    val likeCount: Int,
    val followCount: Int,
    var collectCount: Int,
    val itemCount: Int,
    var collected: Boolean,
    val userId: String,
    val nickname: String,
    val creator: Creator?,
    var selected: Boolean,
    var showSelect: Boolean,
    val source: String,
    val url: String,
    var vType: Int,
    var reqId: String? = "",
    var collectionType: String? = null,
    var issueNo: Int? = 0
) : BaseEntity(), Serializable {

    /**
     * Returns 1 instead of BaseEntity's -1, so code that switches on itemViewType can tell a
     * collection apart from other entities.
     */
    override fun itemViewType(): Int {
        return 1
    }

}
