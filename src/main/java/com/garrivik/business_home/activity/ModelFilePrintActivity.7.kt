package com.garrivik.business_home.activity

import android.graphics.drawable.GradientDrawable
import android.view.View
import com.garrivik.business_home.adapter.onekeyprint.Material5MModelFileAdapter
import com.garrivik.business_home.databinding.ActivityModelFilePrintBinding
import com.garrivik.business_home.stl.ThreeMfModel
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.util.LocaleHelper
import com.garrivik.lib_service.const_.SZDeviceType
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.http.resp.PrintCfgDetailEntity
import com.garrivik.lib_service.util.DeviceUtil

/**
 * 模型预览打印界面
 */
class ModelFilePrintActivity : BaseActivity<ActivityModelFilePrintBinding>() {
    //流道冲刷
    private var isFlow: Boolean = false
    //延时摄影
    private var isVideo: Boolean = false
    //调平
    private var isLeaving: Boolean = false

    //打印设备
    lateinit var nowDevice: DeviceEntity
    // 需要打印的模型文件
    @Volatile
    private var model : ThreeMfModel? = null

    fun showMaterialViews() {
        //先清空，再加载
        binding.materialRecyclerView.adapter = null
        if (this::nowDevice.isInitialized) {
            when {
                nowDevice.model == SZDeviceType.device_5M.value || nowDevice.model == SZDeviceType.device_5MPro.value -> {
                    if (nowDevice.model == SZDeviceType.device_5M.value) {
                        // A camera value of 2 hides the time-lapse row. Any other value, including
                        // null, shows it.
                        if (nowDevice.dto?.camera == 2) {
                            binding.rlAutoLeveling.visibility = View.VISIBLE
                            binding.rlDelayVideo.visibility = View.GONE
                            binding.rlFlow.visibility = View.GONE
                            binding.rlIFS.visibility = View.GONE
                        } else {
                            binding.rlAutoLeveling.visibility = View.VISIBLE
                            binding.rlDelayVideo.visibility = View.VISIBLE
                            binding.rlFlow.visibility = View.GONE
                            binding.rlIFS.visibility = View.GONE
                        }
                    } else {
                        binding.rlAutoLeveling.visibility = View.VISIBLE
                        binding.rlDelayVideo.visibility = View.VISIBLE
                        binding.rlFlow.visibility = View.GONE
                        binding.rlIFS.visibility = View.GONE
                    }
                    binding.swAutoLeveling.isChecked = false
                    binding.swIFS.isChecked = false
                    binding.swDelayVideo.isChecked = false
                    binding.swFlow.isChecked = false
                    binding.swSkip.isChecked = false
                    val filamentList = ArrayList<PrintCfgDetailEntity.PlateInfo.Filament>()
                    // Exactly one filament row, taken from indepMatlInfo. If dto or indepMatlInfo
                    // is null, the row falls back to white "#FFFFFF" and an empty name.
                    filamentList.add(PrintCfgDetailEntity.PlateInfo.Filament(nowDevice.dto?.indepMatlInfo?.materialColor ?: "#FFFFFF", nowDevice.dto?.indepMatlInfo?.materialName ?: "", 0.0f, 0))
                    binding.materialRecyclerView.adapter = Material5MModelFileAdapter(filamentList, nowDevice)
                }
                nowDevice.model == SZDeviceType.device_AD5M2.value -> {
                    //是否有摄像头
                    if (nowDevice.dto?.camera == 2) {
                        binding.rlAutoLeveling.visibility = View.VISIBLE
                        binding.rlIFS.visibility = View.VISIBLE
                        binding.rlDelayVideo.visibility = View.GONE
                        binding.rlFlow.visibility = View.GONE
                    } else {
                        binding.rlAutoLeveling.visibility = View.VISIBLE
                        binding.rlIFS.visibility = View.VISIBLE
                        binding.rlDelayVideo.visibility = View.VISIBLE
                        binding.rlFlow.visibility = View.GONE
                    }
                    // AD5M2 turns leveling, IFS and skip on by default. The 5M models start with
                    // every switch off.
                    binding.swAutoLeveling.isChecked = true
                    binding.swIFS.isChecked = true
                    binding.swDelayVideo.isChecked = false
                    binding.swFlow.isChecked = false
                    binding.swSkip.isChecked = true
                    // The material list comes from model, which may still be null here. It is
                    // volatile because it can be assigned from another thread.
                    updateMaterialRecyclerViewFromModel(model)
                }
                nowDevice.model == SZDeviceType.device_U1.value || nowDevice.model == SZDeviceType.device_U1Pro.value || nowDevice.model == SZDeviceType.device_U2.value || nowDevice.model == SZDeviceType.device_U2Pro.value || nowDevice.model == SZDeviceType.device_U1Mini.value -> {
                    binding.rlIFS.visibility = View.GONE
                    binding.rlAutoLeveling.visibility = View.VISIBLE
                    binding.rlDelayVideo.visibility = View.VISIBLE
                    binding.rlFlow.visibility = View.VISIBLE
                    binding.swFlow.isChecked = false
                    binding.swDelayVideo.isChecked = false
                    binding.swAutoLeveling.isChecked = true
                    binding.swIFS.isChecked = false
                    binding.swSkip.isChecked = false
                    updateMaterialRecyclerViewFromModel(model)
                }
            }

            // A missing dto or a null excludeObjectEnable hides the skip-object row.
            binding.rlInstanceSkip.visibility =
                if ((nowDevice.dto?.excludeObjectEnable ?: false)) View.VISIBLE else View.GONE
            // The default bed is the first entry with isDefault == "y". With none, the bundled
            // heat-bed icon is shown.
            binding.ivHeatBed.load(nowDevice.heatedBeds?.find { it.isDefault == "y" }?.image, com.garrivik.lib_resource.R.mipmap.icon_heat_bed)
            binding.tvDeviceStatus.text = DeviceUtil.getDeviceStatusTitle(DeviceUtil.transformRealStatus(nowDevice.status))
            (binding.tvDeviceStatus.background.mutate() as GradientDrawable).setColor(
                getColor(DeviceUtil.getDeviceStatusColor(DeviceUtil.transformStatus(nowDevice.status)))
            )
            binding.ivDevice.load(nowDevice.image)
            binding.tvDeviceName.text = nowDevice.name
            // U-series devices show only the location. Others join nozzle and location, e.g. "0.4"
            // and "A1" give "0.4 | A1".
            binding.tvDeviceNozzleSize.text =  when {
                nowDevice.model == SZDeviceType.device_U1.value || nowDevice.model == SZDeviceType.device_U1Pro.value || nowDevice.model == SZDeviceType.device_U2.value || nowDevice.model == SZDeviceType.device_U2Pro.value || nowDevice.model == SZDeviceType.device_U1Mini.value -> {
                    nowDevice.location
                }
                else -> {
                    nowDevice.nozzle_model+ " | " +nowDevice.location
                }
            }
            // Any language tag containing "zh" uses the Chinese bed type. All others use typeEn.
            binding.tvHeatBedName.text = if (LocaleHelper.getCurrentLanguage().contains("zh")){
                nowDevice.heatedBeds?.find { it.isDefault == "y" }?.type
            } else {
                nowDevice.heatedBeds?.find { it.isDefault == "y" }?.typeEn
            }
        }

        // The flags copy whatever the switches show at this point. If nowDevice is not
        // initialized, or its model matches no branch above, the switches keep their earlier state
        // and the flags follow it.
        isLeaving = binding.swAutoLeveling.isChecked
        isFlow = binding.swFlow.isChecked
        isVideo = binding.swDelayVideo.isChecked
    }
}
