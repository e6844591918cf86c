/*
 * A mutable title and subtitle paired with a fixed SZSettingCellStyle.
 */
package com.garrivik.lib_service.http.resp

data class SettingItem(var title: String, var subTitle: String, val style: SZSettingCellStyle)
