/*
 * Base bottom popup that lets touches outside its panel reach a view behind it. The choice of
 * destination is made once on ACTION_DOWN and kept for the whole gesture, so a drag that starts
 * outside never switches to the panel midway.
 */
package com.garrivik.business_home.popup

import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import com.lxj.xpopup.core.BottomPopupView

abstract class ModelViewerBottomPopupView(context: Context) : BottomPopupView(context) {
    var glTouchForwardView: View? = null

    // Where the current gesture goes, chosen when it starts.
    private var gestureOnPanel = true

    // Touches outside the popup panel are forwarded to the GL view
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val popupImplView = getPopupImplView()
        val targetView = glTouchForwardView

        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            // With no panel or no forward target, every gesture stays with the popup.
            gestureOnPanel = popupImplView == null || targetView == null || isTouchOnPopupPanel(ev, popupImplView)
        }
        if (gestureOnPanel || targetView == null) {
            return super.dispatchTouchEvent(ev)
        }

        dispatchToGlView(targetView, ev)
        // Consumes forwarded events whatever the target returns.
        return true
    }

    private fun isTouchOnPopupPanel(ev: MotionEvent, panel: View): Boolean {
        val rect = Rect()
        // A panel with no visible area counts as not touched.
        if (!panel.getGlobalVisibleRect(rect)) {
            return false
        }
        return rect.contains(ev.rawX.toInt(), ev.rawY.toInt())
    }

    private fun dispatchToGlView(target: View, ev: MotionEvent) {
        val location = IntArray(2)
        target.getLocationOnScreen(location)
        val event = MotionEvent.obtain(ev)
        // Shifts the copy by minus the target's on-screen position, while ev itself is left
        // unchanged. The copy is recycled in finally even if dispatch throws.
        event.offsetLocation(-location[0].toFloat(), -location[1].toFloat())
        try {
            target.dispatchTouchEvent(event)
        } finally {
            event.recycle()
        }
    }
}
