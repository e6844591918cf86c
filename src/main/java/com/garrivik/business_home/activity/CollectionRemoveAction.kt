/*
 * Asks the manifest view model to remove this one model from a collection, and passes each emitted
 * result to CollectionRemoveCollector.
 */
package com.garrivik.business_home.activity

import com.garrivik.lib_room.entity.SZModelEntity

internal class CollectionRemoveAction(
    private val activity: PrintManifestActivity,
    private val entity: SZModelEntity
) {
    suspend fun run() {
        activity.printManifestVM.getCollectionRemove("", listOf(entity.modelId)).collect(CollectionRemoveCollector(activity, entity))
    }
}
