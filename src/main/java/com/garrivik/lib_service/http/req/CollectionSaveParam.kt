/*
 * Mutable body for a new collection, which starts not public and with an empty name.
 */
package com.garrivik.lib_service.http.req

class CollectionSaveParam{
    var publicFlag:Boolean = false
    var name:String = ""
}
