/*
 * Implements Observer by calling a stored function, which also serves as the delegate for equality
 * and hashing.
 */
package com.garrivik.lib_common.base

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class BaseActivityObserver7(function: (Any?) -> Unit) : Observer<Any?>,
    kotlin.jvm.internal.FunctionAdapter {
    private val function: (Any?) -> Unit = function

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: Any?) {
        function(t)
    }

    /**
     * Only an object that is both Observer and FunctionAdapter can match, and then only when the
     * delegates are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
