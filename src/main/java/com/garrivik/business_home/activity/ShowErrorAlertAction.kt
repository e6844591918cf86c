/*
 * Singleton no-argument callback; invoking it has no effect.
 */
package com.garrivik.business_home.activity

public object ShowErrorAlertAction : () -> Unit {
    override fun invoke() {

    }
}
