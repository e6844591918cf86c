/*
 * Pager title that swaps its background and start-side compound drawable between a selected and a
 * normal resource as the indicator selects or deselects it, after the base class has done its own
 * selection handling.
 */
package com.garrivik.business_home.view

import android.content.Context

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class TagTitleView(context: Context) : SimplePagerTitleView(context) {

    var mNormalDrawableLeft: Int = 0
    var mSelectDrawableLeft: Int = 0
    var mNormalBg: Int = 0
    var mSelectBg: Int = 0

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        setBackgroundResource(mSelectBg)
        // A zero id skips the drawable swap and keeps whatever drawable was set before.
        if (mSelectDrawableLeft != 0) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(mSelectDrawableLeft, 0, 0, 0)
        }
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        setBackgroundResource(mNormalBg)
        if (mNormalDrawableLeft != 0) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(mNormalDrawableLeft, 0, 0, 0)
        }
    }

}
