/*
 * Hands every share, with its context unchanged, to PackageShareHelper.shareToPackage and does
 * nothing else.
 */
package com.garrivik.share.channel.domestic

import com.garrivik.share.channel.base.ICommonShare
import com.garrivik.share.channel.base.ShareContext
import com.garrivik.share.util.PackageShareHelper

/**
 * 微博分享通道
 */
object WeiboShareChannel : ICommonShare {

    override fun share(context: ShareContext) {
        PackageShareHelper.shareToPackage(context)
    }
}
