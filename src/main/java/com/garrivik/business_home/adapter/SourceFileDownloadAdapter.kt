/*
 * Shows a list of SourceFile rows, each with a checkbox, name, status text and thumbnail chosen by
 * the file's downloadState. The adapter reads and writes the caller's mutable list directly. A row
 * tap flips select, and a retry tap sets downloadState to 1; each change is followed by a rebind
 * of that row. The matching callback then gets the file, its position and the adapter, so the
 * caller can start work and later call notifyItemChanged itself.
 */
package com.garrivik.business_home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.LogUtils
import com.garrivik.business_home.databinding.ItemSourceFileDownloadBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.SourceFile
import com.garrivik.lib_service.i18n.I18nTextFinder

/**
 * The list is held by reference, so a caller that adds or removes items must notify the adapter
 * for getItemCount and binding to stay in step.
 */
class SourceFileDownloadAdapter(val list: MutableList<SourceFile> = mutableListOf()
                                , val retryCallback:(SourceFile, Int, SourceFileDownloadAdapter) -> Unit
                                , val itemCheckCallback:(SourceFile, Int, SourceFileDownloadAdapter) -> Unit) : RecyclerView.Adapter<SourceFileDownloadAdapter.Vh> (){
    class Vh(val binding: ItemSourceFileDownloadBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        val binding = ItemSourceFileDownloadBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Vh(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Listeners are set again on every bind, so each one captures the file and position from this
     * holder's latest bind. The try block logs any exception at debug level, and the row keeps
     * whatever was bound before the failure.
     */
    override fun onBindViewHolder(holder: Vh, position: Int) {
        try {
            this@SourceFileDownloadAdapter.apply {
                val file = list[position]
                holder.binding.apply {
                    // BaseApplication.instance is force-unwrapped here and below, so a null
                    // instance throws and ends up in the catch.
                    tvRetry.text = I18nTextFinder.findText(BaseApplication.instance!!, "app_3dpreview_page_model_parts_popup_download_fail_retry_btn")
                    cb.isChecked = file.select
                    tvName.text = file.name
                    holder.itemView.setOnClickListener {
                        // Selection can change only in states 2 and 3, so a tap in states 0 and 1
                        // does nothing. The checkbox only mirrors file.select and has no listener
                        // of its own.
                        if (file.downloadState == 2 || file.downloadState == 3) {
                            file.select = !file.select
                            notifyItemChanged(position)
                            this@SourceFileDownloadAdapter.itemCheckCallback(file, position, this@SourceFileDownloadAdapter)
                        }
                    }
                    // Only values 0 to 3 have a branch; any other value leaves the visibility,
                    // text and image that the recycled holder last had.
                    when(file.downloadState) {
                        0 -> {
                            tvRetry.visibility = View.VISIBLE
                            tvStatus.visibility = View.VISIBLE
                            tvStatus.text = I18nTextFinder.findText(BaseApplication.instance!!, "app_3dpreview_page_model_parts_popup_download_fail_tips")
                            tvStatus.setTextColor(holder.itemView.context.getColor(R.color.color_FF6753))
                            siv.load(R.mipmap.icon_download_error_thumb)
                            tvRetry.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
                                override fun onDebouncingClick(v: View) {
                                    // The state is set to 1 before the callback, so the rebind
                                    // shows the downloading text with the retry button gone.
                                    file.downloadState = 1
                                    notifyItemChanged(position)
                                    this@SourceFileDownloadAdapter.retryCallback(file, position, this@SourceFileDownloadAdapter)
                                }
                            })
                        }
                        1 -> {
                            siv.load(R.mipmap.icon_download_error_thumb)
                            tvRetry.visibility = View.GONE
                            tvStatus.visibility = View.VISIBLE
                            tvStatus.text = I18nTextFinder.findText(BaseApplication.instance!!, "app_3dpreview_page_model_parts_popup_downloading_tips")
                            tvStatus.setTextColor(holder.itemView.context.getColor(R.color.black333))
                        }

                        2 -> {
                            tvRetry.visibility = View.GONE
                            tvStatus.visibility = View.VISIBLE
                            tvStatus.text = I18nTextFinder.findText(BaseApplication.instance!!, "app_3dpreview_page_model_parts_popup_download_success_tips")
                            tvStatus.setTextColor(holder.itemView.context.getColor(R.color.color_34C634))
                            // A null or empty imageUrl falls back to the in-memory thumb bitmap;
                            // otherwise the URL is loaded over the placeholder.
                            if (file.imageUrl.isNullOrEmpty()) {
                                holder.binding.siv.setImageBitmap(file.thumb)
                            } else {
                                siv.load(file.imageUrl, placeHolder = R.drawable.pic_placeholder)
                            }
                        }

                        3 -> {
                            tvRetry.visibility = View.GONE
                            tvStatus.visibility = View.GONE
                            holder.binding.siv.setImageBitmap(file.thumb)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            LogUtils.d(e.message)
        }

    }
}
