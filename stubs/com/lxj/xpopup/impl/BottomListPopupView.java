// Stand-in for XPopup's BottomListPopupView (library not served): a bottom sheet of text rows; a tap reports
// the row to the OnSelectListener and closes the sheet.
package com.lxj.xpopup.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class BottomListPopupView extends BottomPopupView {
    private final CharSequence xpTitle;
    private final String[] xpData;
    private final int[] xpIconIds;
    private final int xpChecked;
    private final OnSelectListener xpListener;

    public BottomListPopupView(@NonNull Context context, CharSequence title, String[] data, int[] iconIds,
                               int checkedPosition, OnSelectListener listener) {
        super(context);
        xpTitle = title;
        xpData = data;
        xpIconIds = iconIds;
        xpChecked = checkedPosition;
        xpListener = listener;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        xpSetImplView(XpListViews.build(getContext(), xpTitle, xpData, xpIconIds, xpChecked, (position, text) -> {
            XpListViews.select(xpListener, position, text);
            dismiss();
        }));
    }
}
