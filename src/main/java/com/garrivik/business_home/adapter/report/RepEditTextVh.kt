package com.garrivik.business_home.adapter.report

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.widget.addTextChangedListener
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_home.databinding.ItemReportEditTextLayoutBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.i18n.I18nTextFinder

/**
 * One required single-line field of an infringement report. childType picks the field: 1 original
 * link, 2 owner's name, 3 patent/copyright number, 4 email, 5 phone, 6 signature.
 */
class RepEditTextVh(val binding: ItemReportEditTextLayoutBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private var watcher: android.text.TextWatcher? = null

    fun bind(childType: Int, callback: (String) -> Unit) {
        val key = when (childType) {
            1 -> "all_report_ip_specific_reason_url"
            2 -> "all_report_ip_specific_reason_patent_name"
            3 -> "all_report_ip_specific_reason_patent_number"
            4 -> "all_report_ip_specific_reason_email"
            5 -> "all_report_ip_specific_reason_phone"
            else -> "all_report_ip_specific_reason_signature"
        }
        // Only the appended asterisk is red.
        binding.titleLayout.tvTitle.text = SpannableString(
            I18nTextFinder.findText(BaseApplication.instance!!, key + "_title") + "*"
        ).apply {
            setSpan(ForegroundColorSpan(Color.RED), length - 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.etInput.hint = I18nTextFinder.findText(BaseApplication.instance!!, key + "_tips")
        // A recycled row drops the previous row's listener before taking the new one.
        watcher?.let { binding.etInput.removeTextChangedListener(it) }
        watcher = binding.etInput.addTextChangedListener(
            afterTextChanged = { callback.invoke("${it?.trim()}") }
        )
    }
}
