/*
 * Holds everything a channel needs for one share: the activity, the ShareData, the chosen
 * ShareChannel and an optional poster view. It also gives fallback text and the flags channels
 * check before sharing.
 */
package com.garrivik.share.channel.base

import android.app.Activity
import android.view.View
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.share.data.ShareChannel
import com.garrivik.share.data.ShareData
import com.garrivik.share.data.ShareSource

data class ShareContext(
    val activity: Activity,
    val data: ShareData,
    val channel: ShareChannel,
    val posterRoot: View? = null
) {
    fun defaultTitle(): String {
        // A blank title, such as "  ", falls back to the app's package name.
        return data.title.ifBlank { activity.packageName }
    }

    /**
     * Each branch looks up localized text by key and replaces {user} with data.author. COLLECTION
     * and WEEKLY_PRINT use the same key. This requires BaseApplication.getInstance() to be
     * non-null, because !! throws otherwise.
     */
    fun defaultDescription(): String = when (data.shareSource) {
        ShareSource.MODEL_DETAIL ->
            I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_model_share_wechat_card_user")
                .replace("{user}", data.author)
        ShareSource.COLLECTION ->
            I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_collection_share_wechat_card_user")
                .replace("{user}", data.author)
        ShareSource.WEEKLY_PRINT ->
            I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_collection_share_wechat_card_user")
                .replace("{user}", data.author)
    }

    val isWeChatMoments: Boolean get() = channel == ShareChannel.WECHAT_MOMENTS

    /**
     * Needs a view that has been laid out; a view that has not been measured yet has width 0, so
     * this is false.
     */
    val isPosterAvailable: Boolean get() = posterRoot != null && posterRoot.width > 0 && posterRoot.height > 0
}
