/*
 * Response model that holds only a list of UsageImage entries, kept by @Keep.
 */
package com.garrivik.lib_service.http.resp

import androidx.annotation.Keep

@Keep
data class PrintConfig(
    val usageImageUrls: List<UsageImage>
)
