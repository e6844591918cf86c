/*
 * Shows device messages in a RecyclerView: nothing at all until data first arrives, then one row
 * per message, or a single full-size placeholder when there are none. showEmptyView starts false
 * and is set true by addList or setList, and getItemCount and getItemViewType read it together
 * with the list size. Each message row gets a status label and colour from statusTextColor,
 * localized file and device labels, and a content line from either the message text or a string
 * resource for its error code. It also gets a formatted date and an optional thumbnail that opens
 * in a full-screen image viewer when tapped.
 */
package com.garrivik.business_device.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_device.databinding.ItemDeviceMessageBinding
import com.garrivik.business_device.xpopup.SZImageViewerPopup
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.util.ActivityStack
import com.garrivik.lib_common.util.SZDateUtils
import com.garrivik.lib_resource.R
import com.garrivik.lib_resource.databinding.SzDeviceEmptyViewBinding
import com.garrivik.lib_service.http.resp.SZMessageResultModel
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.DeviceUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader

class DeviceMessageAdapter constructor(private val list: MutableList<SZMessageResultModel>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // 首次设置数据前不显示任何条目
    var showEmptyView = false

    /**
     * Type 0 is the placeholder and type 1 a message row; while hidden the count is 0, so no type
     * is requested.
     */
    override fun getItemViewType(position: Int): Int {
        if (showEmptyView.not()) {
            return 0
        }
        if (list.size == 0) {
            return 0
        }
        return 1
    }

    /**
     * Hidden gives 0 items, an empty list after data arrives gives 1 placeholder, otherwise one
     * item per message.
     */
    override fun getItemCount(): Int {
        if (showEmptyView.not()) {
            return 0
        }
        if (list.size == 0) {
            return 1
        }
        return list.size
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val binding = SzDeviceEmptyViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return EmptyViewHolder(binding)
        }
        val binding = ItemDeviceMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MessageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MessageViewHolder -> {
                val model = list[position]
                val ctx = BaseApplication.instance!!
                // This raw status string is replaced straight away by the label statusTextColor
                // picks.
                holder.binding.tvStatus.text = model.status
                statusTextColor(holder.binding.tvStatus, model.status)
                var msgErrorFileTitle = model.FileName
                if (TextUtils.isEmpty(msgErrorFileTitle)) {
                    msgErrorFileTitle = I18nTextFinder.findText(ctx, "messageTitle9")
                }
                // The label's {filename} placeholder is removed because the name goes into its own
                // view below.
                holder.binding.tvFileTag.text = I18nTextFinder.findText(ctx, "historyPrintTitle2").replace(
                    "{filename}", ""
                )
                holder.binding.tvFileName.text = msgErrorFileTitle
                holder.binding.tvDeviceName.text =
                    I18nTextFinder.findText(ctx, "messageTitle11").replace("{device}", model.deviceName)
                var message = ""
                // A non-empty error code wins over the content: DeviceUtil.getErrorCode maps it to
                // a string resource id read with the row's context; an empty message hides the
                // content view.
                message = if (TextUtils.isEmpty(model.errorCode)) {
                    model.content
                } else {
                    val errorCode = DeviceUtil.getErrorCode(model.errorCode)
                    holder.itemView.context.getString(errorCode)
                }
                holder.binding.tvContent.visibility = if (TextUtils.isEmpty(message)) View.GONE else View.VISIBLE
                holder.binding.tvContent.text = message
                holder.binding.tvDate.text = SZDateUtils.formatISODate(model.createdAt)
                holder.binding.ivModel.visibility =
                    if (TextUtils.isEmpty(model.thumbUrl)) View.GONE else View.VISIBLE
                holder.binding.ivModel.load(model.thumbUrl)
                holder.binding.ivModel.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
                    override fun onDebouncingClick(v: View?) {
                        // The viewer opens from the thumbnail view at index 0 of a one-image list,
                        // with the save button and indicator off, and is shown on the activity at
                        // the top of the stack.
                        val xPopup = SZImageViewerPopup(holder.itemView.context)
                            .setSrcView(holder.binding.ivModel, 0)
                            .setImageUrls(listOf(model.thumbUrl))
                            .setXPopupImageLoader(SmartGlideImageLoader())
                            .isShowSaveButton(false).isShowIndicator(false)
                        val ctx = ActivityStack.getTopActivity()
                        XPopup.Builder(ctx)
                            .asCustom(xPopup).show()
                    }
                })
            }
            is EmptyViewHolder -> {
                holder.itemView.layoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                holder.binding.tvEmpty.text =
                    I18nTextFinder.findText(BaseApplication.instance!!, "messageTitle1")
                holder.binding.ivEmpty.setImageResource(R.mipmap.icon_message_empty)
            }
        }
    }

    /**
     * Maps the status string through DeviceUtil.transformStatus to a code, takes a label for codes
     * 1 to 7 and a colour for that code, then lets "canceling" and "cancel" override both with one
     * shared label and colour code 10.
     */
    private fun statusTextColor(view: TextView, staStr: String) {
        val status = DeviceUtil.transformStatus(staStr)
        val statusText = when (status) {
            1 -> R.string.messageTitle2
            2 -> R.string.messageTitle3
            3 -> R.string.messageTitle4
            4 -> R.string.messageTitle5
            5 -> R.string.messageTitle6
            6 -> R.string.messageTitle7
            7 -> R.string.messageTitle8
            else -> 0
        }
        // 未知状态没有对应的字符串资源
        var text = if (statusText == 0) "" else ContextCompat.getString(view.context, statusText)
        var color = DeviceUtil.getDeviceStatusColor(status)
        if (TextUtils.equals(staStr, "canceling")) {
            text = I18nTextFinder.findText(BaseApplication.instance!!, "messageTitle12")
            color = DeviceUtil.getDeviceStatusColor(10)
        }
        if (TextUtils.equals(staStr, "cancel")) {
            text = I18nTextFinder.findText(BaseApplication.instance!!, "messageTitle12")
            color = DeviceUtil.getDeviceStatusColor(10)
        }
        // Unknown codes and an empty translation both fall back to this generic label.
        if (TextUtils.isEmpty(text)) {
            text = I18nTextFinder.findText(BaseApplication.instance!!, "messageTitle10")
        }
        view.text = text
        view.setTextColor(view.context.getColor(color))
    }

    fun addList(it: List<SZMessageResultModel>) {
        // oldCount is read before showEmptyView changes, so it is the count the view currently
        // shows.
        val oldCount = itemCount
        showEmptyView = true
        val start = list.size
        list.addAll(it)
        // Rows are appended after the old last index; when the shown rows did not match the list
        // (hidden or placeholder), the whole list is refreshed instead.
        if (oldCount != start || list.isEmpty()) {
            // Example: hidden, empty list, three messages added gives oldCount 0 equal to start 0,
            // so positions 0 to 2 are inserted; from the placeholder, oldCount 1 differs from
            // start 0 and all is redrawn; an empty batch on an empty list also redraws, showing
            // the placeholder.
            notifyDataSetChanged()
        } else {
            notifyItemRangeInserted(start, it.size)
        }
    }

    /**
     * Also ends the hidden state, so an empty input shows the placeholder right away.
     */
    fun setList(it: List<SZMessageResultModel>) {
        showEmptyView = true
        list.clear()
        list.addAll(it)
        notifyDataSetChanged()
    }

    inner class EmptyViewHolder(val binding: SzDeviceEmptyViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class MessageViewHolder(val binding: ItemDeviceMessageBinding) :
        RecyclerView.ViewHolder(binding.root)
}
