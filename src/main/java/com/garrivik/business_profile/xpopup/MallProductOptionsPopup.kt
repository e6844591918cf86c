/*
 * A bottom sheet for choosing a product variant, a quantity and a delivery address, which are
 * passed to onConfirm when the user confirms. onCreate binds the views and seeds selectedMap from
 * a default variant. It then builds the option groups and shows the matched variant's price, image
 * and stock limit. Options cascade: the values offered for an option depend only on what is
 * selected in the options listed before it in detail.options. Each tap on a value re-picks the
 * later options, re-matches currentVariant and rebuilds every group. The address can arrive
 * through bindAddress before or after the views exist.
 */
package com.garrivik.business_profile.xpopup

import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.StrikethroughSpan
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_profile.R
import com.garrivik.business_profile.adapter.MallOptionGroupAdapter
import com.garrivik.business_profile.adapter.mall.formatAddressLine
import com.garrivik.business_profile.adapter.mall.formatNamePhone
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_service.http.resp.AddressItem
import com.garrivik.lib_service.http.resp.ProductDetailResp
import com.garrivik.lib_service.http.resp.Variant
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.lxj.xpopup.core.BottomPopupView

/**
 * onAddressClick only signals the tap; the shown address and selectedAddress change only through
 * bindAddress.
 */
