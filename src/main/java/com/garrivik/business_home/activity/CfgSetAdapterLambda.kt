/*
 * Handles a tap on a print-parameter entry. It closes any config popup that is showing and records
 * a click event. It then builds and shows a new OneKeyPrintCfgPopup that opens at the tapped
 * position. The new popup is stored in activity.cfgPop, so the next tap can dismiss it.
 */
package com.garrivik.business_home.activity

import com.garrivik.business_home.popup.OneKeyPrintCfgPopup
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.PrintParamCfgUtil
import com.garrivik.track.TrackEventName
import com.lxj.xpopup.XPopup

/**
 * 打印参数配置面板选择回调适配器
 */
internal class CfgSetAdapterLambda(
    private val activity: OneKeyPrintActivity,
) : (Int) -> Unit {

    override fun invoke(position: Int) {
        // The popup is dismissed only while it is showing, and this happens before cfgPop is
        // replaced, so the old popup does not stay on screen under the new one.
        if (activity.cfgPop != null && activity.cfgPop!!.isShow) activity.cfgPop?.dismiss()

        // Indexes 0 to 3 map to tracking names. Any other index is tracked as quality but is still
        // passed to the popup as position.
        val buttonName = when (position) {
            0 -> "quality"
            1 -> "strength"
            2 -> "support"
            3 -> "attach"
            else -> "quality"
        }
        // Only the event name, the "preprint" page and the button name are filled in, and every
        // other tracking field is null.
        SZTrackManager.getInstance().trackWidget(
            TrackEventName.EVENT_NAME_WIDGET_CLICK,
            "preprint",
            null,
            null,
            buttonName,
            null,
            null,
            null,
            null,
        )

        // The popup gets the current device, the current parameters and that device's material
        // list.
        activity.cfgPop = XPopup.Builder(activity)
            .hasNavigationBar(false)
            .asCustom(
                OneKeyPrintCfgPopup(
                    activity,
                    activity.nowDevice,
                    activity.currentCfgParam,
                    PrintParamCfgUtil.getInstanceMaterials(activity.nowDevice),
                    position,
                ),
            )
        activity.cfgPop?.show()
    }
}
