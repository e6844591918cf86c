/*
 * Sends every share directly to PackageShareHelper.shareToPackage with the untouched context and
 * no extra handling.
 */
package com.garrivik.share.channel.overseas

import com.garrivik.share.channel.base.ICommonShare
import com.garrivik.share.channel.base.ShareContext
import com.garrivik.share.util.PackageShareHelper

/**
 * X(Twitter) 分享通道
 */
object XShareChannel : ICommonShare {

    override fun share(context: ShareContext) {
        PackageShareHelper.shareToPackage(context)
    }
}
