package com.garrivik.business_device.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_device.databinding.ItemMaterialsLayoutBinding
import com.garrivik.business_device.viewmodel.FourColorPrintVM
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.SZMaterial

/**
 * The material-station slots (or the single external spool): colour swatch and material name.
 * The slot the view model has selected is drawn at full opacity; a tap reports the slot index.
 */
class MaterialsItemAdapter(
    private var list: List<SZMaterial>,
    private val viewModel: FourColorPrintVM,
    private val itemClick: (Int) -> Unit
) : RecyclerView.Adapter<MaterialsItemAdapter.Vh>() {

    fun setData(list: List<SZMaterial>) {
        this.list = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        return Vh(ItemMaterialsLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: Vh, position: Int) {
        val material = list[position]
        val context = holder.itemView.context
        // An empty slot or an unknown colour shows the grey swatch and "-" as its name.
        val color = material.materialColor?.takeIf { material.hasFilament != false }?.let {
            runCatching { Color.parseColor(it) }.getOrNull()
        } ?: context.getColor(R.color.color_C2C2C2)
        holder.binding.ivColor.setBackgroundColor(color)
        holder.binding.tvName.text = if (material.hasFilament == false || material.materialName.isNullOrEmpty()) "-" else material.materialName
        holder.itemView.alpha = if (viewModel.selectIndex == -1 || viewModel.selectIndex == position) 1f else 0.6f
        holder.itemView.setOnClickListener {
            itemClick(holder.bindingAdapterPosition)
        }
    }

    inner class Vh(val binding: ItemMaterialsLayoutBinding) : RecyclerView.ViewHolder(binding.root)
}
