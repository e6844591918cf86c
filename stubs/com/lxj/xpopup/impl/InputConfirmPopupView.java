// Stand-in for XPopup's InputConfirmPopupView (library not served): a centred card with title, content, an input
// showing the hint and Cancel/OK; OK hands the typed text to the OnInputConfirmListener and closes the card.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

public class InputConfirmPopupView extends CenterPopupView {
    private final CharSequence xpTitle;
    private final CharSequence xpContent;
    private final CharSequence xpHint;
    private final OnInputConfirmListener xpListener;

    public InputConfirmPopupView(@NonNull Context context, CharSequence title, CharSequence content,
                                 CharSequence hint, OnInputConfirmListener listener) {
        super(context);
        xpTitle = title;
        xpContent = content;
        xpHint = hint;
        xpListener = listener;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        Context context = getContext();
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        box.setPadding(pad, pad, pad, pad);
        // The card is a white box with square corners, whereas the library's input dialog has
        // rounded corners.
        box.setLayoutParams(new android.widget.FrameLayout.LayoutParams(
                (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT));
        if (!TextUtils.isEmpty(xpTitle)) box.addView(text(context, xpTitle));
        if (!TextUtils.isEmpty(xpContent)) box.addView(text(context, xpContent));
        EditText input = new EditText(context);
        input.setHint(xpHint);
        box.addView(input, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        TextView cancel = text(context, context.getString(android.R.string.cancel));
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(v -> dismiss());
        TextView ok = text(context, context.getString(android.R.string.ok));
        ok.setPadding(pad, pad, pad, pad);
        ok.setTextColor(XPopup.getPrimaryColor());
        ok.setOnClickListener(v -> {
            if (xpListener != null) xpListener.onConfirm(input.getText().toString());
            dismiss();
        });
        buttons.addView(cancel);
        buttons.addView(ok);
        box.addView(buttons);
        xpSetImplView(box);
    }

    private static TextView text(Context context, CharSequence s) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextColor(0xFF333333);
        return tv;
    }
}
