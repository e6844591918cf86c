/*
 * Drops a list of points-mall filter options under an anchor view and reports the option the user
 * picks. Picking an item dismisses the popup and then passes that item to the callback. On
 * creation the container is resized so it sits inside the screen edges.
 */
package com.garrivik.business_profile.xpopup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.garrivik.business_profile.R
import com.garrivik.business_profile.adapter.point.ScoreMallFilterAdapter
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_service.http.resp.ScoreMallFilterItem
import com.lxj.xpopup.impl.PartShadowPopupView

class ScoreMallFilterPopup(
    context: Context,
    private val list: List<ScoreMallFilterItem>,
    private val callback: (ScoreMallFilterItem) -> Unit
) : PartShadowPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_score_mall_filter
    }

    /**
     * The adapter is built lazily on first access in onCreate, and each selection closes the popup
     * before invoking the callback.
     */
    private val filterAdapter by lazy { ScoreMallFilterAdapter(list) { dismiss(); callback(it) } }

    override fun onCreate() {
        super.onCreate()
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager =
            LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = filterAdapter
        // Clearing the item animator turns off the RecyclerView's default item change animations.
        recyclerView.itemAnimator = null
        val rightMargin = 12.getDp().toInt()
        val clContainer = findViewById<View>(R.id.clContainer)
        // If the container's layout params carry no margins, new FrameLayout params are used so
        // the width and left margin can still be set.
        val clContainerParams = (clContainer.layoutParams as? ViewGroup.MarginLayoutParams)
            ?: FrameLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The width is the screen width minus 12dp on each side, e.g. a 360dp-wide screen gives
        // 336dp, which the 12dp left margin then centres.
        clContainerParams.width = ScreenUtils.getScreenWidth() - rightMargin * 2
        clContainerParams.leftMargin = rightMargin
        clContainerParams.rightMargin = 0
        clContainer.layoutParams = clContainerParams
    }

}
