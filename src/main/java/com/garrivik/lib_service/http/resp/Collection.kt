/*
 * Holds one collection record with cover images, counters, owner details and flags; it is
 * Serializable, so non-null nested Image and Creator values must also be Serializable for
 * serialization to succeed.
 */
package com.garrivik.lib_service.http.resp

import java.io.Serializable

/**
 * The var fields can change after creation, and the data class equals and hashCode include them,
 * so changing one changes the instance's hash while it sits in a hashed set.
 */
data class Collection(
    val id :String,
    var name :String,
    val description :String?,
    val coverUrls :List<PrintCfgDetailEntity.Image>?,
    val defaultFlag :Boolean,
    var privateFlag: Boolean,
    val status :Int,
    val likeCount :Int,
    val followCount :Int,
    var collectCount :Int,
    val itemCount :Int,
    var collected: Boolean,
    val userId :String,
    val nickname :String,
    val creator: Creator?,
    var selected: Boolean,
    var showSelect: Boolean,
    val source: String,
    val url: String,
    var vType: Int,
): Serializable
