/*
 * Wraps a one-argument block as a Lambda of arity 1, forwarding each call.
 */
package com.garrivik.lib_common.base

import kotlin.jvm.internal.Lambda

class BaseActivityObserveLambda(private val block: (Any?) -> Unit) : Lambda<Unit>(1),
    (Any?) -> Unit {
    override operator fun invoke(event: Any?) = block(event)
}
