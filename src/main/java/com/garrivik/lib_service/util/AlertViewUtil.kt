/*
 * Builds XPopup confirmation dialogs around ConfirmPopup and returns them unshown, so the caller
 * must show them. When no sure or cancel label is passed, it looks up the localized "sure" and
 * "cancel" text from the application instance on every call, and a null instance then throws. The
 * two methods differ only in builder options and in whether line limits are passed.
 */
package com.garrivik.lib_service.util

import android.content.Context
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.view.ConfirmPopup
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

/**
 * 彈窗工具類
 */
object AlertViewUtil {

    /**
     * 點擊外部或返回鍵不關閉的確認彈窗
     *
     */
    fun createAlertView(
        context: Context,
        title: String = "",
        content: String = "",
        sureText: String? = I18nTextFinder.findText(BaseApplication.getInstance()!!, "sure"),
        cancelText: String? = I18nTextFinder.findText(BaseApplication.getInstance()!!, "cancel"),
        hideCancel: Boolean = false,
        sureAction: () -> Unit,
        cancelAction: (() -> Unit)? = null,
        limitLines: Boolean = true,
        maxLines: Int = 3
    ): CenterPopupView {
        // Both outside taps and the back key are disabled, so only the dialog's buttons can close
        // it. limitLines and maxLines are passed through, and content defaults to at most 3 lines.
        return XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(
                ConfirmPopup(
                    context, title, content,
                    sureText, cancelText, hideCancel,
                    sureAction, cancelAction,
                    limitLines, maxLines
                )
            ) as CenterPopupView
    }

    /**
     * 無陰影背景，沒有導航欄的確認彈窗
     *
     */
    fun createNoBgAlertView(
        context: Context,
        title: String = "",
        content: String = "",
        sureText: String? = I18nTextFinder.findText(BaseApplication.getInstance()!!, "sure"),
        cancelText: String? = I18nTextFinder.findText(BaseApplication.getInstance()!!, "cancel"),
        hideCancel: Boolean = false,
        sureAction: () -> Unit,
        cancelAction: (() -> Unit)? = null,
    ): CenterPopupView {
        // Dismiss behaviour is left at XPopup's defaults. ConfirmPopup is built without limitLines
        // and maxLines, so those follow its own defaults.
        return XPopup.Builder(context)
            .hasShadowBg(false)
            .hasNavigationBar(false)
            .asCustom(
                ConfirmPopup(
                    context, title, content,
                    sureText, cancelText, hideCancel,
                    sureAction, cancelAction
                )
            ) as CenterPopupView
    }


}
