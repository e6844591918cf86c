package com.garrivik.lib_service

import android.os.Looper
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.net.model.ApiSuccessResponse
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_service.http.ProfileService
import com.garrivik.lib_service.http.resp.BaseUrls
import com.garrivik.lib_service.util.SettingUrlUtil
import com.garrivik.stubserver.StubServers
import com.google.gson.Gson
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.robolectric.Shadows.shadowOf
import unnamed.serverRsp

/** BaseApplication as App extends it (App itself is not in the build yet). */
class LibTestApp : BaseApplication()

/** What App.onCreate and sign-in do that the tests need, against the stand-ins. */
object StandIn {

    /** Starts the stand-ins once, points the app at them through its base-URL setting, loads the service module. */
    fun start(): String {
        val base = StubServers.start()
        SettingUrlUtil.saveBaseUrls(BaseUrls(base, base, base))
        loadKoinModules(getServiceModule())
        return base
    }

    /** Signs in the seeded demo user as LoginModel does and returns the access token. */
    fun signIn(): String {
        val rsp = runBlocking {
            GlobalContext.get().get<ProfileService>()
                .getToken("/oauth/token?grant_type=password&username=demo@example.com&password=demo1234").serverRsp()
        } as ApiSuccessResponse
        val token = rsp.body.apply { currentTime = System.currentTimeMillis() / 1000; uuid = UUID.randomUUID().toString() }
        SpUtil.put("kUserCenterAccessTokenData", Gson().toJson(token))
        SpUtil.put("kIsLogin", true)
        SpUtil.put("kUid", "10001")
        return token.access_token
    }

    /** Runs the main looper until [done] holds or [seconds] pass. */
    fun await(seconds: Int = 15, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }
}

/** Collects what the app posts on its EventBus. */
class Posted {
    val all = java.util.concurrent.CopyOnWriteArrayList<Any>()
    @org.greenrobot.eventbus.Subscribe fun on(e: com.garrivik.lib_common.net.config.ErrorEvent) { all += e }
    @org.greenrobot.eventbus.Subscribe fun on(e: com.garrivik.lib_service.http.resp.SZDeviceDetailModel) { all += e }
    @org.greenrobot.eventbus.Subscribe fun on(e: com.garrivik.lib_service.event.NoticeEvent) { all += e }
    @org.greenrobot.eventbus.Subscribe fun on(e: com.garrivik.lib_service.event.OfflineEvent) { all += e }
    @org.greenrobot.eventbus.Subscribe fun on(e: com.garrivik.lib_service.event.MessageArrivedEvent) { all += e }
    @org.greenrobot.eventbus.Subscribe fun on(e: com.garrivik.lib_service.message.msg.PrintResultMessage) { all += e }
    inline fun <reified T> of(): List<T> = all.filterIsInstance<T>()
}
