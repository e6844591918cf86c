/*
 * Three styles a settings cell can take, named in lowercase.
 */
package com.garrivik.lib_service.http.resp

enum class SZSettingCellStyle {
    normal,
    arrow,
    cupertinoSwitch,
}
