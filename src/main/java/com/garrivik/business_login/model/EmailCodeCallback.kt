/*
 * Runs the given callback right away and returns its Unit result.
 */
package com.garrivik.business_login.model

internal fun runEmailCodeCallback(callback: () -> Unit) = callback()
