/*
 * Shares to Facebook, preferring a link, then a poster image, then a package share. Link shares go
 * through the SDK with a quote built from the title and description, and fall back to
 * PackageShareHelper when the SDK reports failure. Poster shares capture and flatten the view and
 * send the image through the SDK. On failure they fall back to the link when one exists, otherwise
 * to a toast or package share. Capture and SDK exceptions are caught and logged, not thrown.
 */
package com.garrivik.share.channel.overseas

import android.graphics.Bitmap
import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.share.channel.base.ICommonShare
import com.garrivik.share.channel.base.ShareContext
import com.garrivik.share.util.FacebookShareUtils
import com.garrivik.share.util.PackageShareHelper
import com.garrivik.share.util.PosterHelper

/**
 * Facebook 分享通道
 */
object FacebookShareChannel : ICommonShare {

    private const val TAG = "FacebookShareChannel"

    override fun share(context: ShareContext) {

        // A link wins even when a poster is available, so share reaches sharePoster only for data
        // without a link.
        if (context.data.hasShareLink()) {
            shareLink(context)
            return
        }
        if (context.isPosterAvailable) {
            sharePoster(context)
            return
        }
        PackageShareHelper.shareToPackage(context)
    }

    /** 链接分享：走 SDK；失败时降级包名分享 */
    private fun shareLink(context: ShareContext) {
        val quote = buildQuote(context)
        val ok = FacebookShareUtils.shareLinkViaSdk(context.activity, context.data.shareUrl, quote)
        LogUtils.dTag(TAG, "shareLinkViaSdk ok=$ok")
        if (!ok) {
            PackageShareHelper.shareToPackage(context)
        }
    }

    /** 海报分享：捕获海报 → SDK 图片分享；失败降级链接 / 包名分享 */
    private fun sharePoster(context: ShareContext) {
        val root = context.posterRoot
        if (root == null) {
            fallbackFailed(context)
            return
        }

        // A capture exception becomes null, so it takes the same fallback as a missing image.
        val bitmap: Bitmap? = try {
            PosterHelper.captureView(root, 12.getDp())
        } catch (e: Exception) {
            LogUtils.eTag(TAG, "sharePoster capture failed: ${e.message}", e)
            null
        }

        if (bitmap == null) {
            // 捕获失败：有链接 -> 走链接；无链接 -> 提示分享失败
            if (context.data.hasShareLink()) shareLink(context)
            else fallbackFailed(context)
            return
        }

        val flattened = PosterHelper.flattenForWeChat(bitmap)
        // Recycles the capture only when flattening produced a new bitmap.
        if (bitmap !== flattened) bitmap.recycle()

        val ok = try {
            FacebookShareUtils.shareImageViaSdk(context.activity, flattened)
        } catch (e: Exception) {
            LogUtils.eTag(TAG, "sharePoster sdk error: ${e.message}", e)
            false
        } finally {
            // The finally block recycles the flattened bitmap whether the SDK call returned or
            // threw.
            flattened.recycle()
        }

        if (!ok) {
            // SDK 分享失败 -> 走链接 / 包名兜底
            if (context.data.hasShareLink()) shareLink(context)
            else PackageShareHelper.shareToPackage(context)
        }
    }

    /** 拼好 quote（标题 + 描述） */
    private fun buildQuote(context: ShareContext): String {
        val title = context.defaultTitle()
        val desc = context.defaultDescription()
        return buildString {
            // Blank parts are skipped, and the newline goes only between two present parts. For
            // example, title "A" with description "B" gives "A\nB", while a blank title with "B"
            // gives "B".
            if (title.isNotBlank()) append(title)
            if (desc.isNotBlank()) {
                if (isNotEmpty()) append('\n')
                append(desc)
            }
        }
    }

    private fun fallbackFailed(context: ShareContext) {
        ToastUtil.show(
            I18nTextFinder.findText(
                BaseApplication.instance!!,
                "app_model_collection_share_share_failed"
            )
        )
    }
}
