/*
 * Wraps a (Any?) -> Unit as an Observer, so identity follows the function: wrappers around one
 * function compare equal and hash alike, and onChanged calls the function.
 */
package com.garrivik.lib_common.base

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class BaseActivityObserver11(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        // Equality requires the other object to be both an Observer and a FunctionAdapter whose
        // delegate equals the wrapped function.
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
