/*
 * Carries a version code, a url and an md5 value.
 */
package com.garrivik.lib_service.http.resp

data class I18nRsp(
    val versionCode: String,
    val url:String,
    val md5:String
)
