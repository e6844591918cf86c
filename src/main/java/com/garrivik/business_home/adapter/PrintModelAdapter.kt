/*
 * Shows model entities in a RecyclerView as picture cards, or as a single placeholder row when the
 * list has been loaded but is empty. Nothing is shown until setList, addList or clear turns on
 * showEmptyView. After that, getItemCount and getItemViewType choose view type 0 for the
 * placeholder and 1 for cards. Click listeners are attached once per holder in onCreateViewHolder
 * and read the entity at the holder's current bindingAdapterPosition. Selection mode, offline
 * status and like state are stored on each entity and read again in PicViewHolder.bind. Taps
 * either open a detail screen or are passed to the constructor callbacks.
 */
package com.garrivik.business_home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ScreenUtils
import com.garrivik.business_home.databinding.HomeEmptyViewBinding
import com.garrivik.business_home.databinding.ItemPrintManifestLayoutBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.util.DisplayUtil
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_room.entity.SZModelEntity
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.UserManager
import com.garrivik.lib_service.util.setNumText
import com.garrivik.lib_service.util.setPayModelText
import com.garrivik.router.BusinessRoute
import com.garrivik.track.TrackEventName

/**
 * The list is owned and mutated in place by this adapter. selectCallback receives the tapped
 * position and the whole list. likeCallback and moreActionCallback also receive this adapter.
 * adapterType chooses the tracking page name and whether the checkbox is shown at creation.
 */
