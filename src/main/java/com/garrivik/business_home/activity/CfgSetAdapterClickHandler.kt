/*
 * Handles a tap on a print-config entry. It closes any config popup still showing, logs a widget
 * click named after the tapped index, then opens a new OneKeyPrintCfgPopup for that index. The new
 * popup is kept in activity.cfgPop so the next tap can dismiss it.
 */
package com.garrivik.business_home.activity

import com.garrivik.business_home.popup.OneKeyPrintCfgPopup
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.track.TrackEventName
import com.lxj.xpopup.XPopup

internal class CfgSetAdapterClickHandler(
    private val activity: ModelFilePrintActivity,
) : (Int) -> Unit {
    override fun invoke(i: Int) {
        activity.cfgPop?.takeIf { it.isShow() }?.dismiss()
        // Config item index -> tracked widget name
        val keyword = when (i) {
            1 -> "strength"
            2 -> "support"
            3 -> "attach"
            else -> "quality"
        }
        SZTrackManager.getInstance().trackWidget(
            TrackEventName.EVENT_NAME_WIDGET_CLICK, "preprint", widgetName = keyword,
        )
        activity.cfgPop = XPopup.Builder(activity).asCustom(
            OneKeyPrintCfgPopup(
                activity,
                activity.nowDevice,
                activity.currentCfgParam,
                activity.getInstanceMaterials(),
                i,
            )
        ).also { it.show() }
    }
}
