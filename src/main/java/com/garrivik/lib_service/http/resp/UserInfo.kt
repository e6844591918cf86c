/*
 * Groups a user's account identifiers, verification and status strings, timestamps, a required
 * profile and an optional WeChat profile.
 */
package com.garrivik.lib_service.http.resp

data class UserInfo(
    val uid: String,
    val email: String,
    val email_verify_status: String,
    val mobile: String,
    val mobile_verify_status: String,
    val account_status: String,
    val account_type: String,
    val created_at: String,
    val updated_at: String,
    val get_profile: UserInfoProfile,
    val get_wechat_profile: SZGetWechatProfile?
)
