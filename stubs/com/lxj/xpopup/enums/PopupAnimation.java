// Stand-in for XPopup's PopupAnimation (library not served): the animations callers name; the stand-in shows popups without animation.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    NoAnimation, TranslateFromBottom
}
