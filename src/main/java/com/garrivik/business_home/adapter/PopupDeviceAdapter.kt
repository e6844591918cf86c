/*
 * Shows a selectable list of DeviceEntity rows in a RecyclerView and falls back to one empty-state
 * row when the list is empty. Binding derives each row's status text and badge color from
 * item.status, after first rewriting an idle or ready device that has an open slice task to
 * "busy". A tap rejects old models and any status other than idle or ready, then toggles isSelect,
 * redraws that row and passes the item to callback. The adapter reads and mutates the list passed
 * in by the caller, so addList and setList change that same object before notifying.
 */
package com.garrivik.business_home.adapter

import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_home.databinding.ItemPopupDeviceLayoutBinding
import com.garrivik.lib_common.adapter.AdapterWrapper
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_resource.databinding.SzDeviceEmptyViewBinding
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.message.msg.SliceStatusUpdateMessage
import com.garrivik.lib_service.util.AlertViewUtil
import com.garrivik.lib_service.util.DeviceUtil

class PopupDeviceAdapter(
        val list: MutableList<DeviceEntity>,
        val nowDevice: DeviceEntity,
        private val callback: (DeviceEntity) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var isLogin = false
    /**
     * Used as the empty row's height in pixels; the setter rebinds everything so a new value
     * reaches an empty row already on screen.
     */
    var emptyViewHeight = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == AdapterWrapper.EMPTY_TYPE) {
            val binding = SzDeviceEmptyViewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
            )
            return EmptyViewHolder(binding)
        } else {
            val binding = ItemPopupDeviceLayoutBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
            )
            return DeviceViewHolder(binding)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Every position gets the empty type while the list is empty, so device rows and the
        // placeholder never appear together.
        return if (list.isEmpty()) AdapterWrapper.EMPTY_TYPE else 0
    }

    override fun getItemCount(): Int {
        // The extra count makes room for the single placeholder: 0 devices give 1 row, 3 devices
        // give 3 rows.
        return if (list.isEmpty()) 1 else list.size
    }

    private fun getItem(position: Int): DeviceEntity {
        return list[position]
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DeviceViewHolder) {
            val item = getItem(position)
            // Replacing the params on each bind makes every row fill the width and wrap its
            // height, whatever the inflated root carried.
            holder.itemView.layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            holder.binding.apply {
                tvName.text = item.name
                iv.load(item.image)
                // Only the exact location "comm" is swapped for localized text; any other value is
                // shown as it is.
                tvDesc.text = if ("comm" == item.location) {
                    I18nTextFinder.findText(BaseApplication.instance!!, "homeDeviceTitle6")
                } else {
                    item.location
                }
                // An idle device with an unfinished slice task is shown as busy
                if (item.status == "ready" || item.status == "idle") {
                    // Trace: status "idle", a non-empty sliceTaskId and a task status that is
                    // neither COMPLETED nor CANCELED sets item.status to "busy". The change stays
                    // in the entity, so the click check below rejects that device.
                    if (!TextUtils.isEmpty(item.sliceTask?.sliceTaskId) &&
                        item.sliceTask?.status != SliceStatusUpdateMessage.SliceStatus.COMPLETED.value &&
                        item.sliceTask?.status != SliceStatusUpdateMessage.SliceStatus.CANCELED.value
                    ) {
                        item.status = "busy"
                    }
                }
                val status = DeviceUtil.transformStatus(item.status)
                tvStatus.text = DeviceUtil.getDeviceStatusTitle(status).toString()
                // This error code replaces only the status text; the badge color below still comes
                // from item.status.
                if (item.errorCode == "E0088") {
                    tvStatus.text = I18nTextFinder.findText(BaseApplication.instance!!, "deviceStatus6").toString()
                }
            }

            // A null isSelect counts as not selected and gets the plain background.
            if (item.isSelect == true) {
                holder.binding.clContainer.setBackgroundResource(R.drawable.shape_rectangle_solid_white_stoke_328d_corner4)
            } else {
                holder.binding.clContainer.setBackgroundResource(R.drawable.shape_rectangle_solid_white_corners4)
            }

            // Semicolons in the nozzle model become spaces, so "a;b" shows as "a b".
            holder.binding.tvNozzle.text = item.nozzle_model.replace(";", " ")
            val status = DeviceUtil.transformStatus(item.status)
            val color = DeviceUtil.getDeviceStatusColor(status)
            // mutate() gives this view its own drawable, so recoloring one status badge does not
            // recolor other rows sharing the same background; the cast requires the background to
            // be a GradientDrawable.
            var dColor = ContextCompat.getColor(holder.binding.tvStatus.context, color)
            (holder.binding.tvStatus.background.mutate() as GradientDrawable).setColor(dColor)

            // Taps arriving within 300 ms of the previous one are ignored.
            holder.itemView.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
                override fun onDebouncingClick(v: View) {
                    // Old models only get an alert and keep their selection unchanged.
                    if (DeviceUtil.run { item.model.isOldDevice() }) {
                        AlertViewUtil.createAlertView(
                            holder.itemView.context,
                            I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTip18"),
                            I18nTextFinder.findText(
                                BaseApplication.instance!!,
                                "app_expired_device_info"
                            ),
                            null,
                            null,
                            true,
                            {}
                        ).show()
                        return
                    }
                    // This check sees the "busy" value written during binding, so devices with
                    // open slice tasks are refused here.
                    if (item.status != "idle" && item.status != "ready") {
                        ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "app_ready_print_device_sheet_status_not_tips"))
                        return
                    }
                    // A null flag toggles to true; only this row changes, so several devices can
                    // be selected at once.
                    item.isSelect = !(item.isSelect ?: false)
                    notifyItemChanged(position)
                    callback.invoke(item)
                }
            })
        } else if (holder is EmptyViewHolder) {
            // At the default height of 0 the placeholder takes no space until emptyViewHeight is
            // set.
            holder.itemView.layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, emptyViewHeight)
            holder.binding.apply {
                tvEmpty.text = I18nTextFinder.findText(BaseApplication.instance!!, "noDeviceTitle")
                val layoutParams = ivEmpty.layoutParams as ViewGroup.MarginLayoutParams
                // Sets a 40 dp top margin on the image, converted to pixels by getDp.
                layoutParams.setMargins(0, getDp(40).toInt(), 0, 0)
                tvLink.visibility = View.GONE
                // The placeholder has its link hidden and its text made non-clickable.
                tvEmpty.setOnClickListener(null)
            }
        }
    }

    inner class DeviceViewHolder(val binding: ItemPopupDeviceLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class EmptyViewHolder(val binding: SzDeviceEmptyViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Going from empty to non-empty replaces the placeholder, so everything is refreshed;
     * otherwise only the new range is announced, for example 3 existing plus 2 new gives
     * notifyItemRangeInserted(3, 2).
     */
    fun addList(it: List<DeviceEntity>) {
        val start = list.size
        list.addAll(it)
        if (start == 0) notifyDataSetChanged() else notifyItemRangeInserted(start, it.size)
    }

    /**
     * The contents are replaced inside the caller's list object rather than by swapping in a new
     * list.
     */
    fun setList(it: List<DeviceEntity>) {
        list.clear()
        list.addAll(it)
        notifyDataSetChanged()
    }
}
