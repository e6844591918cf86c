/*
 * Identifies a mesh by its archive path and object id.
 */
package com.garrivik.business_home.stl

data class MeshKey(val zipPath: String, val objectId: Int)
