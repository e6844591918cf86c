/*
 * A name and value pair; both default to empty strings when absent.
 */
package com.garrivik.lib_service.http.resp

data class SelectedOption(
    val name: String = "",
    val value: String = ""
)
