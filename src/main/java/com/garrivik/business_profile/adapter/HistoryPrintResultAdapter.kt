/*
 * Lists the per-device results of sending a print, with the device name, nozzle model and a
 * success or failure icon, message and color. An empty errorCode counts as success. Otherwise
 * getErrorMsg maps the printer status through DeviceUtil.transformStatus to a string resource, and
 * for some statuses it defers to DeviceUtil.getErrorCode. addList appends items and animates only
 * the new range, while setList replaces the whole list.
 */
package com.garrivik.business_profile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_profile.databinding.ItemPrintHistoryResultLayoutBinding
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.SZPrintSendResultModel
import com.garrivik.lib_service.util.DeviceUtil

class HistoryPrintResultAdapter(val list: MutableList<SZPrintSendResultModel>) : RecyclerView.Adapter<HistoryPrintResultAdapter.Vh>() {

    inner class Vh(val binding: ItemPrintHistoryResultLayoutBinding): RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        return Vh(ItemPrintHistoryResultLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: Vh, position: Int) {
        val model = list[position]
        holder.binding.tvName.text = model.name
        holder.binding.tvNozzle.text = model.nozzleModel

        // Only an empty errorCode decides success; the status is consulted only when errorCode is
        // not empty.
        val success = model.errorCode.isEmpty()
        holder.binding.ivStatus.load(if (success) R.mipmap.icon_printresult_success else R.mipmap.icon_printresult_failure)
        // getErrorMsg returns a string resource id, which getString then resolves in the row's
        // context.
        holder.binding.tvStatus.text = ContextCompat.getString(holder.itemView.context, if (success) R.string.historyPrintTitle21 else getErrorMsg(model.status, model.errorCode))
        holder.binding.tvStatus.setTextColor(holder.itemView.context.getColor(if (success) R.color.color_00CD6D else R.color.color_FC6043))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun addList(it: MutableList<SZPrintSendResultModel>) {
        list.addAll(it)
        // After addAll, the new items start at list.size - it.size; for example, 5 old items and 3
        // new ones give a start of 5 and a count of 3.
        notifyItemRangeInserted(list.size - it.size, it.size)
    }

    fun setList(it: MutableList<SZPrintSendResultModel>) {
        list.clear()
        list.addAll(it)
        notifyDataSetChanged()
    }

    /**
     * 错误类型对应的结果提示信息
     * @param status 打印机状态
     */
    fun getErrorMsg(status: String, errorCode:String): Int {
        // Statuses 0, 1 and 6 from transformStatus fall back to the error-code lookup. Statuses 2,
        // 3, 4, 5 and 7 each map to a fixed message, and any other value gives
        // deviceErrorMessage21. errorCode is read only in the first branch.
        return when(DeviceUtil.transformStatus(status)) {
            0, 1, 6 -> {
                DeviceUtil.getErrorCode(errorCode)
            }
            2 -> {
                R.string.deviceErrorMessage22
            }
            3 -> {
                R.string.deviceErrorMessage23
            }
            4 -> {
                R.string.deviceErrorMessage24
            }
            5 -> {
                R.string.deviceErrorMessage25
            }
            7 -> {
                R.string.deviceErrorMessage26
            }
            else -> {
                R.string.deviceErrorMessage21
            }
        }

    }
}
