/*
 * Pairs an imAccount string with an sn string; both required, non-null.
 */
package com.garrivik.lib_service.http.resp

data class AllDeviceIMModel(val imAccount: String,
                            val sn:String)
