/*
 * Holds one slice message plus mutable flags for completion and error.
 */
package com.garrivik.lib_service.http.resp

import com.garrivik.lib_service.message.msg.SliceResultMessage

data class SliceResult(
    var message: SliceResultMessage?,
    var completed: Boolean,
    var error: Boolean
)
