/*
 * Lists locations as radio rows. Each row has a selected or unselected icon taken from the model's
 * select flag, a name, and a count label hidden when the total is zero or below. A click only
 * reports the row position to itemSelect. The adapter never changes select itself, so the caller
 * updates the models and calls setList to redraw.
 */
package com.garrivik.business_device.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_device.databinding.ItemScPositionBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.SZPositionModel
import com.garrivik.lib_service.i18n.I18nTextFinder

class PositionAdapter(private var list:List<SZPositionModel>, private val itemSelect:(Int)->Unit): RecyclerView.Adapter<PositionAdapter.PositionViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PositionViewHolder {
        val binding = ItemScPositionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PositionViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setList(list: List<SZPositionModel>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PositionViewHolder, position: Int) {
        val model = list[position]
        holder.binding.ivSelect.setImageResource(if (model.select) R.mipmap.icon_radio_select else R.mipmap.icon_radio_normal)
        // The name "comm" is replaced by the homeDeviceTitle6 localized text. Other names are
        // shown as they are.
        holder.binding.tvName.text = if (model.locationName == "comm") I18nTextFinder.findText(
            BaseApplication.instance!!,"homeDeviceTitle6") else model.locationName
        holder.binding.tvTotal.visibility = if(model.total <= 0) View.GONE else View.VISIBLE
        holder.binding.tvTotal.text = I18nTextFinder.findText(BaseApplication.instance!!, "overviewStatusTitle2").replace("{num}", "${model.total}")
        holder.itemView.setOnClickListener {
            // Uses the position captured at bind time. It stays current because setList rebinds
            // every row.
            itemSelect(position)
        }
    }

    /**
     * Item id equals the row position.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class PositionViewHolder(val binding: ItemScPositionBinding): RecyclerView.ViewHolder(binding.root)

}
