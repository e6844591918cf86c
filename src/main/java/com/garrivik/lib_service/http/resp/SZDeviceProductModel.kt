/*
 * Holds a product record whose snake_case field names match the JSON keys directly, so no
 * annotations are needed. Every field is nullable and has a private setter, so instances are
 * read-only except through reflection-based deserialization.
 */
package com.garrivik.lib_service.http.resp

import java.io.Serializable

class SZDeviceProductModel : Serializable {

    var create_at: String? = null//创建时间
        private set

    var update_at: String? = null//更新时间
        private set

    var circulate: Int? = null
        private set

    var delay_close: Int? = null
        private set

    var device_ype: String? = null
        private set

    var id: Int? = null
        private set

    var is_deleted: String? = null
        private set

    var light_ctl: Int? = null
        private set

    var calibration_temperature: Int? = null
        private set

    var name: String? = null
        private set

    var nozzle_count: Int? = null
        private set

    var nozzle_temperature: Int? = null
        private set

    var platform_temperature: Int? = null
        private set

    var printer_size: String? = null
        private set

    var sub_model: String? = null
        private set//型号

    var snapshot: Snapshot? = null
        private set

}
