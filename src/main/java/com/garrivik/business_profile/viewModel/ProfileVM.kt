/*
 * Gives profile screens one view model over ProfileModel, and every method forwards to it
 * unchanged. There are two call styles. Methods returning a Flow or LiveData hand that object
 * straight back for the caller to collect or observe. Unit-returning methods run the model call
 * inside serverAwait from BaseViewModel and give nothing back, so their outcomes can reach the UI
 * only through state the model holds. No state of its own is kept; anything shared lives in the
 * injected model.
 */
package com.garrivik.business_profile.viewModel

import androidx.lifecycle.MutableLiveData
import com.garrivik.business_profile.model.ProfileModel
import com.garrivik.lib_common.base.BaseViewModel
import com.garrivik.lib_service.http.req.AppealParam
import com.garrivik.lib_service.http.req.ConfigVisibilityParam
import com.garrivik.lib_service.http.req.EditInfoParam
import com.garrivik.lib_service.http.req.ModelLikeParam
import com.garrivik.lib_service.http.req.ModelUploadConfigParam
import com.garrivik.lib_service.http.req.ModelVisibilityParam
import com.garrivik.lib_service.http.req.ShopifyParam
import com.garrivik.lib_service.http.resp.ModelEntity
import com.garrivik.lib_service.http.resp.ModelUploadConfig
import com.garrivik.lib_service.http.resp.ProfileOpenPrintList
import com.garrivik.lib_service.http.resp.ProfilePrintConfigEntity
import com.garrivik.lib_service.http.resp.SatisfactionPopupResp
import java.io.File
import kotlinx.coroutines.flow.Flow

class ProfileVM(private val profileModel: ProfileModel) : BaseViewModel() {
    /**
     * These are the model's own LiveData objects, read once at construction, so anything the model
     * later posts to them is seen by observers of this view model without extra wiring.
     */
    val shopifyLv = profileModel.shopifyLv
    val userScoreLv = profileModel.userScoreLv
    val creatorInfoLiveData = profileModel.creatorInfoLiveData
    val appealLiveData = profileModel.appealLiveData
    val updatePinLiveData = profileModel.updatePinLiveData

    /**
     * Returns the model's Flow uncollected, so the caller picks the scope and lifetime of the
     * collection; every Flow-returning method below follows the same pattern.
     */
    fun modelLike(param: ModelLikeParam): Flow<Boolean> {
        return profileModel.modelLike(param)
    }

    fun getUploadConfig(
        files: List<File>,
        req: ModelUploadConfigParam
    ): Flow<List<ModelUploadConfig>> {
        return profileModel.getUploadConfig(files, req)
    }

    fun checkUid(uid: String): Flow<String> {
        return profileModel.checkUid(uid)
    }

    fun editInfo(info: EditInfoParam) {
        // Returns Unit, so a caller learns the outcome only from state the model updates, never
        // from this method itself.
        serverAwait {
            profileModel.editInfo(info)
        }
    }

    fun shopify(param: ShopifyParam) {
        serverAwait {
            profileModel.shopify(param)
        }
    }

    fun getUserPoints() {
        serverAwait {
            profileModel.getUserPoints()
        }
    }

    fun getCreatorOtherProfile(userId: String) {
        serverAwait {
            profileModel.getCreatorOtherProfile(userId)
        }
    }

    /**
     * This is the only suspending method here, so it must be called from a coroutine; it hands
     * back the model's MutableLiveData as-is, which callers could also write to.
     */
    suspend fun followUser(followeeId: String?,follow: Int): MutableLiveData<Boolean> {
        return profileModel.followUser(followeeId, follow)
    }

    fun getAppealList(param: AppealParam){
        serverAwait {
            profileModel.getAppealList(param)
        }
    }

    fun cancelAppeal(id: Int): Flow<Boolean> {
        return profileModel.cancelAppeal(id)
    }

    fun getPrintCfgList(
        status: String,
        sort: String,
        pageNumber: Int,
        keyword: String = ""
    ): Flow<List<ModelEntity>> {
        return profileModel.getPrintCfgList(status, sort, pageNumber, keyword)
    }

    fun getOtherPrintCfgList(
        userId: String,
        sort: String,
        pageNumber: Int,
        keywords: String = ""
    ): Flow<List<ModelEntity>> {
        return profileModel.getOtherPrintCfgList(userId, sort, pageNumber, keywords)
    }

    fun getPinList(userId: String): Flow<ProfilePrintConfigEntity?> {
        return profileModel.getPinList(userId)
    }

    fun getOtherPinList(userId: String): Flow<ProfilePrintConfigEntity?> {
        return profileModel.getOtherPinList(userId)
    }

    fun updatePinList(modelIds: List<String>) {
        // toMutableList copies the ids into a new list, so whatever the model does to its list
        // leaves the caller's list untouched.
        serverAwait { profileModel. updatePinList(modelIds.toMutableList())}
    }

    fun getLikeList(pageNumber: Int): Flow<List<ModelEntity>> {
        return profileModel.getLikeList(pageNumber)
    }

    /**
     * Takes nextId and pageSize where the other list calls take a pageNumber; the flow's element
     * type is nullable, so collectors must handle null.
     */
    fun getProfileOpenPrintList(
        userId: String,
        nextId: String,
        search: String,
        pageSize: Int
    ): Flow<ProfileOpenPrintList?> {
        return profileModel.getProfileOpenPrintList(userId, nextId, search, pageSize)
    }

    fun searchModelList(searchWord: String, pageNumber: Int): Flow<List<ModelEntity>> {
        return profileModel.searchModelList(searchWord, pageNumber)
    }

    fun getSelfCreatorModelList(
        pageNumber: Int, searchWord: String = "",
    ): Flow<List<ModelEntity>> {
        return profileModel.getSelfCreatorModelList(pageNumber, searchWord)
    }

    fun getOtherCreatorModelList(
        userId: String,
        pageNumber: Int,
        keyword: String = ""
    ): Flow<List<ModelEntity>> {
        return profileModel.getOtherCreatorModelList(userId, pageNumber, keyword)
    }

    fun getSelfCreatorTopModelList(): Flow<List<ModelEntity>> {
        return profileModel.getSelfCreatorTopModelList()
    }

    fun getOtherCreatorTopModelList(userId: String): Flow<List<ModelEntity>> {
        return profileModel.getOtherCreatorTopModelList(userId)
    }

    fun modelDelete(modelId: String): Flow<Boolean> {
        return profileModel.modelDelete(modelId)
    }

    fun configDelete(printConfigId: String): Flow<Boolean> {
        return profileModel.configDelete(printConfigId)
    }

    fun modelPrivate(modelVisibilityParam: ModelVisibilityParam): Flow<Boolean> {
        // The name differs from the model's: this forwards to modelVisible, and configPrivate
        // below likewise forwards to configVisible.
        return profileModel.modelVisible(modelVisibilityParam)
    }

    fun configPrivate(configVisibilityParam: ConfigVisibilityParam): Flow<Boolean> {
        return profileModel.configVisible(configVisibilityParam)
    }

    fun getReviewFeedbackPop(type:String):Flow<SatisfactionPopupResp?>{
        return profileModel.getReviewFeedbackPop(type)
    }
}
