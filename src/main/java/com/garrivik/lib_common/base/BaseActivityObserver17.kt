/*
 * Adapts (Any?) -> Unit to Observer, forwarding values unchanged and identifying the wrapper by
 * its function for both equals and hashCode.
 */
package com.garrivik.lib_common.base

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class BaseActivityObserver17(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        // Any Observer implementing FunctionAdapter with an equal delegate is equal to this one,
        // whatever its concrete class.
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun onChanged(it: Any?) {
        function(it)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
