/*
 * Passes the model-detail screen's requests to ModelDetailModel in two styles. Some are
 * fire-and-forget calls wrapped in serverAwait that return nothing. The others hand back the
 * model's Flow for the caller to collect. The LiveData fields are the model's own instances
 * re-exposed, not copies, so the model's writes and the screen's observers meet on the same
 * objects. None of the methods reads state of this class; page and pageSize are kept only for
 * callers.
 */
package com.garrivik.business_home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrivik.business_home.model.LoadState
import com.garrivik.business_home.model.ModelDetailModel
import com.garrivik.lib_common.base.BaseViewModel
import com.garrivik.lib_common.util.SingleLiveData
import com.garrivik.lib_room.entity.SZModelEntity
import com.garrivik.lib_service.http.req.AddPrintParam
import com.garrivik.lib_service.http.req.AddToCartParam
import com.garrivik.lib_service.http.req.CheckoutCartParam
import com.garrivik.lib_service.http.req.DownloadReportParam
import com.garrivik.lib_service.http.req.ModelLikeParam
import com.garrivik.lib_service.http.req.ModelRelatedParam
import com.garrivik.lib_service.http.resp.CfgFileRsp
import com.garrivik.lib_service.http.resp.DeviceListModel
import com.garrivik.lib_service.http.resp.FilamentAddCartResp
import com.garrivik.lib_service.http.resp.FilamentCheckoutResp
import com.garrivik.lib_service.http.resp.FilamentRecommendListResp
import com.garrivik.lib_service.http.resp.ModelDetail
import com.garrivik.lib_service.http.resp.ModelLikeRsp
import com.garrivik.lib_service.http.resp.PrintCfgDetailEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

class ModelDetailVM(private val modelDetailModel: ModelDetailModel) : BaseViewModel() {
    val modelDetailLiveData: MutableLiveData<ModelDetail?> = modelDetailModel.modelDetailLiveData
    val modelLikeLiveData: SingleLiveData<ModelLikeRsp?> = modelDetailModel.modelLikeLiveData
    val modelRelatedLiveData: SingleLiveData<List<SZModelEntity>?> = modelDetailModel.modelRelatedLiveData
    val cfgFileRspLv: MutableLiveData<CfgFileRsp> = modelDetailModel.cfgFileRspLv
    val loadStateLv: SingleLiveData<LoadState> = modelDetailModel.loadStateLv
    val filamentsLv: SingleLiveData<FilamentRecommendListResp?> = modelDetailModel.filamentsLv
    /**
     * Starts at 1. getRecommendFilament takes its own page argument, which shadows this field, so
     * the number passed there is what reaches the model, not this one.
     */
    var page = 1
    val pageSize = 20

    fun getModelDetail(id: String) {
        // serverAwait is given false here and in modelRelated, but its default in the other
        // wrapped calls; what the flag changes is decided in BaseViewModel.
        serverAwait(false) {
            modelDetailModel.getModelDetail(id)
        }
    }

    fun modelLike(param: ModelLikeParam) {
        serverAwait {
            modelDetailModel.modelLike(param)
        }
    }

    fun modelRelated(param: ModelRelatedParam) {
        serverAwait(false) {
            modelDetailModel.modelRelated(param)
        }
    }

    fun addPrint(addPrintParam: AddPrintParam): Flow<Boolean> {
        return modelDetailModel.addPrint(addPrintParam)
    }

    fun deletePrint(ids: String): Flow<Boolean> {
        return modelDetailModel.deletePrint(ids)
    }

    fun follow(id: String, follow: Int): Flow<Boolean> {
        return modelDetailModel.userFollow(id, follow)
    }

    fun reportDownload(req: DownloadReportParam) {
        serverAwait {
            modelDetailModel.reportDownload(req)
        }
    }

    fun getPrintCfgDetail(id: String): Flow<PrintCfgDetailEntity> {
        // filterNotNull drops null emissions, so if the model emits null the collector receives
        // nothing for it rather than a null detail; getDeviceAllList behaves the same way.
        return modelDetailModel.getPrintCfgDetail(id).filterNotNull()
    }

    fun getFileCfgs(id: String): Flow<CfgFileRsp> {
        return modelDetailModel.getFileCfgs(id)
    }

    fun getDeviceAllList(param: Map<String, String>): Flow<DeviceListModel> {
        return modelDetailModel.getDeviceAllList(param).filterNotNull()
    }

    /** 分页拉取推荐耗材。 */
    fun getRecommendFilament(
        modelId: String,
        websiteId: Int,
        productType: String,
        page: Int,
    ) {
        // Returns nothing to the caller. This differs from addFilamentToCart and
        // checkoutFilamentCart below, whose Flows are not filtered and so may emit null.
        serverAwait {
            modelDetailModel.getRecommendFilament(modelId, websiteId, productType, page)
        }
    }

    fun addFilamentToCart(param: AddToCartParam): Flow<FilamentAddCartResp?> {
        return modelDetailModel.addFilamentToCart(param)
    }

    fun checkoutFilamentCart(param: CheckoutCartParam): Flow<FilamentCheckoutResp?> {
        return modelDetailModel.checkoutFilamentCart(param)
    }
}
