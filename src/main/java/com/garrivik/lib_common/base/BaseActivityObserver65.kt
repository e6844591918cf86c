/*
 * Wraps a function so it can be registered where an Observer is required, forwarding each value to
 * it.
 */
package com.garrivik.lib_common.base

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class BaseActivityObserver65(function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
    private val function: (Any?) -> Unit = function

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: Any?) {
        function(t)
    }

    /**
     * Two wrappers count as one observer whenever the functions they hold are equal, whatever
     * their own classes are.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
