/*
 * Feeds BannerItems to the Banner library's carousel, inflating item_mall_banner through view
 * binding and letting each holder size and load its own image. The holder derives the image height
 * from the screen width and the item's aspect ratio, clamped to a fixed range, and sends taps to
 * BusinessRoute.routeWeb when a jump url is present.
 */
package com.garrivik.business_profile.adapter.mall

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.garrivik.business_profile.databinding.ItemMallBannerBinding
import com.garrivik.lib_common.ext.loadNormal
import com.garrivik.lib_service.http.resp.BannerItem
import com.garrivik.router.BusinessRoute
import com.youth.banner.adapter.BannerAdapter
import kotlin.math.max
import kotlin.math.min

class MallBannerAdapter(
    data: List<BannerItem>
) : BannerAdapter<BannerItem, MallBannerAdapter.BannerVH>(data) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerVH {
        return BannerVH(
            ItemMallBannerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindView(
        holder: BannerVH,
        data: BannerItem,
        position: Int,
        size: Int
    ) {
        holder.bind(data)
    }

    class BannerVH(
        private val binding: ItemMallBannerBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The layout's declared height, kept so that an empty banner can go back to it after a
         * sized banner used this holder.
         */
        private val defaultHeight = binding.ivBanner.layoutParams.height

        fun bind(item: BannerItem) {
            // With an empty url the height, image and click listener are reset, so a reused
            // holder shows nothing from its previous bind.
            if(item.image.url.isNotEmpty()){
                // The ratio is clamped to about 1.67 to 3.25; on a 1080 px wide screen a ratio of
                // 2 gives 540 px, while a ratio of 5 is cut to 3.25 and gives 332 px.
                val aspectRatio = min(item.image.aspectRatio, 3.25F)
                val finalRatio = max(aspectRatio,1.6666666F)
                val bannerHeight = (ScreenUtils.getScreenWidth() / finalRatio).toInt()
                binding.ivBanner.layoutParams.height = bannerHeight
                binding.ivBanner.scaleType = ImageView.ScaleType.CENTER_CROP
                binding.ivBanner.loadNormal(item.image.url)
                binding.root.setOnClickListener {
                    // An empty jump url makes the tap return before routing.
                    if(TextUtils.isEmpty(item.jumpUrl)){
                        return@setOnClickListener
                    }
                    BusinessRoute.routeWeb("",item.jumpUrl,"")
                }
           } else {
                binding.ivBanner.layoutParams.height = defaultHeight
                binding.ivBanner.setImageDrawable(null)
                binding.root.setOnClickListener(null)
           }
        }
    }
}
