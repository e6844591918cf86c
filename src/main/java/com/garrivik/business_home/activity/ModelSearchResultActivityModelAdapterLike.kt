/*
 * Handles the like button on model rows: for a logged-in user it calls modelLike with the inverse
 * of the model's liked flag, so liked true asks to unlike, and it also passes the model, adapter
 * and position; a logged-out user is sent to login.
 */
package com.garrivik.business_home.activity

import com.garrivik.business_home.adapter.HomeModelAdapter
import com.garrivik.lib_room.entity.SZModelEntity

internal class ModelSearchResultActivityModelAdapterLike(
    private val activity: ModelSearchResultActivity
) : Function3<Int, SZModelEntity, HomeModelAdapter, Unit> {

    override fun invoke(position: Int, pic: SZModelEntity, adapter: HomeModelAdapter) {
        if (activity.loginVMService.isLogin()) {
            activity.modelLike(!pic.liked, pic, adapter, position)
        } else {
            activity.loginVMService.toLogin()
        }
    }
}
