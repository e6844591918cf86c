package com.garrivik.lib_service.http.resp

/**
 * @desc：联系方式总数据源
 */
data class AboutContactModel(val title: Int,
                             val subTitle: String,
                             val data: MutableList<AboutContactSubModel?>? = null)
