/*
 * Forwards each browsing-history action to the matching model call inside serverAwait and returns
 * nothing to the caller.
 */
package com.garrivik.business_home.viewmodel

import com.garrivik.business_home.model.BrowsingHistoryModel
import com.garrivik.lib_common.base.BaseViewModel

class BrowsingHistoryVM(val model: BrowsingHistoryModel) : BaseViewModel() {
    /**
     * Both fields are the model's own LiveData objects, so observers here see whatever the model
     * posts.
     */
    val historyLiveData = model.historyLiveData
    val deleteHistoryLiveData = model.deleteHistoryLiveData

    fun getBrowsingHistory(nextId: String, search: String) {
        serverAwait {
            model.getBrowsingList(nextId, search)
        }
    }

    fun deleteBrowsing(ids: String) {
        serverAwait {
            model.deleteBrowsing(ids)
        }
    }

    fun reportBrowsing(id: String) {
        serverAwait {
            model.reportBrowsing(id)
        }
    }
}
