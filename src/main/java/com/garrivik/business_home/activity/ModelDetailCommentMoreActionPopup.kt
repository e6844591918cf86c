/*
 * Singleton () -> Unit whose invoke has an empty body, so calling it does nothing.
 */
package com.garrivik.business_home.activity

object ModelDetailCommentMoreActionPopup : () -> Unit{
    override fun invoke() {

    }
}
