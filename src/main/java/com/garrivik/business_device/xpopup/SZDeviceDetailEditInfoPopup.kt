/*
 * A bottom sheet, 310dp tall, showing the entries of editInfoVm.data in a two-column vertical
 * grid. Each entry's type picks one of four cell layouts. The add and delete buttons in Cell2 and
 * Cell3 pass the entry's position to moreAction or lessAction. The edit button in Cell4 passes the
 * position and the adapter to editAction. After each of these taps notifyDataSetChanged rebinds
 * the whole grid from editInfoVm.data, so any change a callback makes to that list appears at
 * once. Closing the sheet runs doneAction and then dismisses it.
 */
package com.garrivik.business_device.xpopup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garrivik.business_device.R
import com.garrivik.business_device.databinding.ItemSzDeviceDetailEditinfoCell1Binding
import com.garrivik.business_device.databinding.ItemSzDeviceDetailEditinfoCell2Binding
import com.garrivik.business_device.databinding.ItemSzDeviceDetailEditinfoCell3Binding
import com.garrivik.business_device.databinding.ItemSzDeviceDetailEditinfoCell4Binding
import com.garrivik.business_device.viewmodel.DeviceDetailEditInfoVM
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.util.MyGridSpaceItemDecoration
import com.lxj.xpopup.core.BottomPopupView

/**
 * moreAction, lessAction and editAction receive adapter positions, which are indexes into
 * editInfoVm.data. editAction is optional and also gets the adapter, so the caller can refresh it
 * later.
 */
class SZDeviceDetailEditInfoPopup(
    context: Context,
    private val editInfoVm: DeviceDetailEditInfoVM,
    private val moreAction: (Int) -> Unit,
    private val lessAction: (Int) -> Unit,
    private val doneAction: () -> Unit,
    private val editAction: ((Int,Adapter) -> Unit)? = null
) : BottomPopupView(context) {


    /**
     * The lazy property keeps a single instance, so the adapter set on the RecyclerView is the
     * same one handed to editAction.
     */
    private val adapter: Adapter by lazy {
        Adapter()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_sz_device_detail_editinfo
    }

    override fun getPopupHeight(): Int {
        return getDp(310).toInt()
    }

    override fun onCreate() {
        super.onCreate()
        // doneAction runs before dismiss, so the caller sees the final state while the sheet is
        // still attached.
        findViewById<View>(R.id.ivClose).setOnClickListener {
            doneAction.invoke()
            dismiss()
        }
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        // The span count of 2 here matches the 2 given to the spacing decoration, which adds 10dp
        // gaps.
        recyclerView.layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        recyclerView.addItemDecoration(
            MyGridSpaceItemDecoration(
                2, getDp(10).toInt(), true
            )
        )
        recyclerView.adapter = adapter
    }


    inner class Adapter(
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemViewType(position: Int): Int {
            // The entry's type picks the cell layout.
            val data = editInfoVm.data[position]
            // The type is returned unchanged, and onCreateViewHolder decides which holder each
            // value gets.
            return data.type
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // Types 0 to 3 map to Cell1 to Cell4, and any other value falls back to the Cell3
            // layout. For example, types 2 and 7 both produce Cell3.
            when (viewType) {
                0 -> {
                    // Inflating with no parent leaves the root without layout params, which is why
                    // onBindViewHolder assigns them.
                    val binding =
                        ItemSzDeviceDetailEditinfoCell1Binding.inflate(LayoutInflater.from(parent.context))
                    return Cell1(binding)
                }
                1 -> {
                    val binding =
                        ItemSzDeviceDetailEditinfoCell2Binding.inflate(LayoutInflater.from(parent.context))
                    return Cell2(binding)
                }
                2 -> {
                    val binding =
                        ItemSzDeviceDetailEditinfoCell3Binding.inflate(LayoutInflater.from(parent.context))
                    return Cell3(binding)
                }
                3 ->{
                    val binding =
                        ItemSzDeviceDetailEditinfoCell4Binding.inflate(LayoutInflater.from(parent.context))
                    return Cell4(binding)
                }

                else -> {
                    val binding =
                        ItemSzDeviceDetailEditinfoCell3Binding.inflate(LayoutInflater.from(parent.context))
                    return Cell3(binding)
                }
            }
        }

        override fun getItemCount(): Int {
            // The count is read live from the view model, so a callback that changes the list size
            // is reflected on the next notifyDataSetChanged.
            return editInfoVm.data.size
        }
        inner class Cell1(val binding: ItemSzDeviceDetailEditinfoCell1Binding) :
            RecyclerView.ViewHolder(binding.root)

        inner class Cell2(val binding: ItemSzDeviceDetailEditinfoCell2Binding) :
            RecyclerView.ViewHolder(binding.root)

        inner class Cell3(val binding: ItemSzDeviceDetailEditinfoCell3Binding) :
            RecyclerView.ViewHolder(binding.root)

        inner class Cell4(val binding: ItemSzDeviceDetailEditinfoCell4Binding) :
            RecyclerView.ViewHolder(binding.root)

        /**
         * The listeners below capture index at bind time. Because every tap ends with
         * notifyDataSetChanged, all rows are rebound and the captured indexes are refreshed.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
            val data = editInfoVm.data[index]
            val title = data.title
            /**
             * This is set on every bind, giving each cell full column width and a fixed height of
             * 40dp.
             */
            holder.itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getDp(40).toInt())
            if (holder is Cell1) {
                holder.binding.iv.setImageResource(data.icon)
                holder.binding.tv.text = title
                // the first item shows a ";"-separated title on two lines
                if(title.contains(";") && index == 0){
                    // Example: "Front;Back" at index 0 becomes "Front\nBack". "A;B;C" shows only
                    // "A\nB", and the same titles at any other index are shown as they are.
                    val split = title.split(";")
                    if(split.size > 1){
                        val f = split.first()
                        val l = split[1]
                        holder.binding.tv.text = "$f\n$l"
                    }
                }
            } else if(holder is Cell2) {
                holder.binding.tv.text = title
                holder.binding.iv.setImageResource(data.icon)
                // Cell2 and Cell3 bind the same way and differ only in layout.
                holder.binding.ivDelete.setOnClickListener {
                    lessAction.invoke(index)
                    notifyDataSetChanged()
                }
                holder.binding.ivAdd.setOnClickListener {
                    moreAction.invoke(index)
                    notifyDataSetChanged()
                }
            }else if(holder is Cell3) {
                holder.binding.tv.text = title
                holder.binding.iv.setImageResource(data.icon)
                holder.binding.ivDelete.setOnClickListener {
                    lessAction.invoke(index)
                    notifyDataSetChanged()
                }
                holder.binding.ivAdd.setOnClickListener {
                    moreAction.invoke(index)
                    notifyDataSetChanged()
                }
            }
            else if(holder is Cell4) {
                holder.binding.tv.text = title
                holder.binding.iv.setImageResource(data.icon)
                // When editAction is null, a tap only redraws the grid.
                holder.binding.ivEdit.setOnClickListener {
                    editAction?.invoke(index,adapter)
                    notifyDataSetChanged()
                }
            }
        }
    }
}
