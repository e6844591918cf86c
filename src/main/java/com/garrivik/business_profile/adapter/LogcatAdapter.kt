/*
 * Shows each File in the list as a plain TextView row, 45dp tall, built in code with no layout
 * resource, and tapping a row passes that File to callback. list is a public var, and the adapter
 * never notifies itself, so a caller that replaces it must call a notify method.
 */
package com.garrivik.business_profile.adapter

import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_resource.R
import java.io.File

/**
 * Lists log files by name; a click hands the file to [callback].
 */
class LogcatAdapter(var list: List<File> = arrayListOf(), private val callback: (File) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = TextView(parent.context).apply {
            setTextColor(parent.context.getColor(R.color.black333))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setBackgroundColor(parent.context.getColor(R.color.white))
            gravity = Gravity.CENTER_VERTICAL
            setPadding(getDp(16).toInt(), 0, getDp(16).toInt(), 0)
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getDp(45).toInt()
            )
        }
        // An anonymous ViewHolder is enough because binding only reads holder.itemView.
        return object : RecyclerView.ViewHolder(itemView) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = list[position].name
        holder.itemView.setOnClickListener {
            // list is indexed when the row is tapped, using the position captured at bind time.
            callback.invoke(list[position])
        }
    }

    override fun getItemCount() = list.size
}
