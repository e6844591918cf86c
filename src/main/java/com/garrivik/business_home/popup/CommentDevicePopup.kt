/*
 * Shows a bottom sheet of machines in which row 0 acts as a select-all toggle for the other rows,
 * and on confirm reports the first selected row with its index. The adapter's click lambda keeps
 * row 0's select flag in step with the other rows' flags and then redraws the whole list. The list
 * handed to the adapter is the same object the lambda and the confirm handler read.
 */
package com.garrivik.business_home.popup

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_home.R
import com.garrivik.business_home.adapter.CommentDeviceAdapter
import com.garrivik.lib_common.ext.dp
import com.garrivik.lib_common.ext.expandClickArea
import com.garrivik.lib_service.http.resp.MachineModel
import com.lxj.xpopup.core.BottomPopupView

class CommentDevicePopup(
    context: Context,
    val list: List<MachineModel> = mutableListOf(),
    val callback: (Int, MachineModel) -> Unit
) : BottomPopupView(context) {

    private val adapter: CommentDeviceAdapter by lazy {
        CommentDeviceAdapter(list as MutableList<MachineModel>) { pos, adapter ->
            if (pos == 0) {
                list.forEach {
                    it.select = list.first().select
                }
            } else {
                // For any other row, row 0 ends true only if rows 1 onward are all selected.
                // Example: rows 1 and 2 selected and row 3 not sets row 0 true at rows 1 and 2,
                // then false at row 3, and the loop stops.
                var index = 0
                for (it in list) {
                    if (index != 0) {
                        if (it.select.not()) {
                            // 只要有一个没选中 全选就被取消
                            list.first().select = false
                            break
                        }
                        // 第0条数据代表是否全选
                        list.first().select = true
                    }
                    index++
                }
            }
            adapter.notifyDataSetChanged()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_comment_device
    }

    override fun onCreate() {
        super.onCreate()

        // 关闭按钮
        findViewById<ImageView>(R.id.ivClose).apply {
            expandClickArea(this, 20.dp.toInt())
            setOnClickListener {
                dismiss()
            }
        }

        // RecyclerView 设备列表
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@CommentDevicePopup.adapter
        }

        // 确定
        findViewById<View>(R.id.tvSure).setOnClickListener {
            // If row 0 is selected, index 0 (select-all) is reported. With nothing selected, the
            // callback is skipped but the popup still closes.
            adapter.list.firstOrNull { it.select }?.also {
                val index = adapter.list.indexOf(it)
                callback.invoke(index, it)
            }
            dismiss()
        }
    }


}
