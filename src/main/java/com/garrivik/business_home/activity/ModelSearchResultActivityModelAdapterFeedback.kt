/*
 * Handles feedback on model rows: a logged-in user's feedback goes through the activity by row
 * index, and anyone else is sent to login.
 */
package com.garrivik.business_home.activity

internal class ModelSearchResultActivityModelAdapterFeedback(private val activity: ModelSearchResultActivity) :
    Function2<Int, String, Unit> {

    override fun invoke(i: Int, like: String) {
        if (activity.loginVMService.isLogin()) {
            activity.feedback(i)
        } else {
            activity.loginVMService.toLogin()
        }
    }
}
