/*
 * Shows a filament shopping cart in a RecyclerView, with section-header rows, product rows and one
 * placeholder row when the list is empty. getItemViewType reads each item's vType, and
 * onCreateViewHolder turns 0 into a header, 2 into the empty view and any other value into a
 * product row. Product rows change quantity by plus/minus buttons or by typing. Button clicks are
 * reported at once through the callbacks, while typed values stay local until a commit.
 * Vh.committedQuantity holds the last reported quantity so a commit reaches the caller only on a
 * change, and commitFocusedCountInput lets the host flush pending typing.
 */
package com.garrivik.business_home.adapter.detail

import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_home.databinding.HomeEmptyViewBinding
import com.garrivik.business_home.databinding.ItemFilamentHeaderShopCarLayoutBinding
import com.garrivik.business_home.databinding.ItemFilamentShopCarLayoutBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.ext.setInputRange
import com.garrivik.lib_service.http.resp.FilamentCartListResp
import com.garrivik.lib_service.i18n.I18nTextFinder

class FilamentShopCarAdapter(
    var dataList:  MutableList<FilamentCartListResp.CartItem>,
    val plusCallback: (FilamentCartListResp.CartItem) -> Unit,
    val minusCallback: (FilamentCartListResp.CartItem) -> Unit,
    val delCallback: (FilamentCartListResp.CartItem, position: Int) -> Unit
):  RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class HeaderVh(val binding:ItemFilamentHeaderShopCarLayoutBinding): RecyclerView.ViewHolder(binding.root)
    /**
     * Product-row holder whose fields are reset on every bind, because RecyclerView reuses holders
     * for different items.
     */
    class Vh(val binding:ItemFilamentShopCarLayoutBinding): RecyclerView.ViewHolder(binding.root) {
        /**
         * Kept so the next bind can remove the old watcher before adding a new one.
         */
        var countWatcher: android.text.TextWatcher? = null
        /**
         * Rebuilt per bind, capturing that bind's item; run by the editor action, by focus loss
         * and by commitFocusedCountInput.
         */
        var commitCountInput: (() -> Unit)? = null
        /**
         * Last quantity passed to a callback for this row; commitCountInput compares against it to
         * skip unchanged commits.
         */
        var committedQuantity: Int = 1
        /**
         * Checked at the top of afterTextChanged, so programmatic text changes do not overwrite
         * item.quantity.
         */
        var suppressCountWatcher = false

        /** 避免 setText 触发 TextWatcher */
        fun bindCountText(text: String) {
            suppressCountWatcher = true
            binding.tvCount.setText(text)
            suppressCountWatcher = false
        }

        /**
         * Minus text is greyed only at quantity 1. Plus is disabled once quantity reaches
         * max_quantity, where a null quantity counts as 1 and a null max as 0, so a missing max
         * disables plus. Minus is disabled when max_quantity is zero or negative.
         */
        fun updateMinusPlusState(item: FilamentCartListResp.CartItem) {
            if (item.quantity != 1) {
                binding.tvMinus.setTextColor(itemView.context.getColor(com.garrivik.lib_resource.R.color.black333))
            } else {
                binding.tvMinus.setTextColor(itemView.context.getColor(com.garrivik.lib_resource.R.color.color_999999))
            }
            if (item.quantity ?: 1 >= item.max_quantity ?: 0) {
                binding.tvPlus.setEnabled(false)
            } else {
                binding.tvPlus.setEnabled(true)
            }

            if ((item.max_quantity ?: 1) <= 0) {
                binding.tvMinus.setEnabled(false)
            } else {
                binding.tvMinus.setEnabled(true)
            }

        }

    }
    class EmptyVh(val binding: HomeEmptyViewBinding): RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /**
         * viewType 1 or any unknown value falls into the product row.
         */
        return when (viewType) {
            0 -> {
                val binding = ItemFilamentHeaderShopCarLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                HeaderVh(binding)
            }
            2 -> {
                val binding = HomeEmptyViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                EmptyVh(binding)
            }
            else -> {
                val binding = ItemFilamentShopCarLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                Vh(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Vh) {
            val item = dataList[position]
            holder.binding.ivBg.load(item.cover_image, com.garrivik.lib_resource.R.mipmap.icon_placeholder_collection)
            holder.binding.tvTitle.text = item.material_display_name
            holder.binding.tvColor.text = item.color_name
            val sb = StringBuilder()

            // Each allocation adds "title(- currencyamount)" plus two spaces, e.g. "Sale(- $2)  ";
            // an empty list leaves sb empty, which hides the discount block below.
            for (allocations in item.line_discount_allocations) {
                sb.append(allocations.discount_title + "(- " + item.currency + allocations.discount_amount + ")")
                sb.append("  ")
            }
            // Offline wins over the stock check; in both warning cases the discount block is
            // hidden, though tvDesc is still filled.
            if (item.item_offline) {
                holder.binding.tvUnavailable.text = I18nTextFinder.findText(BaseApplication.instance!!, "app_filament_recommended_unavailable")
                holder.binding.tvUnavailable.visibility = View.VISIBLE
                holder.binding.llDiscount.visibility = View.GONE
            } else if ((item.quantity ?: 1) > (item.max_quantity ?: 1)) {
                holder.binding.tvUnavailable.text = I18nTextFinder.findText(BaseApplication.instance!!, "app_filament_recommended_stock")
                    .replace("{N}", "${item.max_quantity ?: 1}")
                holder.binding.tvUnavailable.visibility = View.VISIBLE
                holder.binding.llDiscount.visibility = View.GONE
            } else {
                holder.binding.tvUnavailable.visibility = View.GONE
                holder.binding.llDiscount.visibility = if (sb.isNotEmpty())  View.VISIBLE  else View.GONE
                holder.binding.tvCount.isEnabled = true
            }
            holder.binding.tvDesc.text = sb
            holder.binding.tvPrice.text = item.currency + "${item.line_total_price} "
            holder.binding.tvCount.setInputRange(1, Int.MAX_VALUE)
            // Reset from the item so a reused holder doesn't compare against the previous item's
            // quantity.
            holder.committedQuantity = item.quantity ?: 1
            holder.bindCountText((item.quantity ?: 0).toString())
            holder.updateMinusPlusState(item)
            holder.binding.tvPlus.setOnClickListener {
                // Plus only acts below the limit, matching the disabled state; committedQuantity
                // is updated before the callback so a later commit doesn't resend the same value.
                if (item.quantity ?: 1 < item.max_quantity ?: 1) {
                    item.quantity = (item.quantity ?: 1) + 1
                    (holder as Vh).bindCountText((item.quantity ?:0).toString())
                    (holder as Vh).updateMinusPlusState(item)
                    holder.committedQuantity = item.quantity ?: 1
                    plusCallback(item)
                }
            }
            holder.binding.tvMinus.setOnClickListener {
                // Minus never goes below 1, and each change is reported through minusCallback.
                if ((item.quantity ?: 1) > 1) {
                    item.quantity = (item.quantity ?: 1) - 1
                    (holder as Vh).bindCountText((item.quantity ?:0).toString())
                    (holder as Vh).updateMinusPlusState(item)
                    holder.committedQuantity = item.quantity ?: 1
                    minusCallback(item)
                }
            }
            // Without this removal, a recycled holder's old watcher would keep writing into the
            // previous item.
            holder.countWatcher?.let { holder.binding.tvCount.removeTextChangedListener(it) }
            holder.countWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: android.text.Editable?) {
                    if ((holder as Vh).suppressCountWatcher) return
                    // 输入时只同步本地数值，不立即请求购物车接口
                    val text = s?.toString() ?: ""
                    if (text.isEmpty()) return
                    // Typed values are stored unclamped, e.g. 50 above a max of 5, and are only
                    // clamped in commitCountInput; empty text, zero or non-numbers leave
                    // item.quantity unchanged.
                    text.toIntOrNull()?.takeIf { it >= 1 }?.let { value ->
                        item.quantity = value
                        (holder as Vh).updateMinusPlusState(item)
                    }
                }
            }
            holder.binding.tvCount.addTextChangedListener(holder.countWatcher)
            // Clamps the typed text to 1..max(max_quantity, 1): with max 5, "8" becomes 5, and
            // "0", "" or "abc" become 1. The clamped value is written back to the field and the
            // item, and any change, up or down, is reported through plusCallback.
            holder.commitCountInput = {
                val maxQuantity = (item.max_quantity ?: 1).coerceAtLeast(1)
                val newQuantity = holder.binding.tvCount.text?.toString()
                    ?.toIntOrNull()
                    ?.takeIf { it >= 1 }
                    ?: 1
                val clampedQuantity = newQuantity.coerceAtMost(maxQuantity)
                item.quantity = clampedQuantity
                holder.bindCountText(clampedQuantity.toString())
                holder.updateMinusPlusState(item)
                if (clampedQuantity != holder.committedQuantity) {
                    holder.committedQuantity = clampedQuantity
                    plusCallback(item)
                }
            }
            // Done, Go, unspecified actions or an Enter key-down commit and consume the event;
            // clearing focus then fires the focus listener, whose second commit finds
            // committedQuantity equal and reports nothing.
            holder.binding.tvCount.setOnEditorActionListener { v, actionId, event ->
                val isCommitAction = actionId == EditorInfo.IME_ACTION_DONE ||
                    actionId == EditorInfo.IME_ACTION_GO ||
                    actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                val isEnterKeyDown = event?.keyCode == KeyEvent.KEYCODE_ENTER &&
                    event.action == KeyEvent.ACTION_DOWN
                if (isCommitAction || isEnterKeyDown) {
                    (holder as Vh).commitCountInput?.invoke()
                    holder.binding.tvCount.clearFocus()
                    true
                } else {
                    false
                }
            }
            // Leaving the field, e.g. by tapping elsewhere, commits the typed text.
            holder.binding.tvCount.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    (holder as Vh).commitCountInput?.invoke()
                }
            }
            // Clicks within 300 ms of each other are ignored; the reported position is the one
            // captured at this bind.
            holder.binding.ivDelete.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
                override fun onDebouncingClick(v: View) {
                    delCallback(item, position)
                }
            })
        } else if (holder is HeaderVh) {
            // The header item reuses quantity as the count of invalid products: a count of 0 hides
            // the title, while null or any other value shows it with the count in parentheses.
            val item = dataList[position]
            if (item.quantity == null || item.quantity != 0) {
                holder.binding.tvTitle.text = I18nTextFinder.findText(BaseApplication.instance!!, "app_cart_invalid_product_section_title") + "(${item.quantity})"
                holder.binding.tvTitle.visibility = View.VISIBLE
            } else {
                holder.binding.tvTitle.text = I18nTextFinder.findText(BaseApplication.instance!!, "app_cart_invalid_product_section_title")
                holder.binding.tvTitle.visibility = View.GONE
            }
        } else if (holder is EmptyVh) {
            holder.binding.tvEmpty.text = I18nTextFinder.findText(BaseApplication.instance!!, "workOrderTitle22")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // With no data getItemCount reports one row, and this sends it to the empty view type.
        if (dataList.isEmpty()) return 2
        return dataList[position].vType
    }

    /**
     * Replaces the contents of the shared dataList in place and redraws every row.
     */
    fun setList(data: List<FilamentCartListResp.CartItem>) {
        dataList.clear()
        dataList.addAll(data)
        notifyDataSetChanged()
    }

    fun removeItem(item: FilamentCartListResp.CartItem) {
        // Removes by equality; the full refresh rebinds every row, so later rows get updated
        // positions for their delete callbacks.
        dataList.remove(item)
        notifyDataSetChanged()
    }

    /**
     * First commits and unfocuses the row whose count field has focus; if none has focus, commits
     * the first attached row whose typed number differs from committedQuantity. At most one row is
     * committed per call, and only rows currently attached to the RecyclerView are checked.
     */
    fun commitFocusedCountInput(recyclerView: RecyclerView) {
        for (i in 0 until recyclerView.childCount) {
            val vh = recyclerView.getChildViewHolder(recyclerView.getChildAt(i))
            if (vh is Vh && (vh.binding.tvCount.hasFocus() || vh.binding.tvCount.isFocused)) {
                vh.commitCountInput?.invoke()
                vh.binding.tvCount.clearFocus()
                return
            }
        }
        for (i in 0 until recyclerView.childCount) {
            val vh = recyclerView.getChildViewHolder(recyclerView.getChildAt(i))
            if (vh is Vh && vh.commitCountInput != null) {
                val text = vh.binding.tvCount.text?.toString()
                val value = text?.toIntOrNull()
                // Non-numeric text is skipped in this fallback pass.
                if (value != null && value != vh.committedQuantity) {
                    vh.commitCountInput?.invoke()
                    return
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // Reports one row when empty so the placeholder is shown.
        return if (dataList.isEmpty()) 1 else dataList.size
    }

}
