/*
 * Stores each newly chosen print configuration on the viewer activity, replacing the previous one.
 */
package com.garrivik.business_home.activity

import com.garrivik.lib_service.http.req.PrintConfigParam

class CfgParamChangeListener(private val activity: ModelFileViewerActivity) : (PrintConfigParam) -> Unit {
    override fun invoke(it: PrintConfigParam) {
        activity.currentCfgParam = it
    }
}
