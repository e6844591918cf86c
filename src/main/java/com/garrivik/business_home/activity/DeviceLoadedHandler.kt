/*
 * Callback for a device load: a null device is ignored; otherwise the activity fills its data and
 * material popup.
 */
package com.garrivik.business_home.activity

import com.garrivik.lib_service.http.resp.DeviceEntity
import org.greenrobot.eventbus.EventBus

internal class DeviceLoadedHandler(private val activity: ModelViewerActivity) : (DeviceEntity?) -> Unit {
    override fun invoke(deviceEntity: DeviceEntity?) {
        if (deviceEntity == null) {
            return
        }
        activity.initDataBy(deviceEntity)
        activity.initMaterialPopup()
        // Posted after both init calls, so the event carries whatever nowDevice holds once they
        // have run.
        EventBus.getDefault().post(activity.nowDevice)
    }
}
