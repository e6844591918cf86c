/*
 * Wraps a list of MachineModel entries in one items property.
 */
package com.garrivik.lib_service.http.resp

data class AllMachineRsp(
    val items: List<MachineModel>
)
