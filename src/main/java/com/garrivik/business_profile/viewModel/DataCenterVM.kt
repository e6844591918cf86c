/*
 * Exposes data-center statistics for models and print configs by delegating each request to the
 * injected DataCenterModel. The LiveData fields are the model's own instances, so whatever the
 * model posts there is what observers of this view model see. Aggregate, daily and detail queries
 * run inside BaseViewModel's serverAwait and return nothing, while the two list queries return the
 * model's Flow.
 */
package com.garrivik.business_profile.viewModel

import com.garrivik.business_profile.model.DataCenterModel
import com.garrivik.lib_common.base.BaseViewModel
import com.garrivik.lib_common.util.SingleLiveData
import com.garrivik.lib_service.http.resp.CoreDataItem
import com.garrivik.lib_service.http.resp.StatsModelListRsp
import com.garrivik.lib_service.http.resp.StatsPoint
import kotlinx.coroutines.flow.Flow

class DataCenterVM(private val dataCenterModel: DataCenterModel) : BaseViewModel() {

    /**
     * Each field is assigned once at construction from the model, so the view model and the model
     * share one SingleLiveData object per result stream.
     */
    val modelStatsLv: SingleLiveData<List<CoreDataItem>> = dataCenterModel.modelStatsLv
    val modelDetailStatsLv: SingleLiveData<List<CoreDataItem>> = dataCenterModel.modelDetailStatsLv
    val statsModelDetailPointsLv: SingleLiveData<List<StatsPoint>> = dataCenterModel.statsModelDetailPointsLv
    val statsPointsLv: SingleLiveData<List<StatsPoint>> = dataCenterModel.statsPointsLv
    /**
     * The name differs from the model's cfgStatsPointsLv, but both refer to the same object.
     */
    val printCfgStatsPointsLv: SingleLiveData<List<StatsPoint>> = dataCenterModel.cfgStatsPointsLv
    val printCfgStatsLv: SingleLiveData<List<CoreDataItem>> = dataCenterModel.printCfgStatsLv
    /**
     * The type is fully qualified because the simple name DataCenterModel already refers to the
     * imported model class.
     */
    val modelDetailLv: SingleLiveData<com.garrivik.lib_service.http.resp.DataCenterModel> = dataCenterModel.modelDetailLv

    fun getModelStatsAll(startDay: String, endDay: String) {
        serverAwait {
            dataCenterModel.getModelStatsAll(startDay, endDay)
        }
    }

    fun getModelStatsDaily(type: String, startDay: String, endDay: String) {
        serverAwait {
            dataCenterModel.getModelStatsDaily(type, startDay, endDay)
        }
    }

    fun getModelDetailStatsDaily(type: String, startDay: String, endDay: String, modelId: String) {
        serverAwait {
            dataCenterModel.getModelDetailStatsDaily(type, startDay, endDay, modelId)
        }
    }

    /**
     * This call is not wrapped in serverAwait: the model's Flow is returned unchanged, and the map
     * of query parameters is passed through untouched.
     */
    fun getStatsModelList(map: Map<String, String>): Flow<StatsModelListRsp?> {
        return dataCenterModel.getStatsModelList(map)
    }

    fun getModelDetailTop(startDay: String, endDay: String, modelId: String) {
        serverAwait {
            dataCenterModel.getModelDetailTop(startDay, endDay, modelId)
        }
    }

    fun getPrintCfgStatsAll(startDay: String, endDay: String) {
        serverAwait {
            dataCenterModel.getPrintCfgStatsAll(startDay, endDay)
        }
    }

    fun getPrintCfgStatsDaily(type: String, startDay: String, endDay: String) {
        serverAwait {
            dataCenterModel.getPrintCfgStatsDaily(type, startDay, endDay)
        }
    }

    /**
     * The id comes first here, unlike the detail daily calls, which take their id last.
     */
    fun getPrintCfgStatsDetail(id: String, startDay: String, endDay: String) {
        serverAwait {
            dataCenterModel.getPrintCfgStatsDetail(id, startDay, endDay)
        }
    }

    fun getPrintCfgStatsList(map: Map<String, String>): Flow<StatsModelListRsp?> {
        return dataCenterModel.getPrintCfgStatsList(map)
    }

    fun getPrintCfgStatsDetailDaily(type: String, startDay: String, endDay: String, cfgId: String) {
        serverAwait {
            dataCenterModel.getPrintCfgStatsDetailDaily(type, startDay, endDay, cfgId)
        }
    }

}
