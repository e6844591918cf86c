package com.garrivik.business_home.adapter.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.garrivik.business_home.R
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.i18n.I18nTextFinder

/**
 * The full-width heading of the related-models block at the end of the model detail page; the
 * related cards follow it in the page's HomeModelAdapter.
 */
class ModelAdapter : RecyclerView.Adapter<ModelAdapter.Vh>() {

    class Vh(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh =
        Vh(LayoutInflater.from(parent.context).inflate(R.layout.item_model_header_layout, parent, false))

    override fun onBindViewHolder(holder: Vh, position: Int) {
        val lp = holder.itemView.layoutParams
        if (lp is StaggeredGridLayoutManager.LayoutParams) lp.isFullSpan = true
        holder.tvTitle.text = I18nTextFinder.findText(BaseApplication.instance!!, "all_home_category_rec_tab")
    }

    override fun getItemCount(): Int = 1
}
