/*
 * Shows a bottom popup that lists area codes, marks the current choice, and passes the tapped item
 * to the caller before closing. onCreate builds the list; doAfterShow, once the popup is showing,
 * pads the host window's decor view by the system bar insets.
 */
package com.garrivik.business_profile.xpopup

import android.content.Context
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_profile.R
import com.garrivik.business_profile.adapter.mall.AreaCodeItem
import com.garrivik.business_profile.adapter.mall.AreaCodePickerAdapter
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.lxj.xpopup.core.BottomPopupView

class AreaCodePickerPopup(
    context: Context,
    private val areaCodes: List<AreaCodeItem>,
    private val selectedCode: String,
    private val selectedName: String = "",
    private val onSelected: (AreaCodeItem) -> Unit
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.picker_list

    override fun onCreate() {
        super.onCreate()

        // Title
        findViewById<TextView>(R.id.tvTitle).text =
            I18nTextFinder.findText(BaseApplication.instance!!,
                "app_orca_mall_1_Telephone")

        // Mark selected
        val items = areaCodes.map { item ->
            item.copy(isSelected = item.code == selectedCode &&
                    (selectedName.isEmpty() || item.name == selectedName))
        }

        // Setup RecyclerView
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // An item is marked when its code equals selectedCode and, if selectedName is non-empty,
        // its name matches too. For example, with no name given, two entries sharing +1 are both
        // marked. A tap calls onSelected first, then dismisses.
        val adapter = AreaCodePickerAdapter { item ->
            onSelected(item)
            dismiss()
        }
        adapter.submitList(items)
        recyclerView.adapter = adapter
    }

    override fun doAfterShow() {
        super.doAfterShow()

        val win = hostWindow
        // With no host window there is nothing to pad, so no listener is installed.
        val decor = win?.decorView ?: return

        ViewCompat.setOnApplyWindowInsetsListener(decor) { _, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            decor.setPadding(
                systemBarsInsets.left,
                0,
                systemBarsInsets.right,
                systemBarsInsets.bottom
            )

            insets
        }
        // Asks for insets to be dispatched again, so the listener runs now rather than at the next
        // inset change.
        decor.requestApplyInsets()
    }
}
