// Stand-in for XPopup's BottomPopupView (library not served): full-width content at the bottom of the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void xpPlace(FrameLayout.LayoutParams layerLp, FrameLayout.LayoutParams frameLp, ViewGroup parent) {
        frameLp.gravity = Gravity.BOTTOM;
        frameLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
