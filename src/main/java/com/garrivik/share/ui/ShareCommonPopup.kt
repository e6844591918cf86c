/*
 * Fills the share sheet when it is created: the poster views from ShareData, a round author
 * avatar, a blurred cover backdrop, and a five-column grid of channels resolved for the default
 * region. A tap on a channel is tracked first. It then either shows a not-installed toast, or
 * hands an Activity, the data, the channel and the poster view to that channel's sharer, tracks
 * success and closes the sheet.
 */
package com.garrivik.share.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.share.R
import com.garrivik.share.ShareHelper
import com.garrivik.share.channel.base.ShareChannelRegistry
import com.garrivik.share.channel.base.ShareContext
import com.garrivik.share.data.ShareData
import com.garrivik.share.track.ShareTracker
import com.garrivik.share.util.BlurHelper
import com.lxj.xpopup.core.BottomPopupView

/**
 * The share panel: the poster (cover, title, author, app) over a blurred cover, and the channels
 * of the user's region. A channel whose app is missing only says so; the others hand the share on
 * to their channel with the poster as image.
 */
class ShareCommonPopup(context: Context, private val data: ShareData) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_share_common

    override fun onCreate() {
        super.onCreate()
        val poster = findViewById<View>(R.id.clPoster)
        findViewById<ShareMultiView>(R.id.shareMultiView).display(data.coverUrls, data.shareSource)
        findViewById<TextView>(R.id.tvTitle).text = data.title
        findViewById<TextView>(R.id.tvAuthor).text = data.author
        findViewById<TextView>(R.id.tvAppName).text = data.appName
        // A blank appDesc falls back to the slogan text, looked up by key in the app language.
        findViewById<TextView>(R.id.tvAppDesc).text = data.appDesc.ifBlank {
            I18nTextFinder.findText(BaseApplication.instance!!, "app_model_collection_share_poster_slogan")
        }
        // 0 is never a valid resource id, so it means no icon was given, and the layout's own
        // image stays.
        if (data.appIconRes != 0) findViewById<ImageView>(R.id.ivAppIcon).setImageResource(data.appIconRes)
        if (data.authorUrl.isNotBlank()) Glide.with(this).load(data.authorUrl).circleCrop().into(findViewById(R.id.ivAuthor))
        val ivBg = findViewById<ImageView>(R.id.ivBg)
        data.coverUrls.firstOrNull()?.let { Glide.with(this).load(it).centerCrop().into(ivBg) }
        BlurHelper.applyBlur(ivBg)
        findViewById<TextView>(R.id.tvShareTitle).text =
            I18nTextFinder.findText(BaseApplication.instance!!, "app_model_collection_share_title")

        val channels = data.resolveChannels(ShareHelper.resolveDefaultRegion())
        val adapter = ShareChannelAdapter { item ->
            val activity = activity() ?: return@ShareChannelAdapter
            // The click is tracked before the install check, so taps on channels whose app is
            // missing are counted too.
            ShareTracker.onChannelClick(data, item.channel, item.installed)
            if (!item.installed) {
                ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "app_model_collection_share_installed"))
                return@ShareChannelAdapter
            }
            ShareChannelRegistry.get(item.channel).share(ShareContext(activity, data, item.channel, poster))
            ShareTracker.onShareSuccess(data, item.channel)
            dismiss()
        }
        adapter.submitList(ShareChannelAdapter.buildItems(context, channels))
        findViewById<RecyclerView>(R.id.rvChannel).apply {
            layoutManager = GridLayoutManager(context, 5)
            this.adapter = adapter
        }
        findViewById<View>(R.id.tvCancel).setOnClickListener { dismiss() }
        ShareTracker.onPanelExpose(data)
    }

    /**
     * Unwraps base contexts until it finds an Activity. A context that is not a ContextWrapper
     * ends the walk with null.
     */
    private fun activity(): Activity? {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }
}
