/*
 * Loads app-start data from CommonService and UpdateService and hands each result on: IM and MQTT
 * configuration, MQTT topics, version and download info, banners, remote i18n text, system
 * messages and base URLs. Most methods are suspend calls that unwrap serverData() and act only
 * when the result is DataResult.Success with body code 0. They publish through SingleLiveData
 * fields that callers observe. Banner, i18n and user-info work runs on the model's own IO scope
 * and goes to SpUtil, EventBus, I18nTextFinder or the message services. Several methods turn a
 * non-zero code into a display message by checking the errors map and falling back to the apiTip5
 * text.
 */
package com.garrivik.business_login.model

import android.content.Context
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_common.util.SingleLiveData
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.UpdateService
import com.garrivik.lib_service.http.resp.MessageSystemModel
import com.garrivik.lib_service.http.resp.MqttConfigModel
import com.garrivik.lib_service.http.resp.SZIMDataModel
import com.garrivik.lib_service.http.resp.VersionDetailModel
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.list
import com.garrivik.lib_service.message.MessageSender
import com.garrivik.lib_service.message.SZMessageProcessor
import com.garrivik.lib_service.util.SZUtil
import com.garrivik.lib_service.util.SettingUrlUtil
import com.garrivik.lib_service.util.UserManager
import com.garrivik.lib_service.util.envToIndex
import com.google.gson.Gson
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.greenrobot.eventbus.EventBus
import org.koin.java.KoinJavaComponent
import unnamed.serverData

/**
 * Download image from url
 * @param context 上下文参数
 * @param url 图片下载链接
 */
@Throws(InterruptedException::class, ExecutionException::class)
suspend fun downloadImage(context: Context, url: String): File {
    // The block runs to completion before the function can return, because the blocking get()
    // below produces the file or throws before either resume call.
    return suspendCancellableCoroutine { continuation ->
        val file: File? = Glide.with(context).asFile().load(url).submit().get()
        if (file != null) {
            continuation.resume(file)
        } else {
            // A null file becomes a generic exception, so callers always see failure as a thrown
            // error.
            continuation.resumeWithException(Exception("download failed"))
        }
    }
}

/**
 * Holds one SingleLiveData per published result, and callers read results by observing those
 * fields after calling the matching suspend method. Work launched on ioScope outlives the call
 * that started it.
 */
