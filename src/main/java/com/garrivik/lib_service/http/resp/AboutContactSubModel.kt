/*
 * One contact entry, an Int title with String content, held in AboutContactModel.data.
 */
package com.garrivik.lib_service.http.resp

data class AboutContactSubModel(val title:Int,
                                val content :String)
