/*
 * Shows print-job messages in a RecyclerView, or a single empty-state row when the list has no
 * entries. addList and setList change the list in place, then tell the RecyclerView what changed.
 * Each print-task row fills its texts from localized templates and sets its status label through
 * statusTextColor. It also opens the thumbnail in an image preview and passes feedback taps to the
 * callback. getItemCount and getItemViewType only check whether the list is empty, and
 * onCreateViewHolder builds the holder from that type.
 */
package com.garrivik.business_profile.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_profile.databinding.ItemPrintTaskLayoutBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.util.SZDateUtils
import com.garrivik.lib_resource.R
import com.garrivik.lib_resource.databinding.SzDeviceEmptyViewBinding
import com.garrivik.lib_service.http.resp.SZPrintMsgListEntity
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.DeviceUtil
import com.garrivik.router.BusinessRoute

/**
 * addList and setList mutate list directly, so the caller's list object changes along with the
 * adapter.
 */
class MessagePrintAdapter(
    val list: MutableList<SZPrintMsgListEntity.SZPrintMsgEntity>,
    val callback: (jobId:String,configId:String) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class Vh(val binding: ItemPrintTaskLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class EmptyViewHolder(val binding: SzDeviceEmptyViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /**
         * View type 0 only occurs when the list is empty, so this branch builds the placeholder
         * row; any other type builds a print-task row.
         */
        if (viewType == 0) {
            val binding = SzDeviceEmptyViewBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            return EmptyViewHolder(binding)
        } else {
            val binding = ItemPrintTaskLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            return Vh(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Vh) {
            val item = list[position]
            // A null deviceName fills the {device} slot with an empty string.
            holder.binding.tvDevice.text =
                I18nTextFinder.findText(BaseApplication.instance!!,"messageTitle11").replace("{device}",item.deviceName?:"")

            holder.binding.tvDesc.text =
                I18nTextFinder.findText(BaseApplication.instance!!,"historyPrintTitle2").replace("{filename}",item.fileName?:"")

            statusTextColor(holder.binding.tvStatus, item.status)

            holder.binding.ivModel.load(item.thumbUrl ?: "")

            // The date is written only when createdAt is non-null and non-empty; otherwise it is cleared.
            holder.binding.tvDate.text = ""
            item.createdAt?.let {
                if (it.isNotEmpty()){
                    val date = SZDateUtils.formatISODate(item.createdAt)
                    holder.binding.tvDate.text = I18nTextFinder.findText(BaseApplication.instance!!,"historyPrintTitle3").replace("{time}",date)
                }

            }

            // Tapping the thumbnail opens it in the image preview
            holder.binding.ivModel.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
                override fun onDebouncingClick(v: View?) {
                    item.thumbUrl?.let {
                        if (it.isEmpty() == true) return
                        BusinessRoute.routeWithBundle(
                            "/profile/imagePreview",
                            bundleOf(
                                "imageList" to (mutableListOf(item.thumbUrl) as ArrayList<String>),
                                "position" to 1
                            )
                        )
                    }

                }
            })

            holder.binding.tvFeedback.text = I18nTextFinder.findText(BaseApplication.instance!!,"app_printfeedback_reply_feedbackinfo")

            // The feedback button is hidden when printConfigId is null or empty. When shown, a
            // canFeedback of false or null disables it and gives it the grey outline and text
            // color.
            holder.binding.tvFeedback.visibility = if (item.printConfigId.isNullOrEmpty()) View.GONE else View.VISIBLE
            holder.binding.tvFeedback.isEnabled = item.canFeedback == true

            holder.binding.tvFeedback.setBackgroundResource(if (item.canFeedback == true) R.drawable.shape_rectangle_solid_white_stoke_328d_corner24 else R.drawable.shape_rectangle_solid_white_stoke_888_corner24)
            holder.binding.tvFeedback.setTextColor(holder.itemView.context.getColor(if (item.canFeedback == true) R.color.colorPrimary else R.color.color_B0B6BF))

            holder.binding.tvFeedback.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300){
                override fun onDebouncingClick(v: View?) {
                    // Passes the row's jobId and then its id to the callback.
                    callback.invoke(item.jobId,item.id)
                }
            })

        } else if (holder is EmptyViewHolder) {
            holder.binding.tvEmpty.text = I18nTextFinder.findText(BaseApplication.instance!!,"app_web_homepage_model_empty_tips")
        }
    }

    // An empty list still shows a single empty-state item
    override fun getItemCount(): Int {
        if (list.isEmpty()) return 1
        return list.size
    }

    /**
     * Every position gets the same type: 1 while entries exist, 0 for the lone placeholder counted
     * by getItemCount.
     */
    override fun getItemViewType(position: Int): Int {
        return if (!list.isEmpty()) 1 else 0
    }

    fun addList(it: List<SZPrintMsgListEntity.SZPrintMsgEntity>) {
        val start = list.size
        list.addAll(it)
        // Starting from empty, the placeholder row was on screen, so a full refresh replaces it.
        // Otherwise the new items are reported after the old ones: 10 existing plus 5 new gives
        // notifyItemRangeInserted(10, 5).
        if (start == 0) notifyDataSetChanged() else notifyItemRangeInserted(start, it.size)
    }

    /**
     * Passing an empty list brings back the placeholder row after the full refresh.
     */
    fun setList(it: List<SZPrintMsgListEntity.SZPrintMsgEntity>) {
        list.clear()
        list.addAll(it)
        notifyDataSetChanged()
    }

}

// Same status text and color mapping as the print history list; used by the print message screens.
internal fun statusTextColor(view: android.widget.TextView, staStr: String) {
    // Codes 1 to 7 pick a string resource; any other code leaves res null.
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
    var result: String? = res?.let { androidx.core.content.ContextCompat.getString(view.context, it) }
    var color = DeviceUtil.getDeviceStatusColor(staInt)
    // Exactly cancel or canceling overrides both the text and the color, using color code 10,
    // whatever code transformStatus returned.
    if (staStr == "canceling" || staStr == "cancel") {
        result = I18nTextFinder.findText(BaseApplication.instance!!, "messageTitle12")
        color = DeviceUtil.getDeviceStatusColor(10)
    }
    // Only the text falls back here; for an unmapped code, the color still comes from
    // getDeviceStatusColor of that code.
    if (result.isNullOrEmpty()) result = I18nTextFinder.findText(BaseApplication.instance!!, "messageTitle10")
    view.text = result
    view.setTextColor(view.context.getColor(color))
}
