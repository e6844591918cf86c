// Stand-in for XPopup's AttachListPopupView (library not served): a list of text rows under the atView; a tap
// reports the row to the OnSelectListener and closes the list.
package com.lxj.xpopup.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class AttachListPopupView extends AttachPopupView {
    private final String[] xpData;
    private final int[] xpIconIds;
    private final OnSelectListener xpListener;

    public AttachListPopupView(@NonNull Context context, String[] data, int[] iconIds, OnSelectListener listener) {
        super(context);
        xpData = data;
        xpIconIds = iconIds;
        xpListener = listener;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        xpSetImplView(XpListViews.build(getContext(), null, xpData, xpIconIds, -1, (position, text) -> {
            XpListViews.select(xpListener, position, text);
            dismiss();
        }));
    }
}
