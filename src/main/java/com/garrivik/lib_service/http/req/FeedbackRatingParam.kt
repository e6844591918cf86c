/*
 * Pairs an Int popupId with a Float rating, both reassignable after the object is built.
 */
package com.garrivik.lib_service.http.req

data class FeedbackRatingParam(
    var popupId: Int,
    var rating: Float
)
