/*
 * Serializable filament slot mapping whose fields all start as zero or empty strings.
 */
package com.garrivik.lib_service.http.req

import java.io.Serializable

// 耗材槽映射
class Ms : Serializable {
    var tNum = 0
    var slot = 0
    var mt = ""
    var sRgb = ""
    var tRgb = ""
}
