/*
 * Holds an Int icon, String title and Int type; var fields allow in-place edits.
 */
package com.garrivik.lib_service.http.resp

data class AlertEditInfo(var icon: Int,
                         var title: String,
                         var type:Int)
