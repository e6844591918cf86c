/*
 * Opens the profile service's feedback popup for this activity with the "collect_model" key.
 */
package com.garrivik.business_home.activity

internal fun ModelDetailActivity.showCollectModelFeedback() {
    profileService.showFeedbackPop(this@showCollectModelFeedback, "collect_model")
}
