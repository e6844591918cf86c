/*
 * Wraps a lambda as a LiveData Observer that hands each value straight to it. Identity follows the
 * wrapped function, so two wrappers built around the same lambda count as the same observer.
 */
package com.garrivik.business_profile.fragment

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

class MyProfileFragmentObserver(private val function: (Any?) -> Unit): Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) {
        function(t)
    }

    override fun getFunctionDelegate(): Function<*> = function

    // Two observers are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    /**
     * Hashes the wrapped function, so observers that are equal under equals also share a hash
     * code.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

}
