/*
 * Shows a 310dp bottom sheet listing the given edit-mode entities, one 80dp row each. Tapping a
 * row makes it the only entity with isSelect set, rebinds every row so the highlight moves to it,
 * then passes the tapped index to moreAction. The check mark is placed separately, from
 * entiretySpeed fixed at construction, so it stays put when rows are tapped. Closing calls
 * doneAction before dismissing.
 */
package com.garrivik.business_device.xpopup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garrivik.business_device.R
import com.garrivik.business_device.databinding.ItemSzDeviceDetailEditinfoModeBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_service.http.resp.DeviceC5EditModeEntity
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.lxj.xpopup.core.BottomPopupView

class SZDeviceDetailEditModePopup(
    context: Context,
    list: List<DeviceC5EditModeEntity>,
    private val entiretySpeed: Int,
    private val moreAction: (pos: Int) -> Unit,
    private val doneAction: () -> Unit,
) : BottomPopupView(context) {


    /**
     * Built on first access in onCreate and holds the constructor's list itself, so isSelect
     * changes made on tap land on the caller's entity objects.
     */
    private val adapter by lazy { Adapter(list) }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_sz_device_detail_edit_mode
    }

    override fun getPopupHeight(): Int {
        return 310.getDp().toInt()
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvTitle).text =
            I18nTextFinder.findText(
                BaseApplication.instance!!,
                "u1_device_detail_mode_print"
            )
        findViewById<View>(R.id.ivClose).setOnClickListener {
            doneAction.invoke()
            dismiss()
        }
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
        // With no item animator, the full rebind after each tap redraws rows in place without
        // change animations.
        recyclerView.itemAnimator = null
    }

    inner class Adapter(val list: List<DeviceC5EditModeEntity>) :
        RecyclerView.Adapter<Adapter.Vh>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
            return Vh(ItemSzDeviceDetailEditinfoModeBinding.inflate(LayoutInflater.from(parent.context)))
        }

        override fun onBindViewHolder(holder: Vh, position: Int) {
            val item = list[position]
            holder.binding.tvTitle.text = item.title
            // Maps the speed to a row index: 50 gives 0, 100 gives 1, and any other value, such as
            // 75, gives 2. Only the row at that index shows ivSelect, whatever isSelect holds.
            val curPosition = when(entiretySpeed) {
                50 -> 0
                100 -> 1
                else -> 2
            }
            holder.binding.ivSelect.visibility = if(curPosition == position) View.VISIBLE else View.GONE
            if(item.isSelect) {
                holder.binding.clContainer.setBackgroundColor(holder.binding.clContainer.context.getColor(com.garrivik.lib_resource.R.color.color_primary_30_alpha))
            } else {
                holder.binding.clContainer.setBackgroundColor(holder.binding.clContainer.context.getColor(com.garrivik.lib_resource.R.color.white))
            }
            // Inflated without a parent, the root gets no layout params from its XML, so full
            // width and an 80dp height are set here on every bind.
            holder.binding.clContainer.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 80.getDp().toInt())
            holder.binding.clContainer.setOnClickListener {
                // Sets isSelect on the tapped entity and clears it on every other one, so at most
                // one stays selected. Tapping row 1 of three leaves false, true, false.
                list.forEachIndexed { index, deviceC5EditModeEntity ->
                    deviceC5EditModeEntity.isSelect = index == position
                }
                notifyDataSetChanged()
                moreAction.invoke(position)
            }
        }

        override fun getItemCount(): Int {
            return list.size
        }

        inner class Vh(val binding: ItemSzDeviceDetailEditinfoModeBinding) :
            RecyclerView.ViewHolder(binding.root)
    }
}
