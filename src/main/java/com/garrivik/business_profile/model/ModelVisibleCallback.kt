/*
 * Holds a no-op callback; invoking it has no effect.
 */
package com.garrivik.business_profile.model

val modelVisibleCallback: () -> Unit = {}
