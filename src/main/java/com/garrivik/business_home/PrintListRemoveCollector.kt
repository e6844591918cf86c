package com.garrivik.business_home

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards values the same way as PrintListAddCollector. Used for the remove branch.
 */
internal class PrintListRemoveCollector (private val callback: (Boolean) -> Unit) :
    FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        callback.invoke(value)
    }


}
