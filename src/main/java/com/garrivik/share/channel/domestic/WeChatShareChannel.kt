/*
 * Shares to WeChat chat or Moments as either a webpage link or a poster image. share resolves a
 * mode from the Moments flag and poster availability, then routes to shareLink or shareImage. Each
 * of those falls back to the other when its own input is missing. The link path finishes
 * asynchronously once Glide loads a thumbnail, while the image path captures, flattens and sends
 * the poster synchronously. Failures surface only as a localized toast.
 */
package com.garrivik.share.channel.domestic

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.share.channel.base.ICommonShare
import com.garrivik.share.channel.base.ShareContext
import com.garrivik.share.data.WeChatShareMode
import com.garrivik.share.util.PosterHelper
import com.garrivik.share.util.WeChatShareUtils

/**
 * 微信分享通道
 */
class WeChatShareChannel : ICommonShare {

    override fun share(context: ShareContext) {
        val isMoments = context.isWeChatMoments
        val hasPoster = context.isPosterAvailable
        val mode = context.data.resolveWeChatShareMode(isMoments, hasPoster)

        // AUTO is handled exactly like LINK.
        when (mode) {
            WeChatShareMode.LINK -> shareLink(context, isMoments)
            WeChatShareMode.IMAGE -> shareImage(context, isMoments)
            WeChatShareMode.AUTO -> shareLink(context, isMoments)
        }
    }

    private fun shareLink(context: ShareContext, toMoments: Boolean) {
        // With no link, this tries the image path. shareImage comes back here only when
        // hasShareLink is true, so the two paths do not bounce for the same data.
        if (!context.data.hasShareLink()) {
            shareImage(context, toMoments)
            return
        }

        // Only the first cover URL counts. A blank first entry means no thumbnail, even if later
        // entries exist.
        val coverUrl = context.data.coverUrls.firstOrNull()?.takeIf { it.isNotBlank() }

        if (coverUrl.isNullOrBlank()) {
            doShareWebpage(context, toMoments, null)
        } else {
            // The share runs in Glide's callback, after this method has returned. A failed load
            // still shares, just without a thumbnail.
            Glide.with(context.activity)
                .asBitmap()
                .load(coverUrl)
                .centerCrop()
                .into(object : CustomTarget<Bitmap>(THUMB_SIZE, THUMB_SIZE) {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?,
                    ) {
                        doShareWebpage(context, toMoments, resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        // 不需要清理
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        doShareWebpage(context, toMoments, null)
                    }
                })
        }
    }

    private fun doShareWebpage(
        context: ShareContext,
        toMoments: Boolean,
        thumbBitmap: Bitmap?,
    ) {
        val ok = WeChatShareUtils.wxShareWebpage(
            context.data.shareUrl,
            context.defaultTitle(),
            context.defaultDescription(),
            thumbBitmap,
            toMoments
        )
        // A false result only shows the failure toast; there is no image fallback on this path.
        if (!ok) {
            ToastUtil.show(
                I18nTextFinder.findText(
                    BaseApplication.instance!!, SHARE_FAILED
                )
            )
        }
    }

    private fun shareImage(context: ShareContext, toMoments: Boolean) {
        val posterRoot = context.posterRoot
        if (!context.isPosterAvailable) {
            if (context.data.hasShareLink()) {
                shareLink(context, toMoments)
            } else {
                ToastUtil.show(
                    I18nTextFinder.findText(
                        BaseApplication.instance!!, SHARE_FAILED
                    )
                )
            }
            return
        }

        val original = PosterHelper.captureView(posterRoot!!, 12.getDp())
        val flattened = PosterHelper.flattenForWeChat(original)
        // flattenForWeChat may return its input, so the original is recycled only when a new
        // bitmap was made and the one to be sent is not recycled early.
        if (original !== flattened) original.recycle()

        val ok = WeChatShareUtils.wxShareImage(
            flattened,
            context.defaultTitle(),
            context.defaultDescription(),
            toMoments
        )

        // Recycled as soon as wxShareImage returns, so that call has to be finished with the
        // bitmap by then.
        flattened.recycle()

        if (!ok) {
            ToastUtil.show(
                I18nTextFinder.findText(
                    BaseApplication.instance!!, SHARE_FAILED
                )
            )
        }
    }

    companion object {
        private const val SHARE_FAILED = "app_model_collection_share_share_failed"
        private const val THUMB_SIZE = 150
    }
}
