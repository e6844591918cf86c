/*
 * Handles a tap on a collection in the list. It opens a weekly print page, the manage page or
 * another user's detail page, then logs an album click. The route is chosen by the collection type
 * and the activity's lastIndex.
 */
package com.garrivik.business_home.activity

import androidx.core.os.bundleOf
import com.garrivik.lib_room.entity.Collection
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.router.BusinessRoute
import com.garrivik.track.TrackEventName

class PrintManifestActivityCollectClick(
    private val activity: PrintManifestActivity,
) : (Int, Collection) -> Unit {

    override fun invoke(
        position: Int,
        collection: Collection,
    ) {
        // Weekly picks route by issue number, with null becoming 0. They return early, so they
        // skip the click tracking below.
        if (collection.collectionType == "weekly_pick") {
            BusinessRoute.routeWithInt(
                "/home/weekPrint", collection.issueNo ?: 0
            )
            return
        }
        if (activity.lastIndex == 1) {
            BusinessRoute.routeWithBundle(
                "/home/collectionManage",
                bundleOf(
                    "collection" to collection
                )
            )
        } else {
            BusinessRoute.routeWithString(
                "/profile/collection/detailOthers",
                collection.id ?: ""
            )
        }
        // lastIndex 1 is the same case that opens the manage route above, and it is tracked as
        // my_album. Any other index is tracked as following_album.
        val privateAlbum = if (activity.lastIndex == 1) {
            "my_album"
        } else {
            "following_album"
        }
        SZTrackManager.getInstance().trackAction(
            TrackEventName.EVENT_NAME_CLICK_ALBUM,
            "print_list",
            privateAlbum,
            "album",
            collection.id ?: "",
        )
    }
}
