/*
 * Shows a grid of model cards in a RecyclerView, plus a divider row for items whose vType is 1,
 * and turns taps on a card into selection toggles, action-menu changes, feedback or report
 * callbacks, tracking events and navigation. Listeners are attached once per holder in
 * onCreateViewHolder. Each one reads bindingAdapterPosition when it fires and checks it against
 * the list before touching an item. Per-card UI state lives on the entity fields showSelect,
 * isSelect and showAction: handlers change these fields and call notifyItemChanged, and bind
 * redraws from them. lastIndex tracks the single card whose action menu is open and is kept in
 * step by long press, bind and clearAction, while adapterType picks the tracking labels, checkbox
 * visibility and feedback button text.
 */
package com.garrivik.business_home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ScreenUtils
import com.garrivik.business_home.databinding.ItemModelSearchDividerLayoutBinding
import com.garrivik.business_home.databinding.ItemPicLayoutBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.ext.loadThumbnail
import com.garrivik.lib_common.util.DisplayUtil
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_room.entity.SZModelEntity
import com.garrivik.lib_service.i18n.I18nTextFinder.findText
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.SZUtil
import com.garrivik.lib_service.util.UserManager
import com.garrivik.lib_service.util.setNumText
import com.garrivik.lib_service.util.setPayModelText
import com.garrivik.router.BusinessRoute
import com.garrivik.track.TrackEventName

/**
 * selectCallback receives the tapped position and the whole backing list, so the caller can count
 * selected items itself. feedbackCallback receives either "like" or "dislike". likeCallback also
 * receives this adapter so the caller can refresh the card after changing the like state. The list
 * is the adapter's own backing store, and every handler reads items from it by position.
 */
