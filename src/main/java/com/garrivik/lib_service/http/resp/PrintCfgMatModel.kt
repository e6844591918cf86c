/*
 * Pairs an Int icon with display text; both fields are mutable.
 */
package com.garrivik.lib_service.http.resp

data class PrintCfgMatModel(var icon:Int, var content:String){
}
