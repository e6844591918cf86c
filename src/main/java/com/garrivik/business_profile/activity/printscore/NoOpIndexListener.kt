/*
 * An index callback that ignores its argument, for places that require a listener.
 */
package com.garrivik.business_profile.activity.printscore

internal object NoOpIndexListener : (Int) -> Unit {
    override fun invoke(index: Int) {
    }

}
