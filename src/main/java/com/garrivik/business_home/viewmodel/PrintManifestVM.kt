/*
 * Wraps a PrintManifestModel for the UI layer, forwarding print-list, deletion, visibility and
 * collection-folder calls to it and exposing its detailLv. Most methods return the model's result
 * unchanged for the caller to observe. collectionDetail instead runs inside serverAwait and
 * returns nothing, so its outcome has to be read from detailLv or from whatever the model updates.
 */
package com.garrivik.business_home.viewmodel

import com.garrivik.business_home.model.PrintManifestModel
import com.garrivik.lib_common.base.BaseViewModel
import com.garrivik.lib_service.http.req.CollectionFListParam
import com.garrivik.lib_service.http.req.CollectionListParam
import com.garrivik.lib_service.http.req.CollectionModelListParam
import kotlinx.coroutines.flow.filterNotNull

class PrintManifestVM(private val model: PrintManifestModel) : BaseViewModel() {

    val detailLv = model.detailLv

    /**
     * Null emissions from the model's flow are dropped, so collectors only ever receive non-null
     * values.
     */
    fun getList(nextId: String?, search: String) = model.getList(nextId, search).filterNotNull()

    fun deletePrint(ids: String) = model.deletePrint(ids)

    fun updateModelVisible(modelIds: List<String>, visibilityStatus: Int) = model.updateModelVisible(modelIds, visibilityStatus)

    fun getCMList(param: CollectionModelListParam) = model.getMList(param)

    fun collectionList(param: CollectionListParam) = model.collectionList(param)

    fun getCFList(param: CollectionFListParam) = model.getFList(param)

    fun collectionDetail(id: String) {
        serverAwait {
            model.collectionDetail(id)
        }
    }

    /**
     * 修改收藏夹隐私
     */
    fun getCollectionPrivate(id: String, isPrivate: Boolean) = model.getCollectionPrivate(id, isPrivate)

    /**
     * 移除收藏夹模型
     */
    fun getCollectionRemove(id: String, idList: List<String>) = model.getCollectionRemove(id, idList)

    fun getCollectionDelete(idList: List<String>) = model.getCollectionDelete(idList)

}
