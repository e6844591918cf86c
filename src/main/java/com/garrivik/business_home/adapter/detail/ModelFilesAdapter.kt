/*
 * Shows a model's source files as image tiles that are built in code instead of being inflated
 * from a layout. Each tile is 70 dp wide and has 4 dp rounded corners. Type "1" entries get a
 * folder image. Type "2" entries get a zip image when the name contains ".zip", and otherwise
 * their own imageUrl. Tapping any tile routes to the config files screen with an empty id and a
 * false flag.
 */
package com.garrivik.business_home.adapter.detail

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_home.view.RectImageView
import com.garrivik.business_home.viewmodel.ModelDetailVM
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.SourceFile
import com.garrivik.router.BusinessRoute

class ModelFilesAdapter(
    val sourceFiles: MutableList<SourceFile>,
    val modelDetailVM: ModelDetailVM
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The tile itself becomes itemView, which is why onBindViewHolder can cast itemView back
        // to RectImageView.
        val shapeableImageView = RectImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                getDp(70).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The placeholder is set as the background so it stays behind whatever image is
            // loaded.
            background = resources.getDrawable(R.drawable.pic_placeholder)
            scaleType = ImageView.ScaleType.CENTER_CROP
            shapeAppearanceModel = shapeAppearanceModel.toBuilder()
                .setAllCornerSizes(getDp(4))
                .build()
        }
        // An anonymous holder is enough because binding only needs itemView.
        return object : RecyclerView.ViewHolder(shapeableImageView) {

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val sourceFile = sourceFiles[position]
        // A type other than "1" or "2" loads nothing in this bind.
        if (sourceFile.type == "1") {
            (holder.itemView as RectImageView).load(R.drawable.image_folder_bg)
        } else if (sourceFile.type == "2") {
            // The check matches ".zip" anywhere in the name, not just at the end.
            if (sourceFile.name.contains(".zip")) {
                (holder.itemView as RectImageView).load(R.drawable.image_zip_bg)
            } else {
                (holder.itemView as RectImageView).load(sourceFile.imageUrl, R.drawable.pic_placeholder)
            }
        }

        holder.itemView.setOnClickListener(object :
            ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View?) {
                BusinessRoute.routeWithStringBoolean("/home/modelCfgFiles", "", false)
            }
        })
    }

    override fun getItemCount(): Int {
        return sourceFiles.size
    }
}
