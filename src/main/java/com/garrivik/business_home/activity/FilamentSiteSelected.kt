/*
 * On site selection, stores the chosen site's name and id in the activity and reloads filament
 * recommendations for that site at the current page.
 */
package com.garrivik.business_home.activity

import com.garrivik.lib_service.http.resp.ScoreMallFilterItem

class FilamentSiteSelected(private val activity: ModelDetailActivity) : (ScoreMallFilterItem, Int) -> Unit {
    override fun invoke(filterItem: ScoreMallFilterItem, index: Int) {
        activity.currentSite = filterItem.name
        activity.currentSiteId = filterItem.id
        // Any index other than 0 marks the station as changed; picking the first entry sets it
        // back to false.
        activity.stationChanged = index != 0
        activity.modelDetailVm.getRecommendFilament(
            activity.modelId,
            filterItem.id,
            "FILAMENT",
            activity.pageNumber
        )
    }
}
