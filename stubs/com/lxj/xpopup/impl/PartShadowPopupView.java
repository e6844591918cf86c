// Stand-in for XPopup's PartShadowPopupView (library not served): full-width content dropped below the builder's
// atView (above it for PopupPosition.Top); the dim layer covers only that side, so the atView stays usable.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;

public class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void xpPlace(FrameLayout.LayoutParams layerLp, FrameLayout.LayoutParams frameLp, ViewGroup parent) {
        frameLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        Rect at = xpAtViewRect(parent);
        if (at == null) {
            frameLp.gravity = Gravity.TOP;
        } else if (popupInfo.popupPosition == PopupPosition.Top) {
            layerLp.height = Math.max(0, at.top);
            layerLp.gravity = Gravity.TOP;
            frameLp.gravity = Gravity.BOTTOM;
        } else {
            layerLp.topMargin = at.bottom;
            frameLp.gravity = Gravity.TOP;
        }
    }
}
