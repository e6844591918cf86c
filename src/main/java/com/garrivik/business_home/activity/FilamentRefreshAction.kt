/*
 * Callback for a recommended filament item that ignores which item it receives and just asks the
 * activity to refresh its button.
 */
package com.garrivik.business_home.activity

import com.garrivik.lib_service.http.resp.FilamentRecommendListResp

class FilamentRefreshAction(private val activity: ModelDetailActivity) : (FilamentRecommendListResp.ProductRecommendItem) -> Unit {
    override fun invoke(it: FilamentRecommendListResp.ProductRecommendItem) {
        activity.refreshButton()
    }
}
