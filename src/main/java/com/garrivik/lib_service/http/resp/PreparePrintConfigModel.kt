/*
 * A named configuration entry with a mutable leveling flag and an integer type value.
 */
package com.garrivik.lib_service.http.resp

data class PreparePrintConfigModel(val name: String, var isLeveling: Boolean, val type: Int)
