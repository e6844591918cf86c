/*
 * Singleton () -> Unit whose invoke body is empty, so calling it has no effect.
 */
package com.garrivik.business_home.activity

object ModelDetailReplyMoreActionPopup : () -> Unit{
    override fun invoke() {
    }
}
