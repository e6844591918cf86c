/*
 * Casts the observed value to a nullable Int; null is skipped, and any other type throws.
 */
package com.garrivik.business_home.activity

class CreatorCountObserver : Function1<Any?, Unit> {
    override fun invoke(o: Any?) {
        (o as Int?)?.let {
        }
    }

}
