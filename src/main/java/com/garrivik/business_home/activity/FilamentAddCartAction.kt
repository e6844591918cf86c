/*
 * Add-to-cart click handler: users who are not logged in are sent to login, others add filament to
 * the cart.
 */
package com.garrivik.business_home.activity

class FilamentAddCartAction(private val activity: ModelDetailActivity) : () -> Unit {
    override fun invoke() {
        if (!activity.loginVMService.isLogin()) {
            activity.loginVMService.toLogin()
            return
        }
        activity.addFilamentCart()
    }
}
