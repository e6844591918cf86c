/*
 * Reports the result of a source-file reload. If any part was oversized, it opens the oversize
 * adjustment dialog with the filament map; otherwise it shows a toast.
 */
package com.garrivik.business_home.activity

import com.garrivik.business_home.stl.Filament
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_service.i18n.I18nTextFinder
import java.util.concurrent.ConcurrentHashMap

class ReloadResultAction(
    private val hasOversized: Boolean,
    private val activity: ModelFileViewerActivity,
    private val filamentMap: ConcurrentHashMap<Int, Filament>
) : () -> Unit {
    override fun invoke() {
        // The flag is fixed when the action is built, so the branch reflects the reload that
        // created it.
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
