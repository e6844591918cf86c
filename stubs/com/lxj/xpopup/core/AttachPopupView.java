// Stand-in for XPopup's AttachPopupView (library not served): content placed under (or, for PopupPosition.Top,
// above) the builder's atView, at its own width, from the anchor's left edge (or its right edge, where the content
// would not fit), inside the window.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupPosition;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void xpPlace(FrameLayout.LayoutParams layerLp, FrameLayout.LayoutParams frameLp, ViewGroup parent) {
        Rect at = xpAtViewRect(parent);
        if (at == null) {
            frameLp.gravity = Gravity.CENTER;
            return;
        }
        // the content keeps its own width (or the caller's): it opens from the anchor's left edge, or from
        // its right edge where it would not fit, and stays inside the window
        int width = xpContentWidth(parent.getWidth());
        int left = at.left + width <= parent.getWidth() ? at.left : at.right - width;
        frameLp.leftMargin = Math.max(0, Math.min(left, parent.getWidth() - width));
        if (popupInfo.popupPosition == PopupPosition.Top) {
            frameLp.gravity = Gravity.BOTTOM | Gravity.START;
            frameLp.bottomMargin = parent.getHeight() - at.top + popupInfo.offsetY;
        } else {
            frameLp.gravity = Gravity.TOP | Gravity.START;
            frameLp.topMargin = at.bottom + popupInfo.offsetY;
        }
    }
}
