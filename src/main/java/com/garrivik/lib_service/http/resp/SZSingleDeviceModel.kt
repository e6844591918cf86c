package com.garrivik.lib_service.http.resp

import java.io.Serializable

/**
 * Java serialization fails if any non-null field holds an object that is not Serializable.
 */
class SZSingleDeviceModel : Serializable {

    var sliceTaskId: String? = null //Slicer Task ID
        private set

    var modelImage: String? = null
        private set

    var gTopic: String? = null
        private set

    /**
     * Unlike the other fields, this one, detail and accountID have public setters.
     */
    var sliceTask: OrcJobStatus? = null//Slicer Task Detail

    var product: SZDeviceProductModel? = null//Device Product Detail
        private set

    var detail: SZDeviceDetailModel? = null//Device Detail

    var accountID: String? = null
}
