/*
 * A shared callback that does nothing, for popup actions needing none.
 */
package com.garrivik.business_home.activity

internal object NoOpPopupAction : () -> Unit {
    override fun invoke() = Unit
}
