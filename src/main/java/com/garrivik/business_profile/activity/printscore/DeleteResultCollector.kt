/*
 * Handles the result of a delete request for the edit screen.
 */
package com.garrivik.business_profile.activity.printscore

import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_service.i18n.I18nTextFinder

import kotlinx.coroutines.flow.FlowCollector

internal class DeleteResultCollector(
    private val activity: PrintScoreEditActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Only a true result shows the localized toast and closes the activity; false leaves the
        // screen open without any message.
        if (value) {
            ToastUtil.show(
                I18nTextFinder.findText(
                    BaseApplication.instance!!,
                    "managePositionTitle3"
                )
            )
            activity.finish()
        }
    }
}
