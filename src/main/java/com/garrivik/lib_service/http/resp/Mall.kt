/*
 * Both fields are mutable, nullable and default to null, so Mall() builds an empty instance.
 */
package com.garrivik.lib_service.http.resp

data class Mall(var handle:String?=null,var siteId:String?=null)
