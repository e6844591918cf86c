/*
 * Shows a mixed recommendation feed in a RecyclerView with three card kinds: model cards,
 * collection cards and one weekly print card. Each SZRecommendEntity's itemType string picks the
 * view type, and its itemData is cast to the matching data class when bound. Model cards open an
 * action overlay on long press, and lastIndex is the state shared by the long press, bind and
 * clearAction so that only one overlay stays open. Like, report and feedback taps go out through
 * constructor callbacks. The weekly print card runs a CountDownTimer that is cancelled when its
 * holder is recycled and calls onWeekPrintCountdownEnd when it finishes.
 */
package com.garrivik.business_home.adapter

import android.graphics.Paint
import android.os.CountDownTimer
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ScreenUtils
import com.garrivik.business_home.databinding.ItemPicLayoutBinding
import com.garrivik.business_home.databinding.ItemRecommendCollectionLayoutBinding
import com.garrivik.business_home.databinding.ItemRecommendWeekPrintLayoutBinding
import com.garrivik.business_home.util.WeekPrintCountdownUtil
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.dp
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.ext.loadThumbnail
import com.garrivik.lib_common.ext.onDebounceClick
import com.garrivik.lib_common.util.DisplayUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_room.entity.Collection
import com.garrivik.lib_room.entity.SZModelEntity
import com.garrivik.lib_room.entity.SZRecommendEntity
import com.garrivik.lib_service.http.resp.WeeklyPrintCurrentResp
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.i18n.I18nTextFinder.findText
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.SZUtil
import com.garrivik.lib_service.util.UserManager
import com.garrivik.lib_service.util.setNumText
import com.garrivik.lib_service.util.setPayModelText
import com.garrivik.router.BusinessRoute
import com.garrivik.track.TrackEventName

/**
 * The public list is the adapter's backing store and is changed in place, so a caller holding the
 * same list sees every change. adapterType is fixed for the adapter's life, so each holder takes
 * the same adapterType branch.
 */
