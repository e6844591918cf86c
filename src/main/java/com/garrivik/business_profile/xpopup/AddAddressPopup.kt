/*
 * Shows a bottom-sheet form that creates or edits one mall shipping address and hands the result
 * to a callback. The trimmed, upper-cased site code picks which regional field group is visible,
 * which country and phone prefix are preselected, and which fields `submit` reads and requires.
 * `onCreate` binds every view first, because all later steps use the lateinit fields. Then it
 * applies site layout, defaults and any existing address, in that order, so edit data overrides
 * the defaults. The picker callbacks and text watchers keep `selectedCountry`, `selectedProvince`
 * and the red error borders in step with what is on screen.
 */
package com.garrivik.business_profile.xpopup

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import com.garrivik.business_profile.R
import com.garrivik.business_profile.adapter.mall.AreaCodeItem
import com.garrivik.business_profile.adapter.mall.PhoneAreaCodes
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.dp
import com.garrivik.lib_service.http.req.MallAddressParam
import com.garrivik.lib_service.http.resp.Country
import com.garrivik.lib_service.http.resp.Province
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

/**
 * `address` null means add mode; otherwise its values prefill the form. `websiteId` and
 * `shopifyAddressId` are copied unchanged into the saved result, and `onSave` runs only after
 * every check in `submit` passes.
 */
