/*
 * Immutable holder for an access key pair, a bucket and an endpoint; every field may be null.
 */
package com.garrivik.lib_service.http.resp

data class SZOSSModel(val accessKeySecret: String?, val accessKeyID: String?, val bucket: String?, val endpoint: String?)
