/*
 * Shows a point history in a RecyclerView where each entry of the shared list picks its row kind
 * through its itemType: an empty placeholder, a header with in and off score totals, a row of
 * three filter tabs, or a single history entry. onCreateViewHolder inflates one binding per view
 * type, and onBindViewHolder fills it from the model at the same position. Nothing is shown until
 * addList or setList sets showEmptyView to true. After that, the row count equals the list size.
 * Tab clicks pass 0, 1 or 2 to the callback.
 */
package com.garrivik.business_profile.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_profile.databinding.ItemPointHistoryHeaderLayoutBinding
import com.garrivik.business_profile.databinding.ItemPointHistoryLayoutBinding
import com.garrivik.business_profile.databinding.ItemPointHistoryTabLayoutBinding
import com.garrivik.lib_common.util.SZDateUtils
import com.garrivik.lib_resource.R
import com.garrivik.lib_resource.databinding.SzDeviceEmptyViewBinding
import com.garrivik.lib_service.http.resp.SZPointHistoryResultModel

/**
 * The list is mutated in place by addList and setList, so any other holder of this reference sees
 * the same contents. The callback receives the index of the tapped tab.
 */
class PointHistoryAdapter(val list: MutableList<SZPointHistoryResultModel>, private val callback: (Int) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 0: empty view, 1: header, 2: tabs, anything else: history item
        return when (viewType) {
            0 -> {
                EmptyViewHolder(
                    SzDeviceEmptyViewBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            }

            1 -> {
                ItemHeaderViewHolder(
                    ItemPointHistoryHeaderLayoutBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            }

            2 -> {
                ItemTabViewHolder(
                    ItemPointHistoryTabLayoutBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            }

            else -> {
                ItemHistoryViewHolder(
                    ItemPointHistoryLayoutBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The model is read for every holder type, so position must lie within list, even though
        // the tab and empty rows use no fields from it.
        val model = list[position]
        when (holder) {
            is ItemHeaderViewHolder -> {
                holder.binding.tvInScore.text = model.inScore.toString()
                holder.binding.tvOffScore.text = model.offScore.toString()
            }

            is ItemTabViewHolder -> {
                holder.binding.tvAll.text = holder.itemView.context.getString(R.string.scoreTitle24).toString()
                holder.binding.tvEarned.text = holder.itemView.context.getString(R.string.scoreTitle25).toString()
                holder.binding.tvSpent.text = holder.itemView.context.getString(R.string.scoreTitle26).toString()
                // When none of the three tabs is selected, as on a fresh holder, All is marked
                // selected. A recycled holder keeps whatever selection its views already carry.
                if (!holder.binding.tvAll.isSelected && !holder.binding.tvEarned.isSelected && !holder.binding.tvSpent.isSelected) {
                    holder.binding.tvAll.isSelected = true
                }
                // Each listener sets its own tab white and selected, sets the other two black333
                // and unselected, then passes its index: All 0, Earned 1, Spent 2. Text colors
                // change only in these listeners, not during binding. The ClickUtils debouncing
                // listener drops rapid repeat taps.
                holder.binding.tvAll.setOnClickListener(object : ClickUtils.OnDebouncingClickListener() {
                    override fun onDebouncingClick(v: View) {
                        holder.binding.tvAll.setTextColor(holder.itemView.context.getColor(R.color.white))
                        holder.binding.tvEarned.setTextColor(holder.itemView.context.getColor(R.color.black333))
                        holder.binding.tvSpent.setTextColor(holder.itemView.context.getColor(R.color.black333))
                        holder.binding.tvAll.isSelected = true
                        holder.binding.tvEarned.isSelected = false
                        holder.binding.tvSpent.isSelected = false
                        callback.invoke(0)
                    }
                })

                holder.binding.tvEarned.setOnClickListener(object : ClickUtils.OnDebouncingClickListener() {
                    override fun onDebouncingClick(v: View) {
                        holder.binding.tvEarned.setTextColor(holder.itemView.context.getColor(R.color.white))
                        holder.binding.tvAll.setTextColor(holder.itemView.context.getColor(R.color.black333))
                        holder.binding.tvSpent.setTextColor(holder.itemView.context.getColor(R.color.black333))
                        holder.binding.tvAll.isSelected = false
                        holder.binding.tvEarned.isSelected = true
                        holder.binding.tvSpent.isSelected = false
                        callback.invoke(1)
                    }
                })

                holder.binding.tvSpent.setOnClickListener(object : ClickUtils.OnDebouncingClickListener() {
                    override fun onDebouncingClick(v: View) {
                        holder.binding.tvSpent.setTextColor(holder.itemView.context.getColor(R.color.white))
                        holder.binding.tvAll.setTextColor(holder.itemView.context.getColor(R.color.black333))
                        holder.binding.tvEarned.setTextColor(holder.itemView.context.getColor(R.color.black333))
                        holder.binding.tvAll.isSelected = false
                        holder.binding.tvEarned.isSelected = false
                        holder.binding.tvSpent.isSelected = true
                        callback.invoke(2)
                    }
                })
            }

            is ItemHistoryViewHolder -> {
                holder.binding.tvTitle.text = model.description.toString()
                // A history_type of 1 counts as spending, so an amount of 50 shows "-50" in
                // black333. Any other value, including null, shows "+50" in colorPrimary.
                holder.binding.tvScore.text = "${if (model.history_type == 1) "-" else "+"}${model.amount}"
                holder.binding.tvScore.setTextColor(holder.itemView.context.getColor(if (model.history_type == 1) R.color.black333 else R.color.colorPrimary))
                // A null create_at is passed to formatISODate as an empty string.
                holder.binding.tvDate.text = SZDateUtils.formatISODate(model.create_at ?: "").toString()
            }

            is EmptyViewHolder -> {
                // The layout params are replaced on each bind so the placeholder fills the
                // RecyclerView in both dimensions.
                holder.itemView.layoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                holder.binding.tvEmpty.text = ContextCompat.getString(holder.itemView.context, R.string.workOrderTitle22)
                holder.binding.ivEmpty.setImageResource(R.mipmap.icon_device_empty)
            }

        }

    }

    override fun getItemCount(): Int {
        // While showEmptyView is false, the adapter reports zero rows even if list already has
        // entries, so no row is bound before addList or setList runs.
        return if (showEmptyView) {
            list.size
        } else {
            0
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (showEmptyView) {
            // A null itemType falls back to 0, so that row is drawn as the empty placeholder. A
            // value of 1 gives the header, 2 the tabs, and any other value a history item.
            list[position].itemType ?: 0
        } else {
            0
        }
    }

    /**
     * Each holder only exposes its binding, so onBindViewHolder can reach the views after its type
     * check.
     */
    inner class EmptyViewHolder(val binding: SzDeviceEmptyViewBinding) : RecyclerView.ViewHolder(binding.root)

    inner class ItemHistoryViewHolder(val binding: ItemPointHistoryLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    inner class ItemHeaderViewHolder(val binding: ItemPointHistoryHeaderLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    inner class ItemTabViewHolder(val binding: ItemPointHistoryTabLayoutBinding) : RecyclerView.ViewHolder(binding.root)


    /**
     * Starts false and is set to true by addList and setList. Nothing in this class sets it back
     * to false.
     */
    var showEmptyView: Boolean = false

    fun addList(it: MutableList<SZPointHistoryResultModel>) {
        showEmptyView = true
        // start is the old size, so with 5 rows and 3 new ones the inserted range covers positions
        // 5 to 7 and existing rows are not rebound.
        val start = list.size
        list.addAll(it)
        notifyItemRangeInserted(start, it.size)
    }

    /**
     * Replaces all contents and redraws every row with notifyDataSetChanged, since rows of any
     * type at any position may differ.
     */
    fun setList(it: MutableList<SZPointHistoryResultModel>) {
        showEmptyView = true
        list.clear()
        list.addAll(it)
        notifyDataSetChanged()
    }
}
