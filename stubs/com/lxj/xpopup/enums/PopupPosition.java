// Stand-in for XPopup's PopupPosition (library not served): where an attached/positioned popup sits.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left, Right, Top, Bottom
}
