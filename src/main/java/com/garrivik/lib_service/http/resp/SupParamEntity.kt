/*
 * Parameter entry with a mutable selected flag, false by default; because selected is a property,
 * toggling it changes equals and hashCode.
 */
package com.garrivik.lib_service.http.resp

data class SupParamEntity(val imgUrl: Int,
                          val type: Int,
                          val title: String,
                          val brace: Int, //括号内容
                          val dismantle: Int, //拆解内容
                          var selected: Boolean = false)
