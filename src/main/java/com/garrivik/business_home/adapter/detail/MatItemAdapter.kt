/*
 * Shows print materials as coloured chips with a name and an optional weight. Each bind parses the
 * material's hex colour text, falls back to white, picks a readable text colour resource for it
 * and tints a mutated copy of a rounded-rectangle drawable. Pure white and #fefefe use a white
 * drawable with a stroke instead. Any exception during binding is logged, and the row keeps
 * whatever the recycled holder last showed.
 */
package com.garrivik.business_home.adapter.detail

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.garrivik.business_home.databinding.ItemPrintCfgMatLayoutBinding
import com.garrivik.lib_common.ext.getTextColorWithDeep
import com.garrivik.lib_common.ext.toWeight
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.SZMaterial

class MatItemAdapter(var list: List<SZMaterial> = mutableListOf()):RecyclerView.Adapter<MatItemAdapter.Vh>() {
    inner class Vh(val binding: ItemPrintCfgMatLayoutBinding):RecyclerView.ViewHolder(binding.root)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        return Vh(ItemPrintCfgMatLayoutBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun onBindViewHolder(holder: Vh, position: Int) {
        try {
            val data = list[position]
            // This preference, which defaults to true, decides whether the weight is appended.
            // With no material name, the text falls back to PLA.
            if(SpUtil.getBoolean("kPrintConfigInfoSwitch",true)){
                holder.binding.tvType.text = "${data.materialName ?: "PLA"} | ${data.weight?.toDouble()?.toWeight()}"
            }else{
                holder.binding.tvType.text = "${data.materialName ?: "PLA"}"
            }
            val materialColor = parseMaterialColorInt(data.materialColor)
            val originColor = materialColor ?: holder.itemView.context.getColor(R.color.white)
            val textColor = originColor.getTextColorWithDeep()
            holder.binding.tvType.setTextColor(holder.itemView.context.getColor(textColor))
            // mutate() gives this view its own drawable state, so setColor does not recolour other
            // users of the same resource.
            val gd = ContextCompat.getDrawable(holder.itemView.context, R.drawable.shape_rectangle_solid328_corner4)?.mutate() as? GradientDrawable
            gd?.setColor(originColor)
            if(originColor == Color.parseColor("#fefefe") || originColor == Color.parseColor("#ffffff") ){
                holder.binding.cl.background = (ContextCompat.getDrawable(holder.itemView.context, R.drawable.shape_rectangle_solid_white_corner4_stroke_f6f6f6) as GradientDrawable?)
            }else{
                holder.binding.cl.background = gd
            }
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }
    private fun parseMaterialColorInt(raw: String?): Int? {
        // Null, empty or blank text gives null. For example, "0xFF8800" becomes "#FF8800", and
        // "FF880080" has eight digits after '#', so only the first six are kept, which gives
        // "#FF8800". Other lengths go to parseColor unchanged, and anything it rejects also gives
        // null.
        val s = raw?.trim().orEmpty()
        if(s.isBlank())return null
        return try {
            var hex = s
            if (hex.startsWith("0x", ignoreCase = true)) {
                hex = "#${hex.substring(2)}"
            } else if (!hex.startsWith("#")) {
                hex = "#$hex"
            }
            val body = hex.substring(1)
            when (body.length) {
                //六位颜色值直接使用
                6 -> hex = "#$body"
                //有透明就获取前六个
                8 -> hex = "#${body.substring(0, 6)}"
            }
            Color.parseColor(hex)
        } catch (_: Exception) {
            null
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }




}