class MallProductOptionsPopup(
    context: Context,
    private val detail: ProductDetailResp,
    private val onConfirm: (quantity: Int, selectedVariant: Variant?, address: AddressItem?) -> Unit,
    private val onAddressClick: () -> Unit,
) : BottomPopupView(context) {

    private lateinit var tvPrice: TextView
    private lateinit var tvOriginPrice: TextView
    private lateinit var tvName: TextView
    private lateinit var ivThumb: ImageView
    private lateinit var etQty: EditText
    private lateinit var tvMinus: TextView
    private lateinit var tvPlus: TextView
    private lateinit var btnConfirm: TextView
    private lateinit var llAddressInfo: View
    private lateinit var tvAddressEmpty: View
    private lateinit var tvAddressPhone: TextView
    private lateinit var tvAddressDetail: TextView

    /**
     * Always at least 1. Typed input can push it above the stock limit, because the text watcher
     * does not clamp to stock.
     */
    private var qty = 1
    private var qtyWatcher: TextWatcher? = null

    /**
     * Null when no variant matches every entry in selectedMap; in that case confirm is disabled.
     */
    private var currentVariant: Variant? = null
    /**
     * Maps an option name to its chosen value; the keys are the same strings used as group titles.
     */
    private val selectedMap = LinkedHashMap<String, String>()

    var selectedAddress: AddressItem? = null
        private set

    override fun getImplLayoutId(): Int = R.layout.popup_mall_product_options

    override fun onCreate() {
        super.onCreate()
        tvPrice = findViewById(R.id.tvPrice)
        tvOriginPrice = findViewById(R.id.tvOriginPrice)
        tvName = findViewById(R.id.tvName)
        ivThumb = findViewById(R.id.ivThumb)
        etQty = findViewById(R.id.tvQty)
        tvMinus = findViewById(R.id.tvMinus)
        tvPlus = findViewById(R.id.tvPlus)
        btnConfirm = findViewById(R.id.btnConfirm)
        llAddressInfo = findViewById(R.id.llAddressInfo)
        tvAddressEmpty = findViewById(R.id.tvAddressEmpty)
        tvAddressPhone = findViewById(R.id.tvAddressPhone)
        tvAddressDetail = findViewById(R.id.tvAddressDetail)

        // This order is required: selectedMap and currentVariant must be set before the groups are
        // built and the price is bound. bindVariantInfo already calls setQty, which is why etQty
        // and the buttons are bound above.
        initDefaultSelection()
        setupOptionGroups()
        bindVariantInfo(currentVariant)
        // Applies an address given before onCreate, when bindAddress stored it but returned before
        // touching views.
        bindAddress(selectedAddress)

        setupQtyInput()
        findViewById<View>(R.id.llAddress).setOnClickListener(object :
            ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                onAddressClick.invoke()
            }
        })
        tvMinus.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                if (qty > 1) setQty(qty - 1)
            }
        })
        tvPlus.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                // The limit is read on each tap, so it follows the variant selected at that
                // moment.
                val max = maxQty()
                if (qty < max) setQty(qty + 1)
            }
        })
        btnConfirm.text = I18nTextFinder.findText(BaseApplication.instance!!, "app_3dpreview_page_model_parts_popup_confirm")
        findViewById<TextView>(R.id.tvAddressEmpty)
            .text = I18nTextFinder.findText(BaseApplication.instance!!, "app_orca_mall_1_enteradd")
        btnConfirm.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                val selected = currentVariant
                // Status 1 means on sale throughout this class; taps are ignored when no variant
                // is selected or it is not on sale.
                if (selected == null || selected.status != 1) return
                // The typed value is only raised to 1, not cut to stock. For example, with stock 5
                // and "20" typed, onConfirm receives 20.
                syncQtyFromInput(clampToStock = false)
                // The popup is dismissed before the callback runs.
                dismiss()
                onConfirm.invoke(qty, currentVariant, selectedAddress)
            }
        })
    }

    // Without known stock the quantity is capped at 999.
    private fun maxQty(): Int {
        // A null or non-positive stock falls back to 999; a stock of 7 gives 7.
        val stock = currentVariant?.inventory_quantity ?: 0
        return if (stock > 0) stock else 999
    }

    private fun setupQtyInput() {
        // Writes the initial "1" before the watcher is attached, so this write does not pass
        // through it.
        setQty(qty, updateText = true)
        qtyWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString().orEmpty()
                // An empty field leaves qty at its last value. A later sync reads it as 1.
                if (text.isEmpty()) return
                // Non-numeric or too-large text is ignored. "0" sets qty to 1, while the field
                // keeps showing 0 until a sync.
                val parsed = text.toIntOrNull() ?: return
                qty = parsed.coerceAtLeast(1)
                updateQtyButtons()
            }
        }
        etQty.addTextChangedListener(qtyWatcher)

        // Handles both the keyboard Done action and a hardware Enter key-down.
        etQty.setOnEditorActionListener { _, actionId, event ->
            val done = actionId == EditorInfo.IME_ACTION_DONE ||
                (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
            if (done) {
                syncQtyFromInput(clampToStock = false)
                etQty.clearFocus()
                // Returning true consumes the action.
                true
            } else {
                false
            }
        }
    }

    private fun setQty(value: Int, updateText: Boolean = true) {
        // Clamps to the current variant's limit; for example, 8 with stock 5 gives 5.
        qty = value.coerceIn(1, maxQty())
        if (updateText) {
            val text = qty.toString()
            // Writing only when the text differs avoids a redundant watcher round and a cursor
            // jump. The selection call then moves the cursor to the end.
            if (etQty.text?.toString() != text) {
                etQty.setText(text)
                etQty.setSelection(text.length)
            }
        }
        updateQtyButtons()
    }

    private fun syncQtyFromInput(clampToStock: Boolean = true) {
        // Empty or unparseable text counts as 1.
        val parsed = etQty.text?.toString()?.toIntOrNull() ?: 1
        // The clamping branch runs only when the argument is omitted; both calls shown pass false.
        if (clampToStock) {
            setQty(parsed)
        } else {
            qty = parsed.coerceAtLeast(1)
            val text = qty.toString()
            if (etQty.text?.toString() != text) {
                etQty.setText(text)
                etQty.setSelection(text.length)
            }
            updateQtyButtons()
        }
    }

    private fun updateQtyButtons() {
        val max = maxQty()
        tvMinus.isEnabled = qty > 1
        tvMinus.alpha = if (tvMinus.isEnabled) 1f else 0.4f
        tvPlus.isEnabled = qty < max
        tvPlus.alpha = if (tvPlus.isEnabled) 1f else 0.4f
    }

    private fun refreshQtyRange() {
        // Called from bindVariantInfo, which can run before the views are bound.
        if (!this::etQty.isInitialized) return
        // Re-clamps to the new variant's stock; qty 10 with a variant stocking 4 becomes 4.
        setQty(qty)
    }

    fun bindAddress(address: AddressItem?) {
        selectedAddress = address
        // The address is stored even before the views exist, and onCreate shows it later.
        if (!this::llAddressInfo.isInitialized) return
        if (address == null) {
            llAddressInfo.visibility = View.GONE
            tvAddressEmpty.visibility = View.VISIBLE
            return
        }
        tvAddressPhone.text = address.formatNamePhone()
        tvAddressDetail.text = address.formatAddressLine()
        llAddressInfo.visibility = View.VISIBLE
        tvAddressEmpty.visibility = View.GONE
    }

    private fun initDefaultSelection() {
        val options = detail.options.orEmpty()
        // Prefers the first on-sale variant and falls back to the first variant of any status.
        val firstAvailableVariant = detail.variants.orEmpty().firstOrNull { it.status == 1 }
            ?: detail.variants.orEmpty().firstOrNull()
        if (firstAvailableVariant != null) {
            firstAvailableVariant.selected_options.forEach { selected ->
                selectedMap[selected.name] = selected.value
            }
            currentVariant = firstAvailableVariant
        } else {
            // This branch runs only when there are no variants. availableValuesFor then returns
            // empty lists, so nothing is selected and currentVariant becomes null.
            options.forEachIndexed { index, option ->
                val firstValue = availableValuesFor(option.name, index).firstOrNull()
                if (firstValue != null) selectedMap[option.name] = firstValue
            }
            currentVariant = findMatchingVariant()
        }
        // Corrects any seeded value that earlier selections do not allow, then re-matches the
        // variant.
        reconcileAllSelections()
    }

    private fun setupOptionGroups() {
        val rv = findViewById<RecyclerView>(R.id.rvOptions)
        rv.layoutManager = LinearLayoutManager(rv.context, RecyclerView.VERTICAL, false)
        // With no item animator, rebuilding the list after each tap runs no change animations.
        rv.itemAnimator = null
        rv.isNestedScrollingEnabled = false
        val adapter = MallOptionGroupAdapter()
        adapter.onSelectedChange = onSelectedChange@{ group, item ->
            if (!item.enabled) return@onSelectedChange
            selectedMap[group.title] = item.name
            // Later options must be re-picked before matching. The groups are then rebuilt because
            // their values and enabled states depend on this choice.
            reconcileSelectionAfter(group.title)
            currentVariant = findMatchingVariant()
            bindVariantInfo(currentVariant)
            adapter.submitList(buildOptionGroups())
        }
        adapter.submitList(buildOptionGroups())
        rv.adapter = adapter
    }

    private fun buildOptionGroups(): List<MallOptionGroup> {
        val options = detail.options.orEmpty()
        return options.mapIndexed { index, option ->
            val availableValues = availableValuesFor(option.name, index)
            // Falls back to position 0 when the stored value is not among the offered values.
            val selectedIndex = availableValues.indexOfFirst { it == selectedMap[option.name] }
                .takeIf { it >= 0 } ?: 0
            MallOptionGroup(
                title = option.name,
                items = availableValues.map { value ->
                    MallOptionItem(
                        name = value,
                        enabled = isValueAvailableForSale(option.name, value, index)
                    )
                },
                selectedPosition = selectedIndex.coerceIn(0, availableValues.lastIndex.coerceAtLeast(0))
            )
        }
    }

    private fun findMatchingVariant(): Variant? {
        val variants = detail.variants.orEmpty()
        // With nothing selected, no variant is matched.
        if (variants.isEmpty() || selectedMap.isEmpty()) return null

        // Returns the first variant whose options all equal the selected values. Extra keys in
        // selectedMap are ignored, and a variant with no options matches anything.
        return variants.firstOrNull { v ->
            v.selected_options.all { selected -> selectedMap[selected.name] == selected.value }
        }
    }

    private fun reconcileAllSelections() {
        val options = detail.options.orEmpty()
        // Runs in option order, so each option is checked against earlier selections that are
        // already corrected.
        options.forEachIndexed { index, option ->
            val availableValues = availableValuesFor(option.name, index)
            val currentSelection = selectedMap[option.name]
            // A still-valid selection is kept. Otherwise an on-sale value is chosen, then any
            // offered value; if none is offered, the old entry stays.
            if (currentSelection == null || currentSelection !in availableValues) {
                val nextSelection = availableValues.firstOrNull { isValueAvailableForSale(option.name, it, index) }
                    ?: availableValues.firstOrNull()
                if (nextSelection != null) {
                    selectedMap[option.name] = nextSelection
                }
            }
        }
        currentVariant = findMatchingVariant()
    }

    // Re-picks every option that comes after the changed one.
    private fun reconcileSelectionAfter(changedOptionName: String) {
        val options = detail.options.orEmpty()
        val changedIndex = options.indexOfFirst { it.name == changedOptionName }
        // An unknown option name changes nothing.
        if (changedIndex < 0) return

        // Unlike reconcileAllSelections, this overwrites later options even when their value is
        // still valid. Picking a new colour, for example, resets size to its first on-sale value.
        for (index in (changedIndex + 1) until options.size) {
            val option = options[index]
            val availableValues = availableValuesFor(option.name, index)
            val nextSelection = availableValues.firstOrNull { isValueAvailableForSale(option.name, it, index) }
                ?: availableValues.firstOrNull()
            if (nextSelection != null) {
                selectedMap[option.name] = nextSelection
            }
        }
    }

    // Values of the option that exist in some variant matching the selections of the earlier options.
    private fun availableValuesFor(optionName: String, upToExclusive: Int): List<String> {
        val options = detail.options.orEmpty()
        // The result keeps the order of the option's own values list, not the order of the
        // variants.
        val existingValues = options.firstOrNull { it.name == optionName }?.values.orEmpty()
        // Unselected earlier options (null) do not restrict the variants.
        val priorSelections = options.take(upToExclusive)
            .associate { it.name to selectedMap[it.name] }

        val compatibleVariants = detail.variants.orEmpty().filter { variant ->
            priorSelections.all { (name, value) ->
                value == null || variant.selected_options.any { it.name == name && it.value == value }
            }
        }

        val availableNamesForValue = compatibleVariants
            .mapNotNull { variant ->
                variant.selected_options.firstOrNull { it.name == optionName }?.value
            }
            .toSet()
        // For example, with Color=Red selected and variants Red/S, Red/M and Blue/L, Size yields S
        // and M, in the order they appear in the size values.
        return existingValues.filter { it in availableNamesForValue }
    }

    // True when an on-sale variant matches the earlier selections and carries this value.
    private fun isValueAvailableForSale(optionName: String, value: String, upToExclusive: Int): Boolean {
        val priorSelections = detail.options.orEmpty().take(upToExclusive)
            .associate { it.name to selectedMap[it.name] }

        // This uses the same earlier-option filter as availableValuesFor but also requires status
        // 1.
        return detail.variants.orEmpty().any { variant ->
            variant.status == 1 &&
                priorSelections.all { (name, selectedValue) ->
                    selectedValue == null || variant.selected_options.any { it.name == name && it.value == selectedValue }
                } &&
                variant.selected_options.any { it.name == optionName && it.value == value }
        }
    }

    private fun bindVariantInfo(variant: Variant?) {
        if (variant != null) {
            // A missing amount becomes an empty string, and trim drops the space left after the
            // currency.
            val variantPrice = variant.price?.amount ?: ""
            tvPrice.text = "${detail.currency} $variantPrice".trim()
            val compareAtPrice = variant.compare_at_price?.amount ?: ""
            val priceValue = variantPrice.toDoubleOrNull() ?: 0.0
            val compareValue = compareAtPrice.toDoubleOrNull() ?: 0.0
            // The struck-through price shows only when both amounts parse and the compare amount
            // is higher and positive. For example, a price of 80 against 100 shows 100 crossed
            // out; unparseable text counts as 0 and hides it.
            if (compareValue > priceValue && compareValue > 0) {
                val originText = SpannableString("${detail.currency} $compareAtPrice".trim())
                originText.setSpan(StrikethroughSpan(), 0, originText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvOriginPrice.text = originText
                tvOriginPrice.visibility = View.VISIBLE
            } else {
                tvOriginPrice.visibility = View.GONE
            }
            tvName.text = detail.title
            // Uses the variant image, then the featured image. If both are empty, no load is
            // started and the previous image stays.
            val thumb = variant.image?.url ?: ""
            if (thumb.isEmpty()) {
                detail.featured_image?.url ?: ""
            } else {
                thumb
            }.let {
                if (it.isNotEmpty()) {
                    ivThumb.load(it)
                }
            }
            // A matched variant that is not on sale keeps its price shown but disables confirm.
            btnConfirm.isEnabled = variant.status == 1
            btnConfirm.alpha = if (variant.status == 1) 1f else 0.4f
            refreshQtyRange()
        } else {
            // Without a matched variant, this shows the lowest price from price_range with its own
            // currency code rather than detail.currency.
            val priceRange = detail.price_range
            val currency = priceRange?.min_variant_price?.currency_code ?: ""
            val price = priceRange?.min_variant_price?.amount ?: ""
            tvPrice.text = "$currency $price".trim()
            tvOriginPrice.visibility = View.GONE
            tvName.text = detail.title ?: ""
            // Falls back from the featured image to the first image in the list.
            val thumb = detail.featured_image?.url ?: detail.images?.firstOrNull()?.url ?: ""
            if (thumb.isNotEmpty()) {
                ivThumb.load(thumb)
            }
            btnConfirm.isEnabled = false
            btnConfirm.alpha = 0.4f
            // With currentVariant null, maxQty is 999, so the quantity range widens again.
            refreshQtyRange()
        }
    }
}
