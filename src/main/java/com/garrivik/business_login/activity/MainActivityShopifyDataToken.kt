/*
 * Captures the generic type List<ScoreSiteListRspItem> so Gson can deserialize into it.
 */
package com.garrivik.business_login.activity

import com.garrivik.lib_service.http.resp.ScoreSiteListRspItem
import com.google.gson.reflect.TypeToken

class MainActivityShopifyDataToken : TypeToken<List<ScoreSiteListRspItem>>() {
}
