/*
 * Makes a function usable as a LiveData Observer; onChanged passes each value through, and equals
 * and hashCode both rely on the wrapped function alone.
 */
package com.garrivik.lib_common.base

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class BaseActivityObserver12(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        // The check spans any Observer that is a FunctionAdapter, not just this class, and
        // compares only the delegates.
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
