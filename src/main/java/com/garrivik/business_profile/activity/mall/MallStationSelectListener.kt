package com.garrivik.business_profile.activity.mall

import androidx.lifecycle.Observer
import com.garrivik.lib_service.http.resp.ScoreMallFilterItem
import com.garrivik.lib_service.http.resp.SiteSelectResp

/**
 * Station picked in the mall: the server is told the new site and, once it answers, the mall is
 * initialised again, which reloads the station name, the categories and their pages.
 */
class MallStationSelectListener(private val activity: MallActivity) :
        (ScoreMallFilterItem, Int) -> Unit {

    override fun invoke(item: ScoreMallFilterItem, position: Int) {
        if (item.id == activity.currentSiteId) return
        activity.siteList.forEach { it.selected = it.id == item.id }
        val observer = object : Observer<SiteSelectResp?> {
            override fun onChanged(value: SiteSelectResp?) {
                activity.mallVM.siteSelectLv.removeObserver(this)
                activity.mallVM.mallInit()
            }
        }
        activity.mallVM.siteSelectLv.observe(activity, observer)
        activity.mallVM.siteSelect(item.id)
    }
}
