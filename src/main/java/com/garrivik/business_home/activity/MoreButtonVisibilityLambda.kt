/*
 * Hides the title bar's more button only when the config explicitly turns the share link switch
 * off and the current user created the model. A null config or a null switch keeps the button
 * visible.
 */
package com.garrivik.business_home.activity

import android.view.View
import com.garrivik.lib_service.http.resp.ModelDetail
import com.garrivik.lib_service.http.resp.SystemConfigModel
import com.garrivik.lib_service.util.UserManager

internal class MoreButtonVisibilityLambda(
    private val activity: ModelDetailActivity,
    private val detail: ModelDetail
) : (SystemConfigModel?) -> Unit {
    override fun invoke(system: SystemConfigModel?) {
        activity.binding.viewTitle.ivMore.visibility = if (system?.system?.shareLinkSwitch == false && detail.creator?.id == UserManager.uid) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }
}
