/*
 * The two purchase choices: add to cart, or buy now.
 */
package com.garrivik.business_profile.xpopup

enum class MallPurchaseAction {
    ADD_TO_CART,
    BUY_NOW,
}
