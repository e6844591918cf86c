/*
 * Captures the generic type List<ScoreSiteListRspItem> for Gson deserialization.
 */
package com.garrivik.business_home.activity

import com.garrivik.lib_service.http.resp.ScoreSiteListRspItem
import com.google.gson.reflect.TypeToken

class ShopifyDataTypeToken : TypeToken<List<ScoreSiteListRspItem>>()
