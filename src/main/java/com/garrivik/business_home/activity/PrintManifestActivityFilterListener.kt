/*
 * Stores a new filter value and restarts paging from page 1. Clearing loadMore makes the delayed
 * refresh replace the list.
 */
package com.garrivik.business_home.activity

class PrintManifestActivityFilterListener(
    private val activity: PrintManifestActivity
) : (String) -> Unit {
    override fun invoke(filterParam: String) {
        activity.filterParam = filterParam
        activity.page = 1
        activity.loadMore = false
        activity.binding.refreshLayout.autoRefresh(200)
    }
}
