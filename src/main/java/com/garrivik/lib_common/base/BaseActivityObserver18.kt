/*
 * Exposes a lambda as a LiveData Observer that calls it with each new value, and takes equals and
 * hashCode from the lambda rather than from the wrapper.
 */
package com.garrivik.lib_common.base

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class BaseActivityObserver18(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        // Objects lacking either interface, including null, compare unequal; otherwise the result
        // is whether the delegates are equal.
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
