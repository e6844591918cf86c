/*
 * Lets the user pick positions from a list in a 460 dp bottom sheet and returns them as one
 * comma-separated string. The caller's list is mutated in place. The adapter's click callback
 * toggles select flags, keeps entry 0 (the "all" entry) in sync, and redraws with the same list.
 * The confirm button reads the flags and rejects an empty choice with a toast. Otherwise it calls
 * callback and then dismisses. The close button dismisses without calling callback.
 */
package com.garrivik.business_home.popup

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_home.R
import com.garrivik.business_home.adapter.onekeyprint.PositionAdapter
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_service.http.resp.SZPositionModel
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.lxj.xpopup.core.BottomPopupView

class PrintPositionPopup(
    context: Context,
    private val list: MutableList<SZPositionModel>,
    val callback: (String) -> Unit
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_sz_position
    }

    override fun getPopupHeight(): Int {
        return getDp(460).toInt()
    }

    /**
     * Assigned in onCreate. Its own click lambda refers to it, which works because clicks can only
     * arrive after the assignment.
     */
    private lateinit var adapter: PositionAdapter

    override fun onCreate() {
        super.onCreate()
        // The 300 ms debounce drops repeated taps, so dismiss or callback does not fire twice.
        findViewById<View>(R.id.ivClose).setOnClickListener(object :
            ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View?) {
                dismiss()
            }
        })
        findViewById<View>(R.id.ivSure).setOnClickListener(object :
            ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View?) {
                // 如果选择为0个
                val selectedList = list.filter { it.select }
                if (selectedList.count() == 0) {
                    val tips = I18nTextFinder.findText(BaseApplication.instance!!, "deviceHomeTip1")
                    ToastUtil.show(tips)
                    return
                }
                // list[0] cannot throw here, because a non-empty selection implies a non-empty
                // list. If entry 0 is selected, takeIf yields null and the result is "", so "all"
                // is reported as an empty string. Otherwise only the selected names are joined;
                // for example, with B and C selected the result is "B,C".
                val text = list.takeIf {
                    !list[0].select
                }?.filter {
                    it.select
                }?.joinToString(",") {
                    it.locationName
                } ?: kotlin.run {
                    ""
                }
                // callback receives the text before the sheet closes.
                callback(text)
                dismiss()
            }
        })
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // index 0 is the "all" entry: toggling it applies to every entry,
        // and it stays selected only while every other entry is selected
        adapter = PositionAdapter(mutableListOf()) {
            // `it` is the clicked position.
            if (it == 0) {
                list[it].select = !list[it].select
                list.forEachIndexed { index, szPositionModel ->
                    if (index != it) {
                        list[index].select = list[it].select
                    }
                }
            } else {
                list[it].select = !list[it].select
                // Entry 0 ends up true only if the loop finds no unselected entry after it. For
                // example, in [all, A, B] with A already selected, tapping B sets B, and both A
                // and B then leave list[0] true. If A is unselected, the loop sets list[0] to
                // false and stops.
                for ((index, szPositionModel) in list.withIndex()) {
                    if (index != 0) {
                        if (!szPositionModel.select) {
                            list[0].select = false
                            break
                        }
                        list[0].select = szPositionModel.select
                    }
                }
            }
            // The same list object is passed again, so the adapter shows the flags that were just
            // changed.
            adapter.setList(list)
        }
        recyclerView.adapter = adapter
        // The first display uses the caller's flags as they are, without syncing entry 0.
        adapter.setList(list)
    }
}
