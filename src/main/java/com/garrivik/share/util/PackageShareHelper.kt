/*
 * Shares by opening a channel-specific share URL with ACTION_VIEW, handled by a browser or app.
 * shareToPackage goes straight to openWebFallback, which asks buildWebShareUrl for the target.
 * Channels without a template, and data without a share link, fall back to the raw share URL. A
 * failed launch shows a share-failed toast.
 */
package com.garrivik.share.util

import android.content.Intent
import android.net.Uri
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.share.channel.base.ShareContext
import com.garrivik.share.data.ShareChannel
import com.garrivik.share.data.ShareData
import java.net.URLEncoder
import kotlin.text.Charsets

object PackageShareHelper {

    fun shareToPackage(context: ShareContext) {
        openWebFallback(context)
    }

    private fun openWebFallback(context: ShareContext) {
        val activity = context.activity
        // A null from buildWebShareUrl means no template applied, so the plain share URL is opened
        // instead.
        val targetUrl = buildWebShareUrl(context.channel, context.data) ?: context.data.shareUrl
        try {
            // For INSTAGRAM the URI uses the instagram scheme, so without an app that handles it
            // the start throws and the toast is shown.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl)))
        } catch (_: Exception) {
            ToastUtil.show(activity.getString(R.string.app_model_collection_share_share_failed))
        }
    }

    private fun buildWebShareUrl(channel: ShareChannel, data: ShareData): String? {
        if (!data.hasShareLink()) return null
        // URLEncoder uses form encoding: "Hi there" becomes "Hi+there" and "/" becomes "%2F".
        val encode = { text: String -> URLEncoder.encode(text, Charsets.UTF_8.name()) }
        val link = encode(data.shareUrl)
        val title = encode(data.title)
        return when (channel) {
            ShareChannel.FACEBOOK -> "https://www.facebook.com/sharer/sharer.php?u=$link"
            ShareChannel.X -> "https://twitter.com/intent/tweet?url=$link&text=$title"
            ShareChannel.REDDIT -> "https://www.reddit.com/submit?sr=Garrivik&url=$link&title=$title"
            ShareChannel.PINTEREST -> "https://www.pinterest.com/pin/create/button/?url=$link"
            ShareChannel.INSTAGRAM -> "instagram://sharesheet?text=$link"
            else -> null
        }
    }

    /**
     * Puts the title on its own line before the URL and leaves out the title line when it is
     * blank.
     */
    private fun buildShareText(data: ShareData): String {
        return buildString {
            if (data.title.isNotBlank()) append(data.title).append('\n')
            append(data.shareUrl)
        }
    }
}
