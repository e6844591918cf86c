/*
 * Describes one temperature row; every field is mutable, including the disable flag.
 */
package com.garrivik.lib_service.http.resp

data class TemperatureItem(var icon: Int,
                           var title: String,
                           var content: Int,
                           var subContent: Int,
                           var disable: Boolean)
