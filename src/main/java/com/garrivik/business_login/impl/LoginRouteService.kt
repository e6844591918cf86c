/*
 * Answers login and profile requests by delegating to the LoginVM and MainVM that Koin scopes to
 * the calling activity, plus values stored through SpUtil. Synchronous getters read the current
 * userInfoLiveData value and return an empty string when it is absent. Observer-style methods
 * attach LiveData observers owned by the passed activity. Network-backed calls launch coroutines
 * in that activity's lifecycleScope, so they are cancelled when the activity is destroyed.
 */
package com.garrivik.business_login.impl

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.garrivik.business_login.viewmodel.LoginVM
import com.garrivik.business_login.viewmodel.MainVM
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_service.const_.SZLoginStyle
import com.garrivik.lib_service.http.req.PhoneCodeParam
import com.garrivik.lib_service.http.req.SendEmailCodeParam
import com.garrivik.lib_service.http.resp.MessageNotify
import com.garrivik.lib_service.http.resp.MqttConfigModel
import com.garrivik.lib_service.http.resp.SystemConfigModel
import com.garrivik.lib_service.util.SZUtil
import com.garrivik.lib_service.util.UserManager
import com.garrivik.router.BusinessRoute
import com.garrivik.router.LoginVMService
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginRouteService : LoginVMService {

    /**
     * Holds the context handed to init; it is replaced on each init call and may be null.
     */
    private var mContext: Context? = null

    override fun init(context: Context?) {
        mContext = context
    }

    override fun toLogin() {
        // Any default country other than "CN" gets password login; for example "US" routes to
        // /login/pwdLogin and "CN" routes to /login/smsLogin.
        if (SZUtil.getDefaultCountry() != "CN") {
            BusinessRoute.route("/login/pwdLogin")
        } else {
            BusinessRoute.route("/login/smsLogin")
        }

    }

    /**
     * Ends the session: clears the stored login and user data (UserManager.logout posts
     * LoginEvent(false)) and logs out of MQTT.
     */
    override fun logout(activity: AppCompatActivity) {
        UserManager.logout()
        UserManager.mqttLogout()
    }

    override fun isLogin(): Boolean {
        return SpUtil.getBoolean("kIsLogin")
    }

    override fun getAvatar(activity: AppCompatActivity): String {
        // The Koin viewModel delegate keys the LoginVM to this activity, so repeated calls with
        // the same activity share one instance and its loaded user data.
        val loginVm by activity.viewModel<LoginVM>()
        return loginVm.userInfoLiveData.value?.avatar?.url ?: ""
    }

    override fun getNickName(activity: AppCompatActivity): String {
        val loginVm by activity.viewModel<LoginVM>()
        return loginVm.userInfoLiveData.value?.nickname?:""
    }

    override fun getLoginLiveData(activity: AppCompatActivity, callback: (Map<String, String>) -> Unit) {
        val loginVm by activity.viewModel<LoginVM>()
        // Each call adds a new observer, and the callback fires on every user info emission while
        // the activity is at least started.
        loginVm.userInfoLiveData.observe(activity) {
            val avatar = loginVm.userInfoLiveData.value?.avatar?.url?:""

            val bio = loginVm.userInfoLiveData.value?.bio?:""
            val customUid = loginVm.userInfoLiveData.value?.customUid?:""

            val style = SpUtil.getInt("kLoginStyle")
            // The login style is stored as an enum ordinal, so email and Google logins report the
            // email address and every other style reports the mobile number.
            val account = if (style == SZLoginStyle.email.ordinal || style == SZLoginStyle.google.ordinal) {
                it?.email ?: ""
            } else {
                it?.mobile ?: ""
            }
            // A null nickname falls back to the account, so a user without a nickname is shown by
            // email or phone.
            val name =   loginVm.userInfoLiveData.value?.nickname?:account

            // Missing stats become 0 and are sent as the string "0", because the callback map
            // carries only strings.
            var followingCount =loginVm.userInfoLiveData.value?.stats?.followingCount?:0

            var followerCount =loginVm.userInfoLiveData.value?.stats?.followerCount?:0

            var likeCount =loginVm.userInfoLiveData.value?.stats?.likeCount?:0



            val  map = mapOf<String,String>(
                ("name" to name),
                ("avatar" to avatar),
                ("account" to  account),
                ("customUid" to  customUid),
                ("bio" to  bio),
                ("followingCount" to  followingCount.toString()),
                ("followerCount" to  followerCount.toString()),
                ("likeCount" to  likeCount.toString())
            )

            callback(
                map
            )
        }
    }

    override fun getMobile(activity: AppCompatActivity): String {
        val loginVm by activity.viewModel<LoginVM>()
        return loginVm.userInfoLiveData.value?.mobile?:""

    }

    override fun getEmail(activity: AppCompatActivity): String {
        val loginVm by activity.viewModel<LoginVM>()
        return loginVm.userInfoLiveData.value?.email?:""

    }

    override fun getUserInfo(activity: AppCompatActivity) {
        val loginVm by activity.viewModel<LoginVM>()
        // Passes false to LoginVM.getUserInfo; the result arrives through userInfoLiveData, not as
        // a return value.
        loginVm.getUserInfo(false)
    }

    override fun getEmailCode(
        activity: AppCompatActivity,
        email: String,
        node: String,
        callback: () -> Unit,
    ) {
        val loginVm by activity.viewModel<LoginVM>()
        // Packs the email and node into a SendEmailCodeParam; the callback is handed unchanged to
        // the view model.
        loginVm.getEmailCode(SendEmailCodeParam(email, node),callback )
    }

    override fun getPhoneCode(
        activity: AppCompatActivity,
        mobile: String,
        node: String,
        callback: () -> Unit,
    ) {
        val loginVm by activity.viewModel<LoginVM>()
        loginVm.getPhoneCode(PhoneCodeParam(mobile, node),callback )
    }

    override fun isLoading(activity: AppCompatActivity, callback: (Boolean) -> Unit) {
        val loginVm by activity.viewModel<LoginVM>()
        loginVm.isLoading.observe(activity) {
            callback(it)
        }
    }

    override fun getConfig(activity: AppCompatActivity, callback: (SystemConfigModel) -> Unit) {
        // A missing preference and a stored empty string both count as no cache.
        val cache = SpUtil.getString("kUserConfig","")?:""

        // A cached config is used when present; otherwise it is fetched.
        if (cache.isNotEmpty()) {
            // Parses the cached JSON synchronously on the calling thread before the callback runs.
            callback(Gson().fromJson(cache,SystemConfigModel::class.java))
        } else {
            activity.lifecycleScope.launch {
                configCoroutine(activity, callback)
            }
        }
    }

    override fun getTopicList(activity: AppCompatActivity) {
        val mainVm by activity.viewModel<MainVM>()
        mainVm.getTopicList()
    }

    override fun getConfigFlow(activity: AppCompatActivity): Flow<MessageNotify?> {
        // callbackFlow is cold, so configFlowBlock runs again for each collector of the returned
        // flow.
        return callbackFlow {
            configFlowBlock(activity)
        }

    }

    override fun verifyEmail(activity: AppCompatActivity,captcha:String, callback: (Boolean) -> Unit) {
        val loginVm by activity.viewModel<LoginVM>()

        // Collection runs on Dispatchers.IO, so the callback is invoked off the main thread and
        // must switch threads before touching views.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            loginVm.verifyEmail(captcha).collect {
                callback(it)
            }
        }
    }

    override fun changeEmail(
        activity: AppCompatActivity,
        email: String,
        captcha: String,
        callback: (Boolean) -> Unit,
    ) {

        val loginVm by activity.viewModel<LoginVM>()

        // As in verifyEmail, results reach the callback on an IO thread, once for each value the
        // flow emits.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            loginVm.changeEmail(email,captcha).collect {
                callback(it)
            }
        }
    }

     override fun getShowScoreValue(activity: AppCompatActivity) :Boolean {

        val loginVm by activity.viewModel<LoginVM>()
        // Returns whatever showScoreValue holds now; nothing here waits for it to be loaded.
        return loginVm.showScoreValue

    }

    override fun getFlowMqttConfigData(
        activity: AppCompatActivity,
        callback: (MqttConfigModel) -> Unit
    ) {

        val mainVm by activity.viewModel<MainVM>()
        activity.lifecycleScope.launch(Dispatchers.IO) {
            // Wrapping mainVm in lazy means the delegate is read only when
            // collectFlowMqttConfigData first uses it, inside the IO coroutine.
            collectFlowMqttConfigData(lazy { mainVm }, callback)
        }

    }

    override fun getShowMallValue(activity: AppCompatActivity): Boolean {
        val loginVm by activity.viewModel<LoginVM>()
        // Returns the current showMallValue without observing later changes.
        return loginVm.showMallValue
    }

}
