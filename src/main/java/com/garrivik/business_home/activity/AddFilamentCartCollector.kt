/*
 * Handles the result of adding filaments to the cart from ModelDetailActivity. Each emitted
 * response first hides the loading indicator, and a null response stops there. For every returned
 * item, it looks up the matching selected filament in the activity's filamentAdapter and adds a
 * warning line for each raised flag. If there are any warnings, they are shown as one toast and no
 * navigation happens. With none, the cart route is opened with the site and the response in a
 * bundle.
 */
package com.garrivik.business_home.activity

import androidx.core.bundle.bundleOf
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_service.http.resp.FilamentAddCartResp
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.router.BusinessRoute
import kotlinx.coroutines.flow.FlowCollector

internal class AddFilamentCartCollector(private val owner: ModelDetailActivity) :
    FlowCollector<FilamentAddCartResp?> {
    override suspend fun emit(it: FilamentAddCartResp?) {
        // 隐藏loading
        owner.hideLoading()
        // 提醒
        it?.let { cartResp ->
            val str = StringBuilder()
            cartResp.items.forEach { dataBean ->
                var selectItem =
                    owner.filamentAdapter.dataList.items?.filter { it.selected }
                        ?.firstOrNull { item ->
                            item.sku_id == dataBean.sku_id
                        }
                val material = selectItem?.material_display_name
                // The colour is the name of that item's first selected colour option.
                val color = selectItem?.color_options?.firstOrNull { it.selected }?.color_name
                if (dataBean.qty_exceeded) {
                    // One item can add up to three lines: one each for exceeded quantity, offline
                    // and short stock.
                    str.append(
                        I18nTextFinder.findText(
                            BaseApplication.instance!!,
                            "app_orca_mall_1_Maximum"
                        )
                                + ":" + material + " " + (color) + " " + "\n"
                    )
                }
                if (dataBean.item_offline) {
                    str.append(
                        I18nTextFinder.findText(
                            BaseApplication.instance!!,
                            "app_filament_recommended_unavailable"
                        )
                                + ":" + material + " " + (color) + "\n"
                    )
                }
                if (dataBean.stock_insufficient) {
                    str.append(
                        I18nTextFinder.findText(
                            BaseApplication.instance!!,
                            "app_orca_mall_1_Out"
                        )
                                + ":" + material + " " + (color) + "\n"
                    )
                }
            }
            if (str.isNotEmpty()) {
                // trimEnd drops the last line's newline before showing.
                ToastUtil.show(str.toString().trimEnd())
            } else {
                bundleOf(
                    "param" to owner.currentSiteId,
                    "param1" to owner.currentSite,
                    "cart" to cartResp,
                    "fromType" to 1
                )
                    .apply {
                        // fromType 1 and the cart response travel with the site id and site in the
                        // bundle passed to the route.
                        BusinessRoute.routeWithBundle(
                            "/home/filamentShopCar", this
                        )
                    }
            }
        }
    }
}
