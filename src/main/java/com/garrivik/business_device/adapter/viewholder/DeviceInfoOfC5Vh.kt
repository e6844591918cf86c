/*
 * Binds two icon slots from a list of InfoItem plus device-level state: bind stores the inputs in
 * fields, then icon runs for indexes 0, 1 and 2 in that order. Within each call, a first pass maps
 * the item's status to a tint and possibly a replacement icon, and a second pass applies slot
 * overrides and writes the result to iv1 or iv2. Taps on iv1 and iv2 call deviceInfoAlertAction
 * and openLightAction.
 */
package com.garrivik.business_device.adapter.viewholder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.garrivik.business_device.databinding.ItemDetailInfoOfc5LayoutBinding
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.const_.SZDeviceType
import com.garrivik.lib_service.http.resp.InfoItem

class DeviceInfoOfC5Vh(
    val binding: ItemDetailInfoOfc5LayoutBinding,
    private val deviceInfoAlertAction: () -> Unit,
    private val openLightAction: () -> Unit,
    private val filterAlertAction: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    // 设备状态
    private var deviceStatus: Int = 0

    // 内部是否开启
    private var isOpenInternal: Boolean = false

    // 外部是否开启
    private var isOpenExternal: Boolean = false

    // 设备tvoc值
    private var tvoc: Int = 0

    // 数据源
    private var data: MutableList<InfoItem> = mutableListOf()

    // 设备型号
    private var deviceType: String = ""

    /**
     * Fields are set before the icon calls because icon reads its state only from them; data is
     * held by reference.
     */
    fun bind(
        deviceStatus: Int,
        data: MutableList<InfoItem>,
        tvoc: Int,
        isOpenInternal: Boolean,
        isOpenExternal: Boolean,
        deviceType:String
    ) {
        this.deviceStatus = deviceStatus
        this.data = data
        this.tvoc = tvoc
        this.isOpenInternal = isOpenInternal
        this.isOpenExternal = isOpenExternal
        this.deviceType = deviceType
        icon(0)
        icon(1)
        icon(2)
    }

    /**
     * index=0,设备信息
     * index=1, 外接灯
     * index=2, 滤网
     * */
    private fun icon(index: Int) {
        // These defaults hold when data has no entry at index; the second pass still sets the icon
        // for slots 0 and 1.
        var icon = 0
        var status = 0
        var colorRes = 0
        if (index < data.size) {
            val item = data[index]
            icon = item.icon
            status = item.status
            // Status 0 tints grey and status 1 tints black333. Any other status swaps in a
            // slot-specific icon in colorPrimary, and slot 2 picks a fan by device type and tvoc.
            when (status) {
                // 不可点击状态
                0 -> {
                    colorRes = R.color.color_999999
                }
                // 信息状态
                1 -> {
                    colorRes = R.color.black333
                }
                else -> {
                    when (index) {
                        0 -> {
                            // 编辑
                            icon = R.mipmap.icon_devicedetail_edit
                            colorRes = R.color.colorPrimary
                        }
                        1 -> {
                            // 灯
                            icon = R.mipmap.icon_devicedetail_light
                            colorRes = R.color.colorPrimary
                        }
                        2 -> {
                            // 滤网
                            if (deviceType==SZDeviceType.device_G3U.value) {
                                // G3U的滤网特殊处理
                                colorRes = R.color.color_00CD6D
                                icon = R.mipmap.icon_fan_green
                            } else {
                                // A tvoc of 30 or higher selects the orange fan and anything lower
                                // the green one, while G3U always gets green.
                                if (tvoc >= 30) {
                                    colorRes = R.color.color_E56E2E
                                    icon = R.mipmap.icon_fan_orange
                                } else {
                                    colorRes = R.color.color_00CD6D
                                    icon = R.mipmap.icon_fan_green
                                }
                            }
                        }
                        else -> {
                            colorRes = R.color.colorPrimary
                        }
                    }
                }
            }
        }

        when (index) {
            // 设备信息
            0 -> {
                // deviceStatus 4 or 7 overrides with the info icon in black333. Any other value
                // shows the edit icon with the first-pass tint, such as grey for item status 0.
                if (deviceStatus == 4 || deviceStatus == 7) {
                    // 设备状态
                    icon = R.mipmap.icon_devicedetail_info
                    colorRes = R.color.black333
                } else {
                    // 编辑
                    icon = R.mipmap.icon_devicedetail_edit
                }
                binding.iv1.setImageResource(icon)
                binding.iv1.setColorFilter(
                    ContextCompat.getColor(
                        itemView.context,
                        colorRes
                    )
                )
            }
            // 灯光
            1 -> {
                // 灯
                icon = R.mipmap.icon_devicedetail_light
                // The light icon is fixed. Status 2 tints it colorPrimary, and other statuses
                // reuse the first-pass tint, for example black333 for status 1.
                when (status) {
                    // 打开状态
                    2 -> {
                        binding.iv2.setImageResource(icon)
                        binding.iv2.setColorFilter(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.colorPrimary
                            )
                        )
                    }
                    else -> {
                        binding.iv2.setImageResource(icon)
                        binding.iv2.setColorFilter(
                            ContextCompat.getColor(
                                itemView.context,
                                colorRes

                            )
                        )
                    }
                }
            }
        }
        // These are set on every icon call, and each later setOnClickListener replaces the
        // previous one, so each view keeps one listener.
        binding.iv1.setOnClickListener {
            deviceInfoAlertAction.invoke()
        }
        binding.iv2.setOnClickListener {
            openLightAction.invoke()
        }
    }
}
