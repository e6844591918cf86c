/*
 * Lists the share targets as enum constants, each with a tracking key, the regions it serves, an
 * icon, the package of the app it needs, and a label. The label is looked up by its key in the app
 * language when a key is given, and the fixed text is used otherwise. The companion picks a
 * region's channels in declaration order, or finds a channel by a key after trimming and
 * lowercasing it.
 */
package com.garrivik.share.data

import androidx.annotation.DrawableRes
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.i18n.I18nTextFinder

/**
 * Share targets of the share panel. key is the name used in ShareData.enabledChannelKeys and in
 * tracking, packageName the app a channel hands on to (null: no app needed).
 */
enum class ShareChannel(
    val key: String,
    val regions: Set<ShareRegion>,
    private val labelKey: String?,
    private val label: String,
    @DrawableRes val iconRes: Int,
    val packageName: String?,
) {
    /**
     * WeChat and Moments share one icon and one package; only their keys and labels tell them
     * apart.
     */
    WECHAT("wechat", setOf(ShareRegion.DOMESTIC), "app_model_collection_share_wechat", "WeChat",
        R.mipmap.icon_tripartite_wechat, "com.tencent.mm"),
    WECHAT_MOMENTS("wechat_moments", setOf(ShareRegion.DOMESTIC), "app_model_collection_share_wechatmoments", "Moments",
        R.mipmap.icon_tripartite_wechat, "com.tencent.mm"),
    FACEBOOK("facebook", setOf(ShareRegion.OVERSEAS), null, "Facebook",
        R.mipmap.icon_tripartite_facebook, "com.facebook.katana"),
    X("x", setOf(ShareRegion.OVERSEAS), null, "X",
        R.mipmap.icon_share_with_bg, "com.twitter.android"),
    REDDIT("reddit", setOf(ShareRegion.OVERSEAS), null, "Reddit",
        R.mipmap.icon_share_with_bg, "com.reddit.frontpage"),
    PINTEREST("pinterest", setOf(ShareRegion.OVERSEAS), null, "Pinterest",
        R.mipmap.icon_share_with_bg, "com.pinterest"),
    INSTAGRAM("instagram", setOf(ShareRegion.OVERSEAS), null, "Instagram",
        R.mipmap.icon_share_with_bg, "com.instagram.android"),
    /**
     * Copy link and Save image list both regions, so defaultsFor returns them for either. With no
     * packageName, neither needs an app.
     */
    COPY_LINK("copy_link", setOf(ShareRegion.DOMESTIC, ShareRegion.OVERSEAS), "app_model_collection_share_copylink", "Copy link",
        R.mipmap.icon_collection_share, null),
    DOWNLOAD_POSTER("download_poster", setOf(ShareRegion.DOMESTIC, ShareRegion.OVERSEAS), "app_model_collection_share_saveimage", "Save image",
        R.mipmap.icon_model_share, null);

    /** The channel's name in the app language. */
    val shareLabel: String
        get() = labelKey?.let { I18nTextFinder.findText(BaseApplication.instance!!, it) } ?: label

    fun supports(region: ShareRegion): Boolean = region in regions

    companion object {
        /** Every channel of the region, in declaration order. */
        fun defaultsFor(region: ShareRegion): List<ShareChannel> = entries.filter { it.supports(region) }

        /**
         * A key such as " WeChat " becomes "wechat" and matches WECHAT. An unknown key returns
         * null.
         */
        fun ofKey(key: String): ShareChannel? = entries.firstOrNull { it.key == key.trim().lowercase() }
    }
}
