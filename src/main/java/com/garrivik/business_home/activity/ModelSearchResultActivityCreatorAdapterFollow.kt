/*
 * Handles the follow button on creator rows: a logged-in user triggers the activity's
 * followCreator with the row position, and anyone else is sent to login.
 */
package com.garrivik.business_home.activity

import com.garrivik.lib_service.http.resp.CreatorSearchEntity

internal class ModelSearchResultActivityCreatorAdapterFollow(private val activity: ModelSearchResultActivity) :
    Function2<Int, CreatorSearchEntity, Unit> {

    override fun invoke(i: Int, entity: CreatorSearchEntity) {
        if (activity.loginVMService.isLogin()) {
            activity.followCreator(entity, i)
        } else {
            activity.loginVMService.toLogin()
        }
    }
}
