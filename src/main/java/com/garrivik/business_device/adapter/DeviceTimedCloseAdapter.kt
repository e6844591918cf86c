/*
 * Lists timed-close options with a check icon on the selected one, keeping the selection in the
 * isSelect flags of the list it holds and changes. A tap flips the tapped model's flag, then
 * refreshData rewrites every flag from it; setList swaps the contents in place and redraws.
 */
package com.garrivik.business_device.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.garrivik.business_device.databinding.ItemDevSettingTimedCloseBinding
import com.garrivik.lib_service.http.resp.SZTimedCloseModel

class DeviceTimedCloseAdapter(val list: MutableList<SZTimedCloseModel>) :
    RecyclerView.Adapter<DeviceTimedCloseAdapter.Vh>() {

    inner class Vh(val binding: ItemDevSettingTimedCloseBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceTimedCloseAdapter.Vh {
        return Vh(
            ItemDevSettingTimedCloseBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: DeviceTimedCloseAdapter.Vh, position: Int) {
        val model = list[position]
        holder.binding.tvTime.text = model.name
        holder.binding.ivSelect.visibility = if (model.isSelect) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener {
            model.isSelect = !model.isSelect
            refreshData(model)
        }
    }

    /**
     * Finds the tapped model by comparing its id with each list index, so an entry keeps the new
     * flag only where the tapped id equals its index. For example, tapping an unselected model
     * with id 2 at index 2 selects it and clears all others, and tapping it again clears every
     * flag.
     */
    private fun refreshData(cuModel: SZTimedCloseModel) {
        list.forEachIndexed { index, model ->
            if (cuModel.id == index) {
                model.isSelect = cuModel.isSelect

            } else {
                model.isSelect = false
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Clears and refills the same list, so a caller holding the list passed to the constructor
     * sees the new contents.
     */
    fun setList(it: List<SZTimedCloseModel>) {
        list.clear()
        list.addAll(it)
        notifyDataSetChanged()
    }
}
