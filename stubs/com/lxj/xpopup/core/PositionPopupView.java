// Stand-in for XPopup's PositionPopupView (library not served): content at the top (or bottom) of the screen,
// moved down by offsetY and centred horizontally when isCenterHorizontal.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupPosition;

public class PositionPopupView extends BasePopupView {
    public PositionPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void xpPlace(FrameLayout.LayoutParams layerLp, FrameLayout.LayoutParams frameLp, ViewGroup parent) {
        int horizontal = popupInfo.isCenterHorizontal ? Gravity.CENTER_HORIZONTAL : Gravity.START;
        if (popupInfo.popupPosition == PopupPosition.Bottom) {
            frameLp.gravity = Gravity.BOTTOM | horizontal;
            frameLp.bottomMargin = popupInfo.offsetY;
        } else {
            frameLp.gravity = Gravity.TOP | horizontal;
            frameLp.topMargin = popupInfo.offsetY;
        }
    }
}
