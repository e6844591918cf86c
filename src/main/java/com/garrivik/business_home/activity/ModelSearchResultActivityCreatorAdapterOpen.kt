/*
 * Opens the profile screen of a tapped creator, passing the user id, nickname and avatar url, each
 * replaced by an empty string when null.
 */
package com.garrivik.business_home.activity

import com.garrivik.lib_service.http.resp.CreatorSearchEntity
import com.garrivik.router.BusinessRoute

internal object ModelSearchResultActivityCreatorAdapterOpen : Function2<Int, CreatorSearchEntity, Unit> {

    override fun invoke(i: Int, entity: CreatorSearchEntity) {
        BusinessRoute.routeWithCreator("/profile/otherProfile", entity.userId ?: "",
            entity.nickname ?: "", entity.avatar?.url ?: "")
    }
}
