/*
 * Three required non-null Strings, compared together by data class equality.
 */
package com.garrivik.lib_service.event

data class NoticeEvent(val type: String,val title:String, val content: String)
