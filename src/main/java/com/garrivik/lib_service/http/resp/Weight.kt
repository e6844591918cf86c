package com.garrivik.lib_service.http.resp

/**
 * Both fields are non-null Strings; value must be parsed before arithmetic.
 */
data class Weight(val unit:String,//价量	String	重量单位：
//例：g
val value:String) {
}
