/*
 * Shows support-parameter cards, each with a background image, a title, two localized labels and
 * two progress bars filled from brace and dismantle, with a stroked highlight when selected. The
 * adapter owns the mutable list from its constructor and edits it in place. A tap leaves only the
 * tapped card selected, redraws all rows and then passes the index to the callback. setList clears
 * that list and copies new data into it.
 */
package com.garrivik.business_home.adapter.onekeyprint

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_home.databinding.ItemSupCfgLayoutBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.loadNoAni
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.SupParamEntity
import com.garrivik.lib_service.i18n.I18nTextFinder

class SupCfgItemAdapter(
    private val list: MutableList<SupParamEntity>,
    val callback: (Int) -> Unit
) : RecyclerView.Adapter<SupCfgItemAdapter.Vh>() {

    inner class Vh(val binding: ItemSupCfgLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        val binding = ItemSupCfgLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Vh(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: Vh, position: Int) {
        val item = list[position]
        holder.binding.ivBg.loadNoAni(item.imgUrl, item.imgUrl)
        holder.binding.tvTitle.text = item.title
        // A type of 0 uses the support-strength key. Any other type, negative values included,
        // uses the brim-strength key.
        holder.binding.tvSupTitle.text = I18nTextFinder.findText(
            BaseApplication.instance!!,
            if (item.type == 0) "app_print_setting_popup_support_tab_type_strength" else "app_print_setting_popup_brim_strength"
        )
        // This label uses the same removal-difficulty key for every type.
        holder.binding.tvRemoveTitle.text = I18nTextFinder.findText(
            BaseApplication.instance!!,
            "app_print_setting_popup_support_tab_type_removal_difficulty"
        )
        // speedSpv shows brace and qualitySpv shows dismantle, so the view names don't match the
        // fields they show.
        holder.binding.speedSpv.progress = item.brace
        holder.binding.qualitySpv.progress = item.dismantle
        holder.binding.clContainer.setBackgroundResource(
            if (item.selected) R.drawable.shape_rectangle_solid_white_stroke_328d_corner8 else R.drawable.shape_rectangle_white_stroke_corner8
        )
        holder.itemView.setOnClickListener {
            // Sets selected on the tapped index and clears it on every other entry, so at most one
            // card is highlighted after the redraw.
            list.forEachIndexed { i, it -> it.selected = i == position }
            notifyDataSetChanged()
            callback.invoke(position)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setList(data: List<SupParamEntity>) {
        // Refills the constructor's list. Passing that same list in would leave it empty, because
        // it is cleared before the copy.
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

}
