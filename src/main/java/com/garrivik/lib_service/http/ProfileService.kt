/*
 * Declares the Retrofit calls for accounts: sign-out, token fetch, registration, social logins,
 * captchas, password reset, email and phone changes, and removal. Response shapes differ, so
 * callers must parse each call by its declared type. Token and social login calls return
 * RefreshTokenResp unwrapped, and the phone captcha returns PhoneCodeResp. Password reset and
 * removal return plain Any, and the rest wrap Any in BaseModel.
 */
package com.garrivik.lib_service.http

import com.garrivik.lib_common.net.BaseModel
import com.garrivik.lib_service.http.req.ChangeEmailParam
import com.garrivik.lib_service.http.req.ChangePwdParam
import com.garrivik.lib_service.http.req.EmailRegisterParam
import com.garrivik.lib_service.http.req.FacebookLoginParam
import com.garrivik.lib_service.http.req.GoogleLoginParam
import com.garrivik.lib_service.http.req.PhoneCodeParam
import com.garrivik.lib_service.http.req.SearchWxInfoParam
import com.garrivik.lib_service.http.req.SendEmailCodeParam
import com.garrivik.lib_service.http.req.UserLogOffParam
import com.garrivik.lib_service.http.req.VerifyEmailParam
import com.garrivik.lib_service.http.req.WxBindPhoneParam
import com.garrivik.lib_service.http.req.WxLoginParam
import com.garrivik.lib_service.http.resp.PhoneCodeResp
import com.garrivik.lib_service.http.resp.RefreshTokenResp
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface ProfileService {
    @POST("/user/signOut")
    fun logout(): Call<BaseModel<Any>>
    @POST
    fun getToken(@Url url:String): Call<RefreshTokenResp>
    @POST("/user/signUpByPassword")
    fun registerByEmail(@Body req: EmailRegisterParam): Call<BaseModel<Any>>
    /**
     * WeChat, Facebook and Google logins all return the same unwrapped RefreshTokenResp as
     * getToken.
     */
    @POST("/oauth/token/wechat")
    fun wxLogin(@Body req: WxLoginParam):Call<RefreshTokenResp>

    @POST("/user/sendMobileCaptcha")
    fun getPhoneCode(@Body req: PhoneCodeParam):Call<PhoneCodeResp>

    /**
     * The type is Call<Any> rather than BaseModel, so no code or message wrapper is expected here.
     */
    @POST("/user/resetPasswordByCaptcha")
    fun changePw(@Body req: ChangePwdParam):Call<Any>

    @POST("/user/destroy")
    fun logoff(@Body req: UserLogOffParam): Call<Any>

    @POST("/oauth/token/facebook")
    fun facebookLogin(@Body req: FacebookLoginParam):Call<RefreshTokenResp>

    @POST("/oauth/token/google")
    fun googleLogin(@Body req: GoogleLoginParam):Call<RefreshTokenResp>


    @POST("/user/sendEmailCaptcha")
    fun sendEmailCode(@Body req: SendEmailCodeParam):Call<BaseModel<Any>>

    @POST("/user/wechatBindMobile")
    fun bindPhone(@Body req: WxBindPhoneParam):Call<BaseModel<Any>>

    @POST("/user/changeEmail")
    fun changeEmail(@Body req: ChangeEmailParam):Call<BaseModel<Any>>

    @POST("/user/verifyEmail")
    fun verifyEmail(@Body req: VerifyEmailParam):Call<BaseModel<Any>>
    @POST("/user/profileByWechatUnionid")
    fun searchWeChatInfo(@Body req: SearchWxInfoParam):Call<BaseModel<Any>>
}
