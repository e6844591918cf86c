// Stand-in helper for XPopup's list popups (library not served): builds the rows of BottomListPopupView and
// AttachListPopupView in code. The rows scroll under the title, as the library's list does, when the popup is
// given a height or the window is too short for them all.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

final class XpListViews {
    interface Picked {
        void picked(int position, String text);
    }

    private XpListViews() {
    }

    static LinearLayout build(Context context, CharSequence title, String[] data, int[] iconIds,
                              int checkedPosition, Picked picked) {
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (15 * density);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        if (!TextUtils.isEmpty(title)) {
            TextView tv = new TextView(context);
            tv.setText(title);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(pad, pad, pad, pad);
            list.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(rows, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        list.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        for (int i = 0; data != null && i < data.length; i++) {
            final int position = i;
            TextView row = new TextView(context);
            row.setText(data[i]);
            row.setTextSize(15);
            row.setGravity(Gravity.CENTER);
            row.setPadding(pad, pad, pad, pad);
            // The checked row is marked only by the primary text colour, whereas the library's
            // list also shows a check mark beside that row.
            row.setTextColor(i == checkedPosition ? XPopup.getPrimaryColor() : 0xFF333333);
            if (iconIds != null && i < iconIds.length) {
                row.setCompoundDrawablesRelativeWithIntrinsicBounds(iconIds[i], 0, 0, 0);
            }
            row.setOnClickListener(v -> picked.picked(position, data[position]));
            rows.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return list;
    }

    static void select(OnSelectListener listener, int position, String text) {
        if (listener != null) listener.onSelect(position, text);
    }
}
