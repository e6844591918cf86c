/*
 * Holds a discount tag as two required, mutable strings.
 */
package com.garrivik.lib_service.http.resp

data class DiscountTags(
    //折扣标签文案
    var tag_text: String,
    //折扣标签,满减，满赠，MEMBERS，通标
    var tag_type: String
)
