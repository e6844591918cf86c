/*
 * Holds one rule record: its name, type, scope and ConfigValue payload.
 */
package com.garrivik.lib_service.http.resp

data class OptionsItem(
    val id: Int,
    val rule_name: String,
    val rule_type: String,
    val scope_type: String,
    val apply_scope: String,
    val config_value: ConfigValue
)
