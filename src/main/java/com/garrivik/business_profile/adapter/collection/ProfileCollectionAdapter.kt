/*
 * Shows a profile's collections in a RecyclerView as three kinds of row, chosen by each
 * Collection's vType: 0 is a header, 1 is a collection card, and any other value is an empty-state
 * row. setList, clearList and hideList rebuild the backing list in place, adding placeholder
 * Collection rows for the header and empty state. They also set isEmpty, which the header binding
 * reads. isMine is read at bind time and changes the header text, where its links lead, and
 * whether the empty-state link shows. Card clicks go to clickCallback, and other clicks go to
 * loginCallback, BusinessRoute or EventBus.
 */
package com.garrivik.business_profile.adapter.collection

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ReplacementSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_profile.databinding.EmptyProfileLayoutBinding
import com.garrivik.business_profile.databinding.ItemPrintCollectionLayoutBinding
import com.garrivik.business_profile.databinding.ItemProfileHomeTitleLayoutBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_resource.R
import com.garrivik.lib_room.entity.Collection
import com.garrivik.lib_service.event.ProfileTabEvent
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.UserManager
import com.garrivik.router.BusinessRoute
import com.garrivik.track.TrackEventName
import org.greenrobot.eventbus.EventBus

/**
 * list is the backing store and is cleared and refilled by the three list methods. Because isMine
 * is a var read during binding, a new value only shows on rows bound after it is set.
 */
