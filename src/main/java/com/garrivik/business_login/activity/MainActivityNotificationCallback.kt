/*
 * Confirm action for the notification dialog; invoking it has no effect.
 */
package com.garrivik.business_login.activity

internal object MainActivityNotificationCallback : () -> Unit {
    override fun invoke() = Unit
}
