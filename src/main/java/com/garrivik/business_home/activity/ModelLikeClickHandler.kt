/*
 * Handles a like tap on a list item. A logged-in user toggles the item's liked state through the
 * activity, and anyone else is sent to login.
 */
package com.garrivik.business_home.activity

import com.garrivik.business_home.adapter.PrintModelAdapter
import com.garrivik.lib_room.entity.SZModelEntity

internal class ModelLikeClickHandler(private val activity: PrintManifestActivity) :
    Function3<Int, List<SZModelEntity>, PrintModelAdapter, Unit> {
    override fun invoke(
        position: Int,
        listData: List<SZModelEntity>,
        dataAdapter: PrintModelAdapter
    ) {
        if (activity.loginVMService.isLogin()) {
            val entity: SZModelEntity = listData[position]
            // Passes the inverse of the current flag, so a liked item becomes unliked and the
            // reverse.
            activity.modelLike(!entity.liked, entity, dataAdapter, position)
        } else {
            activity.loginVMService.toLogin()
        }
    }

}
