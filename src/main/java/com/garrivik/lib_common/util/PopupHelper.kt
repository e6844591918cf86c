package com.garrivik.lib_common.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.lxj.xpopup.core.BasePopupView
import java.util.LinkedList

/**
 * Shows queued popups one after another, so start-up dialogs (update, notices) never overlap.
 * The queue starts moving with the first showNextPopup(); from then on each dismissal shows the
 * next popup, and popups added while none is showing appear at once.
 */
object PopupHelper {

    private val queue = LinkedList<BasePopupView>()
    private var current: BasePopupView? = null
    private var started = false

    fun addPopup(popup: BasePopupView) {
        queue.add(popup)
        if (started && current == null) showNextPopup()
    }

    fun showNextPopup() {
        started = true
        if (current?.isShow == true) return
        current = null
        val next = queue.poll() ?: return
        current = next
        next.show()
        // Registered after show(), which may start a new lifecycle for a popup shown before.
        next.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: androidx.lifecycle.LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.lifecycle.removeObserver(this)
                    if (current === next) {
                        current = null
                        showNextPopup()
                    }
                }
            }
        })
    }
}

fun addPopup(popup: BasePopupView) = PopupHelper.addPopup(popup)
