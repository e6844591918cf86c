package com.garrivik.business_home

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards values the same way as AddPrintListCollector1. Used for the remove branch.
 */
internal class AddPrintListCollector2 (private val callback: (Boolean) -> Unit) :
    FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        callback.invoke(value)
    }


}
