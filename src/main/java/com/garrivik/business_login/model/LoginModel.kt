package com.garrivik.business_login.model

import android.text.TextUtils
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.RegexUtils
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.launchMain
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.BaseModel
import com.garrivik.lib_common.net.model.ApiErrorResponse
import com.garrivik.lib_common.net.model.ApiSuccessResponse
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_common.util.LiveDataBus
import com.garrivik.lib_common.util.SZDateUtils
import com.garrivik.lib_common.util.SingleLiveData
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.const_.SZLoginStyle
import com.garrivik.lib_service.event.LoginEvent
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.ProfileService
import com.garrivik.lib_service.http.req.ChangeEmailParam
import com.garrivik.lib_service.http.req.FacebookLoginParam
import com.garrivik.lib_service.http.req.GoogleLoginParam
import com.garrivik.lib_service.http.req.PhoneCodeParam
import com.garrivik.lib_service.http.req.PhoneLoginParam
import com.garrivik.lib_service.http.req.PushBindParam
import com.garrivik.lib_service.http.req.SearchWxInfoParam
import com.garrivik.lib_service.http.req.SendEmailCodeParam
import com.garrivik.lib_service.http.req.UserRelationParam
import com.garrivik.lib_service.http.req.VerifyEmailParam
import com.garrivik.lib_service.http.req.WxBindPhoneParam
import com.garrivik.lib_service.http.req.WxLoginParam
import com.garrivik.lib_service.http.resp.CreatorInfo
import com.garrivik.lib_service.http.resp.PhoneCodeResp
import com.garrivik.lib_service.http.resp.RefreshTokenResp
import com.garrivik.lib_service.http.resp.SystemConfigModel
import com.garrivik.lib_service.http.resp.ThirdLoginModel
import com.garrivik.lib_service.http.resp.WxAuthResp
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.message.MessageSender
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.SZLocaleLangCode
import com.garrivik.lib_service.util.SZUtil
import com.garrivik.lib_service.util.UserManager
import com.garrivik.router.BusinessRoute
import com.garrivik.track.TrackEventName
import com.google.gson.Gson
import java.net.URLEncoder
import java.net.UnknownHostException
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import unnamed.serverData
import unnamed.serverRsp

