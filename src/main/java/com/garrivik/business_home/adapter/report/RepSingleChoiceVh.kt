/*
 * Binds one row that shows a localized title with a red asterisk above a vertical list; the list
 * items and the callback for the chosen answer go unchanged to RepSingleItemAdapter.
 */
package com.garrivik.business_home.adapter.report

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_home.databinding.ItemReportSingleChoiceLayoutBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.i18n.I18nTextFinder

/**
 * The required "are you the copyright owner" question of an infringement report: a single-choice
 * list whose answer is reported through callback.
 */
class RepSingleChoiceVh(val binding: ItemReportSingleChoiceLayoutBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(list: List<RepSingleItemAdapter.OwnerShipParam>, callback: (Boolean) -> Unit) {
        // The localized text comes from the application instance, and the `!!` throws if that
        // instance is still null when a row is bound.
        binding.titleLayout.tvTitle.text = SpannableString(
            I18nTextFinder.findText(BaseApplication.instance!!, "all_report_ip_specific_reason_copyright_owner_title") + "*"
        ).apply {
            // The span covers only the final character, which is the appended "*". For example, a
            // 10-character title becomes 11 characters long, and the red span runs from index 10
            // to 11.
            setSpan(ForegroundColorSpan(Color.RED), length - 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // Each bind builds a fresh layout manager and adapter, so a recycled holder drops its
            // previous list and callback.
            adapter = RepSingleItemAdapter(list, callback)
        }
    }
}
