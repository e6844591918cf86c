/*
 * Draws three icon slots from a list of InfoItem plus device-level state, and forwards taps on the
 * three frames to the constructor callbacks. bind stores all inputs in fields, then calls icon for
 * slots 0, 1 and 2 in that order. Each icon call works in two passes: first it derives an image,
 * tint and width from the slot's item status, then a per-slot block overrides some of those values
 * and writes them to iv1, iv2 or iv3. Slot widths vary with status while the height stays at 30
 * dp.
 */
package com.garrivik.business_device.adapter.viewholder

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.garrivik.business_device.databinding.ItemDetailInfoOf5m1LayoutBinding
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.const_.SZDeviceType
import com.garrivik.lib_service.http.resp.InfoItem

/**
 * The three lambdas are only invoked from the click listeners on fl1, fl2 and fl3 in that order;
 * the holder does no work of its own on a tap.
 */
class DeviceInfoOf5M1Vh(
    val binding: ItemDetailInfoOf5m1LayoutBinding,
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
     * Fields are assigned before any icon call because icon reads them instead of taking
     * parameters; the list is kept by reference, not copied.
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
        // These defaults hold when data has no entry at index: status stays 0 and the width stays
        // 30 dp.
        var icon = 0
        var size = getDp(30)
        var status = 0
        var colorRes = 0
        // First pass: status 0 tints grey, status 1 tints black333 and narrows the width to 22 dp,
        // and any other status swaps in a slot-specific icon in colorPrimary, or a fan icon for
        // slot 2.
        if (index < data.size) {
            val item = data[index]
            icon = item.icon
            status = item.status
            when (status) {
                // 不可点击状态
                0 -> {
                    colorRes = R.color.color_999999
                }
                // 信息状态
                1 -> {
                    // 信息状态，需要调整大小
                    size = getDp(22)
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
                                // The fan follows a tvoc threshold: tvoc 29 gives the green fan,
                                // while tvoc 30 or more gives the orange one.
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

        // Second pass: applies per-slot overrides and writes to the views, which is why status and
        // colorRes from the first pass are still read here.
        when (index) {
            // 设备信息
            0 -> {
                // deviceStatus 4 or 7 replaces the first-pass choice with the info icon in
                // black333. Otherwise the edit icon keeps the first-pass tint, so item status 0
                // gives a grey edit icon and status 2 a colorPrimary one.
                if (deviceStatus == 4 || deviceStatus == 7) {
                    // 设备状态
                    icon = R.mipmap.icon_devicedetail_info
                    colorRes = R.color.black333
                } else {
                    // 编辑
                    icon = R.mipmap.icon_devicedetail_edit
                }
                // Width is size and height is a fixed 30 dp, so a status 1 item draws 22 dp wide
                // inside a 30 dp tall box, centred in its frame.
                binding.iv1.layoutParams =
                    (FrameLayout.LayoutParams(size.toInt(), getDp(30).toInt())).apply {
                        gravity = Gravity.CENTER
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
                // Slot 1 always shows the light icon; only status 2 forces colorPrimary, and any
                // other status keeps the first-pass tint.
                when (status) {
                    // 打开状态
                    2 -> {
                        binding.iv2.layoutParams =
                            (FrameLayout.LayoutParams(size.toInt(), getDp(30).toInt())).apply {
                                gravity = Gravity.CENTER
                            }
                        binding.iv2.setImageResource(icon)
                        binding.iv2.setColorFilter(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.colorPrimary
                            )
                        )
                    }
                    else -> {
                        binding.iv2.layoutParams =
                            (FrameLayout.LayoutParams(size.toInt(), getDp(30).toInt())).apply {
                                gravity = Gravity.CENTER
                            }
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
            // 滤网
            2 -> {
                // For G3U, status 1 keeps the item's own icon tinted black333, while any other
                // status sets the image without calling setColorFilter here.
                if (deviceType == SZDeviceType.device_G3U.value) {
                    // G3U的滤网特殊处理
                    when (status) {
                        // 信息状态
                        1 -> {
                            binding.iv3.layoutParams =
                                (FrameLayout.LayoutParams(size.toInt(), getDp(30).toInt())).apply {
                                    gravity = Gravity.CENTER
                                }
                            binding.iv3.setImageResource(icon)
                            binding.iv3.setColorFilter(
                                ContextCompat.getColor(
                                    itemView.context,
                                    colorRes
                                )
                            )

                        }
                        else -> {
                            binding.iv3.layoutParams =
                                (FrameLayout.LayoutParams(size.toInt(), getDp(30).toInt())).apply {
                                    gravity = Gravity.CENTER
                                }
                            binding.iv3.setImageResource(icon)
                        }

                    }
                } else if (deviceType == SZDeviceType.device_U1.value || deviceType == SZDeviceType.device_U1Pro.value || deviceType == SZDeviceType.device_U1Mini.value || deviceType == SZDeviceType.device_U2.value || deviceType == SZDeviceType.device_U2Pro.value) {
                    // U系列特殊处理
                    binding.iv3.visibility = View.GONE
                    // Returning here skips the listener setup below for this call, but the earlier
                    // icon calls for slots 0 and 1 have already set all three listeners.
                    return
                } else {
                    // For other models the tint is applied only when neither isOpenExternal nor
                    // isOpenInternal is true; with either one set, the image changes without a
                    // setColorFilter call.
                    if (isOpenExternal || isOpenInternal) {
                        binding.iv3.layoutParams =
                            (FrameLayout.LayoutParams(size.toInt(), getDp(30).toInt())).apply {
                                gravity = Gravity.CENTER
                            }
                        binding.iv3.setImageResource(icon)
                    } else {
                        binding.iv3.layoutParams =
                            (FrameLayout.LayoutParams(size.toInt(), getDp(30).toInt())).apply {
                                gravity = Gravity.CENTER
                            }
                        binding.iv3.setImageResource(icon)
                        binding.iv3.setColorFilter(
                            ContextCompat.getColor(
                                itemView.context,
                                colorRes
                            )
                        )
                    }
                }
            }
        }
        // Listeners are reassigned on every icon call, so after bind each frame holds exactly one
        // listener that calls the matching constructor lambda.
        binding.fl1.setOnClickListener {
            deviceInfoAlertAction.invoke()
        }
        binding.fl2.setOnClickListener {
            openLightAction.invoke()
        }
        binding.fl3.setOnClickListener {
            filterAlertAction.invoke()
        }
    }
}
