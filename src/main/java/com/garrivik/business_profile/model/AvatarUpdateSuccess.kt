/*
 * Shows a localized toast saying the avatar was updated, posts true on the kRefreshMinePage bus
 * channel, and finishes ProfileActivity through ActivityStack.
 */
package com.garrivik.business_profile.model

import com.garrivik.business_profile.activity.ProfileActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.util.ActivityStack
import com.garrivik.lib_common.util.LiveDataBus
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_service.i18n.I18nTextFinder

fun showAvatarUpdateSuccess() {
    ToastUtil.show(I18nTextFinder.findText(
        BaseApplication.instance!!,
        "app_web_homepage_profile_avatar_update_toast"
    ))
    LiveDataBus.with("kRefreshMinePage").postStickyValue(true)
    ActivityStack.finishActivity(ProfileActivity::class.java)
}