class HomeRecommendAdapter(
    val list: MutableList<SZRecommendEntity> = mutableListOf(),
    private var feedbackCallback: ((Int, String) -> Unit)? = null,
    private var reportCallback: ((Int, SZModelEntity) -> Unit)? = null,
    private var likeCallback: ((Int, SZModelEntity, HomeRecommendAdapter) -> Unit)? = null,
    private val adapterType: AdapterType = AdapterType.MODEL_LIST,
    private val onWeekPrintCountdownEnd: (() -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val VIEW_TYPE_MODEL = 0
        const val VIEW_TYPE_COLLECTION = 1
        const val VIEW_TYPE_WEEK_PRINT = 2
        /**
         * The countdown ticks once per second.
         */
        private const val COUNTDOWN_INTERVAL = 1_000L
        const val ITEM_TYPE_WEEK_PRINT = "week_print"

        /**
         * Wraps a weekly print response as a list entry with id -1 and the week_print itemType,
         * which getItemViewType routes to VIEW_TYPE_WEEK_PRINT.
         */
        fun createWeekPrintEntity(data: WeeklyPrintCurrentResp): SZRecommendEntity {
            return SZRecommendEntity(
                id = -1L,
                itemType = ITEM_TYPE_WEEK_PRINT,
                itemData = data
            )
        }
    }

    /**
     * Position of the model card whose overlay is open, or -1 (the value of
     * RecyclerView.NO_POSITION) when none is open. Long press and bind set it; only clearAction
     * resets it.
     */
    private var lastIndex = -1

    /**
     * Replaces the contents of the same list object rather than swapping in a new one, then
     * redraws every row.
     */
    fun setList(data: List<SZRecommendEntity>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * After the add, the new rows start at size minus the added count. For example, 20 rows plus
     * 10 new gives size 30, so rows 20 to 29 are inserted. An empty list inserts a range of zero.
     */
    fun addList(data: List<SZRecommendEntity>) {
        list.addAll(data)
        notifyItemRangeInserted(list.size - data.size, data.size)
    }

    fun clear() {
        list.clear()
        notifyDataSetChanged()
    }

    /**
     * Listeners are attached once per holder, but a holder is reused for many rows. So each
     * listener reads bindingAdapterPosition when it fires, and skips NO_POSITION or a position
     * past the end of a list that has since shrunk.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any view type other than collection or week print falls through to the model card layout
        // below.
        when (viewType) {
            VIEW_TYPE_COLLECTION -> {
                val binding = ItemRecommendCollectionLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                val vh = CollectionVh(binding)
                // Tapping a collection card does nothing except close an overlay open on a model
                // card.
                vh.itemView.onDebounceClick {
                    val position = vh.bindingAdapterPosition
                    if (position == RecyclerView.NO_POSITION || position >= list.size) {
                        return@onDebounceClick
                    }
                    clearAction()
                }
                return vh
            }
            VIEW_TYPE_WEEK_PRINT -> {
                val binding = ItemRecommendWeekPrintLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The week print holder gets its click listeners in bind, because they need the
                // bound item's issueNo.
                return WeekPrintVh(binding)
            }
        }
        val binding = ItemPicLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = PicViewHolder(binding)
        // A plain tap on a model card only closes whichever overlay is open, this card's included.
        holder.itemView.onDebounceClick {
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION || position >= list.size) {
                return@onDebounceClick
            }
            clearAction()
        }
        // Returning true consumes the long press, so the tap listener does not also fire for the
        // same press.
        holder.itemView.setOnLongClickListener {
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION || position >= list.size) {
                return@setOnLongClickListener false
            }
            // Only one overlay is open at a time: the previous card is closed and redrawn before
            // the pressed one opens. A stale lastIndex past the end of the list has none to close.
            if (lastIndex != RecyclerView.NO_POSITION && lastIndex != position && lastIndex < list.size) {
                val lastEntity = getItem(lastIndex).itemData as? SZModelEntity
                lastEntity?.showAction = false
                notifyItemChanged(lastIndex)
            }
            val entity = getItem(position).itemData as? SZModelEntity
            entity?.showAction = true
            notifyItemChanged(position)
            lastIndex = position
            return@setOnLongClickListener true
        }
        // Enlarges the like count's touch area by 10dp beyond its bounds.
        ClickUtils.expandClickArea(holder.binding.tvLikeCount, 10.dp.toInt())
        holder.binding.tvLikeCount.onDebounceClick {
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION || position >= list.size) {
                return@onDebounceClick
            }
            val entity = getItem(position).itemData as? SZModelEntity ?: return@onDebounceClick
            // The adapter itself is passed so the callback can update the entity and notify the
            // row.
            likeCallback?.invoke(position, entity, this@HomeRecommendAdapter)
        }
        // Tapping the overlay's background closes it without sending any feedback.
        holder.binding.llAction.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION || position >= list.size) {
                return@setOnClickListener
            }
            val entity = getItem(position).itemData as? SZModelEntity
            if (entity != null) {
                entity.showAction = false
                notifyItemChanged(position)
            }
        }
        // The "more like this" action closes the overlay and reports "like" through
        // feedbackCallback. It then logs a tracking event, but only for a logged-in user.
        holder.binding.flMoreRecommend.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION || position >= list.size) {
                return@setOnClickListener
            }
            val entity = getItem(position).itemData as? SZModelEntity ?: return@setOnClickListener
            entity.showAction = false
            notifyItemChanged(position)
            feedbackCallback?.invoke(position, "like")

            if (UserManager.isLogin()) {
                val source = if (adapterType == AdapterType.MODEL_LIST) "recommend" else "search"
                // The module is "recommend" for MODEL_LIST and "search" for every other
                // adapterType. reqId falls back to SZUtil.curReqId when the entity's own reqId is
                // null or empty.
                SZTrackManager.getInstance().trackAction(
                    eventName = TrackEventName.EVENT_NAME_FEED_BACK,
                    moduleId = source,
                    pageId = "model_list",
                    objectType = "model",
                    objectId = entity.modelId,
                    extend = mapOf(
                        "keyword" to "",
                        "type" to "more"
                    ),
                    reqId = entity.reqId.takeUnless { it.isNullOrEmpty() } ?: SZUtil.curReqId,
                    expIds = entity.expIds
                )
            }
        }
        // The "not interested" action reports "dislike". Its tracked type is "no_more" in
        // MODEL_LIST and "no_relate" elsewhere, matching the irrelevant-result wording that bind
        // shows outside the recommend list.
        holder.binding.flNoMoreRecommend.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION || position >= list.size) {
                return@setOnClickListener
            }
            val entity = getItem(position).itemData as? SZModelEntity ?: return@setOnClickListener
            entity.showAction = false
            notifyItemChanged(position)
            feedbackCallback?.invoke(position, "dislike")

            if (UserManager.isLogin()) {
                val source = if (adapterType == AdapterType.MODEL_LIST) "recommend" else "search"
                SZTrackManager.getInstance().trackAction(
                    eventName = TrackEventName.EVENT_NAME_FEED_BACK,
                    moduleId = source,
                    pageId = "model_list",
                    objectType = "model",
                    objectId = entity.modelId,
                    extend = mapOf(
                        "keyword" to "",
                        "type" to (if (adapterType == AdapterType.MODEL_LIST) "no_more" else "no_relate")
                    ),
                    reqId = entity.reqId.takeUnless { it.isNullOrEmpty() } ?: SZUtil.curReqId,
                    expIds = entity.expIds
                )
            }
        }
        // Reporting is left entirely to reportCallback. The overlay stays open here.
        holder.binding.flWarn.onDebounceClick {
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION || position >= list.size) {
                return@onDebounceClick
            }
            val entity = getItem(position).itemData as? SZModelEntity ?: return@onDebounceClick
            reportCallback?.invoke(position, entity)
        }
        return holder
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * "week_print" and "model" are the only itemType values matched, and any other value is
     * treated as a collection.
     */
    override fun getItemViewType(position: Int): Int {
        return when (list[position].itemType) {
            ITEM_TYPE_WEEK_PRINT -> VIEW_TYPE_WEEK_PRINT
            "model" -> VIEW_TYPE_MODEL
            else -> VIEW_TYPE_COLLECTION
        }
    }

    /**
     * Does no bounds check, so each caller checks the position against list.size first.
     */
    fun getItem(position: Int): SZRecommendEntity {
        return list[position]
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PicViewHolder) {
            holder.bind(position)
        } else if (holder is CollectionVh) {
            holder.bind(position)
        } else if (holder is WeekPrintVh) {
            holder.bind(position)
        }
    }

    /**
     * Cancels the timer so a recycled week print holder stops writing countdown text into views
     * that are about to show another row.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is WeekPrintVh) {
            holder.stopCountdown()
        }
    }

    inner class PicViewHolder(val binding: ItemPicLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            // Non-model data makes bind return early, leaving the views as the last bind set them.
            val entity = getItem(position).itemData as? SZModelEntity ?: return
            // In the print list, offline models are dimmed to half opacity and get the removed-tip
            // text in front of their name. The name is written back into the entity, so the
            // contains check keeps the tip from stacking: with tip T and name N, the first bind
            // stores TN and later binds leave it unchanged.
            if (adapterType == AdapterType.MODEL_PRINT_LIST) {
                if (entity.status == ModelStatus.OFFLINE.status) {
                    binding.clContainer.alpha = 0.5f
                    entity.modelName = if (entity.modelName?.contains(I18nTextFinder.findText(BaseApplication.getInstance()!!, "all_printlist_page_removed_tips")) == true) {
                        entity.modelName.toString()
                    } else {
                        I18nTextFinder.findText(BaseApplication.getInstance()!!, "all_printlist_page_removed_tips") + entity.modelName
                    }
                } else {
                    binding.clContainer.alpha = 1f
                }
                // The image height is fixed at 190dp with full width.
                val itemWidth = 190.dp.toInt()
                binding.siv.layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    itemWidth
                )
                // The request width passed to the thumbnail loader is half the screen width after
                // taking off the 14dp and 6dp gaps, as converted by DisplayUtil.dp2px.
                val imgWidth = (ScreenUtils.getScreenWidth() - DisplayUtil.dp2px(14f) - DisplayUtil.dp2px(6f)) / 2

                // Only print list cards reserve a minimum title height of 36dp.
                binding.tvTitle.minHeight = 36.dp.toInt()
                binding.siv.loadThumbnail(
                    entity.mainImage?.url,
                    R.drawable.shape_rectangle_solid_f0f4f8_corner8,
                    R.drawable.shape_rectangle_solid_f0f4f8_corner8,
                    imgWidth,
                    190.dp.toInt()
                )

            }else{
                // Other list types get the same image size and thumbnail request, without the
                // status dimming or the title minimum.
                val itemWidth = 190.dp.toInt()
                binding.siv.layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    itemWidth
                )
                val imgWidth = (ScreenUtils.getScreenWidth() - DisplayUtil.dp2px(14f) - DisplayUtil.dp2px(6f)) / 2

                binding.siv.loadThumbnail(
                    entity.mainImage?.url,
                    R.drawable.shape_rectangle_solid_f0f4f8_corner8,
                    R.drawable.shape_rectangle_solid_f0f4f8_corner8,
                    imgWidth,
                    190.dp.toInt()
                )
            }
            // Paid models have their title set through setPayModelText instead of plain text.
            if (entity.free) {
                binding.tvTitle.text = entity.modelName
            } else {
                binding.tvTitle.setPayModelText(entity.modelName)
            }
            // INVISIBLE keeps the checkbox's layout space, so card content does not shift when
            // select mode toggles.
            binding.cb.visibility = if (entity.showSelect) View.VISIBLE else View.INVISIBLE
            binding.cb.isChecked = entity.isSelect
            binding.tvDesc.text = entity.source
            // The source is compared case-insensitively. voxelshare items show the creator's
            // nickname and avatar, and other sources show the source name and source image.
            val isVoxelShare = entity.source?.lowercase() == "voxelshare"
            if (isVoxelShare) {
                binding.tvAuthor.text = entity.creator?.nickname ?: ""
                binding.ivAvatar.load(entity.creator?.avatar?:"",R.drawable.avatar_placeholder)
            }else{
                binding.tvAuthor.text = entity.source ?: ""
                binding.ivAvatar.load(entity.sourceImage ?: "",R.drawable.avatar_placeholder)
            }

            binding.tvLikeCount.setNumText("${entity.likeCount}")
            // A liked model gets the filled thumb icon and red text, and an unliked one gets the
            // plain icon and grey text.
            binding.tvLikeCount.setMLeftDrawable(if (entity.liked) R.mipmap.icon_hands_thumb_up2 else R.mipmap.icon_hands_thumb_up)
            binding.tvLikeCount.setTextColor(
                if (entity.liked) binding.root.context.getColor(R.color.color_FF4D4D) else binding.root.context.getColor(
                    R.color.color_555555
                )
            )
            // Copies the container's current constraints, pins the overlay to the container's top,
            // bottom and left, then applies them back.
            ConstraintSet().apply {
                clone(binding.clContainer)
                connect(binding.llAction.id, ConstraintSet.TOP, binding.clContainer.id, ConstraintSet.TOP)
                connect(binding.llAction.id, ConstraintSet.BOTTOM, binding.clContainer.id, ConstraintSet.BOTTOM)
                connect(binding.llAction.id, ConstraintSet.LEFT, binding.clContainer.id, ConstraintSet.LEFT)
                applyTo(binding.clContainer)
            }
            // Binding an entity with showAction already true also records its position, so a later
            // long press or clearAction can find and close it.
            if (entity.showAction) {
                binding.llAction.visibility = View.VISIBLE
                lastIndex = position
            } else {
                binding.llAction.visibility = View.INVISIBLE
            }
            // Search and browse lists hide the "more" action and relabel the other action as
            // irrelevant with no icon. Other lists label it as no-recommend with the hate icon.
            if (adapterType == AdapterType.MODEL_SEARCH_LIST || adapterType == AdapterType.MODEL_BROWSE_LIST) {
                binding.flMoreRecommend.visibility = View.GONE
                binding.dttMore.setMLeftDrawable(0)
                binding.dttMore.text = I18nTextFinder.findText(BaseApplication.getInstance()!!, "all_search_finish_page_moreoption_irrelevant_btn")
            } else {
                binding.dttMore.text = I18nTextFinder.findText(BaseApplication.getInstance()!!, "all_model_option_norec_btn")
                binding.dttMore.setMLeftDrawable(R.mipmap.icon_hate_white)
            }
        }
    }

    inner class CollectionVh(val binding: ItemRecommendCollectionLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            val banner = getItem(position).itemData as? Collection ?: return
            // Passes the cover URLs, or an empty list when there are none, along with the item
            // count to the image grid.
            binding.miv.showTopCorner(true).display(banner.coverUrls?.map { it.url } ?: emptyList(), banner.itemCount)
            binding.tvTitle.text = banner.name
            // Builds the model label, a middle dot and the item count, then two tabs, then the
            // fans label, a middle dot and the collect count. For example, 12 items and 5 collects
            // end as "…·12\t\t…·5".
            binding.tvModels.text = "${findText(BaseApplication.getInstance()!!,"app_web_homepage_model_list_model_tab")}·${banner.itemCount}\t\t${findText(BaseApplication.getInstance()!!,"app_web_homepage_fans_title")}·${banner.collectCount}"
        }

    }

    inner class WeekPrintVh(val binding: ItemRecommendWeekPrintLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * At most one timer per holder, because startCountdown cancels the old one before creating
         * a new one.
         */
        private var countDownTimer: CountDownTimer? = null

        fun bind(position: Int) {
            // getOrNull and the safe cast make a missing row or a non-weekly item stop any running
            // timer and leave the card unchanged.
            val entity = list.getOrNull(position)?.itemData as? WeeklyPrintCurrentResp
            if (entity == null) {
                stopCountdown()
                return
            }

            binding.tvTitle.text = findText(
                BaseApplication.getInstance()!!,
                "app_weekly_pick_home_title"
            )
            binding.tvTip1.text = findText(
                BaseApplication.getInstance()!!,
                "app_weekly_pick_home_countdown"
            )
            binding.tvGoPrint.text = findText(
                BaseApplication.getInstance()!!,
                "app_weekly_pick_home_print_btn"
            )
            binding.tvFinish.text = findText(
                BaseApplication.getInstance()!!,
                "app_weekly_pick_detail_ended"
            )
            // Fitted now with whatever widths the views already have. doOnLayout fits again once
            // they are measured, either right away if the view is already laid out or after the
            // next layout.
            fitTitlePreferDefaultSize()
            // A new image is loaded only when mainImage is not blank, with the card's background
            // mipmap as the placeholder.
            if (!entity.mainImage.isNullOrBlank()) {
                binding.ivWeekPrintBg.load(
                    entity.mainImage,
                    R.mipmap.bg_recommend_week_print_card
                )
            }
            binding.root.doOnLayout {
                fitTitlePreferDefaultSize()
            }

            // An archived window shows the finished state with no timer. Any other status counts
            // down to the window's end time.
            if (entity.windowStatus == "archived") {
                stopCountdown()
                showFinished()
            } else {
                startCountdown(entity.windowEndTimeMillis())
            }

            // These listeners are set again on every bind so they use the current entity's
            // issueNo. A null issueNo routes with 0.
            itemView.onDebounceClick {
                BusinessRoute.routeWithInt(BusinessRoute.HomeRoute.WEEK_PRINT, entity.issueNo ?: 0)
            }
            binding.tvGoPrint.onDebounceClick {
                BusinessRoute.routeWithInt(BusinessRoute.HomeRoute.WEEK_PRINT, entity.issueNo ?: 0)
            }
        }

        // Picks the largest title size between 16sp and 24sp that fits the available width.
        private fun fitTitlePreferDefaultSize() {
            val maxSizeSp = 24f
            val minSizeSp = 16f
            // Starts from 24sp on every call, so an earlier smaller result does not carry over to
            // a new bind.
            binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, maxSizeSp)
            val text = binding.tvTitle.text?.toString().orEmpty()
            if (text.isEmpty()) return

            val density = binding.tvTitle.resources.displayMetrics.density
            val sideSpace = DisplayUtil.dp2px(16f)
            val fallbackWidth = (ScreenUtils.getScreenWidth() - DisplayUtil.dp2px(14f) - DisplayUtil.dp2px(6f)) / 2
            val horizontalPadding: Int
            // Uses the title's own width minus its padding once the title is wider than sideSpace.
            // Otherwise it uses the root width minus sideSpace and the title padding. Failing
            // both, it estimates the card width from the screen, as in the thumbnail size, minus
            // sideSpace.
            val availableWidth = when {
                binding.tvTitle.width > sideSpace ->
                    binding.tvTitle.width - binding.tvTitle.paddingLeft - binding.tvTitle.paddingRight

                binding.root.width > sideSpace -> {
                    val targetWidth = binding.root.width - sideSpace
                    horizontalPadding = binding.tvTitle.paddingLeft + binding.tvTitle.paddingRight
                    targetWidth - horizontalPadding
                }

                else -> fallbackWidth - sideSpace
            }
            // A zero or negative width leaves the title at 24sp.
            if (availableWidth <= 0) return

            // Measuring works on a copy of the title's paint, so trial sizes never change how the
            // title is drawn.
            val paint = Paint(binding.tvTitle.paint)
            fun widthAt(sizeSp: Float): Float {
                // Converts sp to pixels with the display density before measuring the text.
                paint.textSize = sizeSp * density
                return paint.measureText(text)
            }

            // The common case: the title fits at 24sp, so no search is needed.
            if (widthAt(maxSizeSp) <= availableWidth) {
                binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, maxSizeSp)
                return
            }

            // Binary search in which min is the largest size known to fit, or the 16sp floor.
            // Tracing a title that fits at 21.5sp but not at 22sp: mid 20 fits, mid 22 fails, mid
            // 21 fits, mid 21.5 fits, and the gap is now 0.5, so 21.5sp is used. A title too wide
            // even at 16sp stays at 16sp.
            var min = minSizeSp
            var max = maxSizeSp
            while (max - min > 0.5f) {
                val mid = (min + max) / 2f
                if (widthAt(mid) <= availableWidth) {
                    min = mid
                } else {
                    max = mid
                }
            }
            binding.tvTitle.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                min.coerceIn(minSizeSp, maxSizeSp)
            )
        }

        /**
         * Can be called when no timer runs, in which case it only clears the field.
         */
        fun stopCountdown() {
            countDownTimer?.cancel()
            countDownTimer = null
        }

        /**
         * Cancels any earlier timer first, so a rebind never leaves two timers writing to the same
         * views. An end time already passed shows the finished state without calling
         * onWeekPrintCountdownEnd. For example, an end 5000ms away runs about five one-second
         * ticks.
         */
        private fun startCountdown(endTimeMillis: Long) {
            stopCountdown()
            val remainingTime = endTimeMillis - System.currentTimeMillis()
            if (remainingTime <= 0) {
                showFinished()
                return
            }

            showCounting()
            // Writes the remaining time at once rather than waiting for the timer's first tick.
            updateCountdown(remainingTime)
            countDownTimer = object : CountDownTimer(remainingTime, COUNTDOWN_INTERVAL) {
                override fun onTick(millisUntilFinished: Long) {
                    updateCountdown(millisUntilFinished)
                }

                // Only a timer that runs to its end notifies the owner, so the owner can refresh
                // the card.
                override fun onFinish() {
                    showFinished()
                    onWeekPrintCountdownEnd?.invoke()
                }
            }.start()
        }

        private fun showCounting() {
            binding.tvFinish.isVisible = false
            binding.llCountdown.isVisible = true
        }

        private fun showFinished() {
            binding.llCountdown.isVisible = false
            binding.tvFinish.isVisible = true
        }

        /**
         * WeekPrintCountdownUtil.format splits the remaining time into two value and unit-key
         * pairs. The unit labels are looked up from those keys, so the day and hour views show
         * whatever units format returns.
         */
        private fun updateCountdown(remainingTime: Long) {
            val unitInfo = WeekPrintCountdownUtil.format(remainingTime)
            binding.tvCountdownDay.text = unitInfo.firstValue
            binding.tvCountdownDayTip.text =
                findText(BaseApplication.getInstance()!!, unitInfo.firstUnitKey)
            binding.tvCountdownHour.text = unitInfo.secondValue
            binding.tvCountdownHourTip.text =
                findText(BaseApplication.getInstance()!!, unitInfo.secondUnitKey)
        }
    }

    /**
     * Status strings compared with SZModelEntity.status. This adapter checks only OFFLINE, to dim
     * removed models in the print list.
     */
    enum class ModelStatus(val status: String) {
        ONLINE("1"),
        OFFLINE("2");
    }


    /**
     * Closes the open overlay only when lastIndex is still inside the list and points to a "model"
     * item. Only then is lastIndex reset to -1; otherwise it is left as it was.
     */
    fun clearAction() {
        if(lastIndex!=RecyclerView.NO_POSITION && lastIndex < list.size && getItem(lastIndex).itemType == "model"){
            val entity = getItem(lastIndex).itemData as? SZModelEntity
            entity?.showAction = false
            notifyItemChanged(lastIndex)
            lastIndex = -1
        }

    }


}
