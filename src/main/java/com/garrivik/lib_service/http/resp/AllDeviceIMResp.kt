/*
 * Wraps a list of AllDeviceIMModel entries in one result property.
 */
package com.garrivik.lib_service.http.resp

data class AllDeviceIMResp(
    val result: List<AllDeviceIMModel>
)
