/*
 * Sends share analytics events through SZTrackManager for panel exposure, channel taps and
 * finished shares. Each public method starts from commonExtend, which holds region, share URL, an
 * optional title and any extend entries carried in the share data's trackInfo, and adds its own
 * event keys. trackAction then sends the map together with page, module and object ids taken from
 * the same trackInfo. The object holds no state, so calls can come in any order.
 */
package com.garrivik.share.track

import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.share.ShareHelper
import com.garrivik.share.data.ShareChannel
import com.garrivik.share.data.ShareData
import com.garrivik.track.TrackEventName

/**
 * 分享埋点。
 */
object ShareTracker {
    fun onPanelExpose(data: ShareData) {
        trackAction(TrackEventName.EVENT_NAME_SHARE_EXPOSE, data, commonExtend(data))
    }

    fun onChannelClick(data: ShareData, channel: ShareChannel, installed: Boolean) {
        trackAction(
            TrackEventName.EVENT_NAME_SHARE_CLICK, data,
            commonExtend(data) + mapOf(
                "channel" to channel.key,
                "installed" to installed
            )
        )
    }

    fun onShareSuccess(data: ShareData, channel: ShareChannel) {
        // Copy link and poster download have their own events. Every other channel reports success
        // under the click event name, marked apart from a plain tap by action = "share".
        when (channel) {
            ShareChannel.COPY_LINK -> trackAction(
                TrackEventName.EVENT_NAME_COPY_URL, data,
                commonExtend(data) + mapOf("channel" to channel.key)
            )

            ShareChannel.DOWNLOAD_POSTER -> trackAction(
                TrackEventName.EVENT_NAME_DOWNLOAD_POSTER, data,
                commonExtend(data) + mapOf("channel" to channel.key)
            )

            else -> trackAction(
                TrackEventName.EVENT_NAME_SHARE_CLICK, data,
                commonExtend(data) + mapOf(
                    "channel" to channel.key,
                    "action" to "share"
                )
            )
        }
    }

    private fun commonExtend(data: ShareData): Map<String, Any?> {
        // Entries from trackInfo's extend are added afterwards, so they overwrite region,
        // share_url or title when the keys clash.
        val map = mutableMapOf<String, Any?>("region" to ShareHelper.resolveDefaultRegion(), "share_url" to data.shareUrl)
        if (data.title.isNotBlank()) map["title"] = data.title
        data.trackInfo?.extend?.let { map.putAll(it) }
        return map
    }

    private fun trackAction(eventName: TrackEventName, data: ShareData, extend: Map<String, Any?>) {
        // When trackInfo is null, all four ids go out as empty strings.
        val trackInfo = data.trackInfo
        SZTrackManager.getInstance().trackAction(
            eventName = eventName,
            pageId = trackInfo?.pageId.orEmpty(),
            moduleId = trackInfo?.moduleId.orEmpty(),
            objectType = trackInfo?.objectType.orEmpty(),
            objectId = trackInfo?.objectId.orEmpty(),
            // Null values are left out: the tracker takes non-null extend values only.
            extend = extend.filterValues { it != null }.mapValues { it.value!! }
        )
    }
}
