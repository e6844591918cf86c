/*
 * Builds the Koin dependency graph for the device feature. Each model is a single, so every view
 * model that asks for it gets one shared instance, while each view model is a viewModel
 * definition, created anew for each Android ViewModel owner. Data moves from a screen's view model
 * to its shared model, and from there to CommonService and, for some models, MessageSender. Those
 * two services must be registered in the same Koin application, or get fails when a definition
 * using them is first resolved.
 */
package com.garrivik.business_device

import com.garrivik.business_device.model.BindDeviceModel
import com.garrivik.business_device.model.DeviceDelayVideoModel
import com.garrivik.business_device.model.DeviceDetailModel
import com.garrivik.business_device.model.DeviceMessageModel
import com.garrivik.business_device.model.DeviceModel
import com.garrivik.business_device.model.DeviceSettingModel
import com.garrivik.business_device.viewmodel.BindDeviceVM
import com.garrivik.business_device.viewmodel.DeviceDelayVideoVM
import com.garrivik.business_device.viewmodel.DeviceDetailEditInfoVM
import com.garrivik.business_device.viewmodel.DeviceDetailFilterVM
import com.garrivik.business_device.viewmodel.DeviceDetailInfoVM
import com.garrivik.business_device.viewmodel.DeviceDetailVM
import com.garrivik.business_device.viewmodel.DeviceSettingVM
import com.garrivik.business_device.viewmodel.DeviceVM
import com.garrivik.business_device.viewmodel.FourColorPrintVM
import com.garrivik.business_device.viewmodel.MessageVM
import com.garrivik.business_device.viewmodel.SelectMaterialsAlertVM
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.message.MessageSender
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

private val deviceModule =
    module {

        // Because this is a single, every DeviceVM receives the same DeviceModel rather than its
        // own copy.
        single {
            DeviceModel(get<CommonService>())
        }

        viewModel {
            DeviceVM(get<DeviceModel>())
        }

        single {
            BindDeviceModel(get<CommonService>(), get<MessageSender>())
        }

        viewModel {
            BindDeviceVM(get<BindDeviceModel>())
        }

        single {
            DeviceDetailModel(get<CommonService>(), get<MessageSender>())
        }

        viewModel {
            DeviceDetailVM(get<DeviceDetailModel>())
        }

        // Needs nothing from the container, so Koin only constructs it for each owner.
        viewModel {
            DeviceDetailInfoVM()
        }
        // Gets MessageSender directly instead of through a model, as do DeviceDetailFilterVM and
        // FourColorPrintVM.
        viewModel {
            DeviceDetailEditInfoVM(get<MessageSender>())
        }
        viewModel {
            DeviceDetailFilterVM(get<MessageSender>())
        }

        single {
            DeviceSettingModel(get<CommonService>(), get<MessageSender>())
        }

        viewModel {
            DeviceSettingVM(get<DeviceSettingModel>())
        }

        viewModel {
            FourColorPrintVM(get<MessageSender>())
        }

        viewModel {
            SelectMaterialsAlertVM()
        }

        single {
            DeviceMessageModel(get<CommonService>())
        }
        viewModel {
            MessageVM(get<DeviceMessageModel>())
        }

        single {
            DeviceDelayVideoModel(get<CommonService>())
        }
        viewModel {
            DeviceDelayVideoVM(get<DeviceDelayVideoModel>())
        }
    }

/**
 * Returns the same module object on every call, since deviceModule is built once.
 */
fun getDeviceModule() = deviceModule
