/*
 * Serves the point-benefit screen by re-publishing the LiveData objects owned by PointBenefitModel
 * and forwarding each request to that model. Most request methods run the model call inside
 * BaseViewModel's serverAwait block and return nothing, so results reach the UI only through the
 * shared LiveData fields. getPointMallDetail instead returns the model's Flow directly.
 */
package com.garrivik.business_profile.viewModel

import androidx.lifecycle.MutableLiveData
import com.garrivik.business_profile.model.PointBenefitModel
import com.garrivik.lib_common.base.BaseViewModel
import com.garrivik.lib_common.util.LocaleHelper
import com.garrivik.lib_common.util.SingleLiveData
import com.garrivik.lib_service.http.req.ScoreMallListParam
import com.garrivik.lib_service.http.req.ShopifyParam
import com.garrivik.lib_service.http.resp.BannerItem
import com.garrivik.lib_service.http.resp.SZBenefitModel
import com.garrivik.lib_service.http.resp.ScoreMallDetailRsp
import com.garrivik.lib_service.http.resp.ScoreMallListRsp
import com.garrivik.lib_service.http.resp.ScoreSignRsp
import com.garrivik.lib_service.http.resp.ScoreSiteListRsp
import com.garrivik.lib_service.http.resp.ScoreTaskListRsp
import kotlinx.coroutines.flow.Flow

class PointBenefitVM (private val pointBenefitModel: PointBenefitModel): BaseViewModel(){
    /**
     * Each field holds the model's own instance rather than a copy, so any value the model posts
     * is seen by observers of this VM.
     */
    val pointBenefitLiveData: MutableLiveData<List<SZBenefitModel>> = pointBenefitModel.pointBenefitLiveData
    val pointTaskLv:SingleLiveData<ScoreTaskListRsp?> = pointBenefitModel.pointTaskLv
    val pointSiteLv:SingleLiveData<ScoreSiteListRsp?> = pointBenefitModel.pointSiteLv
    val pointMallLv:SingleLiveData<ScoreMallListRsp?> = pointBenefitModel.pointMallLv
    val bannerList:SingleLiveData<List<BannerItem>> = pointBenefitModel.bannerList
    val pointSignLv:SingleLiveData<ScoreSignRsp?> = pointBenefitModel.pointSignLv
    val pointMallDetailLv:SingleLiveData<ScoreMallDetailRsp> = pointBenefitModel.pointMallDetailLv

    fun getPointBenefit() {
        serverAwait {
            // The !! makes this fail with NullPointerException when no current language is set,
            // before the model is called.
            pointBenefitModel.getPointBenefit(LocaleHelper.getCurrentLanguage()!!)
        }
    }

    fun shopify(param: ShopifyParam, shopUrl: String, title: String) {
        serverAwait{
            pointBenefitModel.shopify(param, shopUrl, title)
        }
    }

    fun signPoint(){
        serverAwait {
            pointBenefitModel.signPoint()
        }
    }
    fun getPointTaskList(){
        serverAwait {
            pointBenefitModel.getPointTaskList()
        }
    }

    fun getPointMallList(param: ScoreMallListParam){
        serverAwait {
            pointBenefitModel.getPointMallList(param)
        }
    }

    /**
     * This returns the Flow without serverAwait, so the caller must collect it and handle a null
     * value itself.
     */
    fun getPointMallDetail(param:String):Flow<ScoreMallDetailRsp?>{
        return pointBenefitModel.getPointMallDetail(param)
    }

    fun getPointSiteList(){
        serverAwait {
            pointBenefitModel.getPointSiteList()
        }
    }

    fun getPointRule(){
        serverAwait {
            pointBenefitModel.getPointRule()
        }
    }

    fun getBanner(){
        // Only this call passes showLoading = false. Every other request here uses serverAwait's
        // default for that flag.
        serverAwait(showLoading = false) {
            pointBenefitModel.getBanner()
        }
    }
}