class ProfileCollectionAdapter(val list: MutableList<Collection> = mutableListOf(), val clickCallback: ((position: Int, item: Collection) -> Unit)? = null, val loginCallback: (() -> Unit)? = null, var isMine: Boolean = false) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set to true by setList with no data, and by clearList and hideList; while true, the header
     * hides its tvMore link.
     */
    private var isEmpty: Boolean = false

    inner class TitleViewHolder(val binding: ItemProfileHomeTitleLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class Vh(val binding: ItemPrintCollectionLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class EmptyVh(val binding: EmptyProfileLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        /**
         * Types 0 and 1 get their own holders, and every other type, including the 2 used by
         * clearList, gets the empty-state holder.
         */
        return when (viewType) {
            0 -> {
                TitleViewHolder(
                    ItemProfileHomeTitleLayoutBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
            1 -> {
                Vh(
                    ItemPrintCollectionLayoutBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
            else -> {
                EmptyVh(
                    EmptyProfileLayoutBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only card rows read fields from list[position]; header and empty rows are placeholders
        // whose fields are never used here.
        if (holder is Vh) {
            val item = list[position]
            // A null coverUrls becomes an empty list.
            holder.binding.miv.showTopCorner(true).display(
                item.coverUrls?.map {
                    it.url
                } ?: listOf(), item.itemCount
            )
            // The title becomes the looked-up prefix s, a space and the name, and the span covers
            // only [0, s.length). For example, if s has 4 characters, characters 0 to 3 are drawn
            // as the tag and the space at index 4 stays plain text.
            if (item.defaultFlag) {
                val s = I18nTextFinder.findText(
                    BaseApplication.getInstance()!!,
                    "all_web_model_detail_collection_add_page"
                )
                val sb = "$s ${item.name}"
                val string = SpannableString(sb)
                val tvTitle = holder.binding.tvTitle
                val span = DefaultTagSpan(
                    tvTitle = tvTitle,
                    textPaint = tvTitle.paint,
                    lineHeight = tvTitle.lineHeight
                )
                string.setSpan(
                    span,
                    0,
                    s.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                holder.binding.tvTitle.text = string
            } else
                holder.binding.tvTitle.text = item.name

            // Counts above 999 are capped: 1000 shows "999+" and 999 shows "999". Each label is
            // joined to its count by a middle dot, and the two parts are separated by two tabs.
            val modelCount =
                if (item.itemCount > 999) "999+" else "${item.itemCount}"
            val collectCount =
                if (item.collectCount > 999) "999+" else "${item.collectCount}"
            holder.binding.tvModels.text = "${
                I18nTextFinder.findText(
                    BaseApplication.getInstance()!!,
                    "app_web_homepage_model_list_model_tab"
                )
            }·$modelCount\t\t${
                I18nTextFinder.findText(
                    BaseApplication.getInstance()!!,
                    "app_web_homepage_fans_title"
                )
            }·$collectCount"
            holder.binding.ivPrivate.visibility =
                if (item.privateFlag) View.VISIBLE else View.GONE
            // The listener keeps the position from this bind and ignores repeat clicks within 300
            // ms.
            holder.itemView.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
                override fun onDebouncingClick(v: View?) {
                    clickCallback?.invoke(position, item)
                }
            })
        } else if (holder is TitleViewHolder) {
            holder.binding.tvMore.visibility = View.VISIBLE
            holder.binding.ivEdit.visibility = View.GONE
            holder.binding.tvMore.setOnClickListener {
                // On the user's own profile this opens the top-collections route with isMine in
                // the bundle; otherwise it posts a ProfileTabEvent built from 2 and isMine.
                if (isMine)
                    BusinessRoute.routeWithBundle(
                        "/profile/collection/top", bundleOf(
                            "isMine" to isMine
                        )
                    )
                else
                    EventBus.getDefault().post(
                        ProfileTabEvent(
                            2,
                            isMine
                        )
                    )
            }
            // This does the same as tvMore, but with a 300 ms debounce that tvMore's plain
            // listener does not have.
            holder.binding.tvTitle.setOnClickListener(object :
                ClickUtils.OnDebouncingClickListener(300L) {
                override fun onDebouncingClick(v: View?) {
                    if (isMine)
                        BusinessRoute.routeWithBundle(
                            "/profile/collection/top", bundleOf(
                                "isMine" to isMine
                            )
                        )
                    else
                        EventBus.getDefault().post(
                            ProfileTabEvent(
                                2,
                                isMine
                            )
                        )
                }
            })

            // The own-profile title is one looked-up text followed by a second one in parentheses,
            // and other profiles get a single text.
            holder.binding.tvTitle.text = if (isMine) {
                "${
                    I18nTextFinder.findText(
                        BaseApplication.getInstance()!!,
                        "app_web_homepage_homepage_selected_collections_title"
                    )
                }(${
                    I18nTextFinder.findText(
                        BaseApplication.getInstance()!!,
                        "app_web_homepage_homepage_selected_collections_public"
                    )
                })"
            } else
                I18nTextFinder.findText(
                    BaseApplication.getInstance()!!,
                    "app_web_homepage_other_homepage_selected_collections_title"
                )
            holder.binding.tvMore.text =
                I18nTextFinder.findText(
                    BaseApplication.getInstance()!!,
                    "app_web_homepage_homepage_mymodel_more_btn"
                )
            // When there are no collections the header keeps its title but loses the more link.
            if (isEmpty)
                holder.binding.tvMore.visibility = View.GONE
        } else if (holder is EmptyVh) {
            // The empty row is fixed at 280 via getDp, and the params are assigned back so the new
            // height is applied.
            val layoutParams = holder.binding.llContainer.layoutParams
            layoutParams.height = getDp(280).toInt()
            holder.binding.llContainer.layoutParams = layoutParams

            val params = holder.binding.ivEmpty.layoutParams as
                    ViewGroup.MarginLayoutParams
            // The margin is set on the existing params object of ivEmpty, which gets a 20 top
            // margin.
            params.setMargins(0, getDp(20).toInt(), 0, 0)

            holder.binding.tvEmpty.text = I18nTextFinder.findText(
                BaseApplication.getInstance()!!,
                "workOrderTitle22"
            )
            // The link text depends on the login state when the row is bound, but the click below
            // checks the login state again when it is clicked.
            holder.binding.tvLink.visibility = if (isMine) View.VISIBLE else View.GONE
            holder.binding.tvLink.text = I18nTextFinder.findText(
                BaseApplication.getInstance()!!,
                if (UserManager.isLogin())
                    "app_web_homepage_homepage_empty_add_btn"
                else
                    "app_me_nologin_login_tips_login_btn"
            )
            holder.binding.tvLink.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
                override fun onDebouncingClick(v: View?) {
                    // A logged-out user goes to loginCallback; a logged-in user causes a
                    // widget-click track event and then the topSearch route.
                    if (!UserManager.isLogin()) {
                        loginCallback?.invoke()

                    } else {
                        SZTrackManager.getInstance().trackWidget(
                            TrackEventName.EVENT_NAME_WIDGET_CLICK,
                            "mine",
                            "",
                            "",
                            "feature_album"
                        )
                        BusinessRoute.route("/profile/collection/topSearch")
                    }

                }
            })
        }
    }

    /**
     * Placeholder rows choose their type by their last constructor argument, 0 for the header and
     * 2 for the empty state.
     */
    override fun getItemViewType(position: Int): Int {
        return list[position].vType
    }

    override fun getItemCount(): Int = list.size

    /**
     * The header is always at index 0, so data item i sits at position i + 1. For example, 3
     * collections give itemCount 4, and an empty list gives only the header, with no empty-state
     * row.
     */
    fun setList(data: List<Collection>) {
        list.clear()
        // Title row (view type 0)
        list.add(Collection("", "", "", emptyList(), false, false, 0, 0, 0, 0, 0, false, "", "", null, false, false, "", "", 0))
        list.addAll(data)
        isEmpty = data.isEmpty()
        notifyDataSetChanged()
    }

    /**
     * This always leaves exactly two rows, the header and the empty state.
     */
    fun clearList() {
        list.clear()
        // Title row (view type 0) followed by the empty-state row (view type 2)
        list.add(Collection("", "", "", emptyList(), false, false, 0, 0, 0, 0, 0, false, "", "", null, false, false, "", "", 0))
        list.add(Collection("", "", "", emptyList(), false, false, 0, 0, 0, 0, 0, false, "", "", null, false, false, "", "", 2))
        isEmpty = true
        notifyDataSetChanged()
    }

    /**
     * This leaves zero rows, so nothing is rendered.
     */
    fun hideList() {
        list.clear()
        isEmpty = true
        notifyDataSetChanged()
    }

    /**
     * Draws the spanned characters as a rounded, outlined box that holds the looked-up tag text,
     * in place of the characters themselves. The width returned by getSize must match the right
     * edge that draw uses, or the text after the tag will overlap it or leave a gap.
     */
    class DefaultTagSpan(
        private val tvTitle: TextView,
        private val textPaint: Paint,
        private val lineHeight: Int
    ) : ReplacementSpan() {

        /**
         * The fill is drawn first and the 2px primary-colour outline second, so the outline stays
         * visible on top.
         */
        private val bgPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(tvTitle.context, R.color.color_F9FEFF)
            style = Paint.Style.FILL
        }

        private val strokePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(tvTitle.context, R.color.colorPrimary)
            style = Paint.Style.STROKE
            strokeWidth = 2f
        }

        private val tagTextPaint: Paint = Paint(textPaint).apply {
            color = ContextCompat.getColor(tvTitle.context, R.color.colorPrimary)
            // tagTextPaint copies the TextView's paint but uses a 10sp size; for example, a
            // scaledDensity of 3 gives 30px.
            textSize = 10f * tvTitle.context.resources.displayMetrics.scaledDensity
        }

        /**
         * There are 2dp of padding on each side (6px at density 3), while cornerRadius is in raw
         * pixels and is not scaled.
         */
        private val paddingH = 2f * tvTitle.context.resources.displayMetrics.density
        private val cornerRadius = 4f

        override fun getSize(
            paint: Paint,
            text: CharSequence?,
            start: Int,
            end: Int,
            fm: Paint.FontMetricsInt?
        ): Int {
            // The width comes from the looked-up text and not from text[start, end), and fm is
            // never changed, so the line height stays that of the TextView's own font. For
            // example, 60px of text plus 2 × 6px of padding gives 72.
            val textWidth = tagTextPaint.measureText(
                I18nTextFinder.findText(
                    BaseApplication.getInstance()!!,
                    "all_web_model_detail_collection_add_page"
                )
            )
            return (textWidth + paddingH * 2).toInt()
        }

        override fun draw(
            canvas: Canvas, text: CharSequence?,
            start: Int, end: Int, x: Float,
            top: Int, baseline: Int, bottom: Int, paint: Paint
        ) {
            val textWidth = tagTextPaint.measureText(
                I18nTextFinder.findText(
                    BaseApplication.getInstance()!!,
                    "all_web_model_detail_collection_add_page"
                )
            )
            val f = tagTextPaint.fontMetrics
            // ascent is negative, so the box runs from just above to just below the smaller tag
            // text on the line's baseline, rather than spanning top to bottom.
            val boxTop = baseline + f.ascent
            val boxBottom = baseline + f.descent

            val left = x
            val right = x + textWidth + paddingH * 2

            val rectF = RectF(left, boxTop, right, boxBottom)
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, bgPaint)
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, strokePaint)
            // The text starts one padding in from x and shares the line's baseline, which centres
            // it horizontally in the box.
            canvas.drawText(
                I18nTextFinder.findText(
                    BaseApplication.getInstance()!!,
                    "all_web_model_detail_collection_add_page"
                ),
                x + paddingH, baseline.toFloat(), tagTextPaint
            )
        }
    }

}
