/*
 * Holds a license name and the URL where it can be found, both non-null strings.
 */
package com.garrivik.lib_service.http.resp

data class ModelLicense (
    val license: String, // 许可证
    val url: String // 许可证地址
)
