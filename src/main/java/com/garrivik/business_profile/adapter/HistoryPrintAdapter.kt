/*
 * Shows print-history records in a RecyclerView, with a single placeholder row when the loaded
 * list is empty. Each row binds one record's image, name, status, duration, device, weight and end
 * date. Taps on a row go three ways: the left area opens PreparePrintActivity, the radio icon
 * toggles selection and reports the selected count through delCallback, and the more icon passes
 * the record to actionCallback. Every method that changes the list sets showEmptyView, and the
 * select-mode methods set per-record flags that onBindViewHolder reads to swap the icons.
 */
package com.garrivik.business_profile.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_profile.activity.historyprint.PreparePrintActivity
import com.garrivik.business_profile.databinding.ItemPrintHistoryLayoutBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.util.SZDateUtils
import com.garrivik.lib_resource.R
import com.garrivik.lib_resource.databinding.SzDeviceEmptyViewBinding
import com.garrivik.lib_service.http.resp.SZPrintHistoryResultModel
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.DeviceUtil

class HistoryPrintAdapter(
    val list: MutableList<SZPrintHistoryResultModel>,
    private val printCallback: ((SZPrintHistoryResultModel) -> Unit),
    private val delCallback: ((Int) -> Unit),
    private val actionCallback: ((SZPrintHistoryResultModel) -> Unit)
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stays false until a list method runs; while it is false, getItemCount is 0, so not even the
     * placeholder appears before the first load.
     */
    var showEmptyView = false
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // View type 0 is the placeholder, which getItemViewType picks when nothing is loaded yet
        // or the list is empty; any other type is a record row.
        if (viewType == 0) {
            val inflate = SzDeviceEmptyViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return EmptyViewHolder(inflate)
        }
        val binding =
            ItemPrintHistoryLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Vh(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Vh) {
             val item = list[position]
            // A blank URL clears the image view.
            if (!TextUtils.isEmpty(item.imageUrl)) {
                holder.binding.ivModel.load(item.imageUrl)
            } else {
                holder.binding.ivModel.setImageDrawable(null)
            }
            // Select mode (showSelect) swaps the more icon for the radio icon, so only one of the
            // two is visible at a time.
            holder.binding.ivStatus.visibility = if (item.showSelect) View.VISIBLE else View.GONE
            holder.binding.ivMore.visibility = if (item.showSelect) View.GONE else View.VISIBLE
            holder.binding.ivStatus.load(if (item.isSelect) R.mipmap.icon_radio_select else R.mipmap.icon_radio_normal)
            holder.binding.tvName.text = item.name ?: ""
            statusTextColor(holder.binding.tvStatus, item.status)

            holder.binding.tvTime.text = "${item.printDuration /60} min"
            // Comma-separated device names are joined with slashes, so "A,B" shows as "A / B"; a
            // null name shows nothing.
            holder.binding.tvDevice.text = item.deviceName?.replace(",", " / ") ?: ""
            holder.binding.tvWeight.text = SZDateUtils.formatNum(item.weight) + " g"
            // A zero end time clears the date line; otherwise the value is multiplied by 1000
            // before formatting.
            if (item.printEndAt != 0L) {
                val s = SZDateUtils.formatTime(item.printEndAt * 1000)
                // The {time} placeholder in the localized template is replaced by the formatted
                // end time.
                holder.binding.tvDate.text = I18nTextFinder.findText(BaseApplication.instance!!, "historyPrintTitle3")
                    .replace("{time}", s)
            } else {
                holder.binding.tvDate.text = ""
            }
            // The 300 ms debounce stops a quick double tap from opening the print screen twice;
            // the activity gets this record and an empty list.
            holder.binding.clLeft.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
                override fun onDebouncingClick(v: View) {
                    PreparePrintActivity.start(holder.itemView.context, item, arrayListOf())
                }
            })

            holder.binding.ivStatus.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
                override fun onDebouncingClick(v: View) {
                    // Flips the flag on the record itself and redraws only this row. It then
                    // counts the selected records across the whole list and passes that count, not
                    // a position, to delCallback.
                    item.isSelect = !item.isSelect
                    notifyItemChanged(holder.adapterPosition)
                    val list = list.filter {
                        it.isSelect
                    }
                    delCallback.invoke(list.size)
                }
            })
            holder.binding.ivMore.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
                override fun onDebouncingClick(v: View) {
                    actionCallback.invoke(item)
                }
            })
        } else if (holder is EmptyViewHolder) {
            // -1 is MATCH_PARENT in both dimensions, so the placeholder fills the RecyclerView
            // instead of wrapping its content.
            holder.itemView.layoutParams = ViewGroup.LayoutParams(-1, -1)
            holder.binding.tvEmpty.text =
                I18nTextFinder.findText(BaseApplication.instance!!, "workOrderTitle22")
            holder.binding.ivEmpty.setImageResource(R.mipmap.icon_device_empty)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Mirrors getItemCount: when nothing is loaded or the list is empty, the single row at
        // position 0 is the placeholder.
        if (!showEmptyView) return 0
        if (list.size == 0) return 0
        return 1
    }

    /**
     * An unloaded list gives 0 rows and a loaded but empty list gives 1 placeholder row; otherwise
     * there is one row per record, so 3 records give 3 rows.
     */
    override fun getItemCount() =
        if (!showEmptyView) 0 else {
            if (list.size == 0) 1 else list.size
        }

    inner class Vh(val binding: ItemPrintHistoryLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class EmptyViewHolder(val binding: SzDeviceEmptyViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * DeviceUtil.transformStatus turns the raw status string into a code. Codes 1 to 7 each pick a
     * string resource, and the text color comes from the same code.
     */
    private fun statusTextColor(view: TextView, staStr: String) {
        val staInt: Int = DeviceUtil.transformStatus(staStr)
        val res = when (staInt) {
            1 -> R.string.messageTitle2
            2 -> R.string.messageTitle3
            3 -> R.string.messageTitle4
            4 -> R.string.messageTitle5
            5 -> R.string.messageTitle6
            6 -> R.string.messageTitle7
            7 -> R.string.messageTitle8
            else -> null
        }
        // Unknown statuses have no string resource; they fall back below
        var result: String? = res?.let { ContextCompat.getString(view.context, it) }
        var color = DeviceUtil.getDeviceStatusColor(staInt)
        /**
         * "canceling" and "cancel" both replace the label with messageTitle12 and use color code
         * 10, whatever code transformStatus returned.
         */
        if (TextUtils.equals(staStr, "canceling")) {
            result = I18nTextFinder.findText(BaseApplication.instance!!, "messageTitle12")
            color = DeviceUtil.getDeviceStatusColor(10)
        }
        if (TextUtils.equals(staStr, "cancel")) {
            result = I18nTextFinder.findText(BaseApplication.instance!!, "messageTitle12")
            color = DeviceUtil.getDeviceStatusColor(10)
        }
        /**
         * Any status that still has no label, such as an unmapped code, shows messageTitle10 but
         * keeps the color of its code.
         */
        if (TextUtils.isEmpty(result)) result = I18nTextFinder.findText(BaseApplication.instance!!, "messageTitle10")
        view.text = result
        view.setTextColor(view.context.getColor(color))
    }

    /**
     * Notifies only the appended range; for example, 5 existing records plus 3 new ones give size
     * 8, so 3 rows are inserted starting at position 5.
     */
    fun addList(it: List<SZPrintHistoryResultModel>) {
        showEmptyView = true
        list.addAll(it)
        notifyItemRangeInserted(list.size - it.size, it.size)
    }

    fun setList(it: List<SZPrintHistoryResultModel>) {
        showEmptyView = true
        list.clear()
        list.addAll(it)
        notifyDataSetChanged()
    }

    /**
     * Clears the records but sets showEmptyView to true, so one placeholder row is shown.
     */
    fun clerAllList() {
        showEmptyView = true
        list.clear()
        notifyDataSetChanged()
    }

    /**
     * Finds the last record whose jobId matches and removes only that one; an unknown id changes
     * nothing.
     */
    fun deleteItem(jobId: String) {
        showEmptyView = true
        var location = -1
        list.forEachIndexed { index, e ->
            if (TextUtils.equals(e.jobId, jobId)) {
                location = index
            }
        }
        if (location != -1) {
            list.removeAt(location)
            // Emptying the list needs a full refresh because the row count stays 1 while the row's
            // type switches to the placeholder.
            if (list.isEmpty()) notifyDataSetChanged() else notifyItemRangeRemoved(location, 1)
        }
    }

    /**
     * Removes every record whose jobId matches any of the given ids, checking each record against
     * each id, then redraws all rows.
     */
    fun deleteItems(jobId: List<String>) {
        showEmptyView = true
        val list = arrayListOf<SZPrintHistoryResultModel>()
        this.list.forEachIndexed { index, e ->
            jobId.forEach {
                if (TextUtils.equals(e.jobId, it)) {
                    list.add(e)
                }
            }
        }
        this.list.removeAll(list)
        notifyDataSetChanged()
    }

    // 显示选择框
    fun showSelectItem(show: Boolean) {
        list.forEach {
            it.showSelect = show
        }
        notifyItemRangeChanged(0, list.size)
    }

    /**
     * Marks every record as selected or unselected and redraws them all; unlike the radio tap, it
     * does not call delCallback, so it reports no selected count.
     */
    fun selectAllItem(isAll: Boolean) {
        list.forEach {
            it.isSelect = isAll
        }
        notifyItemRangeChanged(0, list.size)
    }

}
