/*
 * Records a supply click on the model detail page for a recommended filament item. The event
 * carries the item's sku id, the activity's current site as the area, the current request id and
 * the item's exp_ids.
 */
package com.garrivik.business_home.activity

import com.garrivik.lib_service.http.resp.FilamentRecommendListResp
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.SZUtil
import com.garrivik.track.TrackEventName

class FilamentTrackAction(private val activity: ModelDetailActivity) : (FilamentRecommendListResp.ProductRecommendItem) -> Unit {
    override fun invoke(it: FilamentRecommendListResp.ProductRecommendItem) {
        SZTrackManager.getInstance().trackAction(
            TrackEventName.EVENT_CLICK_SUPPLY,
            "model_detail",
            "supply_recommand",
            "supply",
            it.sku_id.toString(),
            mapOf("area" to activity.currentSite),
            SZUtil.getCurReqId(),
            it.exp_ids
        )
    }
}
