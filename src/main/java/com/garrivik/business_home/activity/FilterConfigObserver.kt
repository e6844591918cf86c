/*
 * Saves a non-empty observed list as Gson JSON under the kSearchFilter preference key; a null or
 * empty list leaves the stored value as it was.
 */
package com.garrivik.business_home.activity

import com.garrivik.lib_common.util.SpUtil
import com.google.gson.Gson

class FilterConfigObserver : Function1<Any?, Unit> {

    override fun invoke(o: Any?) {
        (o as List<*>?)?.takeIf {
            it.isNotEmpty()
        }?.apply {
            // 存储数据
            SpUtil.put("kSearchFilter", Gson().toJson(this))
        }
    }
}