class LoginModel(
    private val profileService: ProfileService,
    internal val commonService: CommonService,
    internal val messageSender: MessageSender
) {

    /**
     * Posted with the token response only after the profile reply has code 0, so observers get it
     * together with a fresh userInfoLiveData value; phoneLogin, pwdLogin, wxLoginApi, googleLogin
     * and facebookLogin all feed it.
     */
    val loginLiveData = SingleLiveData<RefreshTokenResp>()
    /**
     * Creator profile, written on every successful sign-in and by getUserInfo. All writes in this
     * class use postValue, so observers receive them on the main thread, and two posts made before
     * dispatch deliver only the later value.
     */
    val userInfoLiveData = MutableLiveData<CreatorInfo?>()
    /**
     * Ordinal of the SZLoginStyle used for the current login; each sign-in also writes the same
     * ordinal to the kLoginStyle preference.
     */
    val loginStyleLiveData = MutableLiveData<Int>()
    /**
     * Points visibility: set from points_show by userRelation, or set to false directly by
     * getUserInfo when the profile has no email. The same value also goes to the
     * kRefreshPointShowKey bus key.
     */
    val isShowScoreLiveData = SingleLiveData<Boolean>()
    /**
     * Mall visibility from mall_show, posted only by userRelation, alongside the kShowMallKey bus
     * key.
     */
    val isShowMallLiveData = SingleLiveData<Boolean>()
    /**
     * Main-dispatcher scope that getEmailCode uses to run its callback and message handlers,
     * whatever dispatcher the suspend call itself runs on.
     */
    val coroutineScope = CoroutineScope(Dispatchers.Main)
    /**
     * IO-dispatcher scope for background work that nobody awaits: profile sync, the stats switch,
     * user relation and push binding. The method that launches the work returns before it
     * finishes.
     */
    val ioScope = CoroutineScope(Dispatchers.IO)
    /**
     * Receives false only when a logged-in user's configuration reports an incomplete profile; the
     * config methods post true for every other result they handle, including code errors and
     * non-cancelled failures.
     */
    val questionCompleteLiveData = SingleLiveData<Boolean>()
    /**
     * Third-party login entries built by getUserConfig; posted empty when the config call returns
     * a code error or fails without cancellation.
     */
    val loginThirdAppLv = MutableLiveData<List<ThirdLoginModel>>()
    /**
     * Hand-off point of the WeChat flow: wechatLoginAuth posts the auth response for an account
     * that can log in, and bindPhone posts one rebuilt from its parameter after a successful bind.
     * Both carry the openid and access_token that wxLoginApi reads.
     */
    val wxLoginApiLv = SingleLiveData<WxAuthResp>()

    /**
     * Requests an SMS code and hands the success response and the caller's next callback to
     * handlePhoneCodeResponse through launchMain. A reply that is not an ApiSuccessResponse fails
     * the cast and lands in the catch like any network exception, where it is only logged, so
     * handlePhoneCodeResponse is not called for it.
     */
    suspend fun getPhoneCode(phoneCodeParam: PhoneCodeParam, next: () -> Unit) {
        try {
            val result = serverRsp(profileService.getPhoneCode(phoneCodeParam)) as ApiSuccessResponse<PhoneCodeResp>
            launchMain({ handlePhoneCodeResponse(result, next) })
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    /**
     * Requests an email code. A reply with code 0 runs next on the main scope, any other code is
     * turned into one message for showEmailCodeMessage, and a transport error other than
     * cancellation goes to showEmailCodeError. Exceptions thrown along the way are logged and the
     * caller sees nothing.
     */
    suspend fun getEmailCode(emailCodeParam: SendEmailCodeParam, next: () -> Unit) {
        try {
            val emailCodePolicy = serverData(
                profileService
                    .sendEmailCode(emailCodeParam)
            )
            if (emailCodePolicy.succeeded) {
                val emailCodeResp = (emailCodePolicy as DataResult.Success).data
                if (emailCodeResp.code == 0) {
                    // Launched rather than called inline, so next runs on the main dispatcher and
                    // may run after this function has already returned.
                    coroutineScope.launch { runEmailCodeCallback(next) }
                }
                // Message rule: the first of captcha, mobile, username and email present in the
                // errors map wins, so {"mobile": ["Bad number"], "email": ["Taken"]} gives "Bad
                // number". A key that is present but whose value is not a list leaves msg
                // unchanged, and an empty list makes first() throw into the catch below.
                if (emailCodeResp.code != 0) {
                    try {
                        if (emailCodeResp.errors is Map<*, *>) {
                            if ((emailCodeResp.errors as Map<*, *>).containsKey("captcha")) {
                                if ((emailCodeResp.errors as Map<*, *>)["captcha"] is List<*>) {
                                    val captchas =
                                        (emailCodeResp.errors as Map<*, *>)["captcha"] as? List<*>
                                    // as String? throws ClassCastException for a non-string first
                                    // element, which also ends in the generic tip; a null element
                                    // gives an empty msg.
                                    emailCodeResp.msg = captchas?.first() as String? ?: ""
                                }
                            } else if ((emailCodeResp.errors as Map<*, *>).containsKey("mobile")) {
                                if ((emailCodeResp.errors as Map<*, *>)["mobile"] is List<*>) {
                                    val mobiles =
                                        (emailCodeResp.errors as Map<*, *>)["mobile"] as? List<*>
                                    emailCodeResp.msg = mobiles?.first() as String? ?: ""
                                }
                            } else if ((emailCodeResp.errors as Map<*, *>).containsKey("username")) {
                                if ((emailCodeResp.errors as Map<*, *>)["username"] is List<*>) {
                                    val usernames = (emailCodeResp.errors as Map<*, *>)["username"] as? List<*>
                                    emailCodeResp.msg = usernames?.first() as String? ?: ""
                                }
                            } else if ((emailCodeResp.errors as Map<*, *>).containsKey("email")) {
                                val emails = (emailCodeResp.errors as Map<*, *>)["email"]
                                if (emails is List<*>) {
                                    emailCodeResp.msg = emails.first() as String? ?: ""
                                }
                            } else {
                                // A map with none of the four keys clears msg, and the empty check
                                // below then substitutes the generic tip.
                                emailCodeResp.msg = ""
                            }
                        } else {
                            // Without an errors map the nested branches come down to one rule:
                            // error_description when non-null, else message when non-null, else
                            // the current msg unchanged. For example, a null description and the
                            // message "Too many requests" give "Too many requests".
                            emailCodeResp.msg = if (emailCodeResp.error_description != null) {
                                emailCodeResp.msg = emailCodeResp.error_description!!
                                if (emailCodeResp.msg != null) {
                                    emailCodeResp.msg!!
                                } else if (emailCodeResp.message != null) {
                                    emailCodeResp.msg = emailCodeResp.message!!
                                    if (emailCodeResp.msg != null) {
                                        emailCodeResp.msg!!
                                    } else {
                                        emailCodeResp.msg!!
                                    }
                                } else {
                                    emailCodeResp.msg!!
                                }
                            } else if (emailCodeResp.message != null) {
                                emailCodeResp.msg = emailCodeResp.message!!
                                if (emailCodeResp.msg != null) {
                                    emailCodeResp.msg!!
                                } else {
                                    emailCodeResp.msg!!
                                }
                            } else {
                                emailCodeResp.msg!!
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception during extraction, such as NoSuchElementException from an
                        // empty list, falls back to the apiTip5 text from DynamicI18n, with the
                        // bundled apiTip5 string resource passed along with the key.
                        emailCodeResp.msg =
                            DynamicI18n.resolve(
                                "apiTip5",
                                BaseApplication.instance!!.getString(R.string.apiTip5)
                            ) // 赋值
                    }

                    // Covers both the cleared case and a server message that was already empty,
                    // and replaces either with the same generic tip.
                    if (emailCodeResp.msg.isEmpty()) {
                        emailCodeResp.msg =
                            DynamicI18n.resolve(
                                "apiTip5",
                                BaseApplication.instance!!.getString(R.string.apiTip5)
                            )
                    }
                    // The launched coroutine captures this string, not the response object.
                    val msg = emailCodeResp.msg
                    coroutineScope.launch { showEmailCodeMessage(msg) }
                }
            }
            // Transport errors are reported unless the exception is a cancellation.
            if (emailCodePolicy is DataResult.Error) {
                // On the JVM, the CancellationException of kotlinx.coroutines is an alias of
                // java.util.concurrent.CancellationException, so this check matches coroutine
                // cancellation and a cancelled request shows no error.
                if (emailCodePolicy.exception !is CancellationException)
                    coroutineScope.launch { showEmailCodeError(emailCodePolicy.exception) }
            }

        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    /**
     * Completes a phone-code sign-in. The parameter object is flattened into the /oauth/token
     * query, the returned token is stamped and stored, and the creator profile request decides
     * whether observers hear about the login. Each failing stage is tracked: oauthToken for the
     * token call, getUserInfo for the profile call.
     */
    suspend fun phoneLogin(param: PhoneLoginParam) {
        try {
            // 将参数对象的字段拼接为查询串
            val clazz = param::class.java
            // The query string follows the order of declaredFields, which the JVM does not
            // guarantee. Each value goes in through toString() and is URL-encoded, so a null field
            // becomes "null".
            val fields = clazz.declaredFields
            // Each pair is name=value, with both parts URL-encoded and the pairs joined by &. A
            // username "a b@c" becomes "username=a+b%40c", because URLEncoder writes a space as +
            // and escapes @.
            val parms = fields.joinToString("&") { field ->
                field.isAccessible = true
                val value = field.get(param)
                "${URLEncoder.encode(field.name, "UTF-8")}=${URLEncoder.encode(value.toString(), "UTF-8")}"
            }
            val url = "/oauth/token?${parms}"
            // The full query is carried in the URL passed to getToken. The reply is either an
            // ApiSuccessResponse, handled first, or anything else, which the else branch reads as
            // an ApiErrorResponse.
            val result = profileService.getToken(url).serverRsp()
            when (result) {
                is ApiSuccessResponse<RefreshTokenResp> -> {
                    val body = result.body
                    // A success reply can still carry an OAuth error. In that case only the
                    // description is toasted, and the method returns before anything is stored or
                    // tracked.
                    if (body.access_token == null && body.error_description != null) {
                        ToastUtil.show(body.error_description)
                        return
                    }
                    // Stamped before serialization, so the stored JSON records when it was saved
                    // and a fresh random id for this token.
                    body.currentTime = SZDateUtils.timestamp()
                    body.uuid = UUID.randomUUID().toString()
                    val json = Gson().toJson(body)
                    // The token and the login flag are saved before the profile request. If that
                    // request later fails or returns a non-zero code, both stay stored and only a
                    // tracking event records the failure.
                    SpUtil.put("kUserCenterAccessTokenData", json)
                    SpUtil.put("kIsLogin", true)

                    // Only this profile reply decides whether the login is published to observers.
                    val response = commonService.getCreatorSelfProfile().serverData()

                    if (response.succeeded) {
                        val data =
                            (response as DataResult.Success).data as BaseModel<CreatorInfo>
                        if (data.code == 0) {
                            val userInfo = data.data
                            val msg = data.msg
                            userInfoLiveData.postValue(userInfo!!)
                            // loginLiveData receives the token body; the profile went to
                            // userInfoLiveData just before.
                            loginLiveData.postValue(result.body)
                            // 登录方式
                            loginStyleLiveData.postValue(SZLoginStyle.phone.ordinal)
                            // Same ordinal as the value posted just above, persisted through
                            // SpUtil.
                            SpUtil.put("kLoginStyle", SZLoginStyle.phone.ordinal)
                            SpUtil.put("kUid", userInfo.userId)
                            // pushBind only launches a background request, so the LoginEvent below
                            // is posted without waiting for the binding.
                            pushBind()
                            // 发送登录成功的event
                            EventBus.getDefault().post(LoginEvent(true))
                            // response_ts is the elapsed milliseconds since
                            // UserManager.startLogin, as text: a startLogin of 1000 and a current
                            // time of 1850 give "850".
                            SZTrackManager.instance.trackAction(
                                TrackEventName.EVENT_NAME_LOGIN_STATUS,
                                "login_page",
                                extend = mapOf<String, String>(
                                    "status" to "success",
                                    "stage" to "loginFinish",
                                    "msg" to "success",
                                    "response_ts" to (System.currentTimeMillis() - UserManager.startLogin).toString()
                                ),
                                immediately = true
                            )
                        }
                        // A non-zero profile code only derives a message for tracking; nothing is
                        // shown to the user on this path.
                        if (data.code != 0) {
                            // 从错误信息中取出提示文案，取不到时使用默认提示
                            try {
                                val errors = data.errors
                                // Same key order as in getEmailCode. Here, first() on an empty
                                // list or a non-string element throws into the catch below.
                                if (errors is Map<*, *>) {
                                    if (errors.containsKey("captcha")) {
                                        val captcha = errors["captcha"]
                                        if (captcha is List<*>) {
                                            data.msg = captcha.first() as String? ?: ""
                                        }
                                    } else if (errors.containsKey("mobile")) {
                                        val mobile = errors["mobile"]
                                        if (mobile is List<*>) {
                                            data.msg = mobile.first() as String? ?: ""
                                        }
                                    } else if (errors.containsKey("username")) {
                                        val username = errors["username"]
                                        if (username is List<*>) {
                                            data.msg = username.first() as String? ?: ""
                                        }
                                    } else if (errors.containsKey("email")) {
                                        val email = errors["email"]
                                        if (email is List<*>) {
                                            data.msg = email.first() as String? ?: ""
                                        }
                                    } else {
                                        // No known key: msg is cleared, then replaced by the
                                        // generic tip below.
                                        data.msg = ""
                                    }
                                } else {
                                    // Elvis chain: error_description if non-null, else message,
                                    // else the current msg.
                                    data.msg = data.error_description ?: data.message ?: data.msg
                                }
                            } catch (e: Exception) {
                                data.msg =
                                    DynamicI18n.resolve(
                                        "apiTip5",
                                        BaseApplication.instance!!.getString(
                                            R.string.apiTip5
                                        )
                                    )
                            }
                            if (data.msg.isEmpty()) {
                                data.msg = DynamicI18n.resolve(
                                    "apiTip5",
                                    BaseApplication.instance!!.getString(R.string.apiTip5)
                                )
                            }
                            val code = data.code
                            val message = data.msg
                            SZTrackManager.instance.trackAction(
                                TrackEventName.EVENT_NAME_LOGIN_STATUS,
                                "login_page",
                                extend = mapOf<String, String>(
                                    "status" to "fail",
                                    "stage" to "getUserInfo",
                                    "msg" to "${message}",
                                    "response_ts" to (System.currentTimeMillis() - UserManager.startLogin).toString()
                                ),
                                immediately = true
                            )
                        }
                    }

                    // A transport failure of the profile call is tracked with the fixed text
                    // failure; a cancellation is neither tracked nor shown.
                    if (response is DataResult.Error) {
                        if (response.exception !is CancellationException) {
                            SZTrackManager.instance.trackAction(
                                TrackEventName.EVENT_NAME_LOGIN_STATUS,
                                "login_page",
                                extend = mapOf<String, String>(
                                    "status" to "fail",
                                    "stage" to "getUserInfo",
                                    "msg" to "failure",
                                    "response_ts" to (System.currentTimeMillis() - UserManager.startLogin).toString()
                                ),
                                immediately = true
                            )
                        }
                    }
                }

                else -> {
                    // Error reply: its message is parsed as JSON. "message" is preferred, and
                    // "error_description" is used when message is empty or missing, since
                    // optString returns "" for absent keys. A body that is not JSON throws
                    // JSONException, which is only logged, so no toast appears, but the oauthToken
                    // failure below is still tracked.
                    try {
                        val errorBody = (result as ApiErrorResponse<RefreshTokenResp>).message
                        val jsonObject = JSONObject(errorBody)
                        val message = jsonObject.optString("message")
                        val err = jsonObject.optString("error_description")
                        val msg = if (TextUtils.isEmpty(message)) err else message
                        ToastUtil.show(msg)
                    } catch (e: Exception) {
                        LogUtils.e(e.message)
                    }

                    SZTrackManager.instance.trackAction(
                        TrackEventName.EVENT_NAME_LOGIN_STATUS,
                        "login_page",
                        extend = mapOf<String, String>(
                            "status" to "fail",
                            "stage" to "oauthToken",
                            "msg" to "failure",
                            "response_ts" to (System.currentTimeMillis() - UserManager.startLogin).toString()
                        ),
                        immediately = true
                    )
                }
            }
        } catch (e: Exception) {
            // UnknownHostException means the host name could not be resolved; it gets the apiTip2
            // toast, or an empty one when I18nTextFinder returns null. Every exception, this one
            // included, is logged.
            if (e is UnknownHostException) {
                ToastUtil.show(
                    I18nTextFinder.findText(
                        BaseApplication.instance!!,
                        "apiTip2"
                    ) ?: ""
                )
            }
            LogUtils.e(e)
        }
    }

    /**
     * Refreshes the signed-in creator's profile. On code 0 it syncs the nickname and avatar, posts
     * the profile, and starts the stats-switch and relation lookups on ioScope without waiting for
     * them. Non-zero codes are ignored, and exceptions are logged.
     */
    suspend fun getUserInfo(initIM: Boolean) {
        try {
            val result = commonService.getCreatorSelfProfile().serverData()

            if (result.succeeded) {
                val request = (result as DataResult.Success).data
                if (request.code == 0) {
                    val data = request.data
                    val msg = request.msg
                    // A missing nickname or avatar URL reaches synchronizeUserInfo as an empty
                    // string.
                    val nickname = data?.nickname ?: ""
                    val avatarUrl = data?.avatar?.url ?: ""
                    // synchronizeUserInfo only launches the sync on ioScope, so this call returns
                    // at once and the post below does not wait for it.
                    synchronizeUserInfo(nickname, avatarUrl)
                    userInfoLiveData.postValue(data!!)


                    // Runs concurrently with the rest of this method; its result arrives later
                    // under the kIsShowDataStats bus key.
                    ioScope.launch {
                        //调用获取当前登录用户数据统计的显示开关
                        getCreatorShowStats()
                    }

                    //获取积分是否显示
                    if (!TextUtils.isEmpty(data.email ?: "")) {
                        // The points and mall switches depend on the email. With an email,
                        // userRelation sets both. Without one, the points switch is set to false
                        // directly, no relation request is made, and the mall flags are left as
                        // they were.
                        ioScope.launch {
                            userRelation(data.email ?: "")
                        }

                    } else {
                        isShowScoreLiveData.postValue(false)
                        LiveDataBus.with("kRefreshPointShowKey")
                            .postStickyValue(false)
                    }

                }
            }

        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    /**
     * 获取当前登录用户数据统计的显示开关
     */
    private suspend fun getCreatorShowStats() {
        // Publishes the server's stats switch under kIsShowDataStats, with null data published as
        // false. A non-zero code publishes nothing, and exceptions are logged.
        try {
            val result = commonService.getCreatorStatsShow().serverData()

            if (result.succeeded) {
                val request = (result as DataResult.Success).data
                if (request.code == 0) {
                    val data = request.data
                    val msg = request.msg
                    LiveDataBus.with("kIsShowDataStats")
                        .postStickyValue(data ?: false)
                }
            }

        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    /**
     *  同步用户信息
     */
    private fun synchronizeUserInfo(userName: String, avatar: String) {
        // Fully qualified so that the package-level synchronizeUserInfo is called instead of this
        // private member of the same name; in that call the avatar comes before the name.
        ioScope.launch {
            com.garrivik.business_login.model.synchronizeUserInfo(this@LoginModel, avatar, userName)
        }
    }

    /**
     * 获取用户关系，更新积分与商城的显示开关
     */
    private suspend fun userRelation(email: String) {
        // Called only from getUserInfo's ioScope coroutine, with a non-empty email. A non-zero
        // code or a failed request leaves both switches unchanged.
        val result = commonService.userRelation(UserRelationParam(email)).serverData()

        if (result.succeeded) {
            val request = (result as DataResult.Success).data
            if (request.code == 0) {
                val response = request.data
                // Each flag is published twice, to a LiveData field and to a LiveDataBus key; a
                // null payload turns both flags into false.
                isShowScoreLiveData.postValue(response?.points_show ?: false)
                LiveDataBus.with("kRefreshPointShowKey")
                    .postStickyValue(response?.points_show ?: false)

                isShowMallLiveData.postValue(response?.mall_show ?: false)
                LogUtils.e("userRelation","userRelation mall_show: ${response?.mall_show}")
                LiveDataBus.with("kShowMallKey")
                    .postStickyValue(response?.mall_show ?: false)
            }
        }
    }

    // 密码登录
    suspend fun pwdLogin(param: PhoneLoginParam) {
        // Password sign-in through the same /oauth/token endpoint as phoneLogin. It differs in
        // that null fields are sent as empty values, and the login style is chosen and saved
        // before the profile request rather than after a successful profile reply.
        try {
            // Builds the query string from every declared field of the login parameters
            val params = param::class.java.declaredFields.joinToString(separator = "&") {
                it.isAccessible = true
                val name: String = it.name
                // A null field becomes an empty value here, so a null captcha is sent as
                // "captcha=", where phoneLogin would send "captcha=null".
                val value: Any = it.get(param) ?: ""
                return@joinToString "${URLEncoder.encode(name, "UTF-8")}=${URLEncoder.encode(value.toString(), "UTF-8")}"
            }
            val url = "/oauth/token?$params"
            val pwdLoginResp = profileService.getToken(url).serverRsp()
            if (pwdLoginResp is ApiSuccessResponse) {
                val res: RefreshTokenResp = pwdLoginResp.body
                // A token reply with no access_token but an error_description gets a toast only;
                // nothing is stored or tracked.
                if (res.access_token == null && res.error_description != null) {
                    ToastUtil.show(res.error_description)
                } else {
                    res.let {
                        it.currentTime = SZDateUtils.timestamp()
                        it.uuid = UUID.randomUUID().toString()
                    }
                    // From here the token counts as stored, whatever the profile request below
                    // returns.
                    SpUtil.put("kUserCenterAccessTokenData", Gson().toJson(res))
                    SpUtil.put("kIsLogin", true)
                    // RegexUtils.isEmail on the username picks the style: a value of the form
                    // name@domain stores the email ordinal, and any other value, such as a phone
                    // number, stores the phone ordinal.
                    if (RegexUtils.isEmail(param.username)) {
                        loginStyleLiveData.postValue(SZLoginStyle.email.ordinal)
                        SpUtil.put("kLoginStyle", SZLoginStyle.email.ordinal)
                    } else {
                        loginStyleLiveData.postValue(SZLoginStyle.phone.ordinal)
                        SpUtil.put("kLoginStyle", SZLoginStyle.phone.ordinal)
                    }
                    val bindResult = commonService.getCreatorSelfProfile().serverData() // 获取用户信息
                    if (bindResult.succeeded) {
                        // This res shadows the token response of the same name; from here on it is
                        // the profile model.
                        val res: BaseModel<CreatorInfo> = (bindResult as DataResult.Success).data
                        if (res.code == 0) {
                            val creatorInfo = res.data
                            userInfoLiveData.postValue(creatorInfo!!)
                            // loginLiveData receives the token body, while the profile went to
                            // userInfoLiveData just before.
                            loginLiveData.postValue(pwdLoginResp.body)
                            SpUtil.put("kUid", creatorInfo.userId)
                            pushBind()
                            EventBus.getDefault().post(LoginEvent(true))
                            SZTrackManager.getInstance().trackAction(
                                TrackEventName.EVENT_NAME_LOGIN_STATUS, "login_page",
                                extend = mapOf(
                                    "status" to "success", "stage" to "loginFinish", "msg" to "success",
                                    "response_ts" to (System.currentTimeMillis() - UserManager.startLogin).toString()
                                ),
                                immediately = true
                            )
                        }
                        if (res.code != 0) {
                            // Every branch writes its result into res.msg, which the empty check
                            // and the tracking below read.
                            val msg = if (res.errors is Map<*, *>) {
                                val errors = res.errors as? Map<String, Any>
                                try {
                                    // Key order is captcha, mobile, username, email. An empty list
                                    // makes first() throw, and the catch then sets the generic
                                    // tip.
                                    if (errors?.containsKey("captcha") == true) {
                                        if (errors?.get("captcha") is List<*>) {
                                            res.msg = (errors?.get("captcha") as? List<String>)?.first()
                                                    ?: ""
                                        }
                                        ""
                                    } else if (errors?.containsKey("mobile") == true) {
                                        if (errors?.get("mobile") is List<*>) {
                                            res.msg = (errors?.get("mobile") as? List<String>)?.first()
                                                    ?: ""
                                        }
                                        ""
                                    } else if (errors?.containsKey("username") == true) {
                                        if (errors?.get("username") is List<*>) {
                                            res.msg = (errors?.get("username") as? List<String>)?.first()
                                                    ?: ""
                                        }
                                        ""
                                    } else if (errors?.containsKey("email") == true) {
                                        if (errors?.get("email") is List<*>) {
                                            res.msg = (errors?.get("email") as? List<String>)?.first()
                                                    ?: ""
                                        }
                                        ""
                                    } else {
                                        res.msg = ""
                                        ""
                                    }
                                } catch (e: Exception) {
                                    res.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                                    ""
                                }
                            } else {
                                try {
                                    // error_description if present, else message, else the current
                                    // msg.
                                    res.msg = res.error_description?.let { res.msg = it
                                        res.msg
                                    }  ?: res.message?.let { res.msg = it
                                        res.msg
                                    } ?: res.msg
                                    ""
                                } catch (e: Exception) {
                                    res.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                                    ""
                                }
                            }
                            // An empty message, including the cleared no-key case, becomes the
                            // generic tip before tracking.
                            if (res.msg.isEmpty()) {
                                res.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                            }
                            SZTrackManager.getInstance().trackAction(
                                TrackEventName.EVENT_NAME_LOGIN_STATUS, "login_page",
                                extend = mapOf(
                                    "status" to "fail", "stage" to "getUserInfo", "msg" to res.msg,
                                    "response_ts" to (System.currentTimeMillis() - UserManager.startLogin).toString()
                                ),
                                immediately = true
                            )
                        }
                    } else if (bindResult is DataResult.Error && bindResult.exception !is CancellationException) { // 协程被取消时不做处理
                        SZTrackManager.getInstance().trackAction(
                            TrackEventName.EVENT_NAME_LOGIN_STATUS, "login_page",
                            extend = mapOf(
                                "status" to "fail", "stage" to "getUserInfo", "msg" to "failure",
                                "response_ts" to (System.currentTimeMillis() - UserManager.startLogin).toString()
                            ),
                            immediately = true
                        )
                    }
                }
            } else {
                // Any reply other than ApiSuccessResponse is read as an ApiErrorResponse with a
                // JSON body and handled the same way as in phoneLogin, then tracked as stage
                // oauthToken.
                try {
                    val errorMsg = (pwdLoginResp as ApiErrorResponse<RefreshTokenResp>).message
                    var message = JSONObject(errorMsg)
                    val errorMessage = message.optString("message")
                    val errorDescriptionMessage = message.optString("error_description")
                    ToastUtil.show(if (TextUtils.isEmpty(errorMessage)) errorDescriptionMessage else errorMessage)
                } catch (e: Exception) {
                    LogUtils.e(e.message)
                }
                SZTrackManager.getInstance().trackAction(
                    TrackEventName.EVENT_NAME_LOGIN_STATUS, "login_page",
                    extend = mapOf(
                        "status" to "fail", "stage" to "oauthToken", "msg" to "failure",
                        "response_ts" to (System.currentTimeMillis() - UserManager.startLogin).toString()
                    ),
                    immediately = true
                )
            }
        } catch (e: Exception) {
            // UnknownHostException toasts the apiTip2 text; every exception is logged.
            if (e is UnknownHostException) {
                ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "apiTip2") ?: "")
            }
            LogUtils.e(e)
        }
    }

    /**
     * 微信登录
     */
    suspend fun wechatLoginAuth(code: String) {
        // Exchanges a WeChat authorization code for a WeChat access token, then asks the server
        // about the returned unionid. A non-null data field sends the auth response to
        // wxLoginApiLv; a null one routes to /login/bindPhone, carrying access_token, openid and
        // unionid. Code errors show a toast, and an error reply from the exchange is tracked.
        try {
            // The grant type is fixed to authorization_code, the OAuth grant for exchanging a
            // code.
            val weChatAuth = commonService.getWeChatAuth(
                    "YOUR_WECHAT_APP_ID",
                    "YOUR_WECHAT_APP_SECRET",
                    code,
                    "authorization_code"
            )
            val response = weChatAuth.serverRsp()
            if (response is ApiSuccessResponse) {
                // Without a unionid there is nothing to search by, so the method returns silently,
                // with no toast or tracking.
                if (response.body.unionid.isNullOrEmpty()) {
                    return
                }
                val result = profileService.searchWeChatInfo(SearchWxInfoParam(response.body.unionid ?: "")).serverData()
                if (result.succeeded) {
                    val data = (result as DataResult.Success<BaseModel<Any>>).data
                    if (data.code == 0) {
                        if (data.data != null) {                                          //已注册&已绑定手机号
                            wxLoginApiLv.postValue(response.body)
                        } else {                                                          //已注册&未绑定手机号（跳转绑定手机号页面）
                            //保存所需 access_token + openid + unionid
                            BusinessRoute.routeRetainWithBundle(
                                    "/login/bindPhone",
                                    bundleOf(
                                            "access_token" to (response.body.access_token ?: ""),
                                            "openid" to (response.body.openid ?: ""),
                                            "unionid" to (response.body.unionid ?: "")
                                    )
                            )
                        }
                    } else if (data.code != 0) {
                        try {
                            // as? gives null for an errors value that is not a map, which sends it
                            // to the description/message chain instead of throwing.
                            val errors = data.errors as? Map<String, Any>
                            if (errors != null) {
                                if (errors.containsKey("captcha")) {
                                    // Same key order as elsewhere; first() on an empty list throws
                                    // into the catch, which sets the generic tip.
                                    if (errors["captcha"] is List<*>) {
                                        val list = errors["captcha"] as? List<*>
                                        data.msg = (list?.first() as String?) ?: ""
                                    }
                                } else if (errors.containsKey("mobile")) {
                                    if (errors["mobile"] is List<*>) {
                                        val list = errors["mobile"] as? List<*>
                                        data.msg = (list?.first() as String?) ?: ""
                                    }
                                } else if (errors.containsKey("username")) {
                                    if (errors["username"] is List<*>) {
                                        val list = errors["username"] as? List<*>
                                        data.msg = (list?.first() as String?) ?: ""
                                    }
                                } else if (errors.containsKey("email")) {
                                    if (errors["email"] is List<*>) {
                                        val list = errors["email"] as? List<*>
                                        data.msg = (list?.first() as String?) ?: ""
                                    }
                                } else {
                                    data.msg = ""
                                }
                            } else {
                                data.msg = data.error_description?.let {
                                    data.msg = it
                                    data.msg
                                } ?: data.message?.let {
                                    data.msg = it
                                    data.msg
                                } ?: data.msg
                            }
                        } catch (e: Exception) {
                            data.msg = DynamicI18n.resolve(
                                    "apiTip5",
                                    BaseApplication.getInstance()!!.getString(R.string.apiTip5)
                            )
                        }
                        if (data.msg.isEmpty()) {
                            data.msg = DynamicI18n.resolve(
                                    "apiTip5",
                                    BaseApplication.getInstance()!!.getString(R.string.apiTip5)
                            )
                        }
                        // Only code errors are toasted; a transport failure of the search is just
                        // logged below.
                        ToastUtil.show(data.msg)
                    }
                }
                if (result is DataResult.Error && result.exception !is CancellationException) {
                    LogUtils.e("wechatLoginAuth onFailure")
                }
            } else if (response is ApiErrorResponse) {
                // An error from the code exchange shows the phoneLoginTip4 text and is tracked as
                // stage oauthTokenWechat.
                ToastUtil.show(I18nTextFinder.findText(BaseApplication.getInstance()!!, "phoneLoginTip4"))
                // 上报登录状态
                SZTrackManager.instance.trackAction(
                        TrackEventName.EVENT_NAME_LOGIN_STATUS,
                        "login_page",
                        extend = mapOf(
                                "status" to "fail",
                                "stage" to "oauthTokenWechat",
                                "msg" to "failure",
                                "response_ts" to (System.currentTimeMillis() - UserManager.startLogin).toString()
                        ),
                        immediately = true
                )
            }
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    /**
     * Finishes a WeChat sign-in from a WxAuthResp produced by wechatLoginAuth or bindPhone. The
     * openid and access_token are sent to wxLogin, with empty strings for missing values, and the
     * result then goes through the shared token-store and profile steps with the wechat login
     * style.
     */
    suspend fun wxLoginApi(wxAuthResp: WxAuthResp) {
        try {
            val wxRsp = profileService.wxLogin(
                WxLoginParam(wxAuthResp.openid?:"", wxAuthResp.access_token?:""))
                .serverRsp()
            // as? gives null for any reply that is not a success.
            val loginResp = (wxRsp as? ApiSuccessResponse<RefreshTokenResp>)?.body
            // An error response, or one with no token and an error description, counts as a failed
            // exchange; any other shape is stored as a login.
            if (loginResp == null || loginResp.access_token == null && loginResp.error_description != null) {
                // Message priority is the reply's error_description, then the phoneLoginTip4 text,
                // then an empty string. An ApiErrorResponse gives no loginResp, so it shows the
                // phoneLoginTip4 text when that text is found.
                ToastUtil.show(loginResp?.error_description ?: I18nTextFinder.findText(BaseApplication.instance!!, "phoneLoginTip4") ?: "")
                SZTrackManager.instance.trackAction(
                    TrackEventName.EVENT_NAME_LOGIN_STATUS,
                    "login_page", extend = mapOf(
                        "status" to "fail",
                        "stage" to "oauthTokenWechat",
                        "msg" to "failure",
                        "response_ts" to (System.currentTimeMillis() - UserManager.startLogin).toString()), immediately = true)
            } else {
                loginResp.currentTime = SZDateUtils.timestamp()
                loginResp.uuid = UUID.randomUUID().toString()
                // As in the other sign-ins, the token is stored before the profile request, so a
                // failed profile request leaves it in place.
                SpUtil.put("kUserCenterAccessTokenData", Gson().toJson(loginResp))
                SpUtil.put("kIsLogin", true)
                val userInfo = commonService.getCreatorSelfProfile().serverData()
                when {
                    userInfo.succeeded -> {
                        val newUserInfo = (userInfo as DataResult.Success).data as BaseModel<CreatorInfo>
                        if (newUserInfo.code == 0) {
                            userInfoLiveData.postValue(newUserInfo.data!!)
                            loginLiveData.postValue(loginResp)
                            loginStyleLiveData.postValue(SZLoginStyle.wechat.ordinal)
                            SpUtil.put("kLoginStyle", SZLoginStyle.wechat.ordinal)
                            SpUtil.put("kUid", newUserInfo.data!!.userId)
                            pushBind()
                            EventBus.getDefault().post(LoginEvent(true))
                            SZTrackManager.instance.trackAction(
                                TrackEventName.EVENT_NAME_LOGIN_STATUS,
                                "login_page", extend = mapOf(
                                "status" to "success",
                                "stage" to "loginFinish",
                                "msg" to "success",
                                "response_ts" to (System.currentTimeMillis() - UserManager.startLogin).toString()), immediately = true)
                        } else {
                            val fieldErrors = newUserInfo.errors
                            var failMsg = ""
                            if (fieldErrors is Map<*, *>) {
                                // Use the first message of the first known field that has errors
                                val errorField = listOf("captcha", "mobile", "username", "email").firstOrNull { fieldErrors.containsKey(it) }
                                if (errorField != null) {
                                    // firstOrNull and as? make this variant tolerant: an empty
                                    // list or a non-string first item gives "" instead of
                                    // throwing, and the empty check below then substitutes the
                                    // generic tip. A listed key whose value is not a list leaves
                                    // msg unchanged.
                                    val errors = fieldErrors[errorField] as? List<*>
                                    errors?.let { errorList ->
                                        newUserInfo.msg = errorList.firstOrNull() as? String ?: ""
                                    }
                                } else {
                                    newUserInfo.msg = ""
                                }
                            } else {
                                // If neither error_description nor message is set, msg keeps the
                                // server's own value.
                                newUserInfo.error_description?.let {
                                    newUserInfo.msg = it
                                } ?: newUserInfo.message?.let {
                                    newUserInfo.msg = it
                                }
                            }
                            failMsg = newUserInfo.msg
                            if (failMsg.isEmpty()) {
                                newUserInfo.msg =
                                    DynamicI18n.resolve(
                                        "apiTip5", BaseApplication.instance!!.getString(
                                            R.string.apiTip5
                                        )
                                    )
                            }
                            // Read again after the fallback, so tracking gets the generic tip when
                            // the extracted message was empty.
                            failMsg = newUserInfo.msg
                            val code = newUserInfo.code
                            SZTrackManager.instance.trackAction(
                                TrackEventName.EVENT_NAME_LOGIN_STATUS,
                                "login_page", extend = mapOf(
                                    "status" to "fail",
                                    "stage" to "getUserInfo",
                                    "msg" to failMsg,
                                    "response_ts" to (System.currentTimeMillis() - UserManager.startLogin).toString()), immediately = true)
                        }
                    }
                    // Transport failure of the profile call: tracked unless cancelled, with no
                    // toast.
                    userInfo is DataResult.Error -> {
                        val exception = userInfo.exception
                        if (exception !is CancellationException) {
                            SZTrackManager.instance.trackAction(
                                TrackEventName.EVENT_NAME_LOGIN_STATUS,
                                "login_page", extend = mapOf(
                                    "status" to "fail",
                                    "stage" to "getUserInfo",
                                    "msg" to "failure",
                                    "response_ts" to (System.currentTimeMillis() - UserManager.startLogin).toString()), immediately = true)
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            // UnknownHostException toasts apiTip2; every exception is logged.
            if (e is UnknownHostException) {
                ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!,"apiTip2") ?: "")
            }
            LogUtils.e(e)
        }
    }

    /**
     * 绑定手机号
     */
    suspend fun bindPhone(param: WxBindPhoneParam) {
        // Binds a phone number to a WeChat account. On code 0, the WeChat token and openid from
        // the parameter are wrapped in a new WxAuthResp and posted to wxLoginApiLv, the same
        // hand-off wechatLoginAuth uses. Non-zero codes toast the derived message; a transport
        // failure shows nothing, and exceptions are only logged.
        try {
            val result = profileService.bindPhone(param).serverData()

            if (result.succeeded) {
                val data = (result as DataResult.Success<BaseModel<Any>>).data
                if (data.code == 0) {
                    // 请求成功
                    val wxAuthResp = WxAuthResp()
                    wxAuthResp.access_token = param.wechatAccessToken
                    wxAuthResp.openid = param.wechatOpenid
                    wxLoginApiLv.postValue(wxAuthResp)
                }
                if (data.code != 0) {
                    // 请求失败，从错误信息中取出提示文案
                    try {
                        // Same key order and fallbacks as the other methods: the first matching
                        // key's first message, else error_description, else message. An empty
                        // result or a thrown exception gives the generic tip. For {"captcha":
                        // ["Expired"]} the toast reads "Expired".
                        if (data.errors is Map<*, *>) {
                            if ((data.errors as Map<*, *>).containsKey("captcha")) {
                                if ((data.errors as Map<*, *>)["captcha"] is List<*>) {
                                    data.msg = ((data.errors as Map<*, *>)["captcha"] as? List<*>)?.first() as String? ?: ""
                                }
                            } else if ((data.errors as Map<*, *>).containsKey("mobile")) {
                                if ((data.errors as Map<*, *>)["mobile"] is List<*>) {
                                    data.msg = ((data.errors as Map<*, *>)["mobile"] as? List<*>)?.first() as String? ?: ""
                                }
                            } else if ((data.errors as Map<*, *>).containsKey("username")) {
                                if ((data.errors as Map<*, *>)["username"] is List<*>) {
                                    data.msg = ((data.errors as Map<*, *>)["username"] as? List<*>)?.first() as String? ?: ""
                                }
                            } else if ((data.errors as Map<*, *>).containsKey("email")) {
                                if ((data.errors as Map<*, *>)["email"] is List<*>) {
                                    data.msg = ((data.errors as Map<*, *>)["email"] as? List<*>)?.first() as String? ?: ""
                                }
                            } else {
                                data.msg = ""
                            }
                        } else {
                            data.msg = data.error_description?.let {
                                data.msg = it
                                data.msg
                            } ?: data.message?.let {
                                data.msg = it
                                data.msg
                            } ?: data.msg
                        }
                    } catch (e: Exception) {
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    if (data.msg.isEmpty()) {
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    ToastUtil.show(data.msg)
                }
            }

        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    /**
     * 获取用户配置
     */
    suspend fun getUserConfig() {
        // Fetches the configuration for SZUtil.getDefaultCountry(), writes each setting to SpUtil
        // with a default when it is absent, caches the whole model as JSON under kUserConfig, and
        // posts the profile-completion flag and the third-party login list. Nothing here is
        // wrapped in try/catch, so an exception thrown by the request reaches the caller.
        val result = commonService.getUserConfig(SZUtil.getDefaultCountry()).serverData()

        if (result.succeeded) {
            val baseModel = (result as DataResult.Success<BaseModel<SystemConfigModel>>).data
            if (baseModel.code == 0) {
                // 请求成功
                val data: SystemConfigModel? = baseModel.data
                // 鉴权域名
                val authDomain = when {
                    // Both branches give "" when domainConfig or its authDomain is missing;
                    // otherwise the configured domain is stored.
                    data?.system?.domainConfig == null -> ""
                    else -> data?.system?.domainConfig?.authDomain ?: ""
                }
                SpUtil.put("kAuthDomain", authDomain)
                // 资料是否完成
                val profileCompleted = data?.user?.profileCompleted ?: true
                // A missing user section counts as a completed profile, and recommendations
                // default to on.
                SpUtil.put("profileCompleted", profileCompleted)
                // 推荐开关
                val recommendForYourSwitch = data?.user?.recommendForYourSwitch ?: true
                SpUtil.put("kRecommendSwitch", recommendForYourSwitch)

                // 埋点上报配置
                val interval = when {
                    data?.system?.trackConfig == null -> 5L
                    else -> data?.system?.trackConfig?.interval ?: 5L
                }
                // Track settings fall back to interval 5, size 50 and switch false whenever
                // trackConfig or the field itself is missing.
                SpUtil.put("kTrackInterval", interval)
                val size = when {
                    data?.system?.trackConfig == null -> 50
                    else -> data?.system?.trackConfig?.size ?: 50
                }
                SpUtil.put("kTrackSize", size)
                val switch = when {
                    data?.system?.trackConfig == null -> false
                    else -> data?.system?.trackConfig?.switch ?: false
                }
                SpUtil.put("kTrackSwitch", switch)
                // 打印配置
                val printEnable = data?.system?.printDurationSwitch ?: true
                // The print switch defaults to on, and the search collection switch below defaults
                // to off.
                SpUtil.put("kPrintConfigInfoSwitch", printEnable)

                // 搜索收集开关
                val searchCollectionSwitch = data?.system?.searchCollectionSwitch ?: false
                SpUtil.put("kSearchCollectionSwitch", searchCollectionSwitch)

                // Runs after every track key above has been written.
                SZTrackManager.instance.resetTrackAlarm()

                // A null model is stored as an empty string rather than as JSON.
                if (data != null) {
                    val userConfigBean = data!!
                    val gson = Gson()
                    val content = gson.toJson(userConfigBean)
                    SpUtil.put("kUserConfig", content)
                } else {
                    SpUtil.put("kUserConfig", "")
                }

                val user = data?.user
                // Posts false only for a logged-in user whose config has a user section with
                // profileCompleted false. A logged-out user with the same config still gets true,
                // as does a config with no data or no user.
                if (UserManager.isLogin() && data != null && user != null && !user.profileCompleted) {
                    //已登录但资料未完善
                    questionCompleteLiveData.postValue(data?.user?.profileCompleted ?: true)
                } else {
                    //未登录或已完善资料
                    questionCompleteLiveData.postValue(true)
                }
                var thirdList : MutableList<ThirdLoginModel>

                // Foreign locales build the list from supportApps and get an empty list when it is
                // missing. Every other locale gets exactly one wechat entry with id 2, whatever
                // the config says.
                if (SZLocaleLangCode.isForeign()) {
                    // 海外走配置
                    val supportApps = data?.system?.loginThirdAppConfig?.supportApps
                    // The index becomes the entry's first value, and any name other than "google"
                    // gets the Facebook icon: ["facebook", "google"] maps to (0, facebook,
                    // Facebook icon) and (1, google, Google icon).
                    thirdList = supportApps?.mapIndexed{index, it ->
                        ThirdLoginModel(index, it, if (it == "google") R.mipmap.icon_tripartite_google else R.mipmap.icon_tripartite_facebook)
                    }?.toMutableList() ?: mutableListOf()
                } else {
                    // 中国走默认
                    thirdList = mutableListOf(ThirdLoginModel(2, "wechat", R.mipmap.icon_tripartite_wechat))
                }
                loginThirdAppLv.postValue(thirdList)


            } else {
                // 请求失败，从错误信息中取出提示文案
                try {
                    // A code error derives a message onto baseModel as elsewhere; what callers see
                    // from this branch are the resets below.
                    if (baseModel.errors is Map<*, *>) {
                        if ((baseModel.errors as Map<*, *>).containsKey("captcha")) {
                            if ((baseModel.errors as Map<*, *>)["captcha"] is List<*>) {
                                baseModel.msg = ((baseModel.errors as Map<*, *>)["captcha"] as? List<*>)?.first() as String? ?: ""
                            }
                        } else if ((baseModel.errors as Map<*, *>).containsKey("mobile")) {
                            if ((baseModel.errors as Map<*, *>)["mobile"] is List<*>) {
                                baseModel.msg = ((baseModel.errors as Map<*, *>)["mobile"] as? List<*>)?.first() as String? ?: ""
                            }
                        } else if ((baseModel.errors as Map<*, *>).containsKey("username")) {
                            if ((baseModel.errors as Map<*, *>)["username"] is List<*>) {
                                baseModel.msg = ((baseModel.errors as Map<*, *>)["username"] as? List<*>)?.first() as String? ?: ""
                            }
                        } else if ((baseModel.errors as Map<*, *>).containsKey("email")) {
                            if ((baseModel.errors as Map<*, *>)["email"] is List<*>) {
                                baseModel.msg = ((baseModel.errors as Map<*, *>)["email"] as? List<*>)?.first() as String? ?: ""
                            }
                        } else {
                            baseModel.msg = ""
                        }
                    } else {
                        baseModel.msg = baseModel.error_description?.let {
                            baseModel.msg = it
                            baseModel.msg
                        } ?: baseModel.message?.let {
                            baseModel.msg = it
                            baseModel.msg
                        } ?: baseModel.msg
                    }
                } catch (e: Exception) {
                    baseModel.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                }
                if (baseModel.msg.isEmpty()) {
                    baseModel.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                }
                // Same defaults as a transport failure: profile complete, recommendations on,
                // cached config cleared, questionCompleteLiveData true and no login buttons.
                // kAuthDomain and the track keys keep their previous values.
                SpUtil.put("profileCompleted", true)
                SpUtil.put("kRecommendSwitch", true)
                SpUtil.put("kUserConfig", "")
                questionCompleteLiveData.postValue(true)

                loginThirdAppLv.postValue(mutableListOf())
            }
        }


        // Success was handled above; this when only adds the reset for a transport failure. The
        // reset is skipped for cancellation, so a cancelled request leaves the previous settings
        // intact.
        when (result) {
            is DataResult.Success -> {
            }
            is DataResult.Error -> {
                if (result.exception !is CancellationException) {
                    //请求失败（取消协程除外）时恢复默认配置
                    SpUtil.put("profileCompleted", true)
                    SpUtil.put("kRecommendSwitch", true)
                    SpUtil.put("kUserConfig", "")
                    questionCompleteLiveData.postValue(true)

                    val thirdList : MutableList<ThirdLoginModel> = mutableListOf()
                    loginThirdAppLv.postValue(thirdList)
                }

            }

        }
    }

    /**
     * Flow form of getUserConfig: the request runs when the flow is collected, writes most of the
     * same keys, and emits the model on code 0, or null on a code error or a non-cancelled
     * failure. It writes neither kSearchCollectionSwitch nor the third-party login list.
     */
    fun getUserConfigFlow(): Flow<SystemConfigModel?> = callbackFlow {

        val result = commonService.getUserConfig(SZUtil.getDefaultCountry())
            .serverData()
        if (result.succeeded) {
            (result as DataResult.Success<BaseModel<SystemConfigModel>>).data.let {
                if (it.code == 0) {
                    val resp: SystemConfigModel? = it.data
                    SpUtil.put(
                        "kAuthDomain",
                        resp?.system?.domainConfig?.authDomain ?: ""
                    )
                    SpUtil.put(
                        "profileCompleted",
                        resp?.user?.profileCompleted ?: true
                    )
                    SpUtil.put(
                        "kRecommendSwitch",
                        resp?.user?.recommendForYourSwitch ?: true
                    )
                    SpUtil.put(
                        "kTrackInterval",
                        (resp?.system?.trackConfig?.interval ?: 5).toLong()
                    )
                    SpUtil.put(
                        "kTrackSize",
                        resp?.system?.trackConfig?.size ?: 50
                    )
                    SpUtil.put(
                        "kTrackSwitch",
                        resp?.system?.trackConfig?.switch ?: false
                    )
                    SpUtil.put(
                        "kPrintConfigInfoSwitch",
                        resp?.system?.printDurationSwitch ?: true
                    )
                    // Runs after the track keys are written, as in getUserConfig.
                    SZTrackManager.getInstance().resetTrackAlarm()
                    if (null != resp) {
                        SpUtil.put(
                            "kUserConfig",
                            Gson().toJson(resp)
                        )
                    } else {
                        SpUtil.put("kUserConfig", "")
                    }
                    // Same rule as getUserConfig: false only for a logged-in user whose profile is
                    // incomplete.
                    if (UserManager.isLogin() && resp?.user != null && !resp.user!!.profileCompleted) {
                        questionCompleteLiveData.postValue(resp?.user?.profileCompleted ?: true)
                    } else {
                        questionCompleteLiveData.postValue(true)
                    }
                    // trySend does not suspend; the buffered channel of callbackFlow holds this
                    // one value until the collector takes it.
                    this@callbackFlow.trySend(resp)
                }

                if (it.code != 0) {
                    try {
                        // Same message extraction as the other methods; the result stays on the
                        // model and is not emitted.
                        if (it.errors is Map<*, *>) {
                            val errorsMap = it.errors as Map<String, Any>
                            if (errorsMap.containsKey("captcha")) {
                                if (errorsMap["captcha"] is List<*>) {
                                    val captchaList = errorsMap["captcha"] as? List<String?>
                                    val captchaMsg = captchaList?.first() ?: ""
                                    it.msg = captchaMsg
                                }
                            } else if (errorsMap.containsKey("mobile")) {
                                if (errorsMap["mobile"] is List<*>) {
                                    val mobileList = errorsMap["mobile"] as? List<String?>
                                    val mobileMsg = mobileList?.first() ?: ""
                                    it.msg = mobileMsg
                                }
                            } else if (errorsMap.containsKey("username")) {
                                if (errorsMap["username"] is List<*>) {
                                    val usernameList = errorsMap["username"] as? List<String?>
                                    val usernameMsg = usernameList?.first() ?: ""
                                    it.msg = usernameMsg
                                }
                            } else if (errorsMap.containsKey("email")) {
                                if (errorsMap["email"] is List<*>) {
                                    val emailList = errorsMap["email"] as? List<String?>
                                    val emailMsg = emailList?.first() ?: ""
                                    it.msg = emailMsg
                                }
                            } else {
                                it.msg = ""
                            }
                        } else {
                            // Fall back to error_description, then message, then the current msg
                            it.msg = it.error_description?.let { description ->
                                it.msg = description
                                it.msg
                            } ?: it.message?.let { message ->
                                it.msg = message
                                it.msg
                            } ?: it.msg
                        }
                    } catch (ex: Exception) {
                        val tip = BaseApplication.instance!!.getString(R.string.apiTip5)
                        it.msg = DynamicI18n.resolve("apiTip5", tip)
                    }
                    if (it.msg.isEmpty()) {
                        val tip = BaseApplication.instance!!.getString(R.string.apiTip5)
                        it.msg = DynamicI18n.resolve("apiTip5", tip)
                    }
                    // Resets the same defaults as the code-error branch of getUserConfig, then
                    // emits null.
                    SpUtil.put("profileCompleted", true)
                    SpUtil.put("kRecommendSwitch", true)
                    SpUtil.put("kUserConfig", "")
                    questionCompleteLiveData.postValue(true)
                    this@callbackFlow.trySend(null)
                }
            }
        }
        // A cancelled request emits nothing and leaves the stored settings as they were.
        if (result is DataResult.Error) {
            if (result.exception !is CancellationException) {
                SpUtil.put("profileCompleted", true)
                SpUtil.put("kRecommendSwitch", true)
                SpUtil.put("kUserConfig", "")
                questionCompleteLiveData.postValue(true)
                this@callbackFlow.trySend(null)
            }
        }
        // awaitClose suspends until the collector cancels; callbackFlow throws
        // IllegalStateException if its block returns without it. Nothing closes the channel, so a
        // collector that waits for completion keeps waiting after the single emission.
        awaitClose()
    }

    /**
     * Google sign-in with the shared token-store and profile steps and the google login style.
     * Unlike phoneLogin, a token reply with no access_token but an error_description is both
     * toasted and tracked, as stage oauthTokenGoogle.
     */
    suspend fun googleLogin(req: GoogleLoginParam) {

        try {
            // Any reply other than ApiSuccessResponse fails this cast; the ClassCastException goes
            // to the outer catch, which logs it without a toast or tracking.
            val respR = profileService.googleLogin(req).serverRsp() as ApiSuccessResponse<RefreshTokenResp>
            val resp = respR.body
            if (resp.access_token == null && resp.error_description != null) {
                ToastUtil.show(resp.error_description)
                SZTrackManager.instance.trackAction(
                    TrackEventName.EVENT_NAME_LOGIN_STATUS,
                    "login_page",
                    extend = mapOf(
                        "status" to "fail",
                        "stage" to "oauthTokenGoogle",
                        "msg" to "failure",
                        "response_ts" to (System.currentTimeMillis() - UserManager.startLogin).toString()
                    ),
                    immediately = true
                )
                return
            }
            resp.currentTime = SZDateUtils.timestamp()
            resp.uuid = UUID.randomUUID().toString()
            SpUtil.put(
                "kUserCenterAccessTokenData",
                Gson().toJson(resp)
            )
            // The token and the login flag are in place before the profile request, whatever it
            // returns.
            SpUtil.put("kIsLogin", true)

            val profileResult = commonService.getCreatorSelfProfile().serverData()
            if (profileResult.succeeded) {
                val result = profileResult as DataResult.Success
                val model = result.data
                if (model.code == 0) {
                    val userData = result.data.data
                    userInfoLiveData.postValue(userData!!)
                    loginLiveData.postValue(respR.body)
                    loginStyleLiveData.postValue(SZLoginStyle.google.ordinal)
                    SpUtil.put(
                        "kLoginStyle",
                        SZLoginStyle.google.ordinal
                    )
                    SpUtil.put("kUid", userData.userId)
                    pushBind()
                    EventBus.getDefault().post(LoginEvent(true))
                    SZTrackManager.instance.trackAction(
                        TrackEventName.EVENT_NAME_LOGIN_STATUS,
                        "login_page",
                        extend = mapOf(
                            "status" to "success",
                            "stage" to "loginFinish",
                            "msg" to "success",
                            "response_ts" to (System.currentTimeMillis() - UserManager.startLogin).toString()
                        ),
                        immediately = true
                    )
                } else {
                    try {
                        val errors = result.data.errors
                        // First known key in the order captcha, mobile, username, email; an empty
                        // list throws into the catch.
                        if (errors is Map<*, *>) {
                            if (errors.containsKey("captcha")) {
                                val errorString = errors["captcha"]
                                if (errorString is List<*>) {
                                    result.data.msg = errorString.first() as String? ?: ""
                                }
                            } else if (errors.containsKey("mobile")) {
                                val errorString = errors["mobile"]
                                if (errorString is List<*>) {
                                    result.data.msg = errorString.first() as String? ?: ""
                                }
                            } else if (errors.containsKey("username")) {
                                val errorString = errors["username"]
                                if (errorString is List<*>) {
                                    result.data.msg = errorString.first() as String? ?: ""
                                }
                            } else if (errors.containsKey("email")) {
                                val errorString = errors["email"]
                                if (errorString is List<*>) {
                                    result.data.msg = errorString.first() as String? ?: ""
                                }
                            } else {
                                result.data.msg = ""
                            }
                        } else if (result.data.error_description != null) {
                            result.data.msg = result.data.error_description
                        } else if (result.data.message != null) {
                            result.data.msg = result.data.message
                        } else {
                            result.data.msg = result.data.msg
                        }
                    } catch (_: Exception) {
                        result.data.msg = DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(R.string.apiTip5)
                        )
                    }
                    // An empty message becomes the generic tip, which is then sent with the
                    // failure tracking.
                    if (result.data.msg.isEmpty()) {
                        result.data.msg = DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(R.string.apiTip5)
                        )
                    }
                    val code: Int = result.data.code
                    val msg: String? = result.data.msg
                    SZTrackManager.instance.trackAction(
                        TrackEventName.EVENT_NAME_LOGIN_STATUS,
                        "login_page",
                        extend = mapOf(
                            "status" to "fail",
                            "stage" to "getUserInfo",
                            "msg" to (msg ?: ""),
                            "response_ts" to (System.currentTimeMillis() - UserManager.startLogin).toString()
                        ),
                        immediately = true
                    )
                }
            }
            // Profile transport failure: tracked unless cancelled.
            if (profileResult is DataResult.Error) {
                if (profileResult.exception !is CancellationException) {
                    val err: Throwable = profileResult.exception
                    SZTrackManager.instance.trackAction(
                        TrackEventName.EVENT_NAME_LOGIN_STATUS,
                        "login_page",
                        extend = mapOf(
                            "status" to "fail",
                            "stage" to "getUserInfo",
                            "msg" to "failure",
                            "response_ts" to (System.currentTimeMillis() - UserManager.startLogin).toString()
                        ),
                        immediately = true
                    )
                }
            }
        } catch (e: Exception) {
            // UnknownHostException toasts apiTip2; every exception is logged.
            if (e is UnknownHostException) {
                ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "apiTip2") ?: "")
            }
            LogUtils.e(e)
        }
    }

    /**
     * face book 第三方授权登录
     */
    suspend fun facebookLogin(req: FacebookLoginParam) {
        // Facebook sign-in with the same structure as googleLogin: a failure at the token stage is
        // tracked as oauthTokenFacebook, and success is stored with the facebook login style. A
        // reply other than ApiSuccessResponse fails the cast below and is only logged by the outer
        // catch.
        try {
            val response = profileService.facebookLogin(req).serverRsp() as ApiSuccessResponse<RefreshTokenResp>
            if (response.body.access_token == null && response.body.error_description != null) {
                ToastUtil.show(response.body.error_description)
                SZTrackManager.getInstance().trackAction(
                        TrackEventName.EVENT_NAME_LOGIN_STATUS,
                        "login_page",
                                extend = mapOf(
                                        "status" to "fail",
                                        "stage" to "oauthTokenFacebook",
                                        "msg" to "failure",
                                        "response_ts" to (System.currentTimeMillis() - UserManager.startLogin).toString()
                                ),
                        immediately = true)
                return
            }
            response.body.currentTime = SZDateUtils.timestamp()
            response.body.uuid = UUID.randomUUID().toString()
            SpUtil.put("kUserCenterAccessTokenData", Gson().toJson(response.body))
            SpUtil.put("kIsLogin", true)
            val rs = commonService.getCreatorSelfProfile().serverData()
            if (rs.succeeded) {
                (rs as DataResult.Success).data.let { okData ->
                    if (okData.code == 0) { // 登录成功
                        val userInfoResp = okData.data
                        userInfoLiveData.postValue(userInfoResp!!)
                        loginLiveData.postValue(response.body)
                        loginStyleLiveData.postValue(SZLoginStyle.facebook.ordinal)
                        SpUtil.put("kLoginStyle", SZLoginStyle.facebook.ordinal)
                        SpUtil.put("kUid", userInfoResp.userId)
                        pushBind()
                        EventBus.getDefault().post((LoginEvent(true)))
                        SZTrackManager.getInstance().trackAction(
                            TrackEventName.EVENT_NAME_LOGIN_STATUS,
                                "login_page",
                                extend = mapOf(
                                        "status" to "success",
                                        "stage" to "loginFinish",
                                        "msg" to "success",
                                        "response_ts" to (System.currentTimeMillis() - UserManager.startLogin).toString()
                                ),
                                immediately = true)
                    }
                    if (okData.code != 0) {
                        // Use the first field error as the message; fall back to the generic tip on failure
                        try {
                            val errorsMap = okData.errors as? Map<String, Any>
                            // hasHandled becomes true whenever errors is a map, even when none of
                            // the four keys is present; only a non-map value reaches the
                            // description/message chain.
                            var hasHandled = false
                            if (errorsMap != null) {
                                if (errorsMap.containsKey("captcha")) {
                                    val captchaObj = errorsMap["captcha"]
                                    if (captchaObj is List<*>) {
                                        // An empty list makes first() throw, which the catch turns
                                        // into the generic tip.
                                        val list = captchaObj as? List<String>
                                        okData.msg = list?.first() ?: ""
                                    }
                                    hasHandled = true
                                } else if (errorsMap.containsKey("mobile")) {
                                    val mobileObj = errorsMap["mobile"]
                                    if (mobileObj is List<*>) {
                                        val list = mobileObj as? List<String>
                                        okData.msg = list?.first() ?: ""
                                    }
                                    hasHandled = true
                                } else if (errorsMap.containsKey("username")) {
                                    val usernameObj = errorsMap["username"]
                                    if (usernameObj is List<*>) {
                                        val list = usernameObj as? List<String>
                                        okData.msg = list?.first() ?: ""
                                    }
                                    hasHandled = true
                                }  else if (errorsMap.containsKey("email")) {
                                    val emailObj = errorsMap["email"]
                                    if (emailObj is List<*>) {
                                        val list = emailObj as? List<String>
                                        okData.msg = list?.first() ?: ""
                                    }
                                    hasHandled = true
                                } else {
                                    okData.msg = ""
                                    hasHandled = true
                                }
                            }

                            if (!hasHandled) {
                                okData.msg = okData.error_description?.let {
                                    okData.msg = it
                                    okData.msg
                                } ?: okData.message?.let {
                                    okData.msg = it
                                    okData.msg
                                } ?: okData.msg
                            }
                        } catch (e: Exception) {
                            okData.msg = DynamicI18n.resolve("apiTip5", BaseApplication.getInstance()!!.getString(R.string.apiTip5))
                        }

                        if (okData.msg.isEmpty()) {
                            okData.msg = DynamicI18n.resolve("apiTip5", BaseApplication.getInstance()!!.getString(R.string.apiTip5))
                        }

                        val errMsg = okData.msg

                        SZTrackManager.getInstance().trackAction(
                            TrackEventName.EVENT_NAME_LOGIN_STATUS,
                                "login_page",
                                extend = mapOf(
                                    "status" to "fail",
                                    "stage" to "getUserInfo",
                                    "msg" to errMsg,
                                    "response_ts" to (System.currentTimeMillis() - UserManager.startLogin).toString()
                                ),
                                immediately = true)
                    }
                }
            } else {
                // Transport failure of the profile call: tracked unless cancelled, and nothing is
                // shown.
                if (rs is DataResult.Error) {
                    if(rs.exception !is CancellationException){
                        SZTrackManager.getInstance().trackAction(
                            TrackEventName.EVENT_NAME_LOGIN_STATUS,
                                "login_page",
                                extend = mapOf(
                                    "status" to "fail",
                                    "stage" to "getUserInfo",
                                    "msg" to "failure",
                                    "response_ts" to (System.currentTimeMillis() - UserManager.startLogin).toString()
                                ),
                                immediately = true)
                    }
                }
            }
        } catch (e: Exception) {
            if (e is UnknownHostException) {
                ToastUtil.show(I18nTextFinder.findText(BaseApplication.getInstance()!!, "apiTip2") ?: "")
            }
            LogUtils.e(e)

        }
    }

    /**
     * Binds the saved push registrationID to the account in the background. With no id saved, or a
     * null one, it returns without a request; the reply is not inspected, and callers do not wait
     * for it.
     */
    fun pushBind() {
        ioScope.launch {
            val mRegistrationID = SpUtil.getString("registrationID") ?: ""
            if (mRegistrationID.isEmpty()) {
                return@launch
            }
            commonService.pushBind(PushBindParam(mRegistrationID, "brinomex"))
                .serverRsp()
        }
    }

    /**
     * Submits an email verification code and emits true for code 0, or false after toasting the
     * derived message for any other code. A non-cancelled transport failure emits false without a
     * toast, and a cancelled one emits nothing.
     */
    suspend fun verifyEmail(captcha: String): Flow<Boolean> = callbackFlow {
        val result = profileService.verifyEmail(VerifyEmailParam(5, captcha)).serverData()
        if (result.succeeded) {
            ((result as DataResult.Success<*>).data as BaseModel<*>).let {
                when (it.code) {
                    0 -> {
                        trySend(true)
                    }
                    else -> {
                        // Show the first server error for the field, or the description/message
                        try {
                            if (it.errors is Map<*, *>) {
                                if ((it.errors as Map<*, *>).containsKey("captcha")) {
                                    // first() throws on an empty list and it1 as String throws on
                                    // a non-string element; both end in the generic tip. A null
                                    // first element takes the run branch and clears msg, which the
                                    // empty check then also replaces. For ["Wrong code"] the toast
                                    // reads "Wrong code".
                                    if ((it.errors as Map<*, *>)["captcha"] is List<*>) {
                                        ((it.errors as Map<*, *>)["captcha"] as? List<*>)?.first()
                                            ?.let { it1 ->
                                                it.msg = it1 as String
                                            } ?: run {
                                            it.msg = ""
                                        }
                                    }
                                } else if ((it.errors as Map<*, *>).containsKey("mobile")) {
                                    if ((it.errors as Map<*, *>)["mobile"] is List<*>) {
                                        ((it.errors as Map<*, *>)["mobile"] as? List<*>)?.first()
                                            ?.let { it1 ->
                                                it.msg = it1 as String
                                            } ?: run {
                                            it.msg = ""
                                        }
                                    }
                                } else if ((it.errors as Map<*, *>).containsKey("username")) {
                                    if ((it.errors as Map<*, *>)["username"] is List<*>) {
                                        ((it.errors as Map<*, *>)["username"] as? List<*>)?.first()
                                            ?.let { it1 ->
                                                it.msg = it1 as String
                                            } ?: run {
                                            it.msg = ""
                                        }
                                    }
                                } else if ((it.errors as Map<*, *>).containsKey("email")) {
                                    if ((it.errors as Map<*, *>)["email"] is List<*>) {
                                        ((it.errors as Map<*, *>)["email"] as? List<*>)?.first()
                                            ?.let { it1 ->
                                                it.msg = it1 as String
                                            } ?: run {
                                            it.msg = ""
                                        }
                                    }
                                } else {
                                    it.msg = ""
                                }
                            } else {
                                // Without a map, error_description wins, then message; if both are
                                // null, msg keeps its server value.
                                it.error_description?.let { it1 ->
                                    it.msg = it1
                                } ?: it.message?.let { it1 ->
                                    it.msg = it1
                                }
                            }
                        } catch (e: Exception) {
                            it.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                        }
                        if (it.msg.isEmpty()) {
                            it.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                        }
                        // The toast is shown before false is emitted to the collector.
                        ToastUtil.show(it.msg)
                        trySend(false)
                    }
                }
            }
        }
        if (result is DataResult.Error) {
            if (result.exception !is CancellationException) {
                trySend(false)
            }
        }
        // Keeps the flow open after the single emission until the collector cancels.
        awaitClose()
    }

    // 更改邮箱
    suspend fun changeEmail(email: String, captcha: String): Flow<Boolean> = callbackFlow {
        // Changes the account email to the given address using its captcha, following the same
        // flow as verifyEmail: true on code 0, false after a toast on other codes, false without a
        // toast on a non-cancelled failure, and nothing on cancellation.
        val result = profileService.changeEmail(ChangeEmailParam(email, captcha)).serverData()
        if (result.succeeded) {
            ((result as DataResult.Success<*>).data as BaseModel<*>).let {
                when (it.code) {
                    0 -> {
                        trySend(true)
                    }
                    else -> {
                        // Show the first server error for the field, or the description/message
                        try {
                            if (it.errors is Map<*, *>) {
                                if ((it.errors as Map<*, *>).containsKey("captcha")) {
                                    // Same extraction as in verifyEmail, so {"email": ["Already
                                    // used"]} toasts "Already used", and an empty list falls back
                                    // to the generic tip.
                                    if ((it.errors as Map<*, *>)["captcha"] is List<*>) {
                                        ((it.errors as Map<*, *>)["captcha"] as? List<*>)?.first()
                                            ?.let { it1 ->
                                                it.msg = it1 as String
                                            } ?: run {
                                            it.msg = ""
                                        }
                                    }
                                } else if ((it.errors as Map<*, *>).containsKey("mobile")) {
                                    if ((it.errors as Map<*, *>)["mobile"] is List<*>) {
                                        ((it.errors as Map<*, *>)["mobile"] as? List<*>)?.first()
                                            ?.let { it1 ->
                                                it.msg = it1 as String
                                            } ?: run {
                                            it.msg = ""
                                        }
                                    }
                                } else if ((it.errors as Map<*, *>).containsKey("username")) {
                                    if ((it.errors as Map<*, *>)["username"] is List<*>) {
                                        ((it.errors as Map<*, *>)["username"] as? List<*>)?.first()
                                            ?.let { it1 ->
                                                it.msg = it1 as String
                                            } ?: run {
                                            it.msg = ""
                                        }
                                    }
                                } else if ((it.errors as Map<*, *>).containsKey("email")) {
                                    if ((it.errors as Map<*, *>)["email"] is List<*>) {
                                        ((it.errors as Map<*, *>)["email"] as? List<*>)?.first()
                                            ?.let { it1 ->
                                                it.msg = it1 as String
                                            } ?: run {
                                            it.msg = ""
                                        }
                                    }
                                } else {
                                    it.msg = ""
                                }
                            } else {
                                it.error_description?.let { it1 ->
                                    it.msg = it1
                                } ?: it.message?.let { it1 ->
                                    it.msg = it1
                                }
                            }
                        } catch (e: Exception) {
                            it.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                        }
                        if (it.msg.isEmpty()) {
                            it.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                        }
                        ToastUtil.show(it.msg)
                        trySend(false)
                    }
                }
            }
        }
        if (result is DataResult.Error) {
            if (result.exception !is CancellationException) {
                trySend(false)
            }
        }
        // Collection ends only when the collector cancels.
        awaitClose()
    }
}
