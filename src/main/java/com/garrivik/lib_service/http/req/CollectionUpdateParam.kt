/*
 * Mutable body for updating a collection's visibility flag and name, with the collection chosen by
 * id.
 */
package com.garrivik.lib_service.http.req

class CollectionUpdateParam{
    var id: String = "" //收藏夹ID
    var publicFlag:Boolean = false
    var name:String = ""

}
