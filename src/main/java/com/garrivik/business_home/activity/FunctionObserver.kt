/*
 * Adapts a function taking a nullable value into a LiveData Observer that passes each change
 * straight to it. Equality and hash both come from the wrapped function, so two wrappers around
 * the same function compare equal in equality-based lookups.
 */
package com.garrivik.business_home.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

public class FunctionObserver<T>(private val function:(T?)->Unit):Observer<T?>, FunctionAdapter {
    override fun onChanged(value: T?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Any other Observer that is also a FunctionAdapter matches when both expose an equal function
     * delegate, so the wrapper's own class plays no part.
     */
    override fun equals(other: Any?): Boolean {
        if ((other is Observer<*>) && (other is FunctionAdapter)) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
