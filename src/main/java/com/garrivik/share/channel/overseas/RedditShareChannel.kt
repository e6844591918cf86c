/*
 * Delegates each share unchanged to PackageShareHelper.shareToPackage, with no checks, fallbacks
 * or messages here.
 */
package com.garrivik.share.channel.overseas

import com.garrivik.share.channel.base.ICommonShare
import com.garrivik.share.channel.base.ShareContext
import com.garrivik.share.util.PackageShareHelper

/**
 * Reddit 分享通道
 */
object RedditShareChannel : ICommonShare {

    override fun share(context: ShareContext) {
        PackageShareHelper.shareToPackage(context)
    }
}
