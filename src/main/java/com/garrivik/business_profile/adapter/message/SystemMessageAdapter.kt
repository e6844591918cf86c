/*
 * Shows system messages, or a single empty-state row when there are none. getItemCount and
 * getItemViewType both depend on whether currentList is empty, so onCreateViewHolder builds either
 * the empty view (type 0) or a message row (type 1). addList appends and setList replaces the
 * whole list; both change currentList in place. Tapping a message passes it, with its position, to
 * onItemClick only when it has a linkUrl.
 */
package com.garrivik.business_profile.adapter.message

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_profile.databinding.EmptyProfileLayoutBinding
import com.garrivik.business_profile.databinding.ItemSystemMessageLayoutBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.util.SZDateUtils
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.MessageItem
import com.garrivik.lib_service.i18n.I18nTextFinder

class SystemMessageAdapter(
    val currentList: MutableList<MessageItem> = mutableListOf<MessageItem>(),
    val onItemClick: (MessageItem, Int) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    fun addList(data: List<MessageItem>) {
        val wasEmpty = currentList.isEmpty()
        currentList.addAll(data)
        // While the list was empty, one placeholder row was on screen, so a range insert would not
        // match the change from 1 row to the new count; a full refresh is used instead.
        if (wasEmpty) {
            notifyDataSetChanged()
            return
        }
        // New rows start where the old list ended: 10 old items plus 5 new gives an insert at
        // index 10 of 5 rows.
        notifyItemRangeInserted(currentList.size - data.size, data.size)
    }


    fun setList(data: List<MessageItem>) {
        currentList.clear()
        currentList.addAll(data)
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val emptyProfileLayoutBinding = EmptyProfileLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return EmptyVh(emptyProfileLayoutBinding)
        }
        val binding = ItemSystemMessageLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SystemMessageVh(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SystemMessageVh) {
            holder.binding.tvDetail.text = I18nTextFinder.findText(
                BaseApplication.instance!!, "app_message_system_view_details"
            )
            holder.binding.iv.load(getItem(position).iconUrl ?: "", R.mipmap.icon_system_message_ring)
            holder.binding.tvTitle.text = getItem(position).title
            holder.binding.tvDate.text =
                SZDateUtils.formatTime2(getItem(position).triggerTime * 1000L)
            holder.binding.tvContent.text = getItem(position).summary
            // Clicks within 300 ms of the previous one are dropped. The listener reads the item by
            // the position captured at bind time. TextUtils.isEmpty treats both a null and an
            // empty linkUrl as no link, so such messages ignore taps.
            holder.itemView.setOnClickListener(object :
                ClickUtils.OnDebouncingClickListener(300L) {
                override fun onDebouncingClick(v: View) {
                    if (TextUtils.isEmpty(getItem(position).linkUrl)) {
                        return
                    }
                    onItemClick(getItem(position), position)
                }
            })
            // Without a link, the detail text and the arrow are removed from the layout, while
            // view only turns INVISIBLE and so keeps its space.
            holder.binding.tvDetail.visibility =
                if (TextUtils.isEmpty(getItem(position).linkUrl)) View.GONE else View.VISIBLE
            holder.binding.ivArrow.visibility =
                if (TextUtils.isEmpty(getItem(position).linkUrl)) View.GONE else View.VISIBLE
            holder.binding.view.visibility =
                if (TextUtils.isEmpty(getItem(position).linkUrl)) View.INVISIBLE else View.VISIBLE


        } else if (holder is EmptyVh) {
            holder.binding.tvEmpty.text = I18nTextFinder.findText(
                BaseApplication.instance!!, "workOrderTitle22"
            )
        }
    }


    /**
     * Throws for a position outside currentList. Within this adapter it is called only when
     * binding message rows, which are created only while the list is non-empty.
     */
    fun getItem(position: Int): MessageItem {
        return currentList[position]
    }


    class EmptyVh(val binding: EmptyProfileLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    class SystemMessageVh(val binding: ItemSystemMessageLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)


    /**
     * An empty list still reports one row, the empty-state view.
     */
    override fun getItemCount(): Int {
        if (currentList.isEmpty()) {
            return 1
        }
        return currentList.size
    }

    /**
     * 0 selects the empty view and 1 a message row; onCreateViewHolder relies on these values.
     */
    override fun getItemViewType(position: Int): Int {
        if (currentList.isEmpty()) {
            return 0
        }
        return 1
    }
}
