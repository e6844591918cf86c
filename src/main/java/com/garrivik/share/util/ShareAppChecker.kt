package com.garrivik.share.util

import android.content.Context
import android.content.pm.PackageManager
import com.garrivik.share.data.ShareChannel

/**
 * Whether the app a channel hands on to is installed; channels without an app always are.
 */
object ShareAppChecker {
    fun isInstalled(context: Context, channel: ShareChannel): Boolean {
        val pkg = channel.packageName ?: return true
        return try {
            context.packageManager.getPackageInfo(pkg, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
