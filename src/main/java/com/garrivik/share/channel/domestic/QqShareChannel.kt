/*
 * Passes every share unchanged to PackageShareHelper.shareToPackage, adding no checks, fallbacks
 * or messages of its own.
 */
package com.garrivik.share.channel.domestic

import com.garrivik.share.channel.base.ICommonShare
import com.garrivik.share.channel.base.ShareContext
import com.garrivik.share.util.PackageShareHelper

/**
 * QQ 分享通道
 */
object QqShareChannel : ICommonShare {

    override fun share(context: ShareContext) {
        PackageShareHelper.shareToPackage(context)
    }
}
