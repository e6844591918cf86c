/*
 * Bundles one share's content, branding and settings, and derives from them the QR text, whether
 * the link is http(s), the WeChat mode for chats or Moments, and the channels for a region.
 */
package com.garrivik.share.data

import androidx.annotation.DrawableRes

data class ShareData(
    val shareUrl: String,
    val title: String = "",
    val author: String = "",
    val authorUrl: String = "",
    val coverUrls: List<String> = emptyList(),
    val shareSource: ShareSource = ShareSource.MODEL_DETAIL,
    val enabledChannelKeys: List<String>? = null,
    val appName: String = "Flash Studio",
    val appDesc: String = "",
    @DrawableRes val appIconRes: Int = 0,
    val qrContent: String = "",
    val trackInfo: ShareTrackInfo? = null,
    val weChatShareMode: WeChatShareMode = WeChatShareMode.AUTO,
    val weChatMomentsShareMode: WeChatShareMode = WeChatShareMode.AUTO,
) {
    /**
     * A blank or whitespace-only qrContent falls back to shareUrl.
     */
    fun resolveQrContent(): String = qrContent.ifBlank { shareUrl }

    fun hasShareLink(): Boolean = shareUrl.isNotBlank() && shareUrl.isHttpUrl()

    fun resolveWeChatShareMode(toMoments: Boolean, posterAvailable: Boolean): WeChatShareMode {
        val configured = if (toMoments) weChatMomentsShareMode else weChatShareMode
        return when (configured) {
            WeChatShareMode.LINK -> WeChatShareMode.LINK
            WeChatShareMode.IMAGE -> WeChatShareMode.IMAGE
            // AUTO picks LINK for an http(s) shareUrl, else IMAGE if a poster exists, and LINK
            // when neither holds.
            WeChatShareMode.AUTO -> when {
                hasShareLink() -> WeChatShareMode.LINK
                posterAvailable -> WeChatShareMode.IMAGE
                else -> WeChatShareMode.LINK
            }
        }
    }

    fun resolveChannels(region: ShareRegion): List<ShareChannel> {
        val defaults = ShareChannel.defaultsFor(region)
        // Keys are trimmed and lowercased and empties dropped, so [" WeChat ", ""] becomes
        // ["wechat"]; null or all-empty keys return the defaults.
        val configured = enabledChannelKeys
            ?.mapNotNull { key -> key.trim().lowercase().takeIf(String::isNotEmpty) }
            ?.takeIf(List<String>::isNotEmpty)
            ?: return defaults

        // Order and duplicates are kept; unknown keys and channels unsupported in the region are
        // dropped, and an empty result stays empty.
        return configured.mapNotNull { key ->
            ShareChannel.ofKey(key)?.takeIf { it.supports(region) }
        }
    }

    private fun String.isHttpUrl(): Boolean {
        val normalized = trim().lowercase()
        return normalized.startsWith("http://") || normalized.startsWith("https://")
    }
}
