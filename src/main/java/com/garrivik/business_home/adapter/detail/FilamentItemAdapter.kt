/*
 * Shows filament recommendation items in a RecyclerView, or a single empty-state row when the list
 * is empty. getItemViewType and getItemCount decide between the two. Binding picks the item's
 * color option (the selected one, else the one whose sku_id matches the item) and fills the price,
 * the images and a quantity field limited to that option's stock. User actions change the
 * ProductRecommendItem in place (selected, curCount) and report through the constructor callbacks.
 * Each Vh keeps its current TextWatcher so the next bind can detach it.
 */
package com.garrivik.business_home.adapter.detail

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_home.databinding.HomeEmptyViewBinding
import com.garrivik.business_home.databinding.ItemDetailFilamentLayoutBinding
import com.garrivik.business_home.popup.ModelFilamentDetailPopup
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.ext.setInputRange
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.FilamentRecommendListResp.ProductRecommendItem
import com.garrivik.lib_service.http.resp.ScoreMallFilterItem
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.SZUtil
import com.lxj.xpopup.XPopup

/**
 * dataList is changed in place by setList, and bound items are changed by clicks, so callers that
 * share this list see those changes. itemCallback fires on a selection toggle, plusCallback after
 * a count change, titleCallback before routing, and colorCallback with the item's color options.
 */
