/*
 * Maps each ShareChannel value to the ICommonShare that handles it. The WeChat, copy-link and
 * download-poster handlers are created once, when the registry is first used, and reused by every
 * later call. The overseas handlers are referenced by name rather than constructed here.
 */
package com.garrivik.share.channel.base

import com.garrivik.share.channel.common.CopyLinkChannel
import com.garrivik.share.channel.common.DownloadPosterChannel
import com.garrivik.share.channel.domestic.WeChatShareChannel
import com.garrivik.share.channel.overseas.FacebookShareChannel
import com.garrivik.share.channel.overseas.InstagramShareChannel
import com.garrivik.share.channel.overseas.PinterestShareChannel
import com.garrivik.share.channel.overseas.RedditShareChannel
import com.garrivik.share.channel.overseas.XShareChannel
import com.garrivik.share.data.ShareChannel

object ShareChannelRegistry {

    /**
     * Because these are single instances shared by every share, any state they keep lasts from one
     * share to the next.
     */
    private val weChatChannel = WeChatShareChannel()

    private val copyLinkChannel = CopyLinkChannel()

    private val downloadPosterChannel = DownloadPosterChannel()

    /**
     * This when has no else branch, so a new ShareChannel value will not compile until it is
     * mapped here.
     */
    fun get(channel: ShareChannel): ICommonShare = when (channel) {
        // Both WeChat targets share one instance; ShareContext.isWeChatMoments tells them apart.
        ShareChannel.WECHAT,
        ShareChannel.WECHAT_MOMENTS -> weChatChannel

        ShareChannel.COPY_LINK -> copyLinkChannel
        ShareChannel.DOWNLOAD_POSTER -> downloadPosterChannel
        ShareChannel.FACEBOOK -> FacebookShareChannel
        ShareChannel.X -> XShareChannel
        ShareChannel.REDDIT -> RedditShareChannel
        ShareChannel.PINTEREST -> PinterestShareChannel
        ShareChannel.INSTAGRAM -> InstagramShareChannel
    }
}