class MainModel constructor(
    private val commonService: CommonService,
    private val updateService: UpdateService, private val messageSender: MessageSender
) {
    /**
     * Posted only by getIMData on code 0, and always with non-null data.
     */
    val imDataLiveData = SingleLiveData<SZIMDataModel>()
    /**
     * Posted by getMqttConfigData on code 0, possibly with null data.
     */
    val mqttLiveData = SingleLiveData<MqttConfigModel?>()
    /**
     * Resolved lazily through Koin, so the processor is first looked up when getTopicList
     * subscribes.
     */
    private val messageProcessor: SZMessageProcessor by KoinJavaComponent.inject(SZMessageProcessor::class.java)
    /**
     * Receives the first version entry from getVersion, or null when there is none or the request
     * failed.
     */
    val versionUpdateLv = SingleLiveData<VersionDetailModel?>()
    /**
     * Receives only a found URL; getDownloadUrl posts nothing in any other case.
     */
    val downloadUrlLv = SingleLiveData<String>()
    /**
     * Posted by getMessageSystem on code 0, possibly with null data.
     */
    val messageSystemLv = SingleLiveData<MessageSystemModel?>()
    /**
     * The scope is created once per model and runs on Dispatchers.IO. Nothing in this class
     * cancels it, so launched jobs are not tied to any caller's lifecycle.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)

    /**
     * Posts only on Success with code 0. A non-zero code or an error result posts nothing, so
     * observers just get no update.
     */
    suspend fun getIMData() {
        val response = commonService.getIMData().serverData()
        if (response.succeeded) {
            val body = (response as DataResult.Success).data
            if (body.code == 0) {
                val data = body.data
                val msg = body.msg
                // The !! throws NullPointerException when the server answers code 0 with no data.
                imDataLiveData.postValue(data!!)
            }
        }
    }

    /**
     * Unlike the flow variant, this posts nothing on a non-zero code or an error.
     */
    suspend fun getMqttConfigData() {
        val response = commonService.getMqttConfig().serverData()
        if (response.succeeded) {
            val body = (response as DataResult.Success).data
            if (body.code == 0) {
                val data = body.data
                val msg = body.msg
                mqttLiveData.postValue(data)
            }
        }
    }

    /**
     * The request runs when the flow is collected. It emits the config (possibly null) on code 0,
     * and null on a non-zero code or a non-cancellation error. It then waits in awaitClose until
     * the collector cancels.
     */
    fun getFlowMqttConfigData(): Flow<MqttConfigModel?> = callbackFlow {
        val response = commonService.getMqttConfig().serverData()
        if (response.succeeded) {
            val body = (response as DataResult.Success).data
            if (body.code == 0) {
                val data = body.data
                val msg = body.msg
                trySend(data)
            }
            // The errors map is checked in the order captcha, mobile, username, email, and only
            // the first key present sets msg. For example, {mobile:["bad"], email:["x"]} gives
            // "bad".
            if (body.code != 0) {
                try {
                    val errorMap = body.errors as? MutableMap<String, List<String>>
                    if (errorMap != null) {
                        if (errorMap.containsKey("captcha")) {
                            val data = errorMap["captcha"]
                            if (data is MutableList<String>) {
                                // first() throws NoSuchElementException on an empty list; the
                                // catch below then supplies the apiTip5 text.
                                val msg = data.first()
                                body.msg = (msg ?: "")
                            }
                        } else if (errorMap.containsKey("mobile")) {
                            val data = errorMap["mobile"]
                            if (data is MutableList<String>) {
                                val msg = data.first()
                                body.msg = (msg ?: "")
                            }
                        } else if (errorMap.containsKey("username")) {
                            val data = errorMap["username"]
                            if (data is MutableList<String>) {
                                val msg = data.first()
                                body.msg = (msg ?: "")
                            }
                        } else if (errorMap.containsKey("email")) {
                            val data = errorMap["email"]
                            if (data is MutableList<String>) {
                                val msg = data.first()
                                body.msg = (msg ?: "")
                            }
                        } else {
                            // A map with none of the four keys clears msg, so the empty check
                            // below replaces it with apiTip5.
                            body.msg = ""
                        }
                    } else {
                        // Without an errors map, error_description wins over message, and the
                        // existing msg is kept when both are null.
                        body.msg = body.error_description ?: body.message ?: body.msg
                    }
                } catch (e: java.lang.Exception) {
                    // The apiTip5 key is resolved through DynamicI18n together with the bundled
                    // string resource of the same name.
                    body.msg = DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5)
                    )
                }
                // Makes msg non-empty whichever branch above ran.
                if (body.msg.isEmpty()) {
                    body.msg = DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5)
                    )
                }
                val code = body.code
                val msg = body.msg
                // For a server-side error, collectors receive null; the resolved text stays only
                // on body.msg.
                trySend(null)
            }
        }
        // Cancellation is excluded, so a cancelled request emits nothing.
        if (response is DataResult.Error) {
            if (response.exception !is CancellationException) {
                val msg = response.exception
                trySend(null)
            }
        }
        // awaitClose keeps the producer open after emitting. callbackFlow throws
        // IllegalStateException if its block returns without it.
        awaitClose()
    }

    /**
     * Subscribes the message processor to the user topic, to each device's gTopic, and to the
     * common topics (the last with the extra argument 2). An empty uTopic or an empty list is
     * skipped, and a failed request subscribes to nothing.
     */
    suspend fun getTopicList() {
        val response = commonService.getMqttTopics().serverData()
        if (response.succeeded) {
            val body = (response as DataResult.Success).data
            if (body.code == 0) {
                val data = body.data
                val msg = body.msg
                if (data != null) {
                    if (data.uTopic.isNotEmpty()){
                        messageProcessor.subscribeTopic(data.uTopic)
                    }
                    if (data.deviceTopics.isNotEmpty()) {
                        // Only gTopic is taken from each device entry, so two devices give a
                        // two-element list in server order.
                        val topics = data.deviceTopics.map { it.gTopic }
                        messageProcessor.subscribeTopics(topics)
                    }
                    if (data.commonTopics.isNotEmpty()){
                        messageProcessor.subscribeTopics(data.commonTopics, 2)
                    }
                }
            }
        }
    }

    /**
     * 发送踢线指令
     */
    fun sendKickOffMsg(uTopic: String) {
        messageSender.kickoff(uTopic)
    }

    /**
     * 同步用户信息
     */
    fun synchronizeUserInfo(userName: String, avatar: String) {
        // Fire-and-forget on ioScope: the function returns before the request completes, and no
        // outcome is reported back.
        ioScope.launch {
            // Empty arguments are left out, so two empty strings still send updates, with an empty
            // params map.
            val params = mutableMapOf<String, String>()
            if (avatar.isNotEmpty()) {
                params["avatar"] = avatar
            }
            if (userName.isNotEmpty()) {
                params["name"] = userName
            }
            // The MQTT topic list supplies the device ids and topics the user info is addressed
            // to.
            val response = commonService.getMqttTopics().serverData()
            if (response.succeeded) {
                val body = (response as DataResult.Success).data
                if (body.code == 0) {
                    val data = body.data
                    val msg = body.msg
                    if (data != null) {
                        // With no device topics, neither updateUserInfo nor syncUserInfoToOrca is
                        // called.
                        if (data.deviceTopics.isNotEmpty()) {
                            val deviceTopics = data.deviceTopics.map {
                                // Each device becomes a deviceID-to-gTopic pair; a device with id
                                // d1 and topic t1 gives (d1, t1).
                                it.deviceID to it.gTopic
                            }
                            messageSender.updateUserInfo(deviceTopics, params)
                            messageSender.syncUserInfoToOrca(params)
                        }
                    }
                }
            }
        }
    }

    /**
     * Every outcome except cancellation posts to versionUpdateLv. A found entry posts the model;
     * no entry, a non-zero code, or a non-cancellation error posts null. A cancelled request posts
     * nothing.
     */
    suspend fun getVersion() {
        // kCurrentSetting holds an index into list, and the production environment's index is used
        // when nothing is stored.
        val index = SpUtil.getInt("kCurrentSetting", envToIndex("production"))
        // The version sent is the app's versionName prefixed with v, so 1.2.3 becomes v1.2.3. The
        // entity is the uid when logged in, otherwise the device id.
        val response = updateService.getVersion(
            app_id = list[index].versionManageAppId,
            platform = list[index].versionManagePlatformId,
            version = "v${AppUtils.getAppVersionName()}",
            entity_id = if (UserManager.isLogin()) {
                UserManager.getUid()
            } else {
                SZUtil.getDeviceId()
            },
            channel = "voxelshare"
        ).serverData()
        if (response.succeeded) {
            val body = (response as DataResult.Success).data
            if (body.code == 0) {
                val data = body.data
                val msg = body.msg
                if (data != null) {
                    // Only the first entry is used. Null data, a null list or an empty list posts
                    // null.
                    val model = data.list?.firstOrNull()
                    if (model != null) {
                        versionUpdateLv.postValue(model)
                    } else {
                        versionUpdateLv.postValue(null)
                    }
                } else {
                    versionUpdateLv.postValue(null)
                }
            }
            // Resolves the error text with the same key order and apiTip5 fallback as
            // getFlowMqttConfigData, but observers only receive null.
            if (body.code != 0) {
                try {
                    val errorMap = body.errors as? MutableMap<String, List<String>>
                    if (errorMap != null) {
                        if (errorMap.containsKey("captcha")) {
                            val data = errorMap["captcha"]
                            if (data is MutableList<String>) {
                                val msg = data.first()
                                body.msg = (msg ?: "")
                            }
                        } else if (errorMap.containsKey("mobile")) {
                            val data = errorMap["mobile"]
                            if (data is MutableList<String>) {
                                val msg = data.first()
                                body.msg = (msg ?: "")
                            }
                        } else if (errorMap.containsKey("username")) {
                            val data = errorMap["username"]
                            if (data is MutableList<String>) {
                                val msg = data.first()
                                body.msg = (msg ?: "")
                            }
                        } else if (errorMap.containsKey("email")) {
                            val data = errorMap["email"]
                            if (data is MutableList<String>) {
                                val msg = data.first()
                                body.msg = (msg ?: "")
                            }
                        } else {
                            body.msg = ""
                        }
                    } else {
                        body.msg = body.error_description ?: body.message ?: body.msg
                    }
                } catch (e: java.lang.Exception) {
                    body.msg = DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5)
                    )
                }
                if (body.msg.isEmpty()) {
                    body.msg = DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5)
                    )
                }
                val code = body.code
                val msg = body.msg
                versionUpdateLv.postValue(null)
            }
        }
        if (response is DataResult.Error) {
            if (response.exception !is CancellationException) {
                val msg = response.exception
                versionUpdateLv.postValue(null)
            }
        }
    }

    /**
     * Posts the first URL only on code 0 with a non-empty list; every other outcome posts nothing.
     */
    suspend fun getDownloadUrl(version: String) {
        val index = SpUtil.getInt("kCurrentSetting", envToIndex("production"))
        // Arguments are positional: app id, platform id, the caller's version string as given, and
        // the uid or device id. Unlike getVersion, no channel is sent.
        val response = updateService.getDownloadUrl(
            list[index].versionManageAppId,
            list[index].versionManagePlatformId,
            version,
            if (UserManager.isLogin()) {
                UserManager.getUid()
            } else {
                SZUtil.getDeviceId()
            },
        ).serverData()
        if (response.succeeded) {
            val body = (response as DataResult.Success).data
            if (body.code == 0) {
                val data = body.data
                val msg = body.msg
                val url = data?.list?.firstOrNull()
                if (url != null) {
                    downloadUrlLv.postValue(url)
                }
            }
        }

    }

    /**
     * Caches banner groups by position into SpUtil and posts the first home popup item on
     * EventBus. All of this runs on ioScope, so the function returns once the request finishes,
     * before the caching is done.
     */
    suspend fun getBannerList(context: Context) {
        val response = commonService.getBannerList().serverData()
        if (response.succeeded) {
            val body = (response as DataResult.Success).data
            if (body.code == 0) {
                val data = body.data
                val msg = body.msg
                if (data != null) {
                    // The try covers only launching the job; exceptions thrown inside the launched
                    // block are not caught here.
                    try {
                        // 判断是否存在启动页广告 开启子线程 不影响其他方法执行不能阻塞主线程
                        ioScope.launch {
                            // The labeled run makes return@splash skip only the splash caching;
                            // the banner, points, mall and home handling below still runs.
                            run splash@{
                                val splashModel = data.items.find { it.position == "splash" }
                                    ?: return@splash
                                if (splashModel.items.isNullOrEmpty()) {
                                    return@splash
                                }
                                // Ad ids are compared as a comma-joined string, so ids 3 and 7
                                // give "3,7". The same ids in another order count as a change and
                                // are downloaded again.
                                val historyAdIds = SpUtil.getString("kAdIds", "")
                                val currentAdIds = splashModel.items!!.map { it.id }.joinToString(",")
                                // 如果本地存储的广告id和当前广告id一样 直接return 不需要处理
                                if (historyAdIds == currentAdIds) {
                                    return@splash
                                }
                                // Each item is stored under its index only after its image
                                // downloads. A failed download is logged and leaves any earlier
                                // value at that index.
                                splashModel.items!!.forEachIndexed { index, bean ->
                                    val item = runCatching { downloadImage(context, bean.image.url) }
                                    if (item.isSuccess) {
                                        // 存储Item
                                        SpUtil.put("kAdBannerItem_$index", Gson().toJson(bean))
                                    }
                                    item.onFailure { exception ->
                                        LogUtils.e(exception)
                                    }
                                }
                                // kAdIds is saved even when some downloads failed, so those images
                                // are not retried until the id list changes. The current index
                                // restarts at 0.
                                SpUtil.put("kAdIds", currentAdIds)
                                SpUtil.put("kAdCurrentIndex", 0)
                            }
                            // Each group is stored as its whole model JSON. A missing position
                            // leaves the previously stored value untouched.
                            val homeModel = data.items.find { it.position == "banner" }
                            if (homeModel != null){
                                SpUtil.put("kHomeBannerItems", Gson().toJson(homeModel))
                            }
                            val scoreModel = data.items.find { it.position == "points" }
                            if (scoreModel != null){
                                SpUtil.put("kScoreBannerItems", Gson().toJson(scoreModel))
                            }
                            val mallModel = data.items.find { it.position == "mall" }
                            if (mallModel != null){
                                SpUtil.put("kMallBannerItems", Gson().toJson(mallModel))
                            }


                            // 处理首页弹窗数据
                            val findHomePop = data.items.find { it.position == "home" }
                            // Only the first home item is posted, and EventBus delivers it to
                            // subscribers of its type.
                            val homeItem = findHomePop?.items?.firstOrNull()
                            if (homeItem != null) {
                                EventBus.getDefault().post(homeItem)
                            }
                        }
                    } catch (e: Exception) {
                        // 处理异常，记录日志
                        LogUtils.e(e)
                    }
                }
            }
        }

    }

    /**
     * On code 0 it applies remote i18n text through I18nTextFinder; every other outcome is only
     * logged.
     */
    suspend fun getSysI18nList(context: Context) {
        val response = commonService.getSysI18nList().serverData()
        if (response.succeeded) {
            val body = (response as DataResult.Success).data
            if (body.code == 0) {
                val data = body.data
                val msg = body.msg
                LogUtils.dTag("getSysI18nList", "data: $data")
                // The update runs on ioScope, so the texts may not be applied yet when this
                // function returns.
                ioScope.launch {
                    if (data != null) {
                        I18nTextFinder.updateFromRemote(context, data)
                    }
                }
            }
            // Resolves the error text with the same key order and apiTip5 fallback as getVersion,
            // but only to log it.
            if (body.code != 0) {
                try {
                    val errorMap = body.errors as? MutableMap<String, List<String>>
                    if (errorMap != null) {
                        if (errorMap.containsKey("captcha")) {
                            val data = errorMap["captcha"]
                            if (data is MutableList<String>) {
                                val msg = data.first()
                                body.msg = (msg ?: "")
                            }
                        } else if (errorMap.containsKey("mobile")) {
                            val data = errorMap["mobile"]
                            if (data is MutableList<String>) {
                                val msg = data.first()
                                body.msg = (msg ?: "")
                            }
                        } else if (errorMap.containsKey("username")) {
                            val data = errorMap["username"]
                            if (data is MutableList<String>) {
                                val msg = data.first()
                                body.msg = (msg ?: "")
                            }
                        } else if (errorMap.containsKey("email")) {
                            val data = errorMap["email"]
                            if (data is MutableList<String>) {
                                val msg = data.first()
                                body.msg = (msg ?: "")
                            }
                        } else {
                            body.msg = ""
                        }
                    } else {
                        body.msg = body.error_description ?: body.message ?: body.msg
                    }
                } catch (e: java.lang.Exception) {
                    body.msg = DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5)
                    )
                }
                if (body.msg.isEmpty()) {
                    body.msg = DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5)
                    )
                }
                LogUtils.dTag("getSysI18nList", "code: ${body.code}, message: ${body.msg}")
            }
        }
        if (response is DataResult.Error) {
            if (response.exception !is CancellationException) {
                LogUtils.dTag("getSysI18nList", "onFailure: ${response.exception}")
            }
        }
    }

    /**
     * Requests with the fixed type "app" and posts the data, possibly null, only on code 0.
     */
    suspend fun getMessageSystem() {
        val response = commonService.getMessageSystem("app").serverData()
        if (response.succeeded) {
            val body = (response as DataResult.Success).data
            if (body.code == 0) {
                val data = body.data
                val msg = body.msg
                messageSystemLv.postValue(data)
            }
        }

    }

    /**
     * 获取baseUrls信息
     */
    suspend fun getSettingConfig() {
        // Sends an empty parameter map. On code 0, the returned data, even if null, is passed to
        // SettingUrlUtil.saveBaseUrls.
        val response = commonService.getSettingConfig(mutableMapOf()).serverData()
        if (response.succeeded) {
            val body = (response as DataResult.Success).data
            if (body.code == 0) {
                val data = body.data
                val msg = body.msg
                SettingUrlUtil.saveBaseUrls(data)
            }
        }
    }
}
