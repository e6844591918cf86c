/*
 * Binds one attachment section of a report form: a red-starred title, a tips line and a horizontal
 * strip of media tiles, all chosen by childType. RepAddFileVh.bind builds a new ReportPicAdapter
 * on each bind and hands it the caller's own list, so tile deletions change that list in place.
 * Tapping the add tile opens a bottom list, and the choice goes back through picCallback with the
 * adapter, so the caller can add media to it. Each delete tap calls deleteCallback before the
 * adapter removes the entry itself.
 */
package com.garrivik.business_home.adapter.report

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_home.databinding.ItemReportAddFileLayoutBinding
import com.garrivik.business_home.databinding.ItemReportPicLayoutBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.router.BusinessRoute
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.XPopup

class RepAddFileVh(
    val activity: AppCompatActivity,
    val binding: ItemReportAddFileLayoutBinding,
    val picCallback: (ReportPicAdapter?, which: Int, childType: Int) -> Unit,
) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Starts with one empty entry and is replaced by the list passed to bind.
     */
    private var picList = mutableListOf<LocalMedia>(LocalMedia())
    private var repAdapter: ReportPicAdapter? = null
    /**
     * Builds a Triple of title, tips text and bottom-sheet options for the given childType, then
     * binds the views and the adapter.
     */
    fun bind(picList: MutableList<LocalMedia>, childType: Int, deleteCallback: (position: Int) -> Unit) {
        // child type 1: images, 2: patent file, 3: authorization file
        val titleString = when (childType) {
            1 -> Triple(
                I18nTextFinder.findText(BaseApplication.instance!!, "all_report_image_title"),
                I18nTextFinder.findText(
                    BaseApplication.instance!!, "all_report_image_tips"
                ).run {
                    // The literal "3" replaces every "{number}" in the tips text, or every "%s" if
                    // there is no "{number}"; otherwise the text is kept as is.
                    when {
                        this.contains("{number}") -> {
                            this.replace("{number}", "3")
                        }
                        this.contains("%s") -> {
                            this.replace("%s", "3")
                        }
                        else -> {
                            this
                        }
                    }
                },
                arrayListOf(
                    I18nTextFinder.findText(BaseApplication.instance!!, "editUserInfoTitle7"),
                    I18nTextFinder.findText(BaseApplication.instance!!, "editUserInfoTitle8")
                )
            )
            // Both file types offer a single option, so the bottom sheet has one row.
            2 -> Triple(
                I18nTextFinder.findText(BaseApplication.instance!!, "all_report_ip_specific_reason_file_title"),
                I18nTextFinder.findText(
                    BaseApplication.instance!!, "all_report_ip_specific_reason_patent_file_tips"
                ),
                arrayListOf(
                    I18nTextFinder.findText(BaseApplication.instance!!, "all_report_ip_specific_reason_file_title")
                )
            )
            3 -> Triple(
                I18nTextFinder.findText(BaseApplication.instance!!, "all_report_ip_specific_reason_authoriz_title"),
                I18nTextFinder.findText(
                    BaseApplication.instance!!, "all_report_ip_specific_reason_patent_authoriz_describle"
                ),
                arrayListOf(
                    I18nTextFinder.findText(BaseApplication.instance!!, "all_report_ip_specific_reason_file_title")
                )
            )
            else -> {
                // An unknown childType leaves the title as just the red "*" and gives the bottom
                // sheet no rows.
                Triple("", "", arrayListOf<String>())
            }
        }
        // The span covers only the appended asterisk: a title of length 6 gives a red span from 6
        // to 7.
        val titleSpannableString = SpannableString(titleString.first + "*")
        titleSpannableString.setSpan(
            ForegroundColorSpan(Color.RED),
            titleString.first.length,
            titleString.first.length + 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.titleLayout.tvTitle.let {
            it.text = titleSpannableString
        }
        binding.tvDesc.text = titleString.second
        binding.rvPic.let {
            with(it) {
                layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                // The first lambda runs when the add tile is tapped and the second when a tile's
                // delete icon is tapped.
                repAdapter = ReportPicAdapter(childType, {
                    XPopup.Builder(activity)
                        .hasNavigationBar(false)
                        .asBottomList(
                            /* title = */ null,
                            /* data = */ titleString.third.toTypedArray(),
                    /* srcView = */
                            null,
                    /* func = */
                            { position, _ ->
                                if (childType == 1) {
                                    // For images the tapped row index, 0 or 1, is passed as which.
                                    picCallback.invoke(repAdapter, position, childType)
                                    return@asBottomList
                                }
                                // For file types which is always 2, whichever row was tapped.
                                picCallback.invoke(repAdapter, 2, childType)
                            }
                        ).show()
                }) {
                    deleteCallback.invoke(it)
                }
                adapter = repAdapter
            }
        }
        // The adapter keeps this same list reference, so its removals and its restored add slot
        // show up in the caller's list too.
        this@RepAddFileVh.picList = picList
        repAdapter?.submitList(picList)
    }


    /**
     * Shows one tile per LocalMedia. An entry with neither compressPath nor realPath is drawn as
     * the add tile.
     */
    class ReportPicAdapter(
        private val childType: Int,
        private val addCallback: () -> Unit,
        private val deleteCallback: (Int) -> Unit,
    ) : RecyclerView.Adapter<ReportPicAdapter.ViewHolder>() {
        var list: MutableList<LocalMedia> = arrayListOf()

        /**
         * Keeps the reference without copying and redraws every row.
         */
        fun submitList(list: MutableList<LocalMedia>) {
            this.list = list
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(
                ItemReportPicLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.binding.run {
                val localMedia = list[position]
                // Only an entry with no path at all counts as the add slot. An entry with either
                // path is drawn as media.
                if (localMedia.compressPath == null && localMedia.realPath == null) {
                    flImg.visibility = View.GONE
                    flAdd.visibility = View.VISIBLE
                    flAdd.setOnClickListener {
                        addCallback.invoke()
                    }
                } else {
                    flImg.visibility = View.VISIBLE
                    flAdd.visibility = View.GONE
                    ivDelete.visibility = View.VISIBLE
                    ivPlay.isVisible = localMedia.mimeType?.contains("video") == true
                    // A thumbnail is loaded only for images, so file tiles show the frame and
                    // delete icon without a picture.
                    if (childType == 1) {
                        iv.load(localMedia.compressPath ?: localMedia.realPath)
                    }
                    iv.setOnClickListener {
                        // A video opens the player with its path, or an empty string if it has
                        // none. Any other tile opens the image preview.
                        if (localMedia.mimeType?.contains("video") == true) {
                            BusinessRoute.routeWithBundle("/device/deviceSettingDelayVideoPlay",
                                bundleOf("video_url" to (localMedia.compressPath
                                    ?: localMedia.realPath ?: "")))
                        } else {
                            // Collects image paths in list order, so imgIndex is the tile's place
                            // among images only. For example, [video, image A, image B] with B
                            // tapped gives index 1. If the tapped path is not found, the index is
                            // -1.
                            val imgList =
                                list.filter { it.mimeType?.contains("image") == true }
                                    .map {
                                        it.compressPath ?: it.realPath ?: ""
                                    }.toMutableList();
                            val imgIndex =
                                imgList.indexOf(localMedia.compressPath ?: localMedia.realPath ?: "");
                            if (imgList.isEmpty()) {
                                return@setOnClickListener;
                            }
                            BusinessRoute.routeWithBundle(
                                "/profile/imagePreview",
                                bundleOf(
                                    "imageList" to imgList,
                                    "position" to imgIndex
                                )
                            )
                        }
                    }
                    ivDelete.setOnClickListener {
                        // The caller is told the index before the entry is removed, so it still
                        // matches the entry being deleted.
                        deleteCallback.invoke(position)
                        list.removeAt(position)
                        // Counts entries that have a path. With three media tiles and no add tile,
                        // deleting one leaves count 2 and appends the add tile. With two media
                        // tiles plus the add tile, deleting one leaves count 1 and nothing is
                        // appended.
                        val count =
                            list.size - list.count { it.compressPath ?: it.realPath == null }
                        // restore the empty add slot once the list is no longer full
                        if (count == 2) {
                            list += LocalMedia()
                        }
                        // A full refresh rebinds every row, so each listener's captured position
                        // matches the new indices.
                        notifyDataSetChanged()
                    }
                }
            }
        }

        override fun getItemCount(): Int = list.size

        inner class ViewHolder(val binding: ItemReportPicLayoutBinding) :
            RecyclerView.ViewHolder(binding.root)
    }
}
