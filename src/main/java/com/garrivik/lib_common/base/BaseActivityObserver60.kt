/*
 * Holds a function and exposes it as an Observer, calling it once per onChanged with the received
 * value.
 */
package com.garrivik.lib_common.base

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class BaseActivityObserver60(function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
    private val function: (Any?) -> Unit = function

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: Any?) {
        function(t)
    }

    /**
     * Anything that is not both an Observer and a FunctionAdapter is unequal; otherwise the
     * delegates are compared.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
