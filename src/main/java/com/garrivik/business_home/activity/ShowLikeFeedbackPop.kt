/*
 * Shows the profile service's feedback pop on this activity with the like_model type.
 */
package com.garrivik.business_home.activity

internal fun ModelSearchResultActivity.showLikeFeedbackPop() {
    profileService.showFeedbackPop(this, "like_model")
}
