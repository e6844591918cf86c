/*
 * Runs the login screen's account flows by handing each request to LoginModel inside serverAwait
 * and exposing the model's LiveData, into which the model posts results. Google sign-in runs here
 * through Credential Manager, with client IDs taken from the environment entry chosen by the saved
 * kCurrentSetting index. WeChat login has two halves: wechatLogin starts the SDK authorization,
 * and the response comes back over EventBus to onAuthOK, which passes the code to the model. For
 * that reason the instance registers with EventBus when created and unregisters in onCleared.
 */
package com.garrivik.business_login.viewmodel

import androidx.activity.ComponentActivity
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.GetCredentialException
import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.LogUtils
import com.facebook.login.LoginManager
import com.garrivik.business_login.model.LoginModel
import com.garrivik.lib_common.base.BaseViewModel
import com.garrivik.lib_common.util.SingleLiveData
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_service.getList
import com.garrivik.lib_service.http.req.FacebookLoginParam
import com.garrivik.lib_service.http.req.GoogleLoginParam
import com.garrivik.lib_service.http.req.PhoneCodeParam
import com.garrivik.lib_service.http.req.PhoneLoginParam
import com.garrivik.lib_service.http.req.SendEmailCodeParam
import com.garrivik.lib_service.http.req.WxBindPhoneParam
import com.garrivik.lib_service.http.resp.CreatorInfo
import com.garrivik.lib_service.http.resp.RefreshTokenResp
import com.garrivik.lib_service.http.resp.SystemConfigModel
import com.garrivik.lib_service.http.resp.ThirdLoginModel
import com.garrivik.lib_service.http.resp.WxAuthResp
import com.garrivik.lib_service.util.SZWeChatUtils
import com.garrivik.lib_service.util.envToIndex
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.tencent.mm.opensdk.modelmsg.SendAuth

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class LoginVM(private val loginModel: LoginModel) : BaseViewModel() {

    /**
     * Each of these fields is read from the model once, at construction, so the UI observes the
     * model's own LiveData rather than copies.
     */
    val loginLiveData: SingleLiveData<RefreshTokenResp> = loginModel.loginLiveData

    val userInfoLiveData: MutableLiveData<CreatorInfo?> = loginModel.userInfoLiveData

    val loginStyleLiveData: MutableLiveData<Int> = loginModel.loginStyleLiveData

    val questionCompleteLiveData: SingleLiveData<Boolean> = loginModel.questionCompleteLiveData

    val loginThirdAppLv: MutableLiveData<List<ThirdLoginModel>> = loginModel.loginThirdAppLv

    val wxLoginApiLv: SingleLiveData<WxAuthResp> = loginModel.wxLoginApiLv
    val isShowScoreLiveData: SingleLiveData<Boolean> = loginModel.isShowScoreLiveData
    val isShowMallLiveData: SingleLiveData<Boolean> = loginModel.isShowMallLiveData

    init {
        // Without this registration EventBus would not deliver SendAuth.Resp to onAuthOK, and
        // WeChat login would never finish.
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        super.onCleared()
        // Posts the reset before unregistering; because the LiveData belongs to the model, other
        // holders of the same model see it too.
        isShowScoreLiveData.postValue(false)
        EventBus.getDefault().unregister(this)
    }

    fun getPhoneCode(param: PhoneCodeParam, callback: () -> Unit) {
        serverAwait {
            // The callback is not invoked here; the model decides when to call it.
            loginModel.getPhoneCode(param, callback)
        }
    }

    fun getEmailCode(param: SendEmailCodeParam, callback: () -> Unit) {
        serverAwait {
            loginModel.getEmailCode(param, callback)
        }
    }


    fun login(param: PhoneLoginParam) {
        serverAwait {
            loginModel.phoneLogin(param)
        }
    }

    fun pwdLogin(param: PhoneLoginParam) {
        serverAwait {
            loginModel.pwdLogin(param)
        }
    }

    fun getUserInfo(initIM: Boolean) {
        serverAwait {
            // initIM is passed through unchanged to the model.
            loginModel.getUserInfo(initIM)
        }
    }

    fun pushBind() {
        serverAwait {
            loginModel.pushBind()
        }
    }


    /** 微信登录 */
    fun wechatLogin() {
        // Starts authorization only; the login request is sent later from onAuthOK.
        SZWeChatUtils.wxLogin()
    }

    fun googleLogin(activity: ComponentActivity) {
        // Falls back to the production index when nothing is stored. An index outside getList()
        // throws here, on the caller, before serverAwait is reached.
        val kCurrentSetting =
            SpUtil.getInt("kCurrentSetting", envToIndex("production"))
        // Account filtering and auto-select are both off, so the picker lists every Google account
        // on the device and the user always chooses one.
        val googleIdOption = GetGoogleIdOption.Builder()
            .setFilterByAuthorizedAccounts(false)
            .setServerClientId(getList()[kCurrentSetting].googleServerClientId)
            .setAutoSelectEnabled(false)
            .build()

        val request = GetCredentialRequest.Builder()
            .addCredentialOption(googleIdOption)
            .build()

        serverAwait {
            try {
                val credentialManager = CredentialManager.create(activity)
                // Suspends until the user picks an account or the request fails.
                val result = credentialManager.getCredential(
                    request = request,
                    context = activity,
                )
                LogUtils.d(result)
                // Only a CustomCredential of the Google ID token type leads to a login call; any
                // other result is logged and dropped.
                when (val credential = result.credential) {
                    is CustomCredential -> {
                        if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                            try {
                                val googleIdTokenCredential = GoogleIdTokenCredential
                                    .createFrom(credential.data)
                                // The server receives the ID token together with the environment's
                                // loginClientId, a different field from the googleServerClientId
                                // used for the request.
                                loginModel.googleLogin(
                                    GoogleLoginParam(
                                        googleIdTokenCredential.idToken,
                                        getList()[kCurrentSetting].loginClientId
                                    )
                                )
                            } catch (e: GoogleIdTokenParsingException) {
                                // A malformed token is only logged, so no login result is posted.
                                LogUtils.d("Received an invalid google id token response", e)
                            }
                        }
                    }
                }
            } catch (e: GetCredentialException) {
                // Cancellation and "no credential available" both end here, with no LiveData
                // update.
                LogUtils.e(e) // 如果找不到，走这
            }
        }

    }

    fun googleLogout(activity: ComponentActivity) {
        serverAwait {
            try {
                val credentialManager = CredentialManager.create(activity)
                val clearRequest = ClearCredentialStateRequest()
                // Clears provider state so the next googleLogin does not reuse this sign-in.
                credentialManager.clearCredentialState(clearRequest)
            } catch (e: ClearCredentialException) {
                LogUtils.e("Couldn't clear user credentials: ${e.localizedMessage}")
            }
        }
    }

    fun facebookLogin(type: String, token: String) {
        serverAwait {
            // Same environment lookup as googleLogin, but inside serverAwait, so a bad index fails
            // within the block here.
            val kCurrentSetting =
                SpUtil.getInt("kCurrentSetting", envToIndex("production"))
            loginModel.facebookLogin(
                FacebookLoginParam(
                    type,
                    token,
                    getList()[kCurrentSetting].loginClientId
                )
            )
        }
    }

    fun facebookLogout() {
        // Logs out of the Facebook SDK locally only; there is no server call.
        LoginManager.getInstance().logOut()
    }

    /** 微信授权成功 */
    @Subscribe
    fun onAuthOK(resp: SendAuth.Resp) {
        serverAwait {
            // EventBus calls this with the WeChat response; its authorization code goes to the
            // model for exchange.
            loginModel.wechatLoginAuth(resp.code)
        }
    }


    fun bindPhone(param: WxBindPhoneParam) {
        serverAwait {
            loginModel.bindPhone(param)
        }
    }

    fun getUserConfig() {
        serverAwait {
            loginModel.getUserConfig()
        }
    }

    /**
     * filterNotNull drops null emissions, so collectors only receive real config objects.
     */
    fun getUserConfigFlow(): Flow<SystemConfigModel> = loginModel.getUserConfigFlow().filterNotNull()

    suspend fun verifyEmail(captcha: String): Flow<Boolean> = loginModel.verifyEmail(captcha)

    suspend fun changeEmail(email: String, captcha: String): Flow<Boolean> =
        loginModel.changeEmail(email, captcha)

    fun wxLoginApi(wxAuthResp: WxAuthResp) {
        serverAwait {
            loginModel.wxLoginApi(wxAuthResp)
        }
    }

    val showScoreValue: Boolean
        get() = isShowScoreLiveData.value ?: false

    val showMallValue: Boolean
        get() = isShowMallLiveData.value ?: false

}
