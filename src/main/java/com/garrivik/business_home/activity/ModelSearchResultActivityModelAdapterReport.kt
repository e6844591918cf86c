/*
 * Handles report on model rows: a logged-in user opens the model report screen with the model id,
 * sent as an empty string when null; anyone else is sent to login.
 */
package com.garrivik.business_home.activity

import com.garrivik.lib_room.entity.SZModelEntity
import com.garrivik.router.BusinessRoute

internal class ModelSearchResultActivityModelAdapterReport(private val activity: ModelSearchResultActivity) :
    Function2<Int, SZModelEntity, Unit> {

    override fun invoke(i: Int, report: SZModelEntity) {
        if (activity.loginVMService.isLogin()) {
            BusinessRoute.routeWithString("/home/modelReport", report.modelId ?: "")
        } else {
            activity.loginVMService.toLogin()
        }
    }
}