class FilamentItemAdapter(
    var dataList: MutableList<ProductRecommendItem>,
    private val site: ScoreMallFilterItem?,
    private val itemCallback: (ProductRecommendItem) -> Unit,
    private val plusCallback: (ProductRecommendItem) -> Unit,
    private val titleCallback: (ProductRecommendItem) -> Unit,
    private val colorCallback: (List<ProductRecommendItem.ColorOption>) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Type 0 is only returned for an empty dataList, so this holder appears at most once, at
        // position 0.
        return if (viewType == 0) {
            EmptyVh(
                HomeEmptyViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            Vh(ItemDetailFilamentLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (holder is EmptyVh) {
            // The placeholder text comes from an i18n key, and the image gets a fixed 20dp top
            // margin each time it is bound.
            holder.binding.tvEmpty.text = I18nTextFinder.findText(
                BaseApplication.instance!!,
                "app_web_homepage_homepage_mymodel_empty_tips"
            )
            (holder.binding.ivEmpty.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                0,
                20.getDp().toInt(),
                0,
                0
            )
            return
        }

        if (holder is Vh) {
            // This indexes dataList directly, because the extra placeholder row only exists when
            // the list is empty.
            val item = dataList[position]
            holder.binding.tvTitle.text = item.material_type
            holder.binding.ivChecked.setImageResource(if (item.selected) R.mipmap.icon_filament_detail_select else R.mipmap.icon_filament_detail_normal)
            holder.binding.clContainer.setBackgroundResource(if (item.selected) R.drawable.shape_rectangle_corner8_stroke_main else R.drawable.shape_rectangle_solid_white_stroke_ebebeb_corner8)

            // The plus button and the watcher below capture maxCount, so they use the stock known
            // at bind time; with stock_quantity 5, plus stops at 5.
            var maxCount = 1
            // The help popup captures this URL; it stays empty when the item has no color options.
            var imgUrl = ""

            // Prefer the selected color option, otherwise the one matching the item's SKU
            val selectItem = item.color_options?.let { list ->
                list.firstOrNull { it.selected } ?: item.color_options?.firstOrNull { it.sku_id == item.sku_id }
            }

            if (!item.color_options.isNullOrEmpty()) {
                holder.binding.tvName.text = selectItem?.color_name ?: ""
                holder.binding.ivBg.load(selectItem?.cover_image ?: "")
                holder.binding.tvPrePrice.text =
                    (selectItem?.currency ?: "") + (selectItem?.price ?: "")
                holder.binding.ivIcon.load(selectItem?.cover_image ?: "")
                // A missing stock quantity falls back to 1, which allows exactly one unit.
                maxCount = selectItem?.stock_quantity ?: 1
                holder.binding.etCount.setInputRange(
                    1,
                    selectItem?.stock_quantity ?: 1
                )
                imgUrl = selectItem?.cover_image ?: ""
            } else {
                // With no color options, the fields are blanked and the count range is fixed to
                // 1..1.
                holder.binding.tvName.text = ""
                holder.binding.ivBg.load("")
                holder.binding.tvPrePrice.text = ""
                holder.binding.ivIcon.load("")
                holder.binding.etCount.setInputRange(1, 1)
            }

            // A recycled holder still carries the watcher from its previous bind, which holds the
            // previous item and limit. It is detached before the count text is set, so only one
            // watcher per field ever updates curCount.
            holder.countWatcher?.let { previous ->
                holder.binding.etCount.removeTextChangedListener(previous)
            }
            // The new watcher is attached further down, so setting the text here does not run its
            // clamping.
            holder.binding.etCount.setText(item.curCount.toString())
            // The minus button is greyed at 1, the lowest count allowed.
            if (item.curCount == 1) {
                holder.binding.tvMinus.setTextColor(holder.itemView.context.getColor(R.color.color_999999))
            } else {
                holder.binding.tvMinus.setTextColor(holder.itemView.context.getColor(R.color.black333))
            }

            holder.itemView.setOnClickListener(object :
                ClickUtils.OnDebouncingClickListener(
                    300
                ) {
                override fun onDebouncingClick(v: View) {
                    // Selection is stored on the item so it survives recycling; position is the
                    // one captured at bind time.
                    item.selected = !item.selected
                    notifyItemChanged(position)
                    itemCallback.invoke(item)
                }
            })
            holder.binding.ivChecked.setOnClickListener(object :
                ClickUtils.OnDebouncingClickListener(
                    300
                ) {
                override fun onDebouncingClick(v: View) {
                    item.selected = !item.selected
                    notifyItemChanged(position)
                    itemCallback.invoke(item)
                }
            })

            holder.binding.tvPlus.setOnClickListener(object :
                ClickUtils.OnDebouncingClickListener(
                    300
                ) {
                override fun onDebouncingClick(v: View) {
                    // A press at the limit does nothing and sends no callback; with maxCount 3 and
                    // curCount 3, the count stays 3.
                    if (item.curCount >= maxCount) {
                        return
                    }
                    // The setText below triggers the watcher, which finds the value in range and
                    // stores it again.
                    item.curCount++
                    holder.binding.etCount.setText(item.curCount.toString())
                    plusCallback.invoke(item)
                    holder.binding.tvMinus.setTextColor(holder.itemView.context.getColor(R.color.black333))
                }
            })

            holder.binding.tvMinus.setOnClickListener(object :
                ClickUtils.OnDebouncingClickListener(
                    300
                ) {
                override fun onDebouncingClick(v: View) {
                    // At 1 the press only greys the button; the count never goes below 1 here.
                    if (item.curCount <= 1) {
                        holder.binding.tvMinus.setTextColor(holder.itemView.context.getColor(R.color.color_999999))
                        return
                    }
                    item.curCount--
                    holder.binding.etCount.setText(item.curCount.toString())
                    plusCallback.invoke(item)
                }
            })
            holder.binding.clFilter.setOnClickListener(object :
                ClickUtils.OnDebouncingClickListener(300) {
                override fun onDebouncingClick(v: View) {
                    // The whole option list is handed over; choosing a color happens outside this
                    // adapter.
                    colorCallback.invoke(item.color_options)
                }
            })

            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                // The typed count is clamped to 1..maxCount. Empty text is ignored so the user can
                // clear the field while typing, and curCount keeps its last value. Text that
                // toIntOrNull rejects, such as letters or numbers too large for Int, is also
                // ignored.
                override fun afterTextChanged(s: Editable?) {
                    val textString = s?.toString().orEmpty()
                    if (textString.isEmpty()) {
                        return
                    }
                    val value = textString.toIntOrNull()
                    if (value != null) {
                        when {
                            // With maxCount 5, typing 9 sets curCount to 5, rewrites the text to
                            // "5" and moves the cursor to the end.
                            value > maxCount -> {
                                item.curCount = maxCount
                                // The watcher detaches itself around setText so that rewriting the
                                // field does not call it again.
                                holder.binding.etCount.removeTextChangedListener(this)
                                holder.binding.etCount.setText(maxCount.toString())
                                holder.binding.etCount.setSelection(maxCount.toString().length)
                                holder.binding.etCount.addTextChangedListener(this)
                            }
                            // Typing 0 becomes 1, because the count has a floor of 1.
                            value < 1 -> {
                                item.curCount = 1
                                holder.binding.etCount.removeTextChangedListener(this)
                                holder.binding.etCount.setText("1")
                                holder.binding.etCount.setSelection(1)
                                holder.binding.etCount.addTextChangedListener(this)
                            }
                            else -> {
                                // In-range typing updates curCount only; plusCallback is not
                                // called until the editor action below.
                                item.curCount = value
                            }
                        }
                    }
                }
            }
            holder.binding.etCount.addTextChangedListener(watcher)
            // This reference lets the next bind of this holder remove the watcher before setting
            // new text.
            holder.countWatcher = watcher
            holder.binding.etCount.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // The code walks up the view parents to find the enclosing RecyclerView, so
                    // the focused row can be scrolled into view while the keyboard is open.
                    var parent = holder.binding.etCount.parent
                    var recyclerView: RecyclerView? = null
                    while (parent != null) {
                        if (parent is RecyclerView) {
                            recyclerView = parent
                            break
                        }
                        parent = parent.parent
                    }
                    recyclerView?.let { rv ->
                        val pos = holder.bindingAdapterPosition
                        // NO_POSITION means the holder is no longer tied to an adapter row, so no
                        // scroll is made.
                        if (pos != RecyclerView.NO_POSITION) {
                            rv.smoothScrollToPosition(pos)
                        }
                    }
                }
            }
            holder.binding.etCount.setOnEditorActionListener { _, actionId, event ->
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
                    // Only a Done or IME_NULL action that carries a key-down event reports the
                    // count; any other action falls through unhandled.
                    if (event == null || event.action != KeyEvent.ACTION_DOWN) return@setOnEditorActionListener false
                    plusCallback.invoke(item)
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
            // The help icon is shown only when the item has a card; the click handler checks the
            // flag again.
            holder.binding.ivHelp.visibility =
                if (!item.has_card) View.GONE else View.VISIBLE

            holder.binding.ivHelp.setOnClickListener(object :
                ClickUtils.OnDebouncingClickListener(300) {
                override fun onDebouncingClick(v: View) {
                    if (!item.has_card) {
                        return
                    }
                    // The popup uses the material type and the cover image chosen at bind time.
                    XPopup.Builder(holder.binding.tvTitle.context)
                        .asCustom(
                            ModelFilamentDetailPopup(
                                holder.binding.tvTitle.context,
                                item.material_type,
                                imgUrl
                            )
                        ).show()
                }
            })
            holder.binding.tvTitle.setOnClickListener(object :
                ClickUtils.OnDebouncingClickListener(
                    300
                ) {
                override fun onDebouncingClick(v: View) {
                    // The callback runs before navigation to the item's jump_url.
                    titleCallback.invoke(item)
                    SZUtil.routeByUrl(item.jump_url)
                }
            })
        }
    }

    override fun getItemCount(): Int {
        // An empty list still yields one row, the empty-state placeholder.
        return if (dataList.isEmpty()) 1 else dataList.size
    }

    override fun getItemViewType(position: Int): Int {
        if (dataList.isEmpty()) {
            return 0
        }
        return 1
    }

    class EmptyVh(val binding: HomeEmptyViewBinding) : RecyclerView.ViewHolder(binding.root)
    class Vh(val binding: ItemDetailFilamentLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Set during each item bind; null until the holder is bound for the first time.
         */
        var countWatcher: android.text.TextWatcher? = null
    }

    /**
     * The new data is copied into the existing list, and notifyDataSetChanged rebinds every row,
     * the empty-state row included.
     */
    fun setList(data: List<ProductRecommendItem>) {
        dataList.clear()
        dataList.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * There is no bounds check, so on an empty list the placeholder's position 0 would throw here.
     */
    fun getItem(position: Int) = dataList[position]

}
