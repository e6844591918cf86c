/*
 * Shows a bottom sheet for editing an order note: onCreate sets the localized title, save label
 * and hint and prefills the field from cartNote, and tapping save hands the trimmed text to onSave
 * and then closes the sheet.
 */
package com.garrivik.business_home.popup

import android.content.Context
import android.widget.EditText
import android.widget.TextView
import com.garrivik.business_home.R
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.lxj.xpopup.core.BottomPopupView

class AddOrderNotePopup(
    context: Context,
    private val cartNote: String? = "",
    private val onSave: (String) -> Unit
) : BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.popup_add_order_note
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<TextView>(R.id.tvTitle).text =
            I18nTextFinder.findText(BaseApplication.instance!!, "app_orca_mall_1_Add")
        findViewById<TextView>(R.id.tvSave).text =
            I18nTextFinder.findText(BaseApplication.instance!!, "app_orca_mall_1_Save_2")


        val text = findViewById<EditText>(R.id.etNote)
        text.hint =
            I18nTextFinder.findText(BaseApplication.instance!!, "app_orca_mall_1_How")
        // A null cartNote is treated as empty, so the cursor index is always valid; for example,
        // "abc" puts the cursor at 3, the end of the text.
        val note = cartNote ?: ""
        text.setText(note)
        text.setSelection(note.length)

        findViewById<TextView>(R.id.tvSave).setOnClickListener {
            // Surrounding whitespace is stripped and a missing text becomes "", so onSave never
            // receives null.
            val note = text.text?.toString()?.trim() ?: ""
            onSave(note)
            dismiss()
        }

    }
}
