/*
 * Pairs a share channel with whether it should count as installed.
 */
package com.garrivik.share.ui

import com.garrivik.share.data.ShareChannel

data class ShareChannelItem(val channel: ShareChannel, val installed: Boolean)
