// Stand-in for XPopup's AttachPopupView (library not served): content placed under (or, for PopupPosition.Top,
// above) the builder's atView.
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
        int width = getPopupWidth();
        int left = at.left;
        if (width > 0 && left + width > parent.getWidth()) left = Math.max(0, parent.getWidth() - width);
        frameLp.leftMargin = left;
        if (popupInfo.popupPosition == PopupPosition.Top) {
            frameLp.gravity = Gravity.BOTTOM | Gravity.START;
            frameLp.bottomMargin = parent.getHeight() - at.top + popupInfo.offsetY;
        } else {
            frameLp.gravity = Gravity.TOP | Gravity.START;
            frameLp.topMargin = at.bottom + popupInfo.offsetY;
        }
    }
}
