/*
 * Holds the signed-in user's id and tears down login state. logout clears the cached uid, queues
 * toast cleanup, signs out of Google or Facebook according to the stored login style, and removes
 * login keys from preferences. It then empties the network cache and the model table, trims the
 * activity stack and posts LoginEvent(false). isLogin reads only the stored flag, and mqttLogout
 * is called separately from logout.
 */
package com.garrivik.lib_service.util

import com.blankj.utilcode.util.LogUtils
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.credentials.exceptions.ClearCredentialException
import com.facebook.AccessToken
import com.facebook.Profile
import com.facebook.login.LoginManager
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.net.support.cache.DbHelper
import com.garrivik.lib_common.util.ActivityStack
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_room.database.SZDatabase
import com.garrivik.lib_service.const_.SZLoginStyle
import com.garrivik.lib_service.event.LoginEvent
import com.garrivik.lib_service.message.MessageSender

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.koin.java.KoinJavaComponent

object UserManager {

    var startLogin: Long = 0

    private val messageSender: MessageSender by KoinJavaComponent.inject(MessageSender::class.java)
    /**
     * Blocks launched here are dispatched to the main thread rather than run inline, so they never
     * block logout.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    // Readable as UserManager.uid; like getUid, reads storage while no uid is held.
    var uid = ""
        /**
         * The JVM name is changed because the default getter name getUid would clash with the
         * getUid function below.
         */
        @JvmName("uidValue") get() {
            // While the field is empty, every access reads storage again until a non-empty id is
            // stored.
            if (field.isEmpty()) field = SpUtil.getString("kUid", "") ?: ""
            return field
        }
        private set

    fun logout() {
        uid = ""
        scope.launch {
            GlobalToastRenderer.map.let { map ->
                map.forEach {
                    it.value.hideToast()
                }
                map.clear()
            }
            GlobalToastRenderer.timerMap.let {
                it.forEach {
                    it.value.cancel()
                }
            }
            GlobalToastManager.clear()
        }
        // Both helpers read kLoginStyle to pick a provider, so they must run before that key is
        // removed below.
        googleLogout()
        facebookLogout()
        SpUtil.remove("kIMData")
        SpUtil.remove("kIsLogin")
        SpUtil.remove("kUserCenterAccessTokenData")
        SpUtil.remove("kLoginStyle")
        SpUtil.remove("kUid")
        SpUtil.remove("kJPushSetAlias")
        SpUtil.remove("profileCompleted")
        SpUtil.remove("kRecommendSwitch")
        // 清除用户配置缓存
        SpUtil.remove("kUserConfig")

        SpUtil.remove("kOneKeyPrintCount")

        DbHelper.deleteAll()

        // This needs BaseApplication.instance to be set, because the !! operator throws otherwise.
        SZDatabase.getDataBase(BaseApplication.instance!!).modelDao().deleteAll()

        ActivityStack.retainActivity("com.garrivik.business_login.activity.MainActivity")

        // Subscribers get the event only after kIsLogin and the caches have been removed.
        EventBus.getDefault().post(LoginEvent(false))
    }

    private fun googleLogout() {
        if (SpUtil.getInt("kLoginStyle") == SZLoginStyle.google.value) {
            scope.launch {
                // clearCredentialState is a suspend function, hence the coroutine. Only
                // ClearCredentialException is caught here.
                try {
                    val credentialManager =
                        CredentialManager.create(BaseApplication.instance!!)
                    val clearRequest = ClearCredentialStateRequest()
                    // 清除凭证
                    credentialManager.clearCredentialState(clearRequest)
                } catch (e: ClearCredentialException) {
                    LogUtils.e("Couldn't clear user credentials: " + e.localizedMessage)
                }
            }
        }
    }

    private fun facebookLogout() {
        if (SpUtil.getInt("kLoginStyle") == SZLoginStyle.facebook.value) {
            scope.launch {
                // This clears the SDK's current token and profile before asking LoginManager to
                // log out.
                AccessToken.setCurrentAccessToken(null)
                Profile.setCurrentProfile(null)
                LoginManager.getInstance().logOut()
            }
        }
    }

    fun mqttLogout(){
        messageSender.logout()
    }

    fun getUid(): String {

        // Same lazy reload from storage as the uid getter.
        if (uid.isEmpty()) {
            uid = SpUtil.getString("kUid", "") ?: ""
        }
        return uid
    }


    fun isLogin(): Boolean {
        return SpUtil.getBoolean("kIsLogin")
    }
}
