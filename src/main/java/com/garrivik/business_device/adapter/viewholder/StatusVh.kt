package com.garrivik.business_device.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_device.databinding.ItemDetailStatusLayoutBinding

/**
 * Holder for the status card (free, busy, offline, printing, slicing, completed, error, camera); DeviceDetailAdapter fills it.
 */
class StatusVh(val binding: ItemDetailStatusLayoutBinding) : RecyclerView.ViewHolder(binding.root)
