package com.garrivik.lib_common.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData for one-off results: each value set is delivered once to each observer that observes
 * when it is set (at once if active, else when it becomes active), and is not replayed to
 * observers that subscribe later (e.g. after a rotation).
 */
class SingleLiveData<T> : MutableLiveData<T>() {

    private val pending = ConcurrentHashMap<Observer<in T>, AtomicBoolean>()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val waiting = AtomicBoolean(false)
        val wrapper = Observer<T> { value ->
            if (waiting.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
        pending[wrapper] = waiting
        super.observe(owner, wrapper)
    }

    override fun removeObserver(observer: Observer<in T>) {
        pending.remove(observer)
        super.removeObserver(observer)
    }

    override fun setValue(value: T?) {
        pending.values.forEach { it.set(true) }
        super.setValue(value)
    }
}
