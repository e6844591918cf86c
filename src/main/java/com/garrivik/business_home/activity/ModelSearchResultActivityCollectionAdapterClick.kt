/*
 * Sends a tapped collection to one of three screens, depending on the login style, the collection
 * type and who owns it.
 */
package com.garrivik.business_home.activity

import androidx.core.os.bundleOf
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_room.entity.Collection
import com.garrivik.lib_service.const_.SZLoginStyle
import com.garrivik.lib_service.util.UserManager
import com.garrivik.router.BusinessRoute

internal class ModelSearchResultActivityCollectionAdapterClick(private val activity: ModelSearchResultActivity) :
    Function2<Int, Collection, Unit> {

    override fun invoke(i: Int, entity: Collection) {
        val login = activity.loginVMService.isLogin()
        // The weekly print screen is chosen only for a logged-in email-style user on a weekly_pick
        // collection that has an issue number; for example, issueNo 12 routes with 12.
        if (login && SpUtil.getInt("kLoginStyle") == SZLoginStyle.email.value && entity.collectionType == "weekly_pick" && entity.issueNo != null) {
            BusinessRoute.routeWithInt("/home/weekPrint", entity.issueNo ?: 0)
        } else {
            // Otherwise the owner, whose uid matches, gets the manage screen with the whole entity
            // in a bundle, and anyone else gets the detail screen by id, with a null id sent as an
            // empty string.
            if (entity.userId == UserManager.getUid()) {
                BusinessRoute.routeWithBundle("/home/collectionManage", bundleOf("collection" to entity))
            } else {
                BusinessRoute.routeWithString("/profile/collection/detailOthers", entity.id ?: "")
            }
        }
    }
}
