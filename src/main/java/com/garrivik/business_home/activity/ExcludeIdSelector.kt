/*
 * Function object mapping each comment to its id as a CharSequence.
 */
package com.garrivik.business_home.activity

import com.garrivik.lib_service.http.resp.CommentItem

object ExcludeIdSelector : (CommentItem) -> CharSequence {
    override fun invoke(it: CommentItem): CharSequence {
        return it.id
    }
}
