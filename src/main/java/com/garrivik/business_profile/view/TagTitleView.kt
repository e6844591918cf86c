/*
 * Pager title that swaps its background resource on select and deselect, after the base class
 * updates its own state.
 */
package com.garrivik.business_profile.view

import android.content.Context

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class TagTitleView(context: Context) : SimplePagerTitleView(context) {
    /**
     * Both ids default to 0, which clears the background until assigned.
     */
    var mNormalBg : Int = 0
    var mSelectBg : Int = 0
    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        setBackgroundResource(mSelectBg)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        setBackgroundResource(mNormalBg)
    }
}
