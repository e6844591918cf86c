/*
 * Wraps the list of version entries, and the list itself may be null.
 */
package com.garrivik.lib_service.http.resp

data class VersionInfoModel(
    val list:List<VersionDetailModel>?
)
