/*
 * Every share goes straight to PackageShareHelper.shareToPackage with the same context; this
 * channel adds no logic.
 */
package com.garrivik.share.channel.overseas

import com.garrivik.share.channel.base.ICommonShare
import com.garrivik.share.channel.base.ShareContext
import com.garrivik.share.util.PackageShareHelper

/**
 * Pinterest 分享通道
 */
object PinterestShareChannel : ICommonShare {

    override fun share(context: ShareContext) {
        PackageShareHelper.shareToPackage(context)
    }
}
