/*
 * Forwards every share as is to PackageShareHelper.shareToPackage, with no checks or fallbacks in
 * this channel.
 */
package com.garrivik.share.channel.overseas

import com.garrivik.share.channel.base.ICommonShare
import com.garrivik.share.channel.base.ShareContext
import com.garrivik.share.util.PackageShareHelper

/**
 * Instagram 分享通道
 */
object InstagramShareChannel : ICommonShare {

    override fun share(context: ShareContext) {
        PackageShareHelper.shareToPackage(context)
    }
}
