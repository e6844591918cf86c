package com.garrivik.business_device.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_device.databinding.ItemDetailMaterialLayoutBinding

/**
 * Holder for the material station and external spool row; DeviceDetailAdapter fills it.
 */
class MaterialVh(val binding: ItemDetailMaterialLayoutBinding) : RecyclerView.ViewHolder(binding.root)
