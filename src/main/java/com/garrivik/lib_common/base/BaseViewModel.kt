/*
 * Runs server work on the IO dispatcher inside viewModelScope and toggles isLoading around it with
 * postValue, because the work runs off the main thread; each launched Job is kept so onCleared can
 * cancel it.
 */
package com.garrivik.lib_common.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {

    protected val jobs = mutableListOf<Job>()

    val isLoading = MutableLiveData<Boolean>()

    protected fun serverAwait(
        showLoading: Boolean? = true,
        block: suspend CoroutineScope.() -> Unit

    ) {
        viewModelScope.launch(Dispatchers.IO) {
            if (showLoading == true) isLoading.postValue(true)
            try {
                block()
            } finally {
                // This sits in finally, so isLoading goes back to false even when block throws or
                // is cancelled; a null showLoading behaves like false.
                if (showLoading == true) isLoading.postValue(false)
            }
        }.addTo(jobs)
    }

    override fun onCleared() {
        super.onCleared()
        jobs.forEach { it.cancel() }
    }
}
