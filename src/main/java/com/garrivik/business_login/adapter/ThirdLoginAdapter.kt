/*
 * Shows one clickable 36 dp icon per ThirdLoginModel in a RecyclerView and passes the tapped model
 * to the onClick callback.
 */
package com.garrivik.business_login.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_service.http.resp.ThirdLoginModel

/**
 * 第三方登录图标适配器
 */
class ThirdLoginAdapter(var list: List<ThirdLoginModel>, private val onClick: (v: ThirdLoginModel) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val textView = ImageView(parent.context)
        // FIT_XY stretches the icon to fill the square, ignoring its aspect ratio.
        textView.scaleType = ImageView.ScaleType.FIT_XY
        // The result of getDp is truncated to whole pixels, giving a square size.
        textView.layoutParams = ViewGroup.LayoutParams(getDp(36).toInt(), getDp(36).toInt())
        return object : RecyclerView.ViewHolder(textView) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as ImageView).setImageResource(list[position].resId)
        // Clicks are debounced with a 300 ms window. Each bind replaces the view's previous
        // listener rather than adding another.
        holder.itemView.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                onClick.invoke(list[position])
            }
        })
    }

    override fun getItemCount(): Int = list.size
}
