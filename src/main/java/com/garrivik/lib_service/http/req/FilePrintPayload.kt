/*
 * Mutable holder with an optional print_config, two Int fields starting at zero, and empty meshes
 * and plates lists.
 */
package com.garrivik.lib_service.http.req

class FilePrintPayload {

    var print_config: PrintConfigParam? = null
    var slice = 0
    var version = 0
    var meshes: List<Mesh> = mutableListOf()
    var plates: List<Plate> = mutableListOf()

}
