/*
 * Registers a Koin module that wires up the message-handling objects and the HTTP service clients.
 * An environment index stored in SharedPreferences picks the base URL for each client. Each client
 * is built from its own KtRetrofit, which a parameterised factory creates for that URL. Models and
 * helpers then take those clients from the container by type. The debug overlay is built eagerly
 * at start, and the other singletons are built on first request.
 */
package com.garrivik.lib_service

import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_common.net.KtRetrofit
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.FileUploadHelper
import com.garrivik.lib_service.http.MallService
import com.garrivik.lib_service.http.ProfileService
import com.garrivik.lib_service.http.ReportService
import com.garrivik.lib_service.http.UpdateService
import com.garrivik.lib_service.message.MessageSender
import com.garrivik.lib_service.message.SZMessageProcessor
import com.garrivik.lib_service.message.debug.MessageDebugOverlay
import com.garrivik.lib_service.message.handle.MqttCmdModel
import com.garrivik.lib_service.message.handle.MqttCmdVM
import com.garrivik.lib_service.track.SZTrackModel
import com.garrivik.lib_service.util.LogUploadHelper
import com.garrivik.lib_service.util.SettingUrlUtil
import com.garrivik.lib_service.util.envToIndex
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val serviceModule = module{

    // The index is read once, when this top-level module is built, so a changed setting applies
    // only in a new process; with no saved value it falls back to the production index.
    val kCurrentSetting = SpUtil.getInt("kCurrentSetting", envToIndex("production"))

    single { SZMessageProcessor() }

    factory {
        MqttCmdModel(get<CommonService>())
    }

    // MqttCmdModel is a factory, but this singleton keeps the one instance it receives.
    single { MqttCmdVM(get<MqttCmdModel>()) }

    single { MessageSender(get<SZMessageProcessor>()) }

    // Because createdAtStart is set, Koin calls install() at startup even if nothing ever requests
    // the result.
    single(createdAtStart = true) {
        MessageDebugOverlay.install()
    }

    //Network
    //UpdateService初始化
    factory{ (baseUrl:String) -> KtRetrofit.initConfig(baseUrl) }
    // Each get<KtRetrofit> passes its base URL to the parameterised factory above and receives a
    // newly built instance for that URL.
    single{
        val baseUrl = SettingUrlUtil.updateServiceUrl(kCurrentSetting)
        get<KtRetrofit> { parametersOf(baseUrl) }.getService(baseUrl, UpdateService::class.java)
    }

    //CommonService初始化
    single{
        val baseUrl  = SettingUrlUtil.commonServiceUrl(kCurrentSetting)
        get<KtRetrofit> { parametersOf(baseUrl) }.getService(baseUrl, CommonService::class.java)
    }

    //文件上传Helper
    single{
        val baseUrl  = SettingUrlUtil.commonServiceUrl(kCurrentSetting)
        // This helper uses the same URL as CommonService, but it gets its client from
        // getUploadService on a separate KtRetrofit instance.
        FileUploadHelper(get<KtRetrofit> { parametersOf(baseUrl) }.getUploadService(baseUrl, CommonService::class.java))
    }

    //ProfileService初始化
    single{
        val baseUrl  = SettingUrlUtil.profileServiceUrl(kCurrentSetting)
        LogUtils.d("profileServiceUrl: $baseUrl")
        get<KtRetrofit> { parametersOf(baseUrl) }.getService(baseUrl, ProfileService::class.java)
    }

    //ReportService初始化
    single{
        val baseUrl  = SettingUrlUtil.reportServiceUrl(kCurrentSetting)
        get<KtRetrofit> { parametersOf(baseUrl) }.getService(baseUrl, ReportService::class.java)
    }

    //track埋点上报
    single{
        SZTrackModel(get<ReportService>())
    }

    //上报日志
    single{
        LogUploadHelper(get<CommonService>(), get<FileUploadHelper>())
    }

    //商城
    single {
        val baseUrl = SettingUrlUtil.mallServiceUrl(kCurrentSetting)
        LogUtils.d("profileServiceUrl: $baseUrl")
        get<KtRetrofit> { parametersOf(baseUrl) }.getService(baseUrl, MallService::class.java)
    }
}

/**
 * Java callers call this as serviceModuleOf() rather than getServiceModule().
 */
@JvmName("serviceModuleOf")
fun getServiceModule() = serviceModule
