/*
 * Feeds a RecyclerView with a point-history screen built from one flat list of
 * SZPointHistoryResultModel rows, where each row's itemType picks its layout: a totals header, a
 * three-way filter tab, a history entry or an empty placeholder. Nothing is shown until addList or
 * setList has been called, because both raise showEmptyView and getItemCount returns zero before
 * that. Taps on the tab row update the tab selection in place and report the chosen index through
 * the constructor callback, so the caller can reload and pass new rows back through setList or
 * addList.
 */
package com.garrivik.business_profile.adapter.point

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_profile.databinding.ItemPointHistoryHeaderLayoutBinding
import com.garrivik.business_profile.databinding.ItemPointHistoryLayoutBinding
import com.garrivik.business_profile.databinding.ItemPointHistoryTabLayoutBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.util.SZDateUtils
import com.garrivik.lib_resource.R
import com.garrivik.lib_resource.databinding.SzDeviceEmptyViewBinding
import com.garrivik.lib_service.http.resp.SZPointHistoryResultModel
import com.garrivik.lib_service.i18n.I18nTextFinder

/**
 * The passed-in list is changed in place by addList and setList, so the caller's reference sees
 * the same contents. The callback receives 0 for the All tab, 1 for Earned and 2 for Spent.
 */
class PointHistoryAdapter(
    val list: MutableList<SZPointHistoryResultModel>,
    private val callback: ((Int) -> Unit)
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Despite its name, this works as a "data has arrived" gate: while false, getItemCount is 0
     * and no row is drawn. Once true, every position is drawn by its itemType, and an empty
     * placeholder appears only if the data holds a row of type 0.
     */
    var showEmptyView = false


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // View types come from getItemViewType: 0 is the empty placeholder, 1 the score header, 2
        // the filter tab, and any other value a history entry.
        return when (viewType) {
            0 -> {
                val binding = SzDeviceEmptyViewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                EmptyViewHolder(binding)
            }

            1 -> {
                val binding = ItemPointHistoryHeaderLayoutBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ItemHeaderViewHolder(binding)
            }

            2 -> {
                val binding = ItemPointHistoryTabLayoutBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ItemTabViewHolder(binding)
            }

            else -> {
                val binding = ItemPointHistoryLayoutBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ItemHistoryViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder reads the model at its position, but the tab and empty rows take nothing
        // from it.
        val bean = list[position]

        if (holder is ItemHeaderViewHolder) {
            holder.binding.tvInScore.text = bean.inScore.toString()
            holder.binding.tvOffScore.text = bean.offScore.toString()

        } else if (holder is ItemTabViewHolder) {
            // Tab labels are looked up by i18n key on each bind, so they follow the current
            // language table.
            holder.binding.tvAll.text =
                I18nTextFinder.findText(BaseApplication.instance!!, "scoreTitle24").toString()

            holder.binding.tvEarned.text =
                I18nTextFinder.findText(BaseApplication.instance!!, "scoreTitle25").toString()
            holder.binding.tvSpent.text =
                I18nTextFinder.findText(BaseApplication.instance!!, "scoreTitle26").toString()
            // All is selected only when no tab is selected yet, so rebinding a tab row keeps
            // whatever the user picked. This branch changes selection only; text colours are set
            // inside the click handlers.
            if (!holder.binding.tvAll.isSelected && !holder.binding.tvEarned.isSelected
                && !holder.binding.tvSpent.isSelected
            ) {
                holder.binding.tvAll.isSelected = true
            }


            // Repeat taps within 300 ms are dropped, so one tap sends one callback. Each handler
            // sets the colours and selection of all three tabs before invoking the callback.
            holder.binding.tvAll.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
                override fun onDebouncingClick(v: View?) {

                    holder.binding.tvAll.setTextColor(holder.itemView.context.getColor(R.color.white))
                    holder.binding.tvEarned.setTextColor(holder.itemView.context.getColor(R.color.black333))
                    holder.binding.tvSpent.setTextColor(holder.itemView.context.getColor(R.color.black333))

                    holder.binding.tvAll.isSelected = true
                    holder.binding.tvEarned.isSelected = false
                    holder.binding.tvSpent.isSelected = false

                    callback.invoke(0)
                }

            })

            holder.binding.tvEarned.setOnClickListener(object :
                ClickUtils.OnDebouncingClickListener(300) {
                override fun onDebouncingClick(v: View?) {

                    holder.binding.tvEarned.setTextColor(holder.itemView.context.getColor(R.color.white))
                    holder.binding.tvAll.setTextColor(holder.itemView.context.getColor(R.color.black333))
                    holder.binding.tvSpent.setTextColor(holder.itemView.context.getColor(R.color.black333))

                    holder.binding.tvAll.isSelected = false
                    holder.binding.tvEarned.isSelected = true
                    holder.binding.tvSpent.isSelected = false

                    callback.invoke(1)
                }
            })


            holder.binding.tvSpent.setOnClickListener(object :
                ClickUtils.OnDebouncingClickListener(300) {
                override fun onDebouncingClick(v: View?) {

                    holder.binding.tvSpent.setTextColor(holder.itemView.context.getColor(R.color.white))
                    holder.binding.tvAll.setTextColor(holder.itemView.context.getColor(R.color.black333))
                    holder.binding.tvEarned.setTextColor(holder.itemView.context.getColor(R.color.black333))

                    holder.binding.tvAll.isSelected = false
                    holder.binding.tvEarned.isSelected = false
                    holder.binding.tvSpent.isSelected = true

                    callback.invoke(2)
                }
            })
        } else if (holder is ItemHistoryViewHolder) {
            holder.binding.tvTitle.text = bean.description.toString()

            // A history_type of 1 marks spent points, so amount 20 shows as "-20" in the spent
            // colour. Any other history_type, including null, shows "+20" in the other colour.
            holder.binding.tvScore.text = "${if(bean.history_type == 1) {"-"} else { "+"}}${bean.amount}"
            holder.binding.tvScore.setTextColor(holder.itemView.context.getColor(if(bean.history_type == 1) {R.color.color_FF772E}else {R.color.color_FF6666}))
            holder.binding.tvScoreUnit.setTextColor(holder.itemView.context.getColor(if(bean.history_type == 1) {R.color.color_FF772E}else {R.color.color_FF6666}))

            // A missing create_at is passed as an empty string rather than null.
            val date = SZDateUtils.formatISODate(bean.create_at ?: "")

            holder.binding.tvDate.text = date.toString()

        } else if (holder is EmptyViewHolder) {
            // Layout params are replaced so the placeholder fills the whole list area, not just
            // its inflated size.
            holder.itemView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            holder.binding.tvEmpty.text =
                I18nTextFinder.findText(BaseApplication.instance!!, "workOrderTitle22")
            holder.binding.ivEmpty.setImageResource(R.mipmap.icon_device_empty)
        }
    }

    override fun getItemCount(): Int {
        // Returns list.size only after data has been supplied, and zero before.
        return if (!showEmptyView) 0 else
            list.size
    }

    override fun getItemViewType(position: Int): Int {
        // A null itemType falls back to 0 and is drawn as the empty placeholder.
        return if (!showEmptyView) 0 else
            list[position].itemType ?: 0
    }

    /**
     * 添加一组数据
     */
    fun addList(list: List<SZPointHistoryResultModel>) {
        showEmptyView = true
        this.list.addAll(list)
        // The insert range starts at the old size. If the list held 5 rows and 3 are added, the
        // size becomes 8 and rows 5 to 7 are announced.
        notifyItemRangeInserted(this.list.size - list.size, list.size)
    }


    /**
     * Replaces all rows, then redraws everything. This is used when the whole list changes, for
     * example after a tab switch.
     */
    fun setList(list: List<SZPointHistoryResultModel>) {
        showEmptyView = true
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    inner class ItemTabViewHolder(val binding: ItemPointHistoryTabLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class ItemHeaderViewHolder(val binding: ItemPointHistoryHeaderLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class ItemHistoryViewHolder(val binding: ItemPointHistoryLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)


    inner class EmptyViewHolder(val binding: SzDeviceEmptyViewBinding) :
        RecyclerView.ViewHolder(binding.root)

}
