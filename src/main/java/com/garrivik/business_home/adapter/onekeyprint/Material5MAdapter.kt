/*
 * Binds each plate filament to a row that pairs the filament's type and colour with the device's
 * independent material slot. The type sits on a chip tinted to the filament colour, with text
 * colour derived from that same colour. The slot side shows a dish image and the material name, or
 * "?" when the device has no independent material info. The class is open so subclasses can run
 * this binding first and then overwrite parts of the row.
 */
package com.garrivik.business_home.adapter.onekeyprint

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.garrivik.business_home.databinding.ItemMaterial5mLayoutBinding
import com.garrivik.lib_common.ext.getTextColorWithDeep
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.http.resp.PrintCfgDetailEntity
import com.garrivik.lib_service.util.SZUtil

open class Material5MAdapter(
    val filaments: MutableList<PrintCfgDetailEntity.PlateInfo.Filament> = mutableListOf(),
    val device: DeviceEntity,
) : RecyclerView.Adapter<Material5MAdapter.Vh>() {
    class Vh(val binding: ItemMaterial5mLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        // 通过LayoutInflater得到ViewBinding对象
        val binding =
            ItemMaterial5mLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Vh(binding)
    }

    /**
     * mutate() gives this row its own drawable state, so setting a colour on it does not recolour
     * other views loaded from the same resource; a missing resource or one that is not a
     * GradientDrawable yields a blank GradientDrawable instead.
     */
    private fun getUniqueDrawable(context: Context, resId: Int): GradientDrawable {
        val drawable = ContextCompat.getDrawable(context, resId)?.mutate() as? GradientDrawable
        return drawable ?: GradientDrawable()
    }

    override fun onBindViewHolder(holder: Vh, position: Int) {
        // 使用ViewBinding对象设置数据
        try {
            holder.binding.apply {
                ivArrow.visibility = View.GONE
                tvNum.visibility = View.INVISIBLE
                tvType.text = filaments[position].type
                // Color.parseColor throws on a string it cannot parse, which the catch below logs;
                // the views after that point then keep whatever the recycled row showed before.
                tvType.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        getTextColorWithDeep(Color.parseColor(filaments[position].color))
                    )
                )
                val gradientDrawable = getUniqueDrawable(
                    holder.itemView.context,
                    R.drawable.shape_rectangle_corners_top_8
                )
                gradientDrawable.setColor(Color.parseColor(filaments[position].color))
                tvType.background = gradientDrawable
                // A missing name or colour falls back to an empty name and white, so
                // SZUtil.getSlotImg always receives non-null strings.
                ivDish.setImageResource(
                    SZUtil.getSlotImg(
                        device.dto?.indepMatlInfo?.materialName ?: "",
                        device.dto?.indepMatlInfo?.materialColor ?: "#FFFFFF"
                    )
                )
                // Both branches hide the error icon and use the same text colour; they differ only
                // in showing "?" versus the material name.
                if (device.dto?.indepMatlInfo == null) {
                    ivError.visibility = View.GONE
                    tvDeviceSlotType.text = "?"
                    tvDeviceSlotType.setTextColor(holder.itemView.context.getColor(R.color.black333))
                } else {
                    ivError.visibility = View.GONE
                    tvDeviceSlotType.setTextColor(holder.itemView.context.getColor(R.color.black333))
                    tvDeviceSlotType.text = device.dto?.indepMatlInfo?.materialName ?: ""
                }

            }

        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    /**
     * 获取项目数量
     */
    override fun getItemCount(): Int = filaments.size
}
