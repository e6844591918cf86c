/*
 * Binds a required report-reason row whose title and hint depend on whether a key is given.
 * Tapping the row opens a ModelReportPopup over the supplied reasons, and the popup receives the
 * key and the caller's callback, which takes a ReportsConfig.ReportItem.
 */
package com.garrivik.business_home.adapter.report

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_home.databinding.ItemReportSingleArrowLayoutBinding
import com.garrivik.business_home.popup.ModelReportPopup
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.http.resp.ReportsConfig
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.lxj.xpopup.XPopup

class RepSingleArrowVh(val binding: ItemReportSingleArrowLayoutBinding) : RecyclerView.ViewHolder(binding.root){
    fun bind(context: Context, reasonList: List<ReportsConfig.ReportItem>, key: String, callback : (ReportsConfig.ReportItem) -> Unit) {
        // A non-empty key picks the specific-reason strings, and an empty key picks the general
        // reason strings.
        val text = if(key.isNotEmpty()){
            I18nTextFinder.findText(BaseApplication.instance!!,"all_report_specific_reason_title")
        }else I18nTextFinder.findText(BaseApplication.instance!!,"all_report_reason")
        // The appended asterisk is the last character, so the red span from length-1 to length
        // colors only the asterisk.
        binding.titleLayout.tvTitle.text = SpannableString("$text*").apply {
            setSpan(ForegroundColorSpan(Color.RED), length-1,length ,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.tvContent.hint = if(key.isNotEmpty()) I18nTextFinder.findText(BaseApplication.instance!!,"all_report_specific_reason_tips") else I18nTextFinder.findText(BaseApplication.instance!!,"all_report_reason_tips")
        binding.tvContent.setOnClickListener {
            XPopup.Builder(context).hasNavigationBar(false)
                .asCustom(ModelReportPopup(binding.tvContent.context,reasonList, key, callback))
                .show()
        }
    }
}
