/*
 * Language list plus nested string map; both default to empty.
 */
package com.garrivik.lib_service.http.resp

data class I18nFileRsp(
    val languages: List<String> = emptyList(),
    val detail: Map<String, Map<String, String>> = emptyMap()
)
