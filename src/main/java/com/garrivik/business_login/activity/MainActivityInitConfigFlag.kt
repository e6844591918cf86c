/*
 * Accepts the isFirst flag and does nothing with it.
 */
package com.garrivik.business_login.activity

internal object MainActivityInitConfigFlag : (Boolean) -> Unit {
    override fun invoke(isFirst: Boolean) = Unit
}
