/*
 * Builds, without showing, a PermissionDescPopup with the given title and content. It is placed at
 * the top in view mode, centred, 24dp narrower than the screen and pushed 10dp below the status
 * bar. The caller decides when to show or dismiss the returned view.
 */
package com.garrivik.lib_common.util

import android.content.Context
import com.blankj.utilcode.util.ScreenUtils
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.view.PermissionDescPopup
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupPosition

object PermissionDescUtils {
    fun createView(context: Context, title: String, content: String): BasePopupView {
        return XPopup.Builder(context)
            .isViewMode(true)
            .popupPosition(PopupPosition.Top)
            .isCenterHorizontal(true)
            .popupWidth(ScreenUtils.getScreenWidth() - 24.getDp().toInt())
            .offsetY(DisplayUtil.getStatusBarHeight() + 10.getDp().toInt())
            .asCustom(PermissionDescPopup(context, title, content))
    }
}
