// Stand-in for XPopup's KeyboardUtils (library not served): soft keyboard toggle through InputMethodManager.
package com.lxj.xpopup.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {
    private KeyboardUtils() {
    }

    public static void toggleSoftInput(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.toggleSoftInput(0, 0);
    }
}
