/*
 * Shows a settings list in a RecyclerView, picking one of three row layouts from each
 * SettingItem's style. getItemViewType returns the style's ordinal, onCreateViewHolder inflates
 * the matching binding for that number, and onBindViewHolder fills in titles by the same ordinal.
 * Arrow and normal rows report taps through onItemClick; switch rows call SettingVM to save the
 * new switch state.
 */
package com.garrivik.business_profile.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_profile.databinding.ItemSettingArrowBinding
import com.garrivik.business_profile.databinding.ItemSettingNormalBinding
import com.garrivik.business_profile.databinding.ItemSettingSwitchBinding
import com.garrivik.business_profile.viewModel.SettingVM
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.http.resp.SZSettingCellStyle
import com.garrivik.lib_service.http.resp.SettingItem
import com.garrivik.lib_service.i18n.I18nTextFinder

/**
 * Every callback reads data directly, so a caller that replaces it must notify the adapter itself.
 * onItemClick receives the row position, not the item.
 */
class SettingAdapter(
    var data: List<SettingItem>, private val settingVM: SettingVM,
    private val onItemClick: (position: Int) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType is the ordinal from getItemViewType, so each branch must match one
        // SZSettingCellStyle value. Any other style falls through to the empty view at the end.
        if (viewType == SZSettingCellStyle.arrow.ordinal) {
            val binding = ItemSettingArrowBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            val holder = ArrowVh(binding)
            // The position is read from the holder at tap time rather than captured here, so it
            // still matches the row after the holder is reused.
            binding.root.setOnClickListener {
                onItemClick.invoke(holder.adapterPosition)
            }
            return holder
        } else if (viewType == SZSettingCellStyle.cupertinoSwitch.ordinal) {
            val binding = ItemSettingSwitchBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            // Switch rows get no row click listener; their taps are handled on the switch in
            // onBindViewHolder.
            return SwitchVh(binding)
        } else if (viewType == SZSettingCellStyle.normal.ordinal) {
            val binding = ItemSettingNormalBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            val holder = NormalVh(binding)
            binding.root.setOnClickListener {
                onItemClick.invoke(holder.adapterPosition)
            }
            return holder
        }
        // A style with no branch gets a blank view; onBindViewHolder has no case for it either, so
        // nothing is bound.
        return object : RecyclerView.ViewHolder(View(parent.context)) {}
    }

    override fun getItemViewType(position: Int): Int {
        return data[position].style.ordinal
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val item = data[position]
        when (item.style.ordinal) {
            SZSettingCellStyle.arrow.ordinal -> {
                val vh = (holder as ArrowVh).binding
                vh.tvTitle.text = item.title
                vh.tvSubTitle.text = item.subTitle
            }

            SZSettingCellStyle.normal.ordinal -> {
               val vh = (holder as NormalVh).binding
                vh.tvTitle.text = item.title
            }

            SZSettingCellStyle.cupertinoSwitch.ordinal -> {
                val vh = (holder as SwitchVh).binding
                vh.tvTitle.text = item.title
                // The switch shows as on only when the subtitle equals the localized text under
                // key settingTitle5; any other subtitle, including null, shows it as off.
                vh.sw.isChecked = item.subTitle == I18nTextFinder.findText(BaseApplication.instance!!, "settingTitle5")
                // The switch at position 2 toggles tracing; other switches toggle the recommendation config
                if (holder.bindingAdapterPosition == 2) {
                    // Both branches set a listener on every bind, so a reused holder never keeps
                    // the previous row's action. isChecked is read after the click has toggled it,
                    // so the new state is sent.
                    vh.sw.setOnClickListener {
                        settingVM.updateTrace(vh.sw.isChecked)
                    }
                } else {
                    vh.sw.setOnClickListener {
                        settingVM.updateConfig(mapOf("recommendForYourSwitch" to vh.sw.isChecked))
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class ArrowVh(val binding: ItemSettingArrowBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class NormalVh(val binding: ItemSettingNormalBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class SwitchVh(val binding: ItemSettingSwitchBinding) :
        RecyclerView.ViewHolder(binding.root)
}
