/*
 * Converts a function into an Observer, with every value passed straight through to that function,
 * null values too.
 */
package com.garrivik.lib_common.base

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class BaseActivityObserver8(function: (Any?) -> Unit) : Observer<Any?>,
    kotlin.jvm.internal.FunctionAdapter {
    private val function: (Any?) -> Unit = function

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: Any?) {
        function(t)
    }

    /**
     * The result depends only on the delegates, keeping equals in line with hashCode, which hashes
     * that same function.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
