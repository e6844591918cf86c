/*
 * Downloads a 3MF file to cache, parses its exclude-object definitions, then either stores them in
 * InstanceSkipDataHolder or clears it, and finally reports on the main thread whether usable
 * definitions were found.
 */
package com.garrivik.business_home

import androidx.appcompat.app.AppCompatActivity

import com.garrivik.business_home.gcode.ExcludeObjectDefine
import com.garrivik.business_home.gcode.InstanceSkipDataHolder
import com.garrivik.business_home.model.InstanceSkipModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun preloadSkipData(
    activity: AppCompatActivity,
    url: String,
    instanceSkipModel: Lazy<InstanceSkipModel>,
    callback: (Boolean) -> Unit
) {
    val filePath =
        instanceSkipModel.value.downloadThreeMfToCache(activity, url)
    // null when the download gave no file or the file holds no objects
    val data: List<ExcludeObjectDefine>? =
        if(filePath.isBlank()){
            null
        }else{
            instanceSkipModel.value.parseExcludeObjects(filePath).let {
                if(it.isEmpty())null else it
            }
        }
    // Clearing on failure stops objects left from an earlier file from being used.
    data?.let { InstanceSkipDataHolder.put(it) } ?: InstanceSkipDataHolder.clear()
    // This function moves only the callback to the main dispatcher and does not switch context for
    // the download or parsing.
    withContext(Dispatchers.Main) {
        callback(data!=null)
    }
}
