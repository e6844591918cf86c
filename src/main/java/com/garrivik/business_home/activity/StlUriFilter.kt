/*
 * Keeps only the URIs whose display name ends in an stl extension.
 */
package com.garrivik.business_home.activity

import android.net.Uri

/**
 * 仅保留扩展名为 .stl（忽略大小写）的 Uri。
 */
private class StlUriFilter(
    private val uris: List<Uri>,
    private val activity: ModelFileViewerActivity,
) {
    suspend operator fun invoke(): List<Uri> {
        return uris.filter { u ->
            val name = activity.queryUriDisplayName(u) ?: return@filter false
            // The default "" makes names without a dot fail. "part.STL" passes, but "a.stl.zip"
            // yields "zip" and fails.
            name.substringAfterLast('.', "").equals("stl", ignoreCase = true)
        }
    }
}
