/*
 * Fills a positioned XPopup's title and content text views from constructor values in onCreate.
 * The layout comes from getImplLayoutId, and content defaults to an empty string.
 */
package com.garrivik.lib_common.view

import android.content.Context
import android.widget.TextView

import com.garrivik.lib_common.R
import com.lxj.xpopup.core.PositionPopupView

class PermissionDescPopup(context: Context, val title: String, val content: String = ""):
    PositionPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.view_permission_layout

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvTitle).text = title
        findViewById<TextView>(R.id.tvContent).text = content
    }
}
