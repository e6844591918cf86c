/*
 * Java-serializable file metadata, content type and size, both null by default and settable only
 * inside the class.
 */
package com.garrivik.lib_service.http.resp

import java.io.Serializable

class Meta: Serializable {

    var content_type: String? = null
    private set
    var file_size: Int? = null
    private set
}
