package com.garrivik.business_home.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.garrivik.business_home.gcode.ExcludeObjectDefine
import com.garrivik.business_home.model.InstanceSkipModel
import com.garrivik.lib_common.base.BaseViewModel

class InstanceSkipVM(private val model: InstanceSkipModel) : BaseViewModel() {

    var deviceId: String? = null
    var gTopic: String? = null

    /**
     * The objects of the job's 3MF; an empty list when the download or the parse gave nothing.
     */
    val excludeObjectsLv = MutableLiveData<List<ExcludeObjectDefine>?>()
    val skipSuccessLv = MutableLiveData<Boolean>()
    val skipFailLv = MutableLiveData<Boolean>()

    /**
     * Downloads the job's 3MF into the cache and parses its objects off the main thread.
     */
    fun loadSkipData(context: Context, url: String?) {
        if (url.isNullOrBlank()) {
            excludeObjectsLv.postValue(emptyList())
            return
        }
        val appContext = context.applicationContext
        serverAwait {
            val path = model.downloadThreeMfToCache(appContext, url)
            excludeObjectsLv.postValue(model.parseExcludeObjects(path))
        }
    }

    /**
     * Sends the skip command for objectIds to the device over MQTT.
     */
    fun instanceSkip(objectIds: List<String>) {
        val id = deviceId ?: return
        model.instanceSkip(id, gTopic ?: "", objectIds,
            { skipSuccessLv.postValue(true) },
            { skipFailLv.postValue(true) })
    }
}
