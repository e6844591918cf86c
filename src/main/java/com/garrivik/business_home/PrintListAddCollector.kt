/*
 * Adapts a Boolean callback into a FlowCollector, invoking it once for each emitted value.
 */
package com.garrivik.business_home

import kotlinx.coroutines.flow.FlowCollector

internal class PrintListAddCollector (private val callback: (Boolean) -> Unit) :
    FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        callback.invoke(value)
    }


}
