/*
 * Groups Part entries under a plate number, starting with an empty list.
 */
package com.garrivik.lib_service.http.req

class Plate {
    var plate = 0
    var parts: List<Part> = ArrayList()
}
