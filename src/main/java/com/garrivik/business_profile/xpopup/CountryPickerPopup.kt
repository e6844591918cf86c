/*
 * Shows a bottom sheet listing country names, marks the one equal to selectedName, and hands the
 * tapped name to onSelected before closing. onCreate builds the list and its adapter once.
 * doAfterShow, which runs after the popup is displayed, pads the host window's decor view by the
 * system bar insets.
 */
package com.garrivik.business_profile.xpopup

import android.content.Context
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_profile.R
import com.garrivik.business_profile.adapter.mall.CountryItem
import com.garrivik.business_profile.adapter.mall.CountryPickerAdapter
import com.lxj.xpopup.core.BottomPopupView

class CountryPickerPopup(
    context: Context,
    private val countries: List<String>,
    private val selectedName: String,
    private val title: String = "Country/Region",
    private val onSelected: (String) -> Unit
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.picker_list

    override fun doAfterShow() {
        super.doAfterShow()
        val decorView = hostWindow?.decorView ?: return
        // The top inset stays at 0, and only the side and bottom insets become padding.
        // requestApplyInsets below makes this listener run at once instead of waiting for the next
        // inset change.
        ViewCompat.setOnApplyWindowInsetsListener(decorView) { _, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // 底部内边距 = 导航栏 inset，避免遮挡
            decorView.setPadding(bars.left, 0, bars.right, bars.bottom)
            insets
        }
        decorView.requestApplyInsets()
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvTitle).text = title
        // Selection uses exact string equality. Duplicate names are all marked, and a selectedName
        // missing from the list marks none.
        val data = countries.map { CountryItem(it, it == selectedName) }
        val rv = findViewById<RecyclerView>(R.id.recyclerView)
        rv.layoutManager = LinearLayoutManager(context)
        val adapter = CountryPickerAdapter { name ->
            onSelected(name)
            dismiss()
        }
        adapter.submitList(data)
        rv.adapter = adapter
    }
}
