/*
 * Shows a centered popup with a localized downloading label and a count-style progress line.
 * onCreate sets the label and binds tvProgress, and callers then push progress through update.
 */
package com.garrivik.business_home.popup

import android.content.Context
import android.widget.TextView

import com.garrivik.business_home.R
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.differentSize
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.lxj.xpopup.core.CenterPopupView

class SourceFileDownloadingPopup(context: Context) : CenterPopupView(context) {

    private lateinit var tvProgress: TextView

    override fun getImplLayoutId(): Int {
        return R.layout.popup_source_file_downloading
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvLoading).text = I18nTextFinder.findText(
            BaseApplication.instance!!, "app_3dpreview_page_model_parts_downloading_popup"
        )
        tvProgress = findViewById<TextView>(R.id.tvProgress)
    }

    fun update(progress: Pair<Int, Int>) {
        // Calls made before onCreate has bound tvProgress are dropped.
        if (!::tvProgress.isInitialized) return
        val progressStr = "${progress.first}/${progress.second}"
        // For (3, 10) the text is "3/10" and the slash sits at index 1; that index and 12 are
        // passed to differentSize.
        val diffIndex = progressStr.indexOf("/")
        tvProgress.text = "${progress.first}/${progress.second}".differentSize(diffIndex, 12)
    }

}
