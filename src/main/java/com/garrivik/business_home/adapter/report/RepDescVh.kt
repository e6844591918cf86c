/*
 * Binds the report's free-text details row: a title with a red asterisk, a hinted input and a live
 * character counter. RepDescVh keeps the one listener it added, so a rebind swaps it out and the
 * edits go only to the latest callback.
 */
package com.garrivik.business_home.adapter.report

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import androidx.core.widget.addTextChangedListener
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_home.databinding.ItemReportDescLayoutBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.i18n.I18nTextFinder

class RepDescVh(val binding: ItemReportDescLayoutBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * The listener from the previous bind, removed before a new one is added so earlier callbacks
     * stop firing.
     */
    private var textWatcher: TextWatcher? = null

    fun bind(callback: (String) -> Unit) {
        val stringRes =
            I18nTextFinder.findText(BaseApplication.instance!!, "all_report_details_title");
        val titleSpannableString = SpannableString(stringRes + "*")
        titleSpannableString.setSpan(
            ForegroundColorSpan(Color.RED),
            stringRes.length,
            stringRes.length + 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.titleLayout.tvTitle.let {
            it.text = titleSpannableString
        }
        binding.etInput.let {
            it.hint =
                I18nTextFinder.findText(BaseApplication.instance!!, "all_report_details_tips");
        }
        textWatcher?.let { binding.etInput.removeTextChangedListener(it) }
        // The counter and the callback both use trimmed text, so typing "  ab " shows 2/200 and
        // passes "ab".
        textWatcher = binding.etInput.addTextChangedListener(
            afterTextChanged = {
                binding.tvCount.text = "${it?.trim()?.length ?: 0}/200"
                callback.invoke("${it?.trim()}")
            }
        )
    }
}
