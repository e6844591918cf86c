/*
 * Handles the reload result the same way as ReloadResultAction, but first hides the activity's
 * loading indicator so it is gone before the dialog or toast appears.
 */
package com.garrivik.business_home.activity

import com.garrivik.business_home.stl.Filament
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_service.i18n.I18nTextFinder
import java.util.concurrent.ConcurrentHashMap

class ReloadResultWithLoadingAction(
    private val activity: ModelFileViewerActivity,
    private val hasOversized: Boolean,
    private val filamentMap: ConcurrentHashMap<Int, Filament>
) : () -> Unit {
    override fun invoke() {
        // Hiding comes before the branch, so the indicator is dismissed whether or not anything
        // was oversized.
        activity.hideLoading()
        if (hasOversized) {
            activity.showSourceFileOversizeAdjustDialog(filamentMap)
        } else {
            ToastUtil.show(
                I18nTextFinder.findText(
                    BaseApplication.instance!!,
                    "app_3dpreview_page_noauto_adjusted_tips"
                )
            )
        }
    }
}
