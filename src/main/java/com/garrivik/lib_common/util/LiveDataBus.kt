package com.garrivik.lib_common.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.ConcurrentHashMap

/**
 * App-wide events by key. The last value of a key stays (sticky), so a screen that subscribes
 * later still gets it, until an observer registered with shouldClear has consumed it.
 */
object LiveDataBus {

    private val bus = ConcurrentHashMap<String, StickyLiveData>()

    fun with(key: String): StickyLiveData = bus.getOrPut(key) { StickyLiveData() }

    class StickyLiveData : MutableLiveData<Any?>() {

        /**
         * Count of values set; changed on the main thread only, as setValue is.
         */
        private var valueVersion = 0

        /**
         * Values up to this version were consumed by a shouldClear observer and are not handed to
         * observers that subscribe afterwards.
         */
        private var clearedVersion = 0

        override fun setValue(value: Any?) {
            valueVersion++
            super.setValue(value)
        }

        fun setStickyValue(value: Any?) {
            setValue(value)
        }

        /**
         * From any thread; delivered on the main thread.
         */
        fun postStickyValue(value: Any?) {
            postValue(value)
        }

        /**
         * Observes while [owner] is active, starting with the current value unless it was already
         * consumed. With [shouldClear] the value is consumed once this observer has received it.
         */
        fun <T> observerSticky(owner: LifecycleOwner, shouldClear: Boolean = false, observer: Observer<T>) {
            val seenUpTo = clearedVersion
            observe(owner, object : Observer<Any?> {
                private var lastVersion = seenUpTo

                override fun onChanged(value: Any?) {
                    if (valueVersion <= lastVersion) return
                    lastVersion = valueVersion
                    @Suppress("UNCHECKED_CAST")
                    observer.onChanged(value as T)
                    if (shouldClear) clearedVersion = maxOf(clearedVersion, lastVersion)
                }
            })
        }

        /**
         * Most keys carry a Boolean flag, so an observer written without a type observes Boolean.
         */
        @JvmName("observerStickyBoolean")
        fun observerSticky(owner: LifecycleOwner, shouldClear: Boolean = false, observer: Observer<Boolean>) {
            observerSticky<Boolean>(owner, shouldClear, observer)
        }
    }
}
