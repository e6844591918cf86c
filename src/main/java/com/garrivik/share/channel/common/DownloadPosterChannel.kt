/*
 * Saves the share poster to the device album. If the context reports no usable poster, it logs and
 * shows the failure toast. Otherwise it captures the poster view as a bitmap with a corner value
 * of 12 dp, saves it, and picks the success or failure toast key from the save result.
 */
package com.garrivik.share.channel.common

import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.share.channel.base.ICommonShare
import com.garrivik.share.channel.base.ShareContext
import com.garrivik.share.util.PosterHelper

/**
 * 下载海报 通用分享通道
 */
class DownloadPosterChannel : ICommonShare {

    override fun share(context: ShareContext) {
        val activity = context.activity
        // This check runs before posterRoot!! below, so capture only happens when the context
        // reports a poster.
        if (!context.isPosterAvailable) {
            LogUtils.dTag(TAG, "isPosterAvailable false")
            ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, SHARE_MAIN_IMAGE_FAILED))
            return
        }
        val bitmap = PosterHelper.captureView(context.posterRoot!!, 12.getDp())
        val saved = PosterHelper.saveBitmapToAlbum(activity, bitmap)
        LogUtils.dTag(TAG, "saveBitmapToAlbum ok? = $saved")
        // The same failure key covers both the missing-poster case and a failed save.
        val msgRes = if (saved) {
            "app_web_model_collection_share_save_image_success"
        } else {
            SHARE_MAIN_IMAGE_FAILED
        }
        ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, msgRes))
    }

    companion object {
        private const val TAG = "Share-DownloadPosterChannel"
        private const val SHARE_MAIN_IMAGE_FAILED =
            "app_model_collection_share_main_image_failed"
    }
}
