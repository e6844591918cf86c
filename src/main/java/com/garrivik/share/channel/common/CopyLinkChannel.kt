/*
 * Copies the share URL from the context's data to the clipboard, then shows a toast whose text is
 * looked up by key through I18nTextFinder.
 */
package com.garrivik.share.channel.common

import com.blankj.utilcode.util.ClipboardUtils
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.share.channel.base.ICommonShare
import com.garrivik.share.channel.base.ShareContext

/**
 * 复制链接分享通道
 */
class CopyLinkChannel : ICommonShare {

    override fun share(context: ShareContext) {
        // No result from the copy is checked before the success toast is shown.
        ClipboardUtils.copyText(context.data.shareUrl)
        ToastUtil.show(
            I18nTextFinder.findText(
                BaseApplication.instance!!,
                "all_model_detail_share_copylink_success"
            )
        )
    }
}
