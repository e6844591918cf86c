/*
 * Sends webpage and image messages to WeChat through the Open SDK, with one lazily created and
 * registered API client shared by both. Each public share method first checks that WeChat is
 * installed, showing a localized toast and returning false if not. It then builds a media message
 * with JPEG bytes from the private helpers and sends it to a chat or to the timeline. The helpers
 * shrink the bitmap by its longest edge, then lower JPEG quality step by step until the size limit
 * is met, recycling only bitmaps they created themselves.
 */
package com.garrivik.share.util

import android.graphics.Bitmap
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.util.AppGlobals
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream
import kotlin.math.max

/**
 * 微信分享工具（统一处理微信压缩、缩略图与发送）。
 */
object WeChatShareUtils {
    /**
     * Size limit for full image bytes; compressImageBytes stops lowering quality once its output
     * is at or below this.
     */
    private const val IMAGE_MAX_BYTES = 10 * 1024 * 1024
    /**
     * Size limit for thumbnail bytes, checked the same way by createThumbBytes.
     */
    private const val THUMB_MAX_BYTES = 32 * 1024
    private const val WX_APP_ID = "YOUR_WECHAT_APP_ID"
    /**
     * Built on first access, so the application from AppGlobals must exist by then; registerApp
     * runs once, along with creation.
     */
    private val wxApi: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(AppGlobals.getApplication(), WX_APP_ID, true).apply {
            registerApp(WX_APP_ID)
        }
    }

    /**
     * 分享网页到微信（好友或朋友圈）。
     */
    fun wxShareWebpage(
        url: String,
        title: String = "",
        description: String = "",
        thumbBitmap: Bitmap? = null,
        toMoments: Boolean = false,
    ): Boolean {
        if (!wxApi.isWXAppInstalled) {
            ToastUtil.show(I18nTextFinder.findText(BaseApplication.getInstance()!!, "phoneLoginTip1"))
            return false
        }
        val webPage = WXWebpageObject().apply { webpageUrl = url }
        // A missing thumbnail bitmap yields an empty array, which the message below skips instead
        // of attaching.
        val thumbData = thumbBitmap?.let { createThumbBytes(it) } ?: ByteArray(0)
        val message = WXMediaMessage(webPage).apply {
            this.title = title
            this.description = description
            if (thumbData.isNotEmpty()) {
                this.thumbData = thumbData
            }
        }
        val req = SendMessageToWX.Req().apply {
            // Type prefix plus a millisecond timestamp, so webpage and image requests carry
            // different transaction strings.
            transaction = "webpage_${System.currentTimeMillis()}"
            this.message = message
            // toMoments selects the timeline scene; otherwise the message goes to a chat session.
            scene = if (toMoments) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        }
        // Returns whatever sendReq reports, unchanged.
        return wxApi.sendReq(req)
    }

    /**
     * 分享图片到微信（好友或朋友圈）。
     */
    fun wxShareImage(
        bitmap: Bitmap,
        title: String = "",
        description: String = "",
        toMoments: Boolean = false,
    ): Boolean {
        if (!wxApi.isWXAppInstalled) {
            ToastUtil.show(I18nTextFinder.findText(BaseApplication.getInstance()!!, "phoneLoginTip1"))
            return false
        }
        val imageBytes = compressImageBytes(bitmap)
        // Empty bytes mean JPEG encoding produced nothing, so no request is sent.
        if (imageBytes.isEmpty()) {
            return false
        }
        // The thumbnail is encoded from the original bitmap, not from the compressed image bytes.
        val thumbBytes = createThumbBytes(bitmap)
        val imageObj = WXImageObject().apply { imageData = imageBytes }
        val message = WXMediaMessage(imageObj).apply {
            this.title = title
            this.description = description
            thumbData = thumbBytes
        }
        val req = SendMessageToWX.Req().apply {
            transaction = "img_${System.currentTimeMillis()}"
            this.message = message
            scene = if (toMoments) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        }
        return wxApi.sendReq(req)
    }

    /**
     * 压缩图片并确保不超过微信限制。
     */
    private fun compressImageBytes(source: Bitmap): ByteArray {
        // Caps the longest edge at 1280 before encoding, e.g. 4000x3000 becomes 1280x960.
        val scaled = scaleBitmapIfNeeded(source, 1280)
        var quality = 92
        var bytes = ByteArray(0)
        // Tries qualities 92, 84, 76, 68, 60 and 52; if 52 still exceeds the limit, those last
        // bytes are returned anyway.
        while (quality >= 50) {
            bytes = bitmapToJpegBytes(scaled, quality)
            if (bytes.size <= IMAGE_MAX_BYTES) {
                break
            }
            quality -= 8
        }
        // Recycles only a copy made by scaling, so the caller's bitmap stays usable.
        if (scaled != source) {
            scaled.recycle()
        }
        return bytes
    }

    /**
     * 生成微信要求的缩略图字节数据。
     */
    private fun createThumbBytes(source: Bitmap): ByteArray {
        // Caps the thumbnail's longest edge at 150, e.g. 4000x3000 becomes 150x112.
        val scaled = scaleBitmapIfNeeded(source, 150)
        var quality = 85
        var bytes = ByteArray(0)
        // Tries qualities from 85 down to 35 in steps of 10; the 35 result is returned even if it
        // is over the limit.
        while (quality >= 30) {
            bytes = bitmapToJpegBytes(scaled, quality)
            if (bytes.size <= THUMB_MAX_BYTES) {
                break
            }
            quality -= 10
        }
        if (scaled != source) {
            scaled.recycle()
        }
        return bytes
    }

    /**
     * 按最长边缩放位图。
     */
    private fun scaleBitmapIfNeeded(source: Bitmap, maxEdge: Int): Bitmap {
        val width = source.width
        val height = source.height
        val maxSide = max(width, height)
        // Returns the same instance when no scaling is needed; callers compare by reference to
        // avoid recycling it.
        if (maxSide <= maxEdge) {
            return source
        }
        // One ratio applied to both sides keeps the aspect ratio.
        val scale = maxEdge.toFloat() / maxSide.toFloat()
        // Truncation can reach 0 for thin images, e.g. 2000x1 at maxEdge 150 gives 0.075, so each
        // side is held to at least 1 pixel.
        val targetW = (width * scale).toInt().coerceAtLeast(1)
        val targetH = (height * scale).toInt().coerceAtLeast(1)
        return Bitmap.createScaledBitmap(source, targetW, targetH, true)
    }

    /**
     * 将 Bitmap 压缩为 JPEG 字节数组。
     */
    private fun bitmapToJpegBytes(bitmap: Bitmap, quality: Int): ByteArray {
        // use closes the stream once its contents have been copied out.
        ByteArrayOutputStream().use { stream ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
            return stream.toByteArray()
        }
    }
}
