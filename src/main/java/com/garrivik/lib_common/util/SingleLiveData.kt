package com.garrivik.lib_common.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData for one-off results: each value set is delivered once to each observer that is active
 * when it is set; when none is, the first observer to become active takes it. It is not replayed to
 * observers that subscribe later (e.g. after a rotation), nor to a screen that was stopped when it
 * was set and comes back.
 */
class SingleLiveData<T> : MutableLiveData<T>() {

    private val owners = ConcurrentHashMap<Observer<in T>, LifecycleOwner>()
    private val pending = ConcurrentHashMap<Observer<in T>, AtomicBoolean>()
    private val wrappers = ConcurrentHashMap<Observer<in T>, Observer<in T>>()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val wrapper = object : Observer<T> {
            override fun onChanged(value: T) {
                if (pending[this]?.compareAndSet(true, false) == true) {
                    observer.onChanged(value)
                }
            }
        }
        owners[wrapper] = owner
        pending[wrapper] = AtomicBoolean(false)
        wrappers[observer] = wrapper
        super.observe(owner, wrapper)
    }

    override fun removeObserver(observer: Observer<in T>) {
        val wrapper: Observer<in T> = wrappers.remove(observer) ?: observer.also { wrappers.values.remove(it) }
        owners.remove(wrapper)
        pending.remove(wrapper)
        super.removeObserver(wrapper)
    }

    override fun setValue(value: T?) {
        val active = owners.filterValues { it.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) }.keys
        val first = AtomicBoolean(true)
        owners.keys.forEach { pending[it] = if (active.isEmpty()) first else AtomicBoolean(it in active) }
        super.setValue(value)
    }
}