class HomeModelAdapter(
    private val context: Context,
    val list: MutableList<SZModelEntity> = ArrayList(),
    private var selectCallback: ((Int, MutableList<SZModelEntity>) -> Unit)? = null,
    private var feedbackCallback: ((Int, String) -> Unit)? = null,
    private var reportCallback: ((Int, SZModelEntity) -> Unit)? = null,
    private var likeCallback: ((Int, SZModelEntity, HomeModelAdapter) -> Unit)? = null,
    private val adapterType: AdapterType = AdapterType.MODEL_LIST
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts at -1, the same value as RecyclerView.NO_POSITION, meaning no card currently shows
     * its action menu.
     */
    private var lastIndex = -1
    /**
     * Sent as the "keyword" value in every tracking event this adapter emits.
     */
    private var searchWord: String = ""

    /**
     * Copies data into the adapter's own list and redraws everything. A null searchWord is stored
     * as an empty string, so the tracking maps never hold null.
     */
    fun setList(data: MutableList<SZModelEntity>, searchWord: String? = "") {
        this.list.clear()
        this.list.addAll(data)
        this.searchWord = searchWord.orEmpty()
        notifyDataSetChanged()
    }

    /**
     * The inserted range starts at the old size. With 20 items already shown and 10 added, the
     * list grows to 30 and the call is notifyItemRangeInserted(30 - 10, 10), which is positions 20
     * to 29.
     */
    fun addList(data: MutableList<SZModelEntity>) {
        this.list.addAll(data)
        notifyItemRangeInserted(this.list.size - data.size, data.size)
    }

    /**
     * lastIndex is not reset here. A stale value is caught by the size checks in the long-press
     * handler and in clearAction.
     */
    fun clear() {
        this.list.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType comes from the entity's vType through getItemViewType. The value 1 inflates the
        // divider row, and any other value inflates a model card.
        if (viewType == 1) {
            val binding = ItemModelSearchDividerLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return Vh(binding)
        } else {
            val binding =
                ItemPicLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val holder = PicViewHolder(binding)
            // Clicks within 300 ms of each other are dropped. The position is read when the click
            // happens, not when the view is created, because recycled holders move between
            // positions.
            holder.itemView.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
                override fun onDebouncingClick(v: View) {
                    val adapterPosition = holder.bindingAdapterPosition
                    if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition < list.size) {
                        val item = getItem(holder.bindingAdapterPosition)
                        // An offline card only shows a toast, unless selection mode is on. In
                        // selection mode it can still be ticked, for example so it can be removed
                        // from a list.
                        if (item.status == ModelStatus.OFFLINE.status && !item.showSelect) {
                            ToastUtil.show(
                                findText(
                                    BaseApplication.getInstance()!!,
                                    "all_printlist_page_removed_toast"
                                )
                            )
                        } else {
                            // In selection mode the checkbox is updated directly rather than
                            // through notifyItemChanged, so the card is not rebound.
                            if (item.showSelect) {
                                item.isSelect = !item.isSelect
                                holder.binding.cb.isChecked = item.isSelect
                                selectCallback?.invoke(holder.bindingAdapterPosition, list)
                            } else {
                                // A card opened from the list closes its action menu first, so the
                                // menu is gone when the user comes back.
                                item.showAction = false
                                // 埋点
                                notifyItemChanged(holder.bindingAdapterPosition)
                                SZTrackManager.getInstance().trackAction(
                                    TrackEventName.EVENT_NAME_CLICK,
                                    when (adapterType) {
                                        // Any adapter type not listed here, such as
                                        // MODEL_PRINT_LIST, is tracked with the "search" source.
                                        AdapterType.MODEL_LIST -> "recommend"
                                        AdapterType.MODEL_SEARCH_LIST -> "search"
                                        AdapterType.MODEL_DETAIL_RELATED_LIST -> "model_detail"
                                        AdapterType.MODEL_BROWSE_LIST -> "model_browse_list"
                                        else -> "search"
                                    },
                                    if (adapterType == AdapterType.MODEL_DETAIL_RELATED_LIST) "model_relate_recommand" else "model_list",
                                    "model",
                                    item.modelId,
                                    mapOf("keyword" to searchWord),
                                    SZUtil.getCurReqId(),
                                    item.expIds
                                )
                                // The source is compared case-insensitively. "voxelshare" models
                                // open the in-app detail screen by id. Every other source opens a
                                // web page, with a null modelUrl replaced by "", and passes the
                                // current print, like and like-count state along.
                                if (item.source?.lowercase() == "voxelshare") {
                                    BusinessRoute.routeWithString(
                                        "/home/modelDetail",
                                        item.modelId
                                    )
                                } else {
                                    BusinessRoute.routeWebModel(
                                        findText(
                                            BaseApplication.getInstance()!!,
                                            "all_thirdparty_model_page_title"
                                        ),
                                        item.modelUrl ?: "",
                                        1,
                                        getItem(holder.bindingAdapterPosition).modelId,
                                        getItem(holder.bindingAdapterPosition).printAdded,
                                        getItem(holder.bindingAdapterPosition).liked,
                                        getItem(holder.bindingAdapterPosition).likeCount,
                                    )
                                }
                            }
                        }
                    }
                }
            })
            // Only these three list types support long press. In the other types the action menu
            // can never be opened by the user.
            if (adapterType == AdapterType.MODEL_LIST || adapterType == AdapterType.MODEL_SEARCH_LIST || adapterType == AdapterType.MODEL_DETAIL_RELATED_LIST) {
                holder.itemView.setOnLongClickListener {
                    if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION && holder.bindingAdapterPosition < list.size) {
                        //拦截长按和点击事件
                        if (lastIndex != RecyclerView.NO_POSITION && lastIndex != holder.bindingAdapterPosition) {
                            // When the recorded index no longer fits the shrunken list, there is
                            // no previous card to hide.
                            // Only one card shows its action menu at a time, so the previously
                            // opened one is hidden before this one is shown.
                            if (lastIndex < list.size) {
                                getItem(lastIndex).showAction = false
                                notifyItemChanged(lastIndex)
                            }
                        }
                        // Returning true consumes the long press, so the normal click handler does
                        // not also open the model.
                        getItem(holder.bindingAdapterPosition).showAction = true
                        notifyItemChanged(holder.bindingAdapterPosition)
                        lastIndex = holder.bindingAdapterPosition
                        true
                    } else {
                        false
                    }
                }
            }
            // Widens the checkbox touch target by 10 dp on each side so it is easier to hit on
            // small cards.
            ClickUtils.expandClickArea(holder.binding.cb, 10.getDp().toInt())
            // The CheckBox flips its own checked state on click, so only the entity needs to be
            // toggled to stay in step with it.
            holder.binding.cb.setOnClickListener {
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION && holder.bindingAdapterPosition < list.size) {
                    getItem(holder.bindingAdapterPosition).isSelect =
                        !getItem(holder.bindingAdapterPosition).isSelect
                    selectCallback?.invoke(holder.bindingAdapterPosition, list)
                }
            }
            ClickUtils.expandClickArea(holder.binding.tvLikeCount, 10.getDp().toInt())
            // Like taps are debounced and passed to the caller, which owns the like request and
            // the later refresh of the card.
            holder.binding.tvLikeCount.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300){
                override fun onDebouncingClick(v: View) {
                    if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION && holder.bindingAdapterPosition < list.size) {
                        likeCallback?.invoke(holder.bindingAdapterPosition, getItem(holder.bindingAdapterPosition), this@HomeModelAdapter)
                    }
                }
            })
            // These visibility values only last until the first bind, because bind always sets the
            // checkbox visibility again from item.showSelect.
            if (adapterType == AdapterType.MODEL_PRINT_LIST) {
                holder.binding.cb.visibility = View.VISIBLE
                ClickUtils.expandClickArea(holder.binding.cb, 10.getDp().toInt())
                // Replaces the listener set above with one that has the same toggle-and-callback
                // behavior.
                holder.binding.cb.setOnClickListener {
                    if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION && holder.bindingAdapterPosition < list.size) {
                        getItem(holder.bindingAdapterPosition).isSelect =
                            !getItem(holder.bindingAdapterPosition).isSelect
                        selectCallback?.invoke(holder.bindingAdapterPosition, list)
                    }
                }
            } else {
                if (adapterType == AdapterType.MODEL_BROWSE_LIST) {
                    holder.binding.cb.visibility = View.VISIBLE
                } else {
                    // INVISIBLE rather than GONE, so the checkbox keeps its space in the layout.
                    holder.binding.cb.visibility = View.INVISIBLE
                }
            }
            // Tapping the overlay itself closes the action menu without taking any other action.
            holder.binding.llAction.setOnClickListener {
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION && holder.bindingAdapterPosition < list.size) {
                    getItem(holder.bindingAdapterPosition).showAction = false
                    notifyItemChanged(holder.bindingAdapterPosition)
                }
            }
            // The "more like this" option hides the menu, reports "like" to the caller, and logs a
            // feedback event only for logged-in users.
            holder.binding.flMoreRecommend.setOnClickListener {
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION && holder.bindingAdapterPosition < list.size) {
                    getItem(holder.bindingAdapterPosition).showAction = false
                    notifyItemChanged(holder.bindingAdapterPosition)
                    feedbackCallback?.invoke(holder.bindingAdapterPosition, "like")
                    // 埋点
                    if (UserManager.isLogin()) {
                        SZTrackManager.getInstance().trackAction(
                            TrackEventName.EVENT_NAME_FEED_BACK,
                            if (adapterType == AdapterType.MODEL_LIST) "recommend" else "search",
                            "model_list",
                            "model",
                            getItem(holder.bindingAdapterPosition).modelId ?: "",
                            mapOf("keyword" to searchWord, "type" to "more"),
                            SZUtil.getCurReqId(),
                            getItem(holder.bindingAdapterPosition).expIds
                        )
                    }
                }
            }
            // The dislike option reports "dislike". Its tracked type is "no_more" on the recommend
            // list and "no_relate" everywhere else, matching the button text chosen in bind.
            holder.binding.flNoMoreRecommend.setOnClickListener {
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION && holder.bindingAdapterPosition < list.size) {
                    getItem(holder.bindingAdapterPosition).showAction = false
                    notifyItemChanged(holder.bindingAdapterPosition)
                    feedbackCallback?.invoke(holder.bindingAdapterPosition, "dislike")
                    if (UserManager.isLogin()) {
                        SZTrackManager.getInstance().trackAction(
                            TrackEventName.EVENT_NAME_FEED_BACK,
                            if (adapterType == AdapterType.MODEL_LIST) "recommend" else "search",
                            "model_list",
                            "model",
                            getItem(holder.bindingAdapterPosition).modelId ?: "",
                            mapOf(
                                "keyword" to searchWord, "type" to if (adapterType == AdapterType.MODEL_LIST) {
                                    "no_more"
                                } else {
                                    "no_relate"
                                }
                            ),
                            SZUtil.getCurReqId(),
                            getItem(holder.bindingAdapterPosition).expIds
                        )
                    }
                }
            }
            // Reporting is debounced like card clicks. The caller receives the entity so it can
            // open a report flow for that model.
            holder.binding.flWarn.setOnClickListener(object :
                ClickUtils.OnDebouncingClickListener(300) {
                override fun onDebouncingClick(v: View) {
                    if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION && holder.bindingAdapterPosition < list.size) {
                        getItem(holder.bindingAdapterPosition).showAction = false
                        notifyItemChanged(holder.bindingAdapterPosition)
                        reportCallback?.invoke(holder.bindingAdapterPosition, getItem(holder.bindingAdapterPosition))
                        if (UserManager.isLogin()) {
                            SZTrackManager.getInstance().trackAction(
                                TrackEventName.EVENT_NAME_FEED_BACK,
                                if (adapterType == AdapterType.MODEL_LIST) "recommend" else "search",
                                "model_list",
                                "model",
                                getItem(holder.bindingAdapterPosition).modelId ?: "",
                                mapOf(
                                    "keyword" to searchWord,
                                    "type" to "report"
                                ),
                                SZUtil.getCurReqId(),
                                getItem(holder.bindingAdapterPosition).expIds
                            )
                        }
                    }
                }
            })
            return holder
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * A vType of 1 selects the divider row in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return list[position].vType
    }

    /**
     * Throws for an out-of-range position, which is why every handler checks the position against
     * list.size before calling this.
     */
    fun getItem(position: Int): SZModelEntity {
        return list[position]
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PicViewHolder) {
            holder.bind(position)
        } else if (holder is Vh) {
            // Divider rows carry no item data, and their only content is this localized title.
            holder.binding.tvTitle.text =
                findText(BaseApplication.getInstance()!!, "all_third_party_title")
        }
    }

    inner class PicViewHolder(val binding: ItemPicLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Sets every view from the item on each bind, because holders are recycled and would
         * otherwise keep the previous card's alpha, checkbox or menu state.
         */
        fun bind(position: Int) {
            binding.dttRecommend.text =
                findText(BaseApplication.getInstance()!!, "all_model_option_rec_btn")
            binding.dttWarn.text = findText(
                BaseApplication.getInstance()!!,
                "all_search_finish_page_moreoption_report_btn"
            )
            // 模型打印列表
            val item = getItem(position)
            if (adapterType == AdapterType.MODEL_PRINT_LIST) {
                // An offline model in the print list is dimmed to half alpha and has the "removed"
                // tip added in front of its name. The name is stored back on the entity, so the
                // contains check stops a second bind from adding the tip twice: "Gear" becomes
                // tip+"Gear" once and then stays the same.
                if (item.status == ModelStatus.OFFLINE.status) {
                    binding.clContainer.alpha = 0.5f
                    item.modelName =
                        if (item.modelName?.contains(
                                findText(
                                    BaseApplication.getInstance()!!,
                                    "all_printlist_page_removed_tips"
                                )
                            ) == true
                        ) {
                            item.modelName.toString()
                        } else {
                            "${
                                findText(
                                    BaseApplication.getInstance()!!,
                                    "all_printlist_page_removed_tips"
                                )
                            }${item.modelName}"
                        }
                } else {
                    // The alpha is reset so a recycled holder that showed an offline card does not
                    // stay dimmed.
                    binding.clContainer.alpha = 1f
                }
                // A width of -1 means match parent, and the height is fixed at 190 dp.
                binding.siv.layoutParams =
                    ConstraintLayout.LayoutParams(-1, 190.getDp().toInt())
                // The thumbnail request width is half the screen width minus 14 dp and 6 dp of
                // spacing. On a 1080 px screen at density 3 this gives (1080 - 42 - 18) / 2 = 510
                // px, and the request height is 170 dp.
                val screenWidth = (ScreenUtils.getScreenWidth() - DisplayUtil.dp2px(14f) - DisplayUtil.dp2px(6f)) / 2
                binding.tvTitle.minHeight = 36.getDp().toInt()
                binding.siv.loadThumbnail(
                    item.mainImage?.url,
                    R.drawable.shape_rectangle_solid_f0f4f8_corner8,
                    R.drawable.shape_rectangle_solid_f0f4f8_corner8,
                    screenWidth,
                    170.getDp().toInt()
                )
            } else {
                val screenWidth = (ScreenUtils.getScreenWidth() - DisplayUtil.dp2px(14f) - DisplayUtil.dp2px(6f)) / 2
                binding.siv.layoutParams = ConstraintLayout.LayoutParams(
                    -1,
                    190.getDp().toInt()
                )
                binding.siv.loadThumbnail(
                    item.mainImage?.url,
                    R.drawable.shape_rectangle_solid_f0f4f8_corner8,
                    R.drawable.shape_rectangle_solid_f0f4f8_corner8,
                    screenWidth,
                    170.getDp().toInt()
                )
            }
            // Free models show the plain name. Paid models go through setPayModelText, which
            // decorates the title text.
            if (item.free) binding.tvTitle.text = item.modelName else binding.tvTitle.setPayModelText(
                item.modelName
            )
            binding.cb.visibility = if (item.showSelect) View.VISIBLE else View.INVISIBLE
            binding.cb.isChecked = item.isSelect
            binding.tvDesc.text = item.source
            // Models from "voxelshare" show their creator's nickname and avatar. Other sources
            // show the source name and the source image, with empty strings when these are
            // missing.
            if (item.source?.lowercase() == "voxelshare") {
                binding.tvAuthor.text = item.creator?.nickname ?: ""
                binding.ivAvatar.load(item.creator?.avatar ?: "", R.drawable.avatar_placeholder)
            } else {
                binding.tvAuthor.text = item.source ?: ""
                binding.ivAvatar.load(item.sourceImage ?: "", R.drawable.avatar_placeholder)
            }
            binding.tvLikeCount.setNumText(item.likeCount.toString())
            // The like icon and text color both follow the liked flag, using the red style when
            // liked and the grey style when not.
            binding.tvLikeCount.setMLeftDrawable(
                if (list[position].liked) R.mipmap.icon_hands_thumb_up2 else R.mipmap.icon_hands_thumb_up
            )
            binding.tvLikeCount.setTextColor(
                if (list[position].liked) itemView.context.getColor(R.color.color_FF4D4D) else itemView.context.getColor(
                    R.color.color_555555
                )
            )
            // The action overlay is pinned to the top, bottom and left of the card on every bind,
            // so it covers the card whatever constraints the layout had before.
            val set = ConstraintSet()
            set.clone(binding.clContainer)
            set.connect(
                binding.llAction.id,
                ConstraintSet.TOP,
                binding.clContainer.id,
                ConstraintSet.TOP
            )
            set.connect(
                binding.llAction.id,
                ConstraintSet.BOTTOM,
                binding.clContainer.id,
                ConstraintSet.BOTTOM
            )
            set.connect(
                binding.llAction.id,
                ConstraintSet.LEFT,
                binding.clContainer.id,
                ConstraintSet.LEFT
            )
            set.applyTo(binding.clContainer)
            // A card that is bound with its menu open becomes lastIndex, so a later long press or
            // clearAction can find it and close it.
            if (item.showAction) {
                binding.llAction.visibility = View.VISIBLE
                lastIndex = position
            } else {
                binding.llAction.visibility = View.INVISIBLE
            }
            // Search and browse lists hide the "more like this" option and relabel the dislike
            // button as "irrelevant" with no icon. Other lists restore the icon and the "don't
            // recommend" text.
            if (adapterType == AdapterType.MODEL_SEARCH_LIST || adapterType == AdapterType.MODEL_BROWSE_LIST) {
                binding.flMoreRecommend.visibility = View.GONE
                binding.dttMore.setMLeftDrawable(0)
                binding.dttMore.text =
                    findText(
                        BaseApplication.getInstance()!!,
                        "all_search_finish_page_moreoption_irrelevant_btn"
                    )
            } else {
                binding.dttMore.setMLeftDrawable(R.mipmap.icon_hate_white)
                binding.dttMore.text =
                    findText(BaseApplication.getInstance()!!, "all_model_option_norec_btn")
            }
        }
    }

    /**
     * Holder for the divider row. Its title is set in onBindViewHolder.
     */
    inner class Vh(val binding: ItemModelSearchDividerLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Closes any open action menu and forgets its position, so the owner can dismiss the menu from
     * outside the adapter.
     */
    fun clearAction() {
        if (lastIndex != RecyclerView.NO_POSITION) {
            // the list may have shrunk since the action menu was shown
            if (lastIndex < list.size) {
                getItem(lastIndex).showAction = false
                notifyItemChanged(lastIndex)
            }
            lastIndex = RecyclerView.NO_POSITION
        }
    }

    /**
     * Status codes are compared as strings with item.status. Only OFFLINE, "2", changes behavior
     * in this adapter.
     */
    enum class ModelStatus(val status: String) {
        ONLINE("1"),
        OFFLINE("2")
    }
}
