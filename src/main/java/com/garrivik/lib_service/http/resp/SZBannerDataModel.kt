/*
 * Mutable id, title, image and url; unset fields stay 0 or empty.
 */
package com.garrivik.lib_service.http.resp

class SZBannerDataModel {
    var id: Int = 0
    var title: String = ""
    var image: String = ""
    var url: String = ""
}
