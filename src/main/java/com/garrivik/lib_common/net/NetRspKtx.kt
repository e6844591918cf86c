/*
 * Adds chainable callbacks to DataResult. onSuccess passes the payload to the action when
 * succeeded, and onFailure passes the error unless it is a CancellationException. Both return the
 * same result cast to DataResult<R>.
 */
package com.garrivik.lib_common.net

import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded

import java.util.concurrent.CancellationException

/**
 * 网络请求响应数据，额外的拦截-funciton
 */
inline fun <R> DataResult<out R>.onSuccess(action: (value: R) -> Unit): DataResult<R> {
    @Suppress("UNCHECKED_CAST")
    if (succeeded) action((this as DataResult.Success).data as R)
    @Suppress("UNCHECKED_CAST")
    return this as DataResult<R>
}

inline fun <R> DataResult<out R>.onFailure(action: (exception: Throwable) -> Unit): DataResult<R> {
    if (this is DataResult.Error && exception !is CancellationException) {
        action(exception)
    }
    @Suppress("UNCHECKED_CAST")
    return this as DataResult<R>
}
