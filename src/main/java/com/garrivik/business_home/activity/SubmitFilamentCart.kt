package com.garrivik.business_home.activity

import com.garrivik.lib_service.http.req.CheckoutCartParam
import com.garrivik.track.SZTrack
import com.garrivik.track.TrackEventName
import com.garrivik.track.TrackEventType

/**
 * Extension on ModelDetailActivity that tracks an order event for a filament checkout, then shows
 * loading and collects the checkout result with BuyFilamentCartCollector.
 */
suspend fun ModelDetailActivity.submitFilamentCart(param: CheckoutCartParam) {
    // Maps each sku id to its quantity in request order; a repeated sku id keeps its first
    // position but takes the last quantity.
    val skulist = linkedMapOf<String,String>()
    param.items?.forEach {

        skulist[it.sku_id.toString()] = it.quantity.toString()
    }
    SZTrack.getInstance().Builder()
        .track()
        .eventType(TrackEventType.EVENT_TYPE_ACTION)
        .eventName(TrackEventName.EVENT_ORDER)
        .pageId("model_detail")
        .moduleId("supply_recommand")
        .objectType("supply")
        .objectId(filamentAdapter.dataList.items?.map { it.sku_id.toString() }?: emptyList())
        .extend(mapOf("area" to currentSite, "sku_info" to skulist))
        .emit(false)
    showLoading()
    modelDetailVm.checkoutFilamentCart(param).collect(BuyFilamentCartCollector(this))
}
