/*
 * Shows a caller-supplied mutable list of DeviceEntity as RecyclerView rows, or a single
 * placeholder row when that list is empty. The item count and view type both switch on list
 * emptiness, and that choice decides which binding onCreateViewHolder inflates. Binding a device
 * row fills in its name, image, location, a status badge and an optional tip about progress or
 * version. The same bind routes a debounced tap to the item callback, a sticky upgrade event or an
 * expiry alert. addList and setList change the shared list and send the matching change
 * notifications.
 */
package com.garrivik.business_device.adapter

import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_device.databinding.ItemDeviceBinding
import com.garrivik.lib_common.adapter.AdapterWrapper
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.util.LiveDataBus
import com.garrivik.lib_resource.R
import com.garrivik.lib_resource.databinding.SzDeviceEmptyViewBinding
import com.garrivik.lib_service.const_.SZDeviceType
import com.garrivik.lib_service.event.NeedUpgradingEvent
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.AlertViewUtil
import com.garrivik.lib_service.util.DeviceUtil

import org.json.JSONObject

/**
 * The list is kept by reference, so the caller and getList share one instance. Changes made
 * outside addList and setList need their own notify calls.
 */
class DeviceAdapter(
    private val list: MutableList<DeviceEntity>,
    private val callback: (DeviceEntity) -> Unit,
    private val bindDeviceCallback: () -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var isLogin = false
    /**
     * Only the placeholder row reads this height. The setter refreshes everything so an already
     * shown placeholder is bound again at the new size.
     */
    var emptyViewHeight = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == AdapterWrapper.EMPTY_TYPE) {
            val binding = SzDeviceEmptyViewBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
            EmptyViewHolder(binding)
        } else {
            val binding = ItemDeviceBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
            DeviceViewHolder(binding)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Any non-empty list uses the default view type, so every device row shares one type.
        return if (list.isEmpty()) AdapterWrapper.EMPTY_TYPE else super.getItemViewType(position)
    }

    override fun getItemCount(): Int {
        // An empty list still shows one placeholder row
        return if (list.isEmpty()) 1 else list.size
    }

    /**
     * There is no bounds check. It is only called for DeviceViewHolder, which exists only while
     * the list has items.
     */
    private fun getItem(position: Int): DeviceEntity {
        return list[position]
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DeviceViewHolder) {
            val item: DeviceEntity = getItem(position)
            holder.itemView.layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            holder.binding.tvName.text = item.name
            holder.binding.iv.load(item.image)
            holder.binding.tvDesc.text =
                if (item.location == "comm") I18nTextFinder.findText(BaseApplication.instance!!,"homeDeviceTitle6") else item.location

            // For a transformed status of 4, progress is shown as a fraction times 100 with one
            // decimal. For example, 0.456 becomes "(45.6%)" and a null progress becomes "(0.0%)".
            val status = DeviceUtil.transformStatus(item.status)
            if (status == 4) {
                holder.binding.tvVerTip.visibility = View.VISIBLE
                holder.binding.tvVerTip.text = "(" + String.format("%.1f", (item.progress ?: 0.0) * 100) + "%)"
                holder.binding.tvVerTip.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context, DeviceUtil.getDeviceStatusColor(status)
                    )
                )
            } else {
                holder.binding.tvVerTip.visibility =View.GONE
            }
            // mutate() keeps the recolour on this row's background instead of on drawable state
            // that other views may share. The cast assumes the layout gives tvStatus a
            // GradientDrawable background.
            val background: GradientDrawable = holder.binding.tvStatus
                .background.mutate() as GradientDrawable
            background.setColor(
                holder.itemView.context.getColor(
                    DeviceUtil.getDeviceStatusColor(
                        status
                    )
                )
            )
            // Upgrade info takes priority over the progress tip. NORMAL leaves the tip as already
            // set. CLIENT shows the high-version text, and any other status shows the low-version
            // text, replacing a progress percentage even when status is 4.
            val upgradingInfo = item.upgradingInfo
            if (upgradingInfo != null) {
                if (upgradingInfo.status == UpgradeStatus.NORMAL.status) {
                    if (status != 4) {
                        holder.binding.tvVerTip.visibility =View.GONE
                    }
                } else {
                    holder.binding.tvVerTip.visibility =View.VISIBLE
                    if (upgradingInfo.status == UpgradeStatus.CLIENT.status) {
                        holder.binding.tvVerTip.text = "(" + I18nTextFinder.findText(
                            BaseApplication.instance!!,
                            "flashmaker_device_status_highversion"
                        ) + ")"
                    } else {
                        holder.binding.tvVerTip.text = "(" + I18nTextFinder.findText(
                            BaseApplication.instance!!,
                            "flashmaker_device_status_lowversion"
                        ) + ")"
                    }
                }
            }
            holder.binding.tvStatus
                .text = DeviceUtil.getDeviceStatusTitle(status)
            // This error code replaces the title set just above, whatever the status is.
            if (item.errorCode == "E0088") {
                holder.binding.tvStatus.text = I18nTextFinder.findText(
                    BaseApplication.instance!!,
                    "deviceStatus6"
                )
            }
            // Clicks within 300 ms are debounced. The listener is replaced on every bind, so it
            // always captures the item bound at this position.
            holder.itemView.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
                override fun onDebouncingClick(v: View?) {
                    // These models only get an expiry notice
                    if (item.model == SZDeviceType.device_M1.value || item.model == SZDeviceType.device_G4P.value || item.model == SZDeviceType.device_A5.value) {
                        AlertViewUtil.createAlertView(
                            holder.itemView.context,
                            I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTip18"),
                            I18nTextFinder.findText(BaseApplication.instance!!, "app_expired_device_info"),
                            null,
                            null,
                            true,
                            {}
                        ).show()
                        return
                    }
                    // A null upgradingInfo or a NORMAL one opens the item through callback. DEVICE
                    // posts a sticky kNeedUpgrading event, using empty strings for missing fields.
                    // Any other status, such as CLIENT, does nothing on tap.
                    if (item.upgradingInfo != null) {
                        if (item.upgradingInfo?.status == UpgradeStatus.NORMAL.status) {
                            callback.invoke(item)
                        } else if (item.upgradingInfo?.status == UpgradeStatus.DEVICE.status) {
                            LiveDataBus.with("kNeedUpgrading").postStickyValue(
                                NeedUpgradingEvent(
                                    JSONObject().apply {
                                        put("modelName", item.upgradingInfo?.modelName?:"")
                                        put("zhUrl", item.upgradingInfo?.zhUrl?:"")
                                        put("otherUrl", item.upgradingInfo?.otherUrl?:"")
                                    }
                                )
                            )
                        }
                    } else {
                        callback.invoke(item)
                    }
                }
            })
        } else if (holder is EmptyViewHolder) {
            // emptyViewHeight starts at 0, so the placeholder has zero height until a height is
            // assigned.
            holder.itemView.layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, emptyViewHeight)
            holder.binding.tvEmpty.text =I18nTextFinder.findText(BaseApplication.instance!!, "noDeviceTitle")
            holder.binding.tvLink.text =I18nTextFinder.findText(BaseApplication.instance!!, "bindDeviceTitle1")
            holder.binding.tvLink.setBackgroundResource(R.drawable.shape_rectangle_corners30_stroke_main)
            holder.binding.tvLink.setTextColor(
                ContextCompat.getColor(holder.itemView.context, R.color.colorPrimary)
            )
            holder.binding.tvLink.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            // Padding and margin are set again on every bind, so a recycled placeholder always
            // ends up with the same layout.
            holder.binding.tvLink.setPadding(
                getDp(16).toInt(),
                0,
                getDp(16).toInt(),
                0
            )
            (holder.binding.tvLink.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                0,
                getDp(40).toInt(),
                0,
                0,
            )
            holder.binding.tvLink.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
                override fun onDebouncingClick(v: View?) {
                    // Tapping the link on the empty placeholder hands control back to the owner
                    // through bindDeviceCallback.
                    bindDeviceCallback()
                }
            })

        }
    }

    /**
     * Returns the backing list itself, not a copy, so changes to it reach the adapter without any
     * notification.
     */
    fun getList(): MutableList<DeviceEntity> {
        return list
    }

    /**
     * When the list was empty the placeholder was showing, so a range insert would miscount. For
     * example, adding 3 items changes the count from 1 to 3, but inserting 3 items would imply 4,
     * so a full refresh is used instead.
     */
    fun addList(list: List<DeviceEntity>) {
        val start = this.list.size
        this.list.addAll(list)
        if (start == 0) notifyDataSetChanged() else notifyItemRangeInserted(start, list.size)
    }

    /**
     * A full refresh also covers switching between the placeholder and device rows in either
     * direction.
     */
    fun setList(list: List<DeviceEntity>) {
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }


    /**
     * Both holders only expose their view bindings. onBindViewHolder tells the two row kinds apart
     * with type checks.
     */
    inner class DeviceViewHolder(val binding: ItemDeviceBinding) : RecyclerView.ViewHolder(binding.root)
    inner class EmptyViewHolder(val binding: SzDeviceEmptyViewBinding):
        RecyclerView.ViewHolder(binding.root)


}
