/*
 * Describes one device as a Serializable mutable record, with String fields defaulting to empty
 * and nested detail objects defaulting to null.
 */
package com.garrivik.lib_service.http.resp

import java.io.Serializable

class DeviceEntity : Serializable {
    var deviceID: String = ""
    var name: String = ""
    var image: String = ""
    var status: String = ""
    var location: String = ""
    var model: String = ""
    var nozzle_model: String = ""
    var sn: String = ""
    var deviceAccount: String = ""
    var errorCode: String =""
    /**
     * Nullable although initialized to false, so readers must handle null as well as true and
     * false.
     */
    var isSelect: Boolean? = false
    val createAt: Long? = null
    var progress: Double? = null
    var teamID = ""
    /**
     * Java serialization writes each non-null field's object too, so every nested type held here
     * must itself be Serializable, or writing throws NotSerializableException.
     */
    var banner: List<BannerItem>? = null
    val dto: SZDeviceDetailModel? = null
    var matlStationInfo: SZFourColorMsModel? = null
    var indepMatlInfo: SZFourColorIpdmsModel? = null
    var sliceTask: OrcJobStatus? = null
    val heatedBeds: List<HeatedBed>? = null
    var lidar: String = ""
    var camera :  String = ""
    val upgradingInfo: UpgradingInfo? = null
    var gTopic = ""
}
