/*
 * Supplies a shared callback that does nothing when invoked.
 */
package com.garrivik.business_home.model

private object FileCfgsEmptyAction : Function0<Unit> {
    override fun invoke() {
        // no-op
    }
}
