/*
 * Records a cart-add action for the chosen filament colours, then shows the loading state and
 * suspends while the view model's add-to-cart flow is collected by an AddFilamentCartCollector
 * bound to this activity. The tracking event is always sent before the request starts.
 */
package com.garrivik.business_home.activity

import com.garrivik.lib_service.http.req.AddToCartParam
import com.garrivik.lib_service.http.resp.FilamentRecommendListResp
import com.garrivik.lib_service.util.SZUtil
import com.garrivik.track.SZTrack
import com.garrivik.track.TrackEventName
import com.garrivik.track.TrackEventType

internal suspend fun ModelDetailActivity.trackAndAddFilamentCart(
    addToCartParam: AddToCartParam,
    selectList: List<FilamentRecommendListResp.ProductRecommendItem.ColorOption>?
) {
    // 埋点
    val desc = linkedMapOf<String, String>()
    // Maps each SKU id to its quantity in insertion order. For example, items (101, 2) and (205,
    // 1) give {"101": "2", "205": "1"}. A repeated SKU keeps its last quantity, and null items
    // leave the map empty.
    addToCartParam.items?.forEach {
        desc[it.sku_id.toString()] = it.quantity.toString()
    }
    SZTrack.getInstance().Builder().track().eventType(TrackEventType.EVENT_TYPE_ACTION)
        .eventName(TrackEventName.EVENT_CART).pageId("model_detail")
        .moduleId("supply_recommand").objectType("supply")
        .objectId(selectList?.map { it.sku_id.toString() } ?: listOf())
        .extend(
            mapOf(
                "area" to currentSite,
                "" to desc,
            )
        )
        .reqId(SZUtil.getCurReqId())
        .expIds(
            filamentAdapter.dataList.items?.map { it.exp_ids.toString() } ?: listOf()
        ).emit(false)
    // 加载中
    showLoading()
    // 加入购物车
    modelDetailVm.addFilamentToCart(addToCartParam).collect(
        AddFilamentCartCollector(
            this
        )
    )
}
