// Stand-in for XPopup's PopupInfo (library not served): the options an XPopup.Builder collects for one popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;

public class PopupInfo {
    public View atView;
    public PopupPosition popupPosition;
    public PopupAnimation popupAnimation;
    public boolean hasShadowBg = true;
    public boolean hasBlurBg;
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean autoFocusEditText = true;
    public boolean autoOpenSoftInput;
    public boolean isViewMode;
    public boolean hasNavigationBar = true;
    public boolean enableDrag = true;
    public boolean isCenterHorizontal;
    public boolean isTouchThrough;
    public boolean isRequestFocus = true;
    public boolean moveUpToKeyboard = true;
    public boolean isDestroyOnDismiss;
    public int popupWidth;
    public int popupHeight;
    public int offsetY;
    public float borderRadius;
}
