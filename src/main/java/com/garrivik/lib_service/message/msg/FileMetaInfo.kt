/*
 * Holds metadata for one stored file, with every field nullable and defaulting to null.
 */
package com.garrivik.lib_service.message.msg

data class FileMetaInfo(
    var name: String? = null,
    var contentType: String? = null,
    var md5: String? = null,
    var size: Long? = null,
    var storageUrl: String? = null,
    var storageKey: String? = null,
   )
