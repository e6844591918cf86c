/*
 * Binds a single full-width row from modelDetail. Every assignment of modelDetail rebinds the row.
 * Each bind builds a fresh banner adapter over the picture URLs and keeps a "current/total"
 * counter in step with page changes. It fills the name, category, download count and AI texts, and
 * stores the row's measured height in the model's HeightRegistry under slot 0.
 */
package com.garrivik.business_home.adapter.detail

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.garrivik.business_home.databinding.ItemBannerModelDetailBinding
import com.garrivik.business_home.popup.ImagePreviewPopup
import com.garrivik.business_home.view.HeightRegistry
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_service.http.resp.ModelDetail
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.setNumText
import com.garrivik.router.BusinessRoute
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.listener.OnPageChangeListener

/**
 * The top block of the model detail page (block 0): the picture banner with its indicator, the
 * model name, category and download count, and the AI mark.
 */
class BannerInfoAdapter : RecyclerView.Adapter<BannerInfoAdapter.Vh>() {

    /**
     * Assigning a detail, or null, rebinds the single row at once. With null the row is left
     * unfilled, because bind returns before any content is set.
     */
    var modelDetail: ModelDetail? = null
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class Vh(val binding: ItemBannerModelDetailBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh =
        Vh(ItemBannerModelDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Vh, position: Int) {
        val lp = holder.itemView.layoutParams
        /**
         * This is set before the null check, so even an empty row spans every column of a
         * staggered grid.
         */
        if (lp is StaggeredGridLayoutManager.LayoutParams) lp.isFullSpan = true
        val detail = modelDetail ?: return
        /**
         * The height is keyed by this detail's modelId, which the closure keeps even if a later
         * detail replaces it.
         */
        registerHeight(holder.itemView, detail.modelId)
        val app = BaseApplication.instance!!
        // The gallery falls back to the main image when the model has no picture list.
        val images = detail.images?.map { it.url }?.takeIf { it.isNotEmpty() }
            ?: listOfNotNull(detail.mainImage?.url)
        /**
         * A new image adapter is built on every bind over the freshly derived list. If both the
         * picture list and the main image are missing, the banner has no pages.
         */
        holder.binding.banner.setAdapter(object : BannerImageAdapter<String>(images) {
            override fun onBindView(holder: BannerImageHolder, data: String, position: Int, size: Int) {
                holder.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                holder.imageView.load(data, placeHolder = com.garrivik.lib_resource.R.mipmap.icon_placeholder_collection)
                // The preview opens at the tapped page and can swipe through the same URL list.
                // Saving is turned off.
                holder.itemView.setOnClickListener {
                    XPopup.Builder(holder.itemView.context).asCustom(
                        ImagePreviewPopup(holder.itemView.context)
                            .setSrcView(holder.imageView, position)
                            .setImageUrls(images.toMutableList<Any>())
                            .setXPopupImageLoader(SmartGlideImageLoader())
                            .isShowSaveButton(false)
                    ).show()
                }
            }
        })
        holder.binding.banner.isAutoLoop(false)
        /**
         * The counter shows only for two or more pictures. Three pictures start at "1/3".
         */
        holder.binding.tvIndicator.isVisible = images.size > 1
        holder.binding.tvIndicator.text = "1/${images.size}"
        holder.binding.banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // Positions are zero-based, so swiping to the second of three pictures shows
                // "2/3".
                holder.binding.tvIndicator.text = "${position + 1}/${images.size}"
            }
            override fun onPageScrollStateChanged(state: Int) {}
        })
        holder.binding.tvName.text = detail.modelName
        /**
         * Category names are joined with slashes, so ["A", "B"] reads "A / B". The line is hidden
         * when the list is null or empty.
         */
        holder.binding.tvCategory.text = detail.category?.joinToString(" / ") { it.name }
        holder.binding.tvCategory.isVisible = !detail.category.isNullOrEmpty()
        holder.binding.tvDownloadCount.setNumText(detail.downloadCount)
        // AI-made models carry the AI mark; its button looks for similar models by picture.
        holder.binding.ivAi.isVisible = detail.aigc
        holder.binding.tvAiIcon.text = I18nTextFinder.findText(app, "app_model_detail_ai_icon")
        holder.binding.tvAiSimilar.text = I18nTextFinder.findText(app, "orca_web_model_detail_ai_find_btn")
        holder.binding.tvAiSimilar.setOnClickListener {
            // The image-search route is opened without any data from this model.
            BusinessRoute.route(BusinessRoute.HomeRoute.IMAGE_SEARCH)
        }
    }

    /** Records the block's height for the tab scroll offsets, once it is laid out. */
    private fun registerHeight(view: View, modelId: String) {
        // If the view is already measured and no layout is pending, its height is final now.
        // Otherwise the height is read on the next layout pass. The listener removes itself, so it
        // records exactly once.
        if (view.isLaidOut && !view.isLayoutRequested) {
            HeightRegistry.getRegistry(modelId).update(0, view.height)
        } else {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
                    v.removeOnLayoutChangeListener(this)
                    HeightRegistry.getRegistry(modelId).update(0, v.height)
                }
            })
        }
    }

    /**
     * The block is always one row, even while modelDetail is null.
     */
    override fun getItemCount(): Int = 1
}
