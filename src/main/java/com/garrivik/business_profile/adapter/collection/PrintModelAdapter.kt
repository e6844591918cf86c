/*
 * Shows SZModelEntity cards in a RecyclerView, or a single empty-state row when the list has no
 * items. Click listeners are attached once per holder when it is created and look up the item
 * through bindingAdapterPosition at tap time, so they stay correct as the holder is rebound to
 * other rows. Tapping a card opens a native or a web detail page depending on the item's source.
 * The like count and more icons hand the position, the shared list and this adapter to
 * caller-supplied callbacks, while setList, addList and clear change that same list and then
 * notify the RecyclerView.
 */
package com.garrivik.business_profile.adapter.collection

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ScreenUtils
import com.garrivik.business_profile.databinding.EmptyProfileLayoutBinding
import com.garrivik.business_profile.databinding.ItemCollectionModelLayoutBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.util.DisplayUtil
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_room.entity.SZModelEntity
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.setNumText
import com.garrivik.lib_service.util.setPayModelText
import com.garrivik.router.BusinessRoute
import com.garrivik.track.TrackEventName

/**
 * Both callbacks get this adapter's own list instance and the adapter itself, so changes they make
 * to items are seen by later binds here.
 */
class PrintModelAdapter(
    private val context: Context,
    val list: MutableList<SZModelEntity> = mutableListOf(),
    private var likeCallback: ((Int, MutableList<SZModelEntity>, PrintModelAdapter) -> Unit)? = null,
    private var moreActionCallback: ((Int, MutableList<SZModelEntity>, PrintModelAdapter) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var searchWord = ""
    /**
     * Type 1 is used for every row while the list has items and type 0 otherwise, which together
     * with getItemCount yields exactly one type-0 row when empty.
     */
    override fun getItemViewType(position: Int): Int =
        if (list.isNotEmpty()) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 0)
            EmptyVh(EmptyProfileLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        else {
            val holder = PicViewHolder(ItemCollectionModelLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            // The debouncing listener drops repeat taps that arrive within 300 ms of the last
            // accepted one.
            holder.itemView.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300){
                override fun onDebouncingClick(v: View) {
                    // NO_POSITION (-1) is reported while the holder is being removed or not yet
                    // laid out, and using it as an index would throw.
                    if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
                    val item = list[holder.bindingAdapterPosition]
                    // Items with status "2" only show a toast unless showSelect is set, in which
                    // case the tap goes on to the normal routing below.
                    if (item.status == "2" && !item.showSelect){
                        ToastUtil.show(I18nTextFinder.findText(BaseApplication.getInstance()!!, "all_printlist_page_removed_toast"))
                        return
                    }
                    SZTrackManager.getInstance().trackAction(TrackEventName.EVENT_NAME_CLICK,
                        "album_detail", "", "model", item.modelId)
                    // The source is compared in lower case, so any casing of "voxelshare" opens
                    // the in-app detail route by modelId. Any other or null source opens the web
                    // page with the model URL (empty if null) plus the item's current add, like
                    // and like-count state.
                    if (item.source?.lowercase() == "voxelshare"){
                        BusinessRoute.routeWithString("/home/modelDetail", item.modelId)
                    }else{
                        BusinessRoute.routeWebModel(I18nTextFinder.findText(BaseApplication.getInstance()!!, "all_thirdparty_model_page_title"),
                            item.modelUrl.orEmpty(),
                            pageType = BusinessRoute.WebPageType.MODEL_DETAIL,
                            modelId = list[holder.bindingAdapterPosition].modelId,
                            isAdd = list[holder.bindingAdapterPosition].printAdded,
                            liked = list[holder.bindingAdapterPosition].liked,
                            likeCount = list[holder.bindingAdapterPosition].likeCount)
                    }

                }

            })
            // Grows the touch target of the like count by 10 dp so the small view is easier to
            // hit.
            ClickUtils.expandClickArea(holder.binding.tvLikeCount, getDp(10).toInt())
            holder.binding.tvLikeCount.setOnClickListener {
                if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = list[holder.bindingAdapterPosition]
                if (item.status == "2" && !item.showSelect){
                    ToastUtil.show(I18nTextFinder.findText(BaseApplication.getInstance()!!, "all_printlist_page_removed_toast"))
                    return@setOnClickListener
                }
                // In selection mode, like taps are ignored without any message.
                if (item.showSelect) return@setOnClickListener
                likeCallback?.invoke(holder.bindingAdapterPosition, list, this)
            }
            ClickUtils.expandClickArea(holder.binding.ivMore, getDp(10).toInt())
            holder.binding.ivMore.setOnClickListener {
                if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = list[holder.bindingAdapterPosition]
                if (item.status == "2" && !item.showSelect){
                    ToastUtil.show(I18nTextFinder.findText(BaseApplication.getInstance()!!, "all_printlist_page_removed_toast"))
                    return@setOnClickListener
                }
                if (item.showSelect) return@setOnClickListener
                moreActionCallback?.invoke(holder.bindingAdapterPosition, list, this)
            }
            holder
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PicViewHolder)
            holder.bind(position)
        else if (holder is EmptyVh)
            // The placeholder row only needs its localized text; it has no listeners.
            holder.binding.tvEmpty.text = I18nTextFinder.findText(BaseApplication.getInstance()!!, "workOrderTitle22")
    }

    /**
     * The placeholder makes the count 1 for an empty list, so getItem is only valid for positions
     * below list.size.
     */
    override fun getItemCount(): Int = if (list.isEmpty()) 1 else list.size
    fun getItem(position: Int) =
        list[position]

    inner class PicViewHolder(val binding: ItemCollectionModelLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val item = list[position]
            binding.siv.load(item.mainImage?.url, R.drawable.shape_rectangle_solid_f0f4f8_corner8, R.drawable.shape_rectangle_solid_f0f4f8_corner8)
            if (item.status == "2") {
                binding.clContainer.alpha = 0.5f
                // The removed prefix is written into the entity itself, and the contains check
                // keeps rebinding from prepending it a second time. The prefixed name stays in the
                // shared list that the callbacks receive.
                item.modelName = if (item.modelName?.contains(I18nTextFinder.findText(BaseApplication.getInstance()!!, "all_printlist_page_removed_tips"))==true) item.modelName.toString()
                else "${I18nTextFinder.findText(BaseApplication.getInstance()!!, "all_printlist_page_removed_tips")}${item.modelName}"
            }else{
                binding.clContainer.alpha = 1f
            }
            //ConstraintLayout layoutParams适配
            binding.siv.layoutParams = ConstraintLayout.LayoutParams(-1, getDp(190).toInt())
            // Half of the screen width left after 14 dp and 6 dp are taken off. For example, a
            // 1080 px screen at density 3 gives (1080 − 42 − 18) / 2 = 510 px, which is passed
            // with a 190 dp height as the image load size.
            val width = (ScreenUtils.getScreenWidth() - DisplayUtil.dp2px(14f) - DisplayUtil.dp2px(6f)) / 2
            binding.tvTitle.minHeight = getDp(36).toInt()
            binding.siv.load(item.mainImage?.url, R.drawable.shape_rectangle_solid_f0f4f8_corner8, R.drawable.shape_rectangle_solid_f0f4f8_corner8,
                width, getDp(190).toInt())
            // Free models show the plain name, and others go through setPayModelText.
            if (item.free){
                binding.tvTitle.text = item.modelName
            }else{
                binding.tvTitle.setPayModelText(item.modelName)
            }

            binding.tvDesc.text = item.source
            // The liked flag picks both the thumb icon and the text colour, so the two always
            // change together.
            binding.tvLikeCount.mLeftDrawable = if (item.liked) R.mipmap.icon_hands_thumb_up2 else R.mipmap.icon_hands_thumb_up
            binding.tvLikeCount.setNumText(item.likeCount.toString())
            binding.tvLikeCount.setTextColor(if (list[position].liked){
                binding.tvLikeCount.context.getColor(R.color.color_FF4D4D)
            }else {
                binding.tvLikeCount.context.getColor(R.color.black555)
            })
            // In-app models show the creator's nickname and avatar, while others show the source
            // name and source image, with empty strings standing in for nulls.
            if (item.source?.lowercase() == "voxelshare"){
                binding.tvAuthor.text = item.creator?.nickname ?: ""
                binding.ivAvatar.load(item.creator?.avatar?: "", R.drawable.avatar_placeholder)
            }else{
                binding.tvAuthor.text = item.source ?: ""
                binding.ivAvatar.load(item.sourceImage ?: "", R.drawable.avatar_placeholder)
            }
        }
    }

    inner class EmptyVh(val binding: EmptyProfileLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Replaces every item and redraws all rows, and a null searchWord is stored as an empty
     * string.
     */
    fun setList(data: List<SZModelEntity>, searchWord: String? = "") {
        list.clear()
        list.addAll(data)
        this.searchWord = searchWord ?: ""
        notifyDataSetChanged()
    }

    fun addList(data: List<SZModelEntity>) {
        val startPosition = list.size
        list.addAll(data)
        // When the list was empty, the placeholder row is on screen, so a plain range insert would
        // leave it counted. A full refresh is used instead. With 0 items, adding 20 calls
        // notifyDataSetChanged, while with 20 items, adding 10 calls notifyItemRangeInserted(20,
        // 10).
        if (startPosition == 0) notifyDataSetChanged() else notifyItemRangeInserted(startPosition, data.size)
    }

    /**
     * After clearing, the full refresh brings back the single empty-state row.
     */
    fun clear() {
        list.clear()
        notifyDataSetChanged()
    }
}
