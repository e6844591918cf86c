/*
 * Gives Gson the full generic type BaseModel<DeviceListModel>, which erasure would otherwise hide
 * at runtime.
 */
package com.garrivik.business_home.model

import com.garrivik.lib_common.net.BaseModel
import com.garrivik.lib_service.http.resp.DeviceListModel
import com.google.gson.reflect.TypeToken

private class DeviceListBaseModelToken : TypeToken<BaseModel<DeviceListModel>>()
