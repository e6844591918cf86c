/*
 * Shows a user's report history, one row per entry in list, or a single placeholder row when list
 * is empty. getItemCount and getItemViewType both switch on list emptiness, and onBindViewHolder
 * fills each row from localized labels fetched once at construction. setList, addList, clearList
 * and deleteItem change the shared list, then pick the notify call that keeps the placeholder row
 * in step.
 */
package com.garrivik.business_profile.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_profile.databinding.EmptyProfileLayoutBinding
import com.garrivik.business_profile.databinding.ItemAppealLayoutBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.util.SZDateUtils
import com.garrivik.lib_service.http.resp.AppealListResp
import com.garrivik.lib_service.i18n.I18nTextFinder

class AppealAdapter(
    val list: MutableList<AppealListResp.AppealEntity>,
    val callback: (AppealListResp.AppealEntity, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Labels are looked up once when the adapter is built, so BaseApplication.getInstance() must
     * already be non-null or the !! throws.
     */
    val titleStr =
        I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_web_homepage_history_report_title")
    val reportStr =
        I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_web_homepage_history_report_comment_time")
    val cancelStr =
        I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_web_homepage_history_report_cancel")
    val notTrueStr =
        I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_web_homepage_history_report_not_true")
    val trueStr =
        I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_web_homepage_history_report_true")
    val comNotTrueStr =
        I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_web_homepage_history_report_commet_not_true")
    val comTrueStr =
        I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_web_homepage_history_report_commet_true")
    val viewingStr =
        I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_web_homepage_history_report_reviewing")
    val commentCancelStr =
        I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_web_homepage_history_report_commet_cancel")

    inner class Vh(val binding: ItemAppealLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class EmptyVh(val binding: EmptyProfileLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val binding = EmptyProfileLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return EmptyVh(binding)
        }
        val binding = ItemAppealLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Vh(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Vh) {
            val item = list[position]
            holder.binding.apply {
                tvTitle.text = item.targetName
                // Model targets show the reported nickname; any other target type shows the
                // localized from-label, a space, then modelName or an empty string when it is
                // null.
                tvAuthor.text = if (item.targetType == "model") item.reportedNickname else I18nTextFinder.findText(
                    BaseApplication.getInstance()!!,
                    "app_web_homepage_history_report_printprofile_from"
                ) + " " + (item.modelName ?: "")
                // Comment targets use the report-time label and all others the title label, joined
                // to the formatted reportAt by a full-width colon.
                tvDate.text = (if (item.targetType != "comment") titleStr else reportStr) + "：" + SZDateUtils.formatTime(item.reportAt)
                val imageUrl = item.mainImage?.url
                // Clearing the drawable when there is no URL stops a recycled row from keeping the
                // previous entry's image.
                if (imageUrl != null) ivBg.load(imageUrl) else ivBg.setImageDrawable(null)
                // auditStatus 0 shows the reviewing label whatever auditResult is; otherwise
                // auditResult 1 picks the not-true label and any other result picks the true
                // label, each in its comment or non-comment form.
                tvStatus.text =
                    if (item.auditStatus == 0) viewingStr else if (item.auditResult == 1) {
                        if (item.targetType != "comment") notTrueStr else comNotTrueStr
                    } else if (item.auditResult == 2) {
                        if (item.targetType != "comment") trueStr else comTrueStr
                    } else {
                        if (item.targetType != "comment") trueStr else comTrueStr
                    }
                tvCancel.text = if (item.targetType != "comment") cancelStr else commentCancelStr
                tvCancel.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
                    override fun onDebouncingClick(v: View) {
                        // The position is read at click time, and NO_POSITION is skipped so a row
                        // that is being removed does not reach the callback.
                        val pos = holder.adapterPosition
                        if (pos != RecyclerView.NO_POSITION) callback.invoke(item, pos)
                    }
                })
                // Delete reports through the same callback as cancel, so the receiver has to tell
                // them apart by the entry's auditStatus: cancel is shown only for 0 and delete
                // only for 1.
                tvDelete.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
                    override fun onDebouncingClick(v: View) {
                        val pos = holder.adapterPosition
                        if (pos != RecyclerView.NO_POSITION) callback.invoke(item, pos)
                    }
                })
                tvCancel.isVisible = item.auditStatus == 0
                tvDelete.isVisible = item.auditStatus == 1

            }
        } else if (holder is EmptyVh) {
            holder.binding.apply {
                tvEmpty.text = I18nTextFinder.findText(BaseApplication.getInstance()!!, "workOrderTitle22")
            }
        }
    }

    override fun getItemCount(): Int {
        return if (list.isEmpty()) 1 else list.size
    }

    /**
     * Type 0 is the empty placeholder and 1 a data row, the values onCreateViewHolder checks.
     */
    override fun getItemViewType(position: Int): Int {
        return if (list.isEmpty()) 0 else 1
    }

    fun setList(data: List<AppealListResp.AppealEntity>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * If the list was empty, the placeholder row is being replaced, so everything is refreshed;
     * otherwise new rows start at the old size, e.g. 10 entries plus 5 inserts 5 rows at index 10.
     */
    fun addList(data: List<AppealListResp.AppealEntity>) {
        val wasEmpty = list.isEmpty()
        list.addAll(data)
        if (wasEmpty) notifyDataSetChanged() else notifyItemRangeInserted(list.size - data.size, data.size)
    }

    fun clearList() {
        list.clear()
        notifyDataSetChanged()
    }

    fun deleteItem(position: Int) {
        list.removeAt(position)
        // Removing the last entry brings back the placeholder row, which a single removal notice
        // would not describe, so the whole set is refreshed.
        if (list.isEmpty()) notifyDataSetChanged() else notifyItemRemoved(position)
    }
}
