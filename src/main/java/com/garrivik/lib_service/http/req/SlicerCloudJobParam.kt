/*
 * Mutable request holder for a sliced file and its print options; every Boolean option starts
 * true, strings start empty and numbers start at zero.
 */
package com.garrivik.lib_service.http.req

import com.garrivik.lib_service.message.msg.FileMetaInfo

class SlicerCloudJobParam {
    var bucket: String = ""
    var endpoint: String = ""
    var unionId: String = ""
    var sliceTaskId: String = ""
    var file: String = ""
    var fileMd5: String = ""
    var plateNo: Int = 0
    var tCount: Int = 0
    var printNow: Boolean = true
    var levelingBeforePrint = true
    var flowCalibration: Boolean = true
    var firstLayerInspection: Boolean = true
    var timeLapseVideo: Boolean = true
    var useMs: Boolean = true
    /** 设备编码 */
    var deviceID: List<String> = emptyList()
    var fileMeta: FileMetaInfo? = null
    var thumbMeta: FileMetaInfo? = null
    /**
     * Typed as a read-only List, so code holding only this type must assign a new list to change
     * it.
     */
    var ms: List<Ms> = mutableListOf()
}
