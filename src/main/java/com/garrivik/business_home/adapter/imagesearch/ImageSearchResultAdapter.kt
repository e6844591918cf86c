/*
 * Binds image-search results, each an SZModelEntity, into cards that show a cover, title, author,
 * selection box and like count. Binding reads only the entity's fields. Both click listeners
 * re-read the holder's current adapter position, so they act on whatever item sits in that row
 * when it is tapped. A like tap passes that position and item to the optional likeCallback, which
 * owns any change to the liked state. A card tap either shows a removed-model toast, or clears
 * showAction, redraws the row and routes to a detail page through navigateToModel.
 */
package com.garrivik.business_home.adapter.imagesearch

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garrivik.business_home.R
import com.garrivik.business_home.adapter.HomeModelAdapter
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.dp
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.ext.loadThumbnail
import com.garrivik.lib_common.util.DisplayUtil
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_common.view.DrawableTextView
import com.garrivik.lib_room.entity.SZModelEntity
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.setNumText
import com.garrivik.lib_service.util.setPayModelText
import com.garrivik.router.BusinessRoute

/**
 * When likeCallback is null, tapping the like count does nothing beyond the debounce.
 */
class ImageSearchResultAdapter(val likeCallback: ((Int, SZModelEntity) -> Unit)? = null) : BaseQuickAdapter<SZModelEntity, QuickViewHolder> () {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder = QuickViewHolder(R.layout.item_image_search_result, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: SZModelEntity?) {
        val entity = item ?: return
        // Half of the screen width after 14dp and 6dp of spacing are taken off. For example, a
        // 1080 px screen at density 3 gives (1080 - 42 - 18) / 2 = 510 px. That width goes to
        // loadThumbnail together with a 190dp height.
        val shortLength = (ScreenUtils.getScreenWidth() - DisplayUtil.dp2px(14f) - DisplayUtil.dp2px(6f)) / 2

        val ivCover = holder.getView<ImageView>(R.id.ivCover)
        ivCover.loadThumbnail(entity.mainImage?.url, com.garrivik.lib_resource.R.drawable.shape_rectangle_solid_f0f4f8_corner8, com.garrivik.lib_resource.R.drawable.shape_rectangle_solid_f0f4f8_corner8,shortLength,190.dp.toInt())

        val tvTitle = holder.getView<DrawableTextView>(R.id.tvTitle)
        if (entity.free) {
            tvTitle.text = entity.modelName
        } else {
            tvTitle.setPayModelText(entity.modelName)
        }

        val tvAuthor = holder.getView<TextView>(R.id.tvAuthor)
        val ivAuthor = holder.getView<ImageView>(R.id.ivAuthor)
        // Lowercasing makes the match ignore case. A null source falls to the else branch, which
        // then shows an empty author name.
        if (entity.source?.lowercase() == "voxelshare") {
            tvAuthor.text = entity.creator?.nickname ?: ""
            ivAuthor.load(entity.creator?.avatar ?: "", com.garrivik.lib_resource.R.drawable.avatar_placeholder)
        } else {
            tvAuthor.text = entity.source ?: ""
            ivAuthor.load(entity.sourceImage ?: "", com.garrivik.lib_resource.R.drawable.avatar_placeholder)
        }

        val cb = holder.getView<CheckBox>(R.id.cb)
        // INVISIBLE rather than GONE keeps the checkbox's space, so the card layout stays the same
        // when selection mode turns on or off.
        cb.visibility = if (entity.showSelect) View.VISIBLE else View.INVISIBLE
        cb.isChecked = entity.isSelect

        val tvLikeCount = holder.getView<DrawableTextView>(R.id.tvLikeCount)
        ClickUtils.expandClickArea(tvLikeCount, 10.dp.toInt())
        tvLikeCount.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300){
            override fun onDebouncingClick(v: View) {
                // The position is read at tap time rather than captured at bind, because rows can
                // move after binding. NO_POSITION or an index past the end of items is ignored.
                val lastPosition = holder.bindingAdapterPosition
                if (lastPosition == RecyclerView.NO_POSITION || lastPosition >= items.size) {
                    return
                }
                likeCallback?.invoke(lastPosition, items[lastPosition])
            }
        })

        tvLikeCount.setNumText(entity.likeCount.toString())
        tvLikeCount.setMLeftDrawable(if (entity.liked)
            com.garrivik.lib_resource.R.mipmap.icon_hands_thumb_up2
        else
            com.garrivik.lib_resource.R.mipmap.icon_hands_thumb_up)
        tvLikeCount.setTextColor(if (entity.liked)
            holder.itemView.context.getColor(com.garrivik.lib_resource.R.color.color_FF4D4D)
        else
            holder.itemView.context.getColor(com.garrivik.lib_resource.R.color.color_555555))

        holder.itemView.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300){
            override fun onDebouncingClick(v: View) {
                val lastPosition = holder.bindingAdapterPosition
                if (lastPosition == RecyclerView.NO_POSITION || lastPosition >= items.size) {
                    return
                }
                val item = items[lastPosition]
                // Offline models are blocked only outside selection mode. While showSelect is set,
                // the tap goes on to navigate.
                if (item.status == HomeModelAdapter.ModelStatus.OFFLINE.status && !item.showSelect) {
                    ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "all_printlist_page_removed_toast"))
                    return
                }
                // Clears the action state and redraws this row before routing away.
                item.showAction = false
                notifyItemChanged(lastPosition)
                navigateToModel(item)
            }
        })
    }

    // Own models open the native detail page, third-party models open in a web page
    private fun navigateToModel(item: SZModelEntity) {
        val source = item.source?.lowercase()
        if ("voxelshare" == source) {
            BusinessRoute.routeWithString("/home/modelDetail", item.modelId)
        } else {
            val thirdPartyTitle = I18nTextFinder.findText(BaseApplication.instance!!, "all_thirdparty_model_page_title")
            // A null modelUrl is sent as an empty string, and printAdded, liked and likeCount go
            // along with the model id.
            BusinessRoute.routeWebModel(
                thirdPartyTitle,
                item.modelUrl ?: "",
                1,
                item.modelId,
                item.printAdded,
                item.liked,
                item.likeCount
            )
        }
    }
}
