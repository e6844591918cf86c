/*
 * Shows the plates of a model file as thumbnails. Each row loads the plate's image from a local
 * file path and is labelled with the plate id.
 */
package com.garrivik.business_home.adapter.onekeyprint

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_home.databinding.ItemModelFilePlateLayoutBinding
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_service.http.resp.ModelFilePlate
import java.io.File

class ModelFilePlateAdapter(
    val data: MutableList<ModelFilePlate> = mutableListOf()
) : RecyclerView.Adapter<ModelFilePlateAdapter.Vh>() {
    class Vh(val binding: ItemModelFilePlateLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        return Vh(
            ItemModelFilePlateLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: Vh, position: Int) {
        val plate = data[position]
        // A plate without an image path gets its drawable cleared, so a recycled row never keeps
        // the thumbnail of a plate bound earlier.
        if (!plate.imagePath.isNullOrEmpty()) {
            // The image is read from local storage through a File. The non-null assertion relies
            // on the isNullOrEmpty check just above.
            holder.binding.riv.load(File(plate.imagePath!!))
        } else {
            holder.binding.riv.setImageDrawable(null)
        }
        holder.binding.tvNum.text = plate.id.toString()
    }
}
