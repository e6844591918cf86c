package com.garrivik.lib_common.net.model

import kotlinx.serialization.Serializable

/**
 * Outcome of a request: the decoded body, or the exception that stopped it.
 */
sealed class DataResult<out R> {

    /**
     * Serializable, so a successful body can be kept as JSON and decoded back later.
     */
    @Serializable
    data class Success<out T>(val data: T) : DataResult<T>()

    data class Error(val exception: Exception) : DataResult<Nothing>()

    override fun toString(): String = when (this) {
        is Success<*> -> "Success[data=$data]"
        is Error -> "Error[exception=$exception]"
    }
}

/**
 * True for a Success whose data is not null.
 */
val DataResult<*>.succeeded: Boolean
    get() = this is DataResult.Success<*> && data != null
