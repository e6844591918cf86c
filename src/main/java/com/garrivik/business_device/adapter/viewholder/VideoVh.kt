package com.garrivik.business_device.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_device.databinding.ItemDetailVideoLayoutBinding

/**
 * Holder for the camera row of the detail list.
 */
class VideoVh(val binding: ItemDetailVideoLayoutBinding) : RecyclerView.ViewHolder(binding.root)
