/*
 * Lists three kinds of related message, each carrying its lowercase string value.
 */
package com.garrivik.business_profile.adapter.message

enum class RelatedType(val value: String) {
    COMMENT("comment"),
    COMMENT_REPLY("comment_reply"),
    REPLY_REPLY("reply_reply")
}
