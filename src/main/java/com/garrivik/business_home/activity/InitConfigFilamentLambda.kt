/*
 * Decides from the system config whether the model detail screen shows a filament recommendation
 * section, then fills or removes that section. When the section is shown, its localized title is
 * added to the navigator tabs once, and the response items are prepared before they go to the
 * filament adapter. Otherwise the adapter is removed from the concat adapter and its tab title is
 * dropped.
 */
package com.garrivik.business_home.activity

import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.http.resp.FilamentRecommendListResp
import com.garrivik.lib_service.http.resp.SystemConfigModel
import com.garrivik.lib_service.i18n.I18nTextFinder

internal class InitConfigFilamentLambda(
    private val resp: FilamentRecommendListResp?,
    private val activity: ModelDetailActivity
) : (SystemConfigModel?) -> Unit {
    override fun invoke(it: SystemConfigModel?) {
        // A missing config defaults to country US with the switch on, so the section is shown.
        val country = it?.system?.locationConfig?.countryCode ?: "US"
        val value = it?.system?.filamentRecommendSwitch ?: true
        if (country != "CN" && value) {
            resp?.let { resp ->
                activity.filamentAdd = true
                // This check stops repeated calls from adding a duplicate tab.
                if (!activity.titles.contains(I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_model_detail_filament_recommend_title"))) {
                    if (activity.titles.contains(I18nTextFinder.findText(BaseApplication.getInstance()!!,"all_home_category_rec_tab"))) {
                        // If the recommended-tab title is present, the filament title goes at
                        // index 3, which needs titles to hold at least three entries. Otherwise it
                        // is appended.
                        activity.titles.add(3, I18nTextFinder.findText(BaseApplication.getInstance()!!,"app_model_detail_filament_recommend_title"))
                        activity.navigatorAdapter.notifyDataSetChanged()
                    } else {
                        activity.titles.add(I18nTextFinder.findText(BaseApplication.getInstance()!!,"app_model_detail_filament_recommend_title"))
                        activity.navigatorAdapter.notifyDataSetChanged()
                    }
                }
                val itemList = resp.items
                // An empty item list is passed on unchanged. A null list skips preparation but
                // still reaches the adapter.
                if (itemList?.isEmpty() == true) {
                    activity.filamentAdapter.setList(resp)
                    return
                }
                itemList?.forEach { item ->
                    item.color_options.forEach { option ->
                        val curreny = resp.currency ?: "$"
                        option.currency = curreny
                        option.selected = option.sku_id == item.sku_id
                    }
                    item.selected = true
                }
                activity.filamentAdapter.setList(resp)
            }
        } else {
            activity.concatAdapter.removeAdapter(activity.filamentAdapter)
            if (activity.titles.contains(I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_model_detail_filament_recommend_title"))) {
                activity.titles.remove(I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_model_detail_filament_recommend_title"))
                activity.navigatorAdapter.notifyDataSetChanged()
            }
        }
    }
}
