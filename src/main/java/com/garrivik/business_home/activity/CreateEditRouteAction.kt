/*
 * Opens the create/edit collection page, passing the activity's current entity under the key
 * "collection".
 */
package com.garrivik.business_home.activity

import androidx.core.os.bundleOf
import com.garrivik.router.BusinessRoute

internal class CreateEditRouteAction(private val activity: CollectionManageActivity) : () -> Unit {

    override fun invoke() {
        BusinessRoute.routeWithBundle("/profile/collection/createEdit", bundleOf("collection" to activity.entity))
    }
}
