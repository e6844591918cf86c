/*
 * Flow collector that passes each emitted Boolean straight to callback on the collecting
 * coroutine.
 */
package com.garrivik.business_home

import kotlinx.coroutines.flow.FlowCollector

internal class CancelJobCollector(private val callback: (Boolean) -> Unit) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        callback(value)
    }
}
