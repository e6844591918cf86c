/*
 * Mutable banner holder with status, dimensions, a banner data list, banner type and id, all
 * non-null with defaults.
 */
package com.garrivik.lib_service.http.resp

class SZBannerModel {
    var status: Int = 0
    var width: Int = 0
    var height: Int = 0
    var data: List<SZBannerDataModel> = ArrayList()
    var banner_type: String = ""
    var id: Int = 0
}
