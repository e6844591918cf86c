/*
 * ViewModel for creating, editing, deleting and browsing collections, which delegates every call
 * to CollectionSaveModel. Fire-and-forget operations run inside serverAwait and report through the
 * model's LiveData fields, which are exposed here by reference. List, like and featured operations
 * instead return the model's Flow for the caller to collect.
 */
package com.garrivik.business_profile.viewModel

import com.garrivik.business_profile.model.CollectionSaveModel
import com.garrivik.lib_common.base.BaseViewModel
import com.garrivik.lib_common.util.SingleLiveData
import com.garrivik.lib_room.entity.Collection
import com.garrivik.lib_service.http.req.AddModelsToCollectionsParam
import com.garrivik.lib_service.http.req.CollectionDeleteParam
import com.garrivik.lib_service.http.req.CollectionListParam
import com.garrivik.lib_service.http.req.CollectionModelListParam
import com.garrivik.lib_service.http.req.CollectionSaveParam
import com.garrivik.lib_service.http.req.CollectionUpdateParam
import com.garrivik.lib_service.http.req.ModelLikeParam
import com.garrivik.lib_service.http.resp.CollectionListRsp
import com.garrivik.lib_service.http.resp.CollectionModelListRsp

import kotlinx.coroutines.flow.Flow

class CollectionSaveVM(private val model: CollectionSaveModel) : BaseViewModel() {

    /**
     * These four fields are the model's own LiveData instances, so observers here see whatever the
     * model posts after the serverAwait calls below.
     */
    val resultLV: SingleLiveData<Boolean> = model.resultLV
    val deleteLv: SingleLiveData<Boolean> = model.deleteLv
    val detailLv: SingleLiveData<Collection?> =model.detailLv
    val updatePinLv: SingleLiveData<Boolean> =model.updatePinLv

    fun save(param: CollectionSaveParam) {
        serverAwait {
            model.save(param)
        }
    }
    /**
     * This method is named edit here but calls the model's update.
     */
    fun edit(param: CollectionUpdateParam) {
        serverAwait {
            model.update(param)
        }
    }
    fun delete(param: CollectionDeleteParam) {
        serverAwait {
            model.delete(param)
        }
    }

    /**
     * Returns the model's Flow directly; this ViewModel neither collects nor scopes it, so the
     * caller chooses the coroutine scope.
     */
    fun collectionList(param: CollectionListParam): Flow<CollectionListRsp?>{
        return model.collectionList(param)
    }

    fun addModelsToCollections(param: AddModelsToCollectionsParam): Flow<Boolean>{
        return model.addModelsToCollections(param)
    }

    fun collectionDetail(id: String){
        serverAwait {
            model.collectionDetail(id)
        }
    }

    /**
     * The collect value is passed through unchanged as an Int, and its meaning is set by the
     * model.
     */
    fun collectCollection(id:String,collect:Int){
        serverAwait {
            model.collectCollection(id,collect)
        }
    }

    fun collectionModelList(param : CollectionModelListParam): Flow<CollectionModelListRsp?> {
        return model.collectionModelList(param)
    }
    fun modelLike(param: ModelLikeParam): Flow<Boolean> {
        return model.modelLike(param)
    }
    fun updateCollectionFeatured(ids:List<String>): Flow<Boolean>{
        return model.updateCollectionFeatured(ids)
    }
    fun getCollectionFeaturedList(id: String): Flow<CollectionListRsp?>{
        return model.getCollectionFeaturedList(id)
    }
}
