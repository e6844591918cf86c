/*
 * Lists positions, each with a radio icon, a name and an optional count. The radio icon only
 * reflects each model's select flag. A tap does not change that flag: it just passes the row index
 * to itemSelect. The caller must update the models and call setList to move the selection. Text is
 * looked up through I18nTextFinder with BaseApplication.instance, which must be non-null while
 * rows are bound or the !! throws.
 */
package com.garrivik.business_home.adapter.onekeyprint

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_home.databinding.ItemPrintScPositionBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.SZPositionModel
import com.garrivik.lib_service.i18n.I18nTextFinder

class PositionAdapter(private var list: List<SZPositionModel>, private val itemSelect: (Int) -> Unit) : RecyclerView.Adapter<PositionAdapter.PositionViewHolder>() {

    inner class PositionViewHolder(val binding: ItemPrintScPositionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PositionViewHolder {
        val binding = ItemPrintScPositionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PositionViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setList(list: List<SZPositionModel>) {
        // Replaces the reference with no diffing, so every row is rebound.
        this.list = list
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PositionViewHolder, position: Int) {
        val model = list[position]
        holder.binding.ivSelect.setImageResource(if (model.select) R.mipmap.icon_radio_select else R.mipmap.icon_radio_normal)
        // Only an exact locationName of "comm" is swapped for the localized homeDeviceTitle6 text.
        // Any other name is shown as given.
        holder.binding.tvName.text = if (model.locationName == "comm")
            I18nTextFinder.findText(BaseApplication.instance!!, "homeDeviceTitle6")
        else
            model.locationName
        // The count row is hidden when total is zero or negative, but its text is still set below.
        holder.binding.tvTotal.visibility = if (model.total > 0) View.VISIBLE else View.GONE
        // The "{num}" placeholder in the localized template becomes the total; for example, total
        // 3 puts "3" in its place.
        holder.binding.tvTotal.text = I18nTextFinder.findText(BaseApplication.instance!!, "overviewStatusTitle2").replace("{num}", model.total.toString())
        holder.itemView.setOnClickListener { itemSelect.invoke(position) }
    }

    /**
     * The id is just the position, so ids follow row order, not the models.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
