/*
 * Shows the share panel over a bare Robolectric activity with only Instagram installed, then reads
 * the panel's adapter items. It clicks the Facebook row and compares the latest toast with the
 * localised text for the missing-app message.
 */
package com.garrivik.share

import android.app.Activity
import android.content.pm.PackageInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.garrivik.lib_service.LibTestApp
import com.garrivik.lib_service.StandIn
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.share.data.ShareChannel
import com.garrivik.share.data.ShareData
import com.garrivik.share.ui.ShareChannelAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** ShareHelper.show opens the panel with the region's channels; a channel whose app is missing says so. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LibTestApp::class)
class ShareTest {
    @After fun tearDown() { stopKoin() }

    @Test fun panelListsChannelsAndAMissingAppSaysSo() {
        StandIn.start()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Only Instagram is added to Robolectric's package manager, so the Facebook package stays
        // uninstalled.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.instagram.android" })
        ShareHelper.show(activity, ShareData("https://example.com/m/1", title = "Benchy"))
        StandIn.await(2) { false }

        val rv = activity.window.decorView.findViewById<RecyclerView>(R.id.rvChannel)
        val items = (rv.adapter as ShareChannelAdapter).items
        // This is list equality, so both the channels and their order must match the defaults.
        assertEquals(ShareChannel.defaultsFor(ShareHelper.resolveDefaultRegion()), items.map { it.channel })
        assertEquals(mapOf(ShareChannel.FACEBOOK to false, ShareChannel.INSTAGRAM to true),
            items.filter { it.channel.packageName in setOf("com.facebook.katana", "com.instagram.android") }.associate { it.channel to it.installed })

        // 1 shl 30 is MeasureSpec.EXACTLY, so the list is measured at exactly 1080×1920. Without
        // this layout, RecyclerView has bound no view holders and findViewHolderForAdapterPosition
        // gives null.
        rv.measure(1080 or (1 shl 30), 1920 or (1 shl 30)); rv.layout(0, 0, 1080, 1920)
        rv.findViewHolderForAdapterPosition(items.indexOfFirst { it.channel == ShareChannel.FACEBOOK })!!.itemView.performClick()
        StandIn.await(1) { false }
        assertEquals(I18nTextFinder.findText(activity, "app_model_collection_share_installed"), toastText())
    }

    /**
     * When the latest toast recorded no text, this reads the TextView with id android.R.id.message
     * inside the toast's view; it gives null if neither yields text.
     */
    private fun toastText(): String? = ShadowToast.getTextOfLatestToast()
        ?: (ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString())
}
