/*
 * On any change to the collections list, including an empty one, calls showEdit(false) on the
 * activity.
 */
package com.garrivik.business_home.activity

import com.garrivik.lib_room.entity.Collection

internal class ShowEditOnChange(private val activity: CollectionManageActivity) :
    Function1<List<Collection>, Unit> {

    override fun invoke(collections: List<Collection>) {
        activity.showEdit(false)
    }
}
