package com.garrivik.lib_service.util

import com.garrivik.lib_service.http.resp.MessageSystemModel

/**
 * Holds the one system notice shown as the bottom bar (GlobalToastRenderer) until it is closed,
 * tapped or the user logs out.
 */
object GlobalToastManager {
    @Volatile
    private var currentToast: MessageSystemModel? = null

    fun setCurrentToast(toast: MessageSystemModel) {
        currentToast = toast
    }

    fun getCurrentToast(): MessageSystemModel? = currentToast

    /**
     * Also cancels the timers and forgets the activities the bar was shown in, so a later notice
     * shows again.
     */
    fun clear() {
        currentToast = null
        GlobalToastRenderer.timerMap.values.forEach { it.cancel() }
        GlobalToastRenderer.timerMap.clear()
        GlobalToastRenderer.map.clear()
    }
}