@SuppressLint("ViewConstructor")
class AddAddressPopup(
    context: Context,
    private val websiteId: Int,
    private val webSiteCode: String,
    private val shopifyAddressId: Long,
    private val countries: List<Country> = emptyList(),
    private val address: MallAddressParam? = null,
    private val onSave: (MallAddressParam) -> Unit
) : BottomPopupView(context) {

    private lateinit var nestedScrollView: NestedScrollView
    private lateinit var llCountry: View
    private lateinit var llPhone: View
    private lateinit var tvCountry: TextView
    private lateinit var tvAreaCode: TextView
    private lateinit var etFirstName: EditText
    private lateinit var etLastName: EditText
    private lateinit var etAddress: EditText
    private lateinit var etApartment: EditText
    private lateinit var etCity: EditText
    private lateinit var etPhone: EditText
    private lateinit var tvState: TextView
    private lateinit var etZipCode: EditText
    private lateinit var etCounty: EditText
    private lateinit var etPostCode: EditText
    private lateinit var etPostalCode: EditText
    private lateinit var tvProvince: TextView
    private lateinit var llProvince: View

    private lateinit var llState: View

    /**
     * Only one of these three groups is made visible per site, and none for a site code outside
     * the handled list.
     */
    private lateinit var popupAddressUs: View
    private lateinit var popupAddressUk: View
    private lateinit var popupAddressEuCa: View

    /**
     * Set from the country list by default matching, edit data or the country picker, and null
     * when no list entry matches; `submit` falls back to the site's default code when it is null.
     */
    private var selectedCountry: Country? = null
    /**
     * Reset to null whenever the picked country's code changes, so a province code from another
     * country is never submitted.
     */
    private var selectedProvince: Province? = null
    /**
     * "UK" and "GB" are both accepted in every `when` on this value and lead to the same fields.
     */
    private val siteCode: String = webSiteCode.trim().uppercase()
    /**
     * Starts true in add mode; edit mode copies `default_flag` over it.
     */
    private var isDefault = true

    /**
     * Views whose border `clearAllFieldErrors` resets; the phone field is represented by
     * `llPhone`, and the apartment and county fields are never marked.
     */
    private val errorBorderViews = mutableListOf<View>()

    override fun getImplLayoutId(): Int = R.layout.popup_add_address

    override fun onCreate() {
        super.onCreate()
        bindViews()
        setupSiteFields()
        setupDefaultCountry()
        setupEditMode()
        setupClickListeners()
        setupErrorClearListeners()
    }

    private fun bindViews() {
        nestedScrollView = findViewById(R.id.nestedScrollView)
        llCountry = findViewById(R.id.llCountry)
        llPhone = findViewById(R.id.llPhone)
        tvCountry = findViewById(R.id.tvCountry)
        tvAreaCode = findViewById(R.id.tvAreaCode)
        etFirstName = findViewById(R.id.etFirstName)
        etLastName = findViewById(R.id.etLastName)
        etAddress = findViewById(R.id.etAddress)
        etApartment = findViewById(R.id.etApartment)
        etCity = findViewById(R.id.etCity)
        etPhone = findViewById(R.id.etPhone)
        tvState = findViewById(R.id.tvState)
        etZipCode = findViewById(R.id.etZipCode)
        etCounty = findViewById(R.id.etCounty)
        etPostCode = findViewById(R.id.etPostCode)
        etPostalCode = findViewById(R.id.etPostalCode)
        tvProvince = findViewById(R.id.tvProvince)
        llProvince = findViewById(R.id.llProvince)
        llState = findViewById(R.id.llState)
        popupAddressUs = findViewById(R.id.popup_address_us)
        popupAddressUk = findViewById(R.id.popup_address_gb_au)
        popupAddressEuCa = findViewById(R.id.popup_address_eu_ca)
        // Must run after every lookup above, since it captures the bound views.
        errorBorderViews.addAll(listOf(llCountry, etFirstName, etLastName, etAddress, etCity, llPhone, llState, etZipCode, llProvince,etPostalCode, etPostCode))
        findViewById<TextView>(R.id.tvTitle).text = I18nTextFinder.findText(BaseApplication.instance!!, "app_orca_mall_1_Add_new")
        tvCountry.hint = I18nTextFinder.findText(BaseApplication.instance!!, "app_orca_mall_1_Country_Region")
        etFirstName.hint = I18nTextFinder.findText(BaseApplication.instance!!, "app_orca_mall_1_First")
        etLastName.hint = I18nTextFinder.findText(BaseApplication.instance!!, "app_orca_mall_1_Last")
        etAddress.hint = I18nTextFinder.findText(BaseApplication.instance!!, "app_orca_mall_1_Address")
        etApartment.hint = I18nTextFinder.findText(BaseApplication.instance!!, "app_orca_mall_1_Apartment")
        etCity.hint = I18nTextFinder.findText(BaseApplication.instance!!, "app_orca_mall_1_City")
        etPhone.hint = I18nTextFinder.findText(BaseApplication.instance!!, "app_orca_mall_1_Phone")
        tvState.hint = I18nTextFinder.findText(BaseApplication.instance!!, "app_orca_mall_1_State")
        etZipCode.hint = I18nTextFinder.findText(BaseApplication.instance!!, "app_orca_mall_1_ZIP")
        etCounty.hint = I18nTextFinder.findText(BaseApplication.instance!!, "app_orca_mall_1_Company")
        etPostCode.hint = I18nTextFinder.findText(BaseApplication.instance!!, "app_orca_mall_1_Postcode")
        etPostalCode.hint = I18nTextFinder.findText(BaseApplication.instance!!, "app_orca_mall_1_Postcode")
        tvProvince.hint = I18nTextFinder.findText(BaseApplication.instance!!, "app_orca_mall_1_Province")
        findViewById<TextView>(R.id.tvDefault).text = I18nTextFinder.findText(BaseApplication.instance!!, "app_orca_mall_1_This")
        findViewById<TextView>(R.id.tvSave).text = I18nTextFinder.findText(BaseApplication.instance!!, "app_orca_mall_1_Save_2")
    }

    private fun setupSiteFields() {
        // Everything is hidden first so each branch only has to show its own group.
        popupAddressUs.visibility = View.GONE
        popupAddressUk.visibility = View.GONE
        popupAddressEuCa.visibility = View.GONE
        llProvince.visibility = View.GONE

        when (siteCode) {
            "US" -> {
                popupAddressUs.visibility = View.VISIBLE
                tvState.hint = I18nTextFinder.findText(BaseApplication.instance!!, "app_orca_mall_1_State")
                etZipCode.hint = I18nTextFinder.findText(BaseApplication.instance!!, "app_orca_mall_1_ZIP")
            }
            "AU" -> {
                // AU reuses the US field group but labels the code field as a postcode.
                popupAddressUs.visibility = View.VISIBLE
                tvState.hint = I18nTextFinder.findText(BaseApplication.instance!!, "app_orca_mall_1_State")
                etZipCode.hint = I18nTextFinder.findText(BaseApplication.instance!!, "app_orca_mall_1_Postcode")
            }
            "GB","UK" -> {
                popupAddressUk.visibility = View.VISIBLE
            }
            "CA" -> {
                popupAddressEuCa.visibility = View.VISIBLE
                llProvince.visibility = View.VISIBLE
                etPostalCode.hint = I18nTextFinder.findText(BaseApplication.instance!!, "app_orca_mall_1_Postal")
                // The same postal-code view is used by CA and EU, so each branch sets its start
                // margin explicitly instead of relying on the other's value.
                val lp = etPostalCode.layoutParams as LinearLayout.LayoutParams
                lp.marginStart = 8.dp.toInt()
                etPostalCode.layoutParams = lp
            }
            "EU" -> {
                popupAddressEuCa.visibility = View.VISIBLE
                llProvince.visibility = View.GONE
                etPostalCode.hint = I18nTextFinder.findText(BaseApplication.instance!!, "app_orca_mall_1_Postal")
                val lp = etPostalCode.layoutParams as LinearLayout.LayoutParams
                lp.marginStart = 0
                etPostalCode.layoutParams = lp
            }
        }
    }

    private fun setupDefaultCountry() {
        // For "UK" this yields ("United Kingdom", "GB"); a list entry matches on either value,
        // ignoring case.
        val (countryName, countryCode) = defaultCountryOf(siteCode)
        val matched = countries.find {
            it.code.equals(countryCode, ignoreCase = true) ||
                it.name.equals(countryName, ignoreCase = true)
        } ?: countries.firstOrNull()
        selectedCountry = matched
        when {
            matched != null -> tvCountry.text = matched.name
            countryName.isNotEmpty() -> tvCountry.text = countryName
        }

        // Label format: "<telephone label>\n<name> +<code>"
        val defaultArea = defaultAreaCodeOf(siteCode)
        // The area code picker and `submit` both parse this text back by splitting on the newline
        // and the first "+", so both parsers depend on this layout.
        tvAreaCode.text = "${I18nTextFinder.findText(BaseApplication.instance!!, "app_orca_mall_1_Telephone")}" + "\n" + "${defaultArea.name} +${defaultArea.code}"
    }

    private fun setupEditMode() {
        // Add mode keeps the defaults from `setupDefaultCountry`.
        val data = address ?: return
        findViewById<TextView>(R.id.tvTitle).text = I18nTextFinder.findText(BaseApplication.instance!!, "app_orca_mall_1_Edit")
        etFirstName.setText(data.first_name)
        etLastName.setText(data.last_name)
        etPhone.setText(data.phone)
        etAddress.setText(data.address1)
        etApartment.setText(data.address2)
        etCity.setText(data.city)
        isDefault = data.default_flag
        updateDefaultCheckbox()

        // An empty stored country keeps the default country; otherwise `selectedCountry` may
        // become null when neither code nor exact name is in the list.
        if (data.country.isNotEmpty()) {
            tvCountry.text = data.country
            selectedCountry = countries.find {
                it.code.equals(data.country_code, ignoreCase = true) || it.name == data.country
            }
        }
        when (siteCode) {
            "US" -> {
                tvState.text = data.province
                etZipCode.setText(data.zip)
                // Province lookup needs `selectedCountry` to be resolved above; if it is null,
                // `selectedProvince` stays null and `submit` sends an empty province code.
                selectedProvince = selectedCountry?.provinces?.find {
                    it.code == data.province_code || it.name == data.province
                }
            }
            "AU" -> {
                tvState.text = data.province
                etZipCode.setText(data.zip)
                selectedProvince = selectedCountry?.provinces?.find {
                    it.code == data.province_code || it.name == data.province
                }
            }
            "UK","GB" -> {
                // For UK/GB the county text is stored in the province field, without any province
                // code.
                etCounty.setText(data.province)
                etPostCode.setText(data.zip)
            }
            "CA" -> {
                tvProvince.text = data.province
                etPostalCode.setText(data.zip)
                selectedProvince = selectedCountry?.provinces?.find {
                    it.code == data.province_code || it.name == data.province
                }
            }
            "EU" -> {
                etPostalCode.setText(data.zip)
            }
        }
    }

    private fun setupClickListeners() {
        findViewById<LinearLayout>(R.id.llCountry).setOnClickListener {
            clearFieldError(llCountry)
            val names = countries.map { it.name }
            showPicker(I18nTextFinder.findText(BaseApplication.instance!!, "app_orca_mall_1_Country_Region"), names, tvCountry.text?.toString().orEmpty()) { picked ->
                tvCountry.text = picked
                // selectedCountry changes here, and a state or province picked for another country
                // is cleared.
                val newCountry = countries.find { it.name == picked }
                // Picking the same country again keeps the chosen state or province.
                if (newCountry?.code != selectedCountry?.code) {
                    tvState.text = ""
                    tvProvince.text = ""
                    selectedProvince = null
                }
                // Found by exact name, so it is the first entry with that name, or null if none.
                selectedCountry = newCountry
            }
        }
        findViewById<LinearLayout>(R.id.llState)?.setOnClickListener {
            clearFieldError(llState)
            val provinces = currentProvinces()
            // With no provinces for the selected country the tap only clears the border, and the
            // state stays as it is.
            if (provinces.isEmpty()) return@setOnClickListener
            showPicker(I18nTextFinder.findText(BaseApplication.instance!!, "app_orca_mall_1_State"), provinces.map { it.name }, tvState.text?.toString().orEmpty()) { picked ->
                tvState.text = picked
                selectedProvince = provinces.find { it.name == picked }
            }
        }
        findViewById<LinearLayout>(R.id.llProvince)?.setOnClickListener {
            clearFieldError(llProvince)
            val provinces = currentProvinces()
            if (provinces.isEmpty()) return@setOnClickListener
            showPicker(I18nTextFinder.findText(BaseApplication.instance!!, "app_orca_mall_1_Province"), provinces.map { it.name }, tvProvince.text?.toString().orEmpty()) { picked ->
                tvProvince.text = picked
                selectedProvince = provinces.find { it.name == picked }
            }
        }
        findViewById<LinearLayout>(R.id.llAreaCode).setOnClickListener {
            val current = tvAreaCode.text?.toString().orEmpty()
            // For "Tel\nName +12", curName is "Name" and curCode is "12", letting the picker
            // preselect the current entry.
            val curName = current.substringAfter("\n").substringBefore("+").trim()
            val curCode = current.substringAfter("+").trim()
            XPopup.Builder(context)
                .enableDrag(false)
                .hasNavigationBar(false)
                .asCustom(
                    AreaCodePickerPopup(
                        context,
                        PhoneAreaCodes.ALL,
                        curCode,
                        curName
                    ) { item ->
                        tvAreaCode.text = "${I18nTextFinder.findText(BaseApplication.instance!!, "app_orca_mall_1_Telephone")}" + "\n" + "${item.name} +${item.code}"
                    }
                )
                .show()
        }
        // The icon is redrawn after each toggle so it matches `isDefault`.
        findViewById<ImageView>(R.id.cbSelect).setOnClickListener {
            isDefault = !isDefault
            updateDefaultCheckbox()
        }
        findViewById<TextView>(R.id.tvSave).setOnClickListener {
            submit()
        }
    }

    /**
     * Registered after `setupEditMode`, so prefilling the fields does not fire these watchers.
     */
    private fun setupErrorClearListeners() {
        val requiredEdits = listOf(
            etFirstName, etLastName, etAddress, etCity,
            etZipCode,
            etPostCode, etPostalCode
        )
        requiredEdits.forEach { edit ->
            edit.addTextChangedListener(simpleWatcher { clearFieldError(edit) })
        }
        // Typing in the phone field clears the border of its row container, which is what
        // `showFieldError` marks.
        etPhone.addTextChangedListener(simpleWatcher { clearFieldError(llPhone) })
    }

    private fun simpleWatcher(onChanged: () -> Unit): TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        // Only the after-change callback acts, so each edit clears that field's error once the
        // text has changed.
        override fun afterTextChanged(s: Editable?) = onChanged()
    }

    private fun clearFieldError(view: View) {
        view.setBackgroundResource(R.drawable.shape_input_field)
    }

    private fun clearAllFieldErrors() {
        errorBorderViews.forEach { clearFieldError(it) }
    }

    /**
     * Only one field shows an error at a time, because all borders are reset before the new one is
     * set.
     */
    private fun showFieldError(borderView: View, focusEdit: EditText? = null) {
        clearAllFieldErrors()
        borderView.setBackgroundResource(R.drawable.shape_input_field_error)
        // Posted so the scroll runs after pending layout, when the view offsets are up to date.
        nestedScrollView.post {
            val y = offsetTopInScroll(borderView)
            nestedScrollView.smoothScrollTo(0, maxOf(0, y))
            if (focusEdit != null) {
                focusEdit.requestFocus()
                // The keyboard request is posted again so it runs after focus has moved to the
                // field.
                focusEdit.post {
                    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE)
                        as? InputMethodManager
                    imm?.showSoftInput(focusEdit, InputMethodManager.SHOW_IMPLICIT)
                }
            }
        }
    }

    /**
     * Sums each view's `top` up the parent chain until the scroll view; a field at top 40 inside a
     * group at top 300 gives 340. A view outside the scroll view sums all tops to the root.
     */
    private fun offsetTopInScroll(view: View?): Int {
        var v = view
        var acc = 0
        while (v != null && v != nestedScrollView) {
            acc += v.top
            v = v.parent as? View
        }
        return acc
    }

    private fun updateDefaultCheckbox() {
        findViewById<ImageView>(R.id.cbSelect).setImageResource(
            if (isDefault) com.garrivik.lib_resource.R.mipmap.icon_cart_checkbox_selected
            else com.garrivik.lib_resource.R.mipmap.icon_cart_checkbox_unselected
        )
    }

    /**
     * Empty when no country is selected or the country has no provinces.
     */
    private fun currentProvinces(): List<Province> = selectedCountry?.provinces.orEmpty()

    private fun showPicker(
        title: String,
        options: List<String>,
        selected: String,
        block: (String) -> Unit
    ) {
        // Each call builds a new picker popup; `block` receives the chosen option string.
        XPopup.Builder(context)
            .enableDrag(false)
            .hasNavigationBar(false)
            .asCustom(CountryPickerPopup(context, options, selected, title, block))
            .show()
    }

    /**
     * Checks run in order: country, name, address, city, site fields, then phone, and stop at the
     * first empty one. The apartment field is optional.
     */
    private fun submit() {
        val country = tvCountry.text?.toString().orEmpty().trim()
        val first = etFirstName.text?.toString().orEmpty().trim()
        val last = etLastName.text?.toString().orEmpty().trim()
        val address1 = etAddress.text?.toString().orEmpty().trim()
        val address2 = etApartment.text?.toString().orEmpty().trim()
        val city = etCity.text?.toString().orEmpty().trim()
        var phone = etPhone.text?.toString().orEmpty().trim()

        if (country.isEmpty()) {showFieldError(llCountry); return }
        if (first.isEmpty()) {showFieldError(etFirstName, etFirstName); return }
        if (last.isEmpty()) {showFieldError(etLastName, etLastName); return }
        if (address1.isEmpty()) {showFieldError(etAddress, etAddress); return }
        if (city.isEmpty()) {showFieldError(etCity, etCity); return }

        var state = ""
        var provinceCode = ""
        var zip = ""

        // For a site code outside these branches, state, province code and zip stay empty and no
        // site field is required.
        when (siteCode) {
            "US", "AU" -> {
                state = tvState.text?.toString().orEmpty().trim()
                provinceCode = selectedProvince?.code.orEmpty()
                zip = etZipCode.text?.toString().orEmpty().trim()
                if (state.isEmpty()) {showFieldError(llState); return }
                if (zip.isEmpty()) {showFieldError(etZipCode, etZipCode); return }
            }
            "UK","GB" -> {
                state = etCounty.text?.toString().orEmpty().trim()
                zip = etPostCode.text?.toString().orEmpty().trim()
                if (zip.isEmpty()) {showFieldError(etPostCode, etPostCode); return }
            }
            "CA" -> {
                state = tvProvince.text?.toString().orEmpty().trim()
                provinceCode = selectedProvince?.code.orEmpty()
                zip = etPostalCode.text?.toString().orEmpty().trim()
                if (state.isEmpty()) {showFieldError(llProvince); return }
                if (zip.isEmpty()) {showFieldError(etPostalCode, etPostalCode); return }
            }
            "EU" -> {
                zip = etPostalCode.text?.toString().orEmpty().trim()
                if (zip.isEmpty()) {showFieldError(etPostalCode, etPostalCode); return }
            }
        }

        if (phone.isEmpty()) {showFieldError(llPhone, etPhone); return }
        val areaText = tvAreaCode.text?.toString().orEmpty()
        val areaCode = areaText.substringAfter("+").trim()
        // With area text "...+12" and phone "5550100", the saved phone becomes "+12 5550100"; a
        // number already starting with "+" is kept as typed.
        if (areaCode.isNotEmpty() && !phone.startsWith("+")) {
            phone = "+$areaCode $phone"
        }

        val newAddress = MallAddressParam(
            address1 = address1,
            address2 = address2,
            city = city,
            country = country,
            country_code = selectedCountry?.code
                ?: defaultCountryOf(siteCode).second,
            default_flag = isDefault,
            first_name = first,
            last_name = last,
            phone = phone,
            province = state,
            province_code = provinceCode,
            shopify_address_id = shopifyAddressId,
            website_id = websiteId,
            zip = zip
        )
        // The callback runs before the popup closes, and only when validation passed.
        onSave(newAddress)
        dismiss()
    }

    companion object {
        /**
         * "GB" and "UK" both map to country code "GB"; other codes, EU included, get an empty name
         * and code.
         */
        private fun defaultCountryOf(siteCode: String): Pair<String, String> = when (siteCode) {
            "US" -> "United States" to "US"
            "GB","UK" -> "United Kingdom" to "GB"
            "AU" -> "Australia" to "AU"
            "CA" -> "Canada" to "CA"
            else -> "" to ""
        }

        private fun defaultAreaCodeOf(siteCode: String): AreaCodeItem = PhoneAreaCodes.defaultOf(siteCode)
    }
}
