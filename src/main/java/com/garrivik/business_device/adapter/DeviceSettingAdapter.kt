/*
 * Renders the device settings list, where each row's title colour and tap behaviour depend on its
 * fixed position rather than on the item's data. The DeviceEntity and SZSingleDeviceModel passed
 * to the constructor supply the device model and its detail and product fields. Each bind derives
 * an int status from the detail status string and uses it both to grey titles and to gate
 * navigation. Rows at positions 0, 2, 4 and 5 route to their setting screens with the detail model
 * in a bundle, and show a localized toast instead when status is 3; other positions have no tap
 * action.
 */
package com.garrivik.business_device.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.garrivik.business_device.databinding.ItemDeviceSettingBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.const_.SZDeviceType
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.http.resp.DeviceSettingItem
import com.garrivik.lib_service.http.resp.SZSingleDeviceModel
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.DeviceUtil
import com.garrivik.router.BusinessRoute

/**
 * Items arrive through ListAdapter.submitList, and the diff matches rows by title, so two rows
 * with the same title are treated as the same row.
 */
class DeviceSettingAdapter(private val model: DeviceEntity, private val detailModel: SZSingleDeviceModel) :
    ListAdapter<DeviceSettingItem, DeviceSettingAdapter.Vh>(object : DiffUtil.ItemCallback<DeviceSettingItem>() {
        override fun areItemsTheSame(
            oldItem: DeviceSettingItem,
            newItem: DeviceSettingItem
        ): Boolean {
            // Identity is the title alone, so a changed title is seen as a removal plus an
            // insertion rather than as an update.
            return oldItem.title == newItem.title
        }

        override fun areContentsTheSame(
            oldItem: DeviceSettingItem,
            newItem: DeviceSettingItem
        ): Boolean {
            // Uses the item type's equals, so a row is redrawn only when that equality reports a
            // difference.
            return oldItem == newItem
        }

    }) {

    inner class Vh(val binding: ItemDeviceSettingBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        return Vh(
            ItemDeviceSettingBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: Vh, position: Int) {
        val item = getItem(position)
        // A missing detail or status becomes an empty string before DeviceUtil.transformStatus
        // maps it to the int that every colour rule and click branch below compares against 1 or
        // 3.
        val status = DeviceUtil.transformStatus(detailModel.detail?.status ?: "")
        //标题颜色
        var titleColor = ContextCompat.getColor(holder.itemView.context, R.color.black333)
        //副标题颜色
        var desColor = ContextCompat.getColor(holder.itemView.context, R.color.color_999999)
        // The rules run in sequence and only ever switch the title to grey, so any one matching
        // rule greys it; for example, at position 4 status 1 keeps the title black and status 2
        // greys it.
        if (position == 4) {
            //校准
            if (status != 1) {
                titleColor = ContextCompat.getColor(holder.itemView.context, R.color.color_999999)
            }

        }
        // Position 4 is left out here, so its colour depends only on the status != 1 rule above.
        if (((position >= 0) && (position < 4)) || (position == 5)) {
            if (status == 3) {
                titleColor = ContextCompat.getColor(holder.itemView.context, R.color.color_999999)
            }
        }
        if (position == 5) {
            //自动关机
            val delayClose = detailModel.product?.delay_close ?: 0
            // A missing product or delay_close counts as 0, which greys the row; the AD5M2 model
            // is greyed even when delay_close is 1.
            if ((delayClose != 1) || (status == 3) || (model.model == SZDeviceType.device_AD5M2.value)) {
                titleColor = ContextCompat.getColor(holder.itemView.context, R.color.color_999999)
            }
        }

        // The item is changed in place, so the lookup replaces the marker once and later binds see
        // the translated text.
        if (item.subTitle == "comm") {
            item.subTitle =
                I18nTextFinder.findText(BaseApplication.instance!!, "homeDeviceTitle6")

        }
        val binding = holder.binding
        binding.tvTitle.setTextColor(titleColor)
        binding.tvTitle.text = item.title
        binding.tvTitleSub.setTextColor(desColor)
        binding.tvTitleSub.text = item.subTitle
        binding.ivArrow.visibility = if(item.isShowArrow) View.VISIBLE else View.GONE
        // The listener captures the position and status from bind time, so it acts on the values
        // from this holder's last bind.
        holder.itemView.setOnClickListener {
            // Positions 1 and 3 have no branch, so tapping them does nothing even when their arrow
            // is shown.
            when (position) {
                0 -> {//设备名称
                    if (status == 3) {
                        ToastUtil.show(
                            I18nTextFinder.findText(
                                BaseApplication.instance!!,
                                "deviceDetailTip9"
                            )
                        )
                    } else {
                        BusinessRoute.routeWithBundle(
                            "/device/deviceSettingName",
                            bundleOf("detailModel" to detailModel)
                        )
                    }
                }

                2 -> {//延时视频
                    if (status == 3) {
                        ToastUtil.show(
                            I18nTextFinder.findText(
                                BaseApplication.instance!!,
                                "deviceDetailTip9"
                            )
                        )
                    } else {
                        BusinessRoute.routeWithBundle(
                            "/device/deviceSettingDelayVideo",
                            bundleOf("detailModel" to detailModel)
                        )
                    }
                }

                4 -> {//设备校准
                    if (status == 3) {
                        ToastUtil.show(
                            I18nTextFinder.findText(
                                BaseApplication.instance!!,
                                "deviceDetailTip9"
                            )
                        )
                    } else {
                        // Calibration also passes the DeviceEntity under "result", while the other
                        // routes carry only detailModel.
                        BusinessRoute.routeWithBundle(
                            "/device/deviceSettingCalibrate",
                            bundleOf("detailModel" to detailModel, "result" to model)
                        )
                    }
                }

                5 -> {//自动关机
                    if (status == 3) {
                        ToastUtil.show(
                            I18nTextFinder.findText(
                                BaseApplication.instance!!,
                                "deviceDetailTip9"
                            )
                        )
                        // Returns early so the status-3 case never reaches the delay_close check
                        // below.
                        return@setOnClickListener
                    }
                    val delayClose = detailModel.product?.delay_close ?: 0
                    // The route opens only when delay_close is 1 and the model is not AD5M2;
                    // otherwise the tap is ignored, matching the grey title set during bind.
                    if ((delayClose == 1) && (model.model != SZDeviceType.device_AD5M2.value)) {
                        if (status == 3) {
                            ToastUtil.show(
                                I18nTextFinder.findText(
                                    BaseApplication.instance!!,
                                    "deviceDetailTip9"
                                )
                            )
                        } else {
                            BusinessRoute.routeWithBundle(
                                "/device/deviceSettingTimeClose",
                                bundleOf("detailModel" to detailModel)
                            )
                        }

                    }
                }
            }
        }
    }
}
