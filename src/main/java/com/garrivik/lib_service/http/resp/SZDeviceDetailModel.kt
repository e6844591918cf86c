/*
 * Holds a printer's reported state as a flat set of nullable fields. The SerializedName annotation
 * shows it is read by Gson, which sets fields by reflection, so private setters do not block
 * deserialization and a key missing from the JSON leaves null. Most fields are read-only outside
 * the class. A few stay writable for later updates, such as status, location, layer counts, speeds
 * and the slice and download messages. File details can arrive under either of two keys, and
 * resolvedFileDetail picks whichever was filled.
 */
package com.garrivik.lib_service.http.resp

import com.garrivik.lib_service.message.msg.SliceStatusUpdateMessage
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SZDeviceDetailModel : Serializable {

    var sn: String? = null
        private set            //  SN

    var status: String? = null     //  设备状态

    var nozzleModel: String? = null //  喷嘴型号
        private set

    var nozzleCount: Int? = null
        private set //  喷嘴数量

    /**
     * The array forms of the nozzle temperatures sit beside the per-side left and right fields,
     * and nothing here keeps the two in step.
     */
    var nozzleTargetTemps //  喷嘴目标温度
            : IntArray? = null
        private set

    var nozzleTemps //  喷嘴当前温度
            : IntArray? = null
        private set

    var location: String? = null   //  位置信息

    var protocolVersion: String? = null   //  打印机命令支持的版本号
        private set

    var errorCode: String? = null   //报错码
        private set

    var jobID: String? = null  //任务id
        private set

    var deviceID: String? = null  //打印机 id
        private set

    var leftTemperature: Int? = null  //左喷嘴当前温度
        private set

    var leftTargetTemperature: Int? = null  //左喷嘴目标温度
        private set

    var rightTemperature: Int? = null //右喷嘴当前温度
        private set

    var rightTargetTemperature: Int? = null//右喷嘴目标温度
        private set

    var modelWeight: Double? = null //模型重量
        private set

    var currentWeight: Int? = null //当前重量
        private set

    var moveCtrl: Int? = null
        private set

    var remainMemory: Double? = null //磁盘剩余空间
        private set

    var progress: Double? = null//进度
        private set

    var estimateTime: Int? = null
        private set

    var estimateLengthRight: Double? = null //右喷头使用的长度
        private set

    var estimateLengthLeft: Double? = null//左喷头使用的长度
        private set

    var cumulativePrintTime: Int? = null//累计打印时间
        private set

    var cumulativeFilament: Double? = null//累计消耗耗材
        private set

    var extrudeCtrl: Int? = null //出丝状态
        private set

    var duration: Int? = null
        private set

    var rightFilament: Int? = null //右料量
        private set

    var leftFilament: Int? = null//左料量
        private set

    /**
     * Field names are the JSON keys Gson matches by default, so renaming one, even to change its
     * spelling, stops it from being filled unless a SerializedName keeps the old key.
     */
    var hasLeftFilement: Boolean? = null
        private set

    var hasRightFilament: Boolean? = null
        private set

    var hasMs: Boolean? = null
        private set

    /**
     * Filled from the lowercase key, while the capitalised key goes to mqttFileDetail below; Gson
     * rejects a class that binds two fields to the same JSON name.
     */
    var fileDetail: FileDetail? = null //文件信息

    @SerializedName("FileDetail")
    var mqttFileDetail: FileDetail? = null

    var stream: String? = null
        private set

    var clearFan: String? = null
        private set

    var chamberFan: Int? = null
    var coolingFan: Int? = null

    var chamberTemp: Int? = null //腔体温度
        private set

    var chamberTargetTemp: Int? = null //设置腔体温度
        private set

    var platformCurTemperature: Int? = null //热床温度
        private set

    var platformTargetTemperature: Int? = null//设置热床温度
        private set

    var tvoc: Int? = null //空气质量
        private set

    var lidar: Int? = null
        private set

    var light: String? = null //灯光
        private set

    var door: String? = null //是否开门
        private set

    var camera: Int? = null
        private set

    var coolingLeftFan: Int? = null //左风扇
        private set

    var polarRegisterCode: String? = null
        private set

    var flashRegisterCode: String? = null
        private set

    var fileName: String? = null
        private set

    var printLayer: Int? = null

    var targetLayer: Int? = null

    var thumbnailPath: String? = null
        private set

    /**
     * The elements are untyped, so Gson returns numbers in it as Double and objects as maps, and
     * callers must cast them.
     */
    var coordinate: List<Any>? = null
        private set

    var measure: String? = null
        private set

    var sliceTask: OrcJobStatus? = null

    var fillingAmount: Double? = null

    var delayClose: String? = null

    var delayTime: Int? = null

    var zAxisCompensation: Double? = null

    var printerName: String? = null

    var internal: String? = null //机内状态

    var external: String? = null //机身状态

    var currentSpeed: Int? = null

    var entiretySpeed: Int? = null

    var leftFilamentType: String? = null

    var rightFilamentType: String? = null

    var nozzleStyle: Int? = null
        private set

    var downloadMessage: JobDownloadRsp? = null

    var sliceMessage: SliceStatusUpdateMessage? = null

    var sliceStatus: String? = null

    var unzipMessage: JobDownloadRsp? = null

    var ipAddress: String? = null
        private set

    var mac: String? = null
        private set

    var excludeObjects: List<String>? = null

    /**
     * Unlike the other fields this one is non-null with a default of false; a missing key keeps
     * that value because the class has a no-argument constructor that Gson can run.
     */
    var excludeGcodeEnable: Boolean = false

    var excludeObjectEnable: Boolean = false

    var firmwareVersion: String? = null
        private set

    var matlStationInfo: SZFourColorMsModel? = null

    var indepMatlInfo: SZFourColorIpdmsModel? = null

    /**
     * Prefers fileDetail and falls back to mqttFileDetail. For example, a payload carrying only
     * "FileDetail" yields mqttFileDetail, and null comes back when neither key was present.
     */
    fun resolvedFileDetail() = fileDetail ?: mqttFileDetail
}
