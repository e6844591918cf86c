/*
 * Shows a swipeable, zoomable full-screen gallery of images passed in as strings, one per page.
 * Callers open it through start, which puts the string list and a starting index into the Intent.
 * initView reads them back, builds a ViewPager2 adapter whose pages each wrap a PhotoView, and
 * jumps to the starting index. A page-change callback keeps the title showing a 1-based counter
 * over the list size.
 */
package com.garrivik.business_profile.activity

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.garrivik.business_profile.databinding.ActivityImagePreviewBinding
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.ext.loadNormal
import com.lxj.xpopup.photoview.PhotoView
import java.io.File

class ImagePreviewActivity : BaseActivity<ActivityImagePreviewBinding>() {
    companion object {
        const val IMAGE_LIST = "imageList"
        const val POSITION = "position"

        /**
         * position is a 0-based index into imageList.
         */
        fun start(context: Context, imageList: ArrayList<String>, position: Int) {
            val intent = Intent(context, ImagePreviewActivity::class.java)
            intent.putStringArrayListExtra(IMAGE_LIST, imageList)
            intent.putExtra(POSITION, position)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        super.initView()
        val imageList = intent.getStringArrayListExtra(IMAGE_LIST)
        // A missing position extra falls back to the first image.
        val position = intent.getIntExtra(POSITION, 0)

        binding.viewPager2.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): RecyclerView.ViewHolder {
                // Each page is a full-size FrameLayout whose only child, at index 0, is the
                // PhotoView, and onBindViewHolder depends on that layout.
                val frameLayout = FrameLayout(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }
                val photoView = PhotoView(parent.context).apply {
                    layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER)
                }
                frameLayout.addView(photoView)
                return object : RecyclerView.ViewHolder(frameLayout) {

                }
            }

            override fun getItemCount(): Int {
                // Throws if the Intent carried no image list.
                return imageList!!.size
            }

            override fun onBindViewHolder(
                holder: RecyclerView.ViewHolder,
                position: Int
            ) {
                val photoView = (holder.itemView as FrameLayout).getChildAt(0) as PhotoView
                val imageUrl = imageList!![position]!!
                // Remote images are loaded by URL, anything else is treated as a local file path
                if (imageUrl.startsWith("http")) {
                    photoView.loadNormal(imageUrl)
                } else {
                    val imageFile = File(imageUrl)
                    photoView.load(imageFile)
                }
            }
        }
        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The counter is 1-based, so page index 2 of 5 shows "3/5".
                setTitleName("${position + 1}/${imageList!!.size}")
            }
        })
        // The callback is registered first so that moving to a non-zero start index goes through
        // onPageSelected and sets the title.
        binding.viewPager2.setCurrentItem(position)
    }


}
