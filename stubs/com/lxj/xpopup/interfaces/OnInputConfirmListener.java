// Stand-in for XPopup's OnInputConfirmListener (library not served): the input popup's confirm button was pressed.
package com.lxj.xpopup.interfaces;

public interface OnInputConfirmListener {
    void onConfirm(String text);
}
