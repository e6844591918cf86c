/*
 * Draws three status icons in a device detail row and forwards taps on their frames to three
 * callbacks. bind stores the device status, the info items, the tvoc reading, the two open flags
 * and the device type, then calls icon for slots 0, 1 and 2. icon reads those fields, so they must
 * be set before it runs. Each slot takes its icon and status from the data item at the same index
 * and picks a tint and width from that status. It then applies the slot's own override rules
 * before writing to iv1, iv2 or iv3.
 */
package com.garrivik.business_device.adapter.viewholder

import android.view.Gravity
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_device.databinding.ItemDetailInfoOf5m1LayoutBinding
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.const_.SZDeviceType
import com.garrivik.lib_service.http.resp.InfoItem

/**
 * Taps on fl1, fl2 and fl3 invoke these three lambdas in that order. This holder applies no
 * condition before calling them.
 */
class DeviceInfoVh(val binding:ItemDetailInfoOf5m1LayoutBinding,
                   private val deviceInfoAlertAction: () -> Unit,
                   private val openLightAction: () -> Unit,
                   private val filterAlertAction: () -> Unit) :
    RecyclerView.ViewHolder(binding.root){
    /**
     * These hold the last values passed to bind. Only icon reads them, and each bind overwrites
     * all six.
     */
    private var deviceStatus: Int = 0
    private var data: MutableList<InfoItem> = mutableListOf()
    private var tvoc: Int = 0
    private var isOpenInternal = false
    private var isOpenExternal = false
    private var deviceType = ""

    /**
     * Slot order follows the order of data: the first item drives iv1, the second iv2 and the
     * third iv3.
     */
    fun bind(deviceStatus: Int,data: MutableList<InfoItem>,tvoc:Int,isOpenInternal: Boolean,isOpenExternal: Boolean,deviceType:String){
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
     * Works in two stages. The first derives iconId, status, colorId and width from data[index];
     * the second applies per-slot overrides and writes the ImageView.
     */
    private fun icon(index:Int){
        var iconId:Int
        val status:Int
        val colorId:Int
        // Width defaults to 30dp and only status 1 narrows it to 22dp, while height always stays
        // 30dp. For example, status 1 gives a centred 22x30dp box.
        var dp = getDp(30)

        if(index< data.size){
            val item = data[index]
            iconId = item.icon
            status = item.status

            // Status 0 greys the icon and status 1 darkens it. Every other status falls through to
            // a per-slot colour.
            when(status){
                0->{
                    colorId = R.color.color_999999
                }
                1->{
                    colorId = R.color.black333
                    dp = getDp(22)
                }
                else->{
                    when(index){
                        0->{
                            colorId = R.color.colorPrimary
                            iconId = R.mipmap.icon_devicedetail_edit
                        }
                        // In slot 2 the item's icon is replaced by a fan icon. G3U devices always
                        // get green; other devices turn orange at tvoc 30 or more, so tvoc 30
                        // gives orange and 29 gives green.
                        2->{
                            if(deviceType == SZDeviceType.device_G3U.value){
                                colorId = R.color.color_00CD6D
                                iconId = R.mipmap.icon_fan_green
                            }else if(tvoc>=30){
                                colorId = R.color.color_E56E2E
                                iconId = R.mipmap.icon_fan_orange
                            }else{
                                colorId = R.color.color_00CD6D
                                iconId = R.mipmap.icon_fan_green
                            }
                        }
                        else->{
                            colorId = R.color.colorPrimary
                        }
                    }
                }
            }
        }else{
            // Slots past the end of data get all-zero values, and the second stage still uses
            // them.
            colorId = 0
            iconId = 0
            status = 0
        }

        when(index){
            0->{
                // Device status 4 or 7 forces slot 0 to the info icon in black333, whatever the
                // item says. Otherwise it shows the edit icon with the stage-one tint.
                if (deviceStatus == 4||deviceStatus == 7){
                    binding.iv1.apply {
                        layoutParams = FrameLayout.LayoutParams(dp.toInt(),getDp(30).toInt()).apply {
                            gravity = Gravity.CENTER
                        }
                        setImageResource(R.mipmap.icon_devicedetail_info)
                        setColorFilter(ContextCompat.getColor(this@DeviceInfoVh.itemView.context, R.color.black333))
                    }

                }else{
                    binding.iv1.apply {
                        layoutParams = FrameLayout.LayoutParams(dp.toInt(),getDp(30).toInt()).apply {
                            gravity = Gravity.CENTER
                        }
                        setImageResource(R.mipmap.icon_devicedetail_edit)
                        setColorFilter(ContextCompat.getColor(this@DeviceInfoVh.itemView.context, colorId))
                    }
                }
            }
            1->{
                // Slot 1 always shows the light icon. Status 2 tints it colorPrimary, which
                // matches what stage one already picks for that status; any other status uses the
                // stage-one tint.
                if (status == 2){
                    binding.iv2.apply {
                        layoutParams = FrameLayout.LayoutParams(dp.toInt(),getDp(30).toInt()).apply {
                            gravity = Gravity.CENTER
                        }
                        setImageResource(R.mipmap.icon_devicedetail_light)
                        setColorFilter(ContextCompat.getColor(this@DeviceInfoVh.itemView.context, R.color.colorPrimary))
                    }
                }else{
                    binding.iv2.apply {
                        layoutParams = FrameLayout.LayoutParams(dp.toInt(),getDp(30).toInt()).apply {
                            gravity = Gravity.CENTER
                        }
                        setImageResource(R.mipmap.icon_devicedetail_light)
                        setColorFilter(ContextCompat.getColor(this@DeviceInfoVh.itemView.context, colorId))
                    }
                }
            }
            2->{
                // On G3U devices slot 2 is tinted only when status is 1. Any other status sets the
                // icon without calling setColorFilter, so the view keeps whatever filter it
                // already has.
                if(deviceType == SZDeviceType.device_G3U.value){
                    if (status == 1){
                        binding.iv3.apply {
                            layoutParams = FrameLayout.LayoutParams(dp.toInt(),getDp(30).toInt()).apply {
                                gravity = Gravity.CENTER
                            }
                            setImageResource(iconId)
                            setColorFilter(ContextCompat.getColor(this@DeviceInfoVh.itemView.context, colorId))
                        }
                    }else{
                        binding.iv3.apply {
                            layoutParams = FrameLayout.LayoutParams(dp.toInt(),getDp(30).toInt()).apply {
                                gravity = Gravity.CENTER
                            }
                            setImageResource(iconId)
                        }
                    }
                }else{
                    // On other devices, an open internal or external flag shows the icon without a
                    // tint. With both flags closed, it is tinted by colorId.
                    if (isOpenExternal||isOpenInternal){
                        binding.iv3.apply {
                            layoutParams = FrameLayout.LayoutParams(dp.toInt(),getDp(30).toInt()).apply {
                                gravity = Gravity.CENTER
                            }
                            setImageResource(iconId)
                        }
                    }else{
                        binding.iv3.apply {
                            layoutParams = FrameLayout.LayoutParams(dp.toInt(),getDp(30).toInt()).apply {
                                gravity = Gravity.CENTER
                            }
                            setImageResource(iconId)
                            setColorFilter(ContextCompat.getColor(this@DeviceInfoVh.itemView.context, colorId))
                        }
                    }
                }
            }
        }

        // These listeners are reassigned on every icon call, three times per bind. Each
        // setOnClickListener replaces the previous one, so each frame keeps one listener.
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
