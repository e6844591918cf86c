/*
 * Buy click handler: users who are not logged in are sent to login, others buy the filament cart.
 */
package com.garrivik.business_home.activity

class FilamentBuyAction(private val activity: ModelDetailActivity) : () -> Unit {
    override fun invoke() {
        if (!activity.loginVMService.isLogin()) {
            activity.loginVMService.toLogin()
            return
        }
        activity.buyFilamentCart()
    }
}