class PrintModelAdapter(
    private val context: Context,
    val list: MutableList<SZModelEntity> = ArrayList(),
    private var selectCallback: ((pos: Int, data: List<SZModelEntity>) -> Unit)? = null,
    private var likeCallback: ((pos: Int, data: List<SZModelEntity>, adapter: PrintModelAdapter) -> Unit)? = null,
    private var moreActionCallback: ((pos: Int, data: List<SZModelEntity>, adapter: PrintModelAdapter) -> Unit)? = null,
    private var loginCallback: (() -> Unit)? = null,
    private val adapterType: AdapterType = AdapterType.MODEL_LIST,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts false, so getItemCount reports no rows at all until data has been set or cleared
     * once.
     */
    private var _showEmptyView = false
    var showEmptyView: Boolean
        set(value) {
            _showEmptyView = value
        }
        get() {
            return _showEmptyView
        }
    /**
     * Set by setList, where a null word becomes an empty string.
     */
    private var searchWord = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 0 is the placeholder; getItemViewType returns it for an empty loaded list.
        if (viewType == 0) {
            val binding = HomeEmptyViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return EmptyVh(binding)
        }
        val binding = ItemPrintManifestLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val picHolder = PicViewHolder(binding)
        // The 300 ms debounce drops repeated taps, so one tap cannot open the same detail screen
        // twice.
        picHolder.itemView.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View?) {
                // The holder may be detached or pending removal, and indexing list with
                // NO_POSITION (-1) would throw.
                if (picHolder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
                list[picHolder.bindingAdapterPosition].apply {
                    //如果模型被移除，则点击不进详情（如果已经在选择模式则点击可以选择，而不是进详情）
                    if (status == HomeModelAdapter.ModelStatus.OFFLINE.status && !showSelect) {
                        ToastUtil.show(I18nTextFinder.findText(BaseApplication.getInstance()!!, "all_printlist_page_removed_toast"))
                        return
                    }
                    //在选择模式下则点击列表项时就是选择（不再进详情）
                    if (showSelect) {
                        isSelect = !isSelect
                        picHolder.binding.cb.isChecked = isSelect
                        selectCallback?.invoke(picHolder.bindingAdapterPosition, list)
                        return
                    }
                    // Hides any open action state on this row before leaving; the rebind draws the
                    // row again with the new value.
                    showAction = false
                    notifyItemChanged(picHolder.bindingAdapterPosition)

                    // The page name is "print_list" for MODEL_PRINT_LIST and "my_album_detail" for
                    // every other adapter type.
                    SZTrackManager.getInstance().trackAction(
                        TrackEventName.EVENT_NAME_CLICK,
                        if (adapterType == AdapterType.MODEL_PRINT_LIST) "print_list" else "my_album_detail", "", "model", modelId,
                        expIds = expIds
                    )
                    // Models from the one source compared case-insensitively here open the in-app
                    // detail route by id. All others open a web page at modelUrl, with an empty
                    // URL when it is null, and carry their id, added, liked and like-count state.
                    if (source?.lowercase() == "voxelshare") {
                        BusinessRoute.routeWithString("/home/modelDetail", modelId)
                    } else {
                        BusinessRoute.routeWebModel(
                            I18nTextFinder.findText(BaseApplication.getInstance()!!, "all_thirdparty_model_page_title"),
                            modelUrl ?: "",
                            1,
                            modelId = getItem(picHolder.bindingAdapterPosition).modelId,
                            isAdd = getItem(picHolder.bindingAdapterPosition).printAdded,
                            liked = getItem(picHolder.bindingAdapterPosition).liked,
                            likeCount = getItem(picHolder.bindingAdapterPosition).likeCount
                        )
                    }
                }
            }
        })


        // The tap area is widened by 10dp so the small checkbox is easier to hit.
        ClickUtils.expandClickArea(picHolder.binding.cb, 10.getDp().toInt())
        picHolder.binding.cb.setOnClickListener {
            list[picHolder.bindingAdapterPosition].apply {
                //如果模型被移除，则点击不进详情（如果已经在选择模式则点击可以选择，而不是进详情）
                if (status == HomeModelAdapter.ModelStatus.OFFLINE.status && !showSelect) {
                    ToastUtil.show(I18nTextFinder.findText(BaseApplication.getInstance()!!, "all_printlist_page_removed_toast"))
                    return@setOnClickListener
                }

                // Only the entity flag is flipped here. The callback is then given the full list
                // so it can count or act on the selection.
                isSelect = !isSelect
                selectCallback?.invoke(picHolder.bindingAdapterPosition, list)
            }
        }

        ClickUtils.expandClickArea(picHolder.binding.tvLikeCount, 10.getDp().toInt())
        // Liking is ignored in selection mode, so taps on the count there do nothing.
        picHolder.binding.tvLikeCount.setOnClickListener {
            list[picHolder.bindingAdapterPosition].apply {
                //如果模型被移除，则点击不进详情（如果已经在选择模式则点击可以选择，而不是进详情）
                if (status == HomeModelAdapter.ModelStatus.OFFLINE.status && !showSelect) {
                    ToastUtil.show(I18nTextFinder.findText(BaseApplication.getInstance()!!, "all_printlist_page_removed_toast"))
                    return@setOnClickListener
                }

                if (!showSelect) {
                    likeCallback?.invoke(picHolder.bindingAdapterPosition, list, this@PrintModelAdapter)
                }
            }
        }

        ClickUtils.expandClickArea(picHolder.binding.ivMore, 10.getDp().toInt())
        // As with likes, the more-actions callback runs only outside selection mode.
        picHolder.binding.ivMore.setOnClickListener {
            list[picHolder.bindingAdapterPosition].apply {
                //如果模型被移除，则点击不进详情（如果已经在选择模式则点击可以选择，而不是进详情）
                if (status == HomeModelAdapter.ModelStatus.OFFLINE.status && !showSelect) {
                    ToastUtil.show(I18nTextFinder.findText(BaseApplication.getInstance()!!, "all_printlist_page_removed_toast"))
                    return@setOnClickListener
                }
                if (!showSelect) {
                    moreActionCallback?.invoke(picHolder.bindingAdapterPosition, list, this@PrintModelAdapter)
                }
            }
        }

        // For the print list the checkbox starts visible and gets the same offline-guarded toggle
        // listener. bind later sets visibility again from showSelect.
        if (adapterType == AdapterType.MODEL_PRINT_LIST) {
            picHolder.binding.cb.visibility = View.VISIBLE
            ClickUtils.expandClickArea(picHolder.binding.cb, 10.getDp().toInt())
            picHolder.binding.cb.setOnClickListener {
                list[picHolder.bindingAdapterPosition].apply {
                    //如果模型被移除，则点击不进详情（如果已经在选择模式则点击可以选择，而不是进详情）
                    if (status == HomeModelAdapter.ModelStatus.OFFLINE.status && !showSelect) {
                        ToastUtil.show(I18nTextFinder.findText(BaseApplication.getInstance()!!, "all_printlist_page_removed_toast"))
                        return@setOnClickListener
                    }

                    isSelect = !isSelect
                    selectCallback?.invoke(picHolder.bindingAdapterPosition, list)
                }
            }
        }

        return picHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The placeholder's button text depends on login state. In both cases the tap goes to
        // loginCallback.
        if (holder is EmptyVh) {
            holder.binding.apply {
                tvEmpty.setText(I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_web_homepage_model_empty_tips"))
                tvLink.setText(
                    I18nTextFinder.findText(
                        BaseApplication.getInstance()!!, if (UserManager.isLogin())
                            "app_web_homepage_homepage_empty_add_btn"
                        else
                            "app_me_nologin_login_tips_login_btn"
                    )
                )
                tvLink.visibility = View.VISIBLE
                tvLink.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
                    override fun onDebouncingClick(v: View?) {
                        loginCallback?.invoke()
                    }
                })
            }
        } else if (holder is PicViewHolder) {
            holder.bind(position)
        }

    }

    override fun getItemCount(): Int {
        // Example: before any load, count is 0. After setList(emptyList()), count is 1 (the
        // placeholder). After setList of 5 models, count is 5.
        if (!showEmptyView) return 0
        return if (list.isEmpty()) 1 else list.size
    }

    override fun getItemViewType(position: Int): Int {
        // Returns 1 for every card row. It returns 0 only for the placeholder row.
        if (!showEmptyView) return 0
        return if (list.isEmpty()) {
            0
        } else {
            1
        }
    }


    fun getItem(position: Int) = list[position]


    fun setList(data: List<SZModelEntity>, searchWord: String? = "") {
        // Turning this on makes an empty result show the placeholder instead of nothing.
        showEmptyView = true
        list.clear()
        list.addAll(data)
        this.searchWord = searchWord ?: ""
        // A full refresh is needed because the row count can jump between 0, 1 (placeholder) and
        // the data size.
        notifyDataSetChanged()
    }

    fun addList(data: List<SZModelEntity>) {
        // This must be read before adding. If the placeholder row was displayed, new cards replace
        // it, so a range insert would leave the counts out of step.
        val placeholderShown = showEmptyView && list.isEmpty()
        showEmptyView = true
        list.addAll(data)
        if (placeholderShown) {
            notifyDataSetChanged()
            return
        }
        // Example: 4 rows exist and 3 are added, so the insert starts at 7 - 3 = 4 with a count of
        // 3.
        notifyItemRangeInserted(list.size - data.size, data.size)
    }

    fun clear() {
        // showEmptyView stays on, so after clearing the placeholder row is displayed.
        showEmptyView = true
        list.clear()
        notifyDataSetChanged()
    }


    inner class PicViewHolder(val binding: ItemPrintManifestLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            list[position].apply {
                binding.apply {
                    siv.load(
                        mainImage?.url,
                        R.drawable.shape_rectangle_solid_f0f4f8_corner8,
                        R.drawable.shape_rectangle_solid_f0f4f8_corner8
                    )


                    // Offline rows are drawn at half opacity. The name gets the removed-tip prefix
                    // written back into the entity.
                    if (status == HomeModelAdapter.ModelStatus.OFFLINE.status) {
                        clContainer.alpha = 0.5f
                        // The contains check stops the prefix from stacking when the same entity
                        // is bound again. For example, "Cup" becomes prefix+"Cup" once, and later
                        // binds leave it unchanged.
                        if (modelName?.contains(I18nTextFinder.findText(BaseApplication.getInstance()!!, "all_printlist_page_removed_tips")) == true) {
                            modelName = modelName.toString()
                        } else {
                            modelName = I18nTextFinder.findText(BaseApplication.getInstance()!!, "all_printlist_page_removed_tips") + modelName
                        }
                    } else {
                        clContainer.alpha = 1.0f
                    }
                    // The image height is fixed at 190dp and the width fills the card.
                    siv.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 190.getDp().toInt())

                    // Half the screen width that remains after 14dp and 6dp are taken off. On a
                    // 1080 px screen at density 3 this is (1080 - (42 + 18)) / 2 = 510 px.
                    val width = (ScreenUtils.getScreenWidth() - (DisplayUtil.dp2px(14f) + DisplayUtil.dp2px(6f))) / 2

                    tvTitle.minHeight = 36.getDp().toInt()

                    // The image is loaded again at the computed width and 190dp height, so the
                    // requested image matches the card size.
                    siv.load(
                        mainImage?.url,
                        R.drawable.shape_rectangle_solid_f0f4f8_corner8,
                        R.drawable.shape_rectangle_solid_f0f4f8_corner8,
                        overrideWidth = width,
                        overrideHeight = 190.getDp().toInt()
                    )

                    // Free models show the plain name. Other models go through setPayModelText.
                    if (free) {
                        tvTitle.text = modelName
                    } else {
                        tvTitle.setPayModelText(modelName)
                    }

                    // INVISIBLE rather than GONE keeps the checkbox's space outside selection
                    // mode.
                    cb.visibility = if (showSelect) View.VISIBLE else View.INVISIBLE

                    cb.isChecked = isSelect
                    tvDesc.text = source


                    // The filled icon and red color mark a liked model. Otherwise the outline icon
                    // and gray color are used.
                    tvLikeCount.setMLeftDrawable(
                        if (list[position].liked) {
                            R.mipmap.icon_hands_thumb_up2
                        } else {
                            R.mipmap.icon_hands_thumb_up
                        }
                    )
                    tvLikeCount.setNumText(list[position].likeCount.toString())
                    tvLikeCount.setTextColor(
                        if (list[position].liked) {
                            tvLikeCount.context.getColor(R.color.color_FF4D4D)
                        } else {
                            tvLikeCount.context.getColor(R.color.black555)
                        }
                    )
                    // Models from the matched source show their creator's nickname and avatar.
                    // Others show the source name and sourceImage, with the placeholder avatar
                    // when loading them fails.
                    if (source?.lowercase() == "voxelshare") {
                        tvAuthor.text = creator?.nickname ?: ""
                        ivAvatar.load(creator?.avatar ?: "", R.drawable.avatar_placeholder)
                    } else {
                        tvAuthor.text = source ?: ""
                        ivAvatar.load(sourceImage ?: "", R.drawable.avatar_placeholder)
                    }
                }

            }
        }
    }


    /**
     * Holds the placeholder binding. Its text and click handler are set in onBindViewHolder.
     */
    inner class EmptyVh(val binding: HomeEmptyViewBinding) :
        RecyclerView.ViewHolder(binding.root)


}
