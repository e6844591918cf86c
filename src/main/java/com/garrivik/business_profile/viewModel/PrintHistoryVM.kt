/*
 * Exposes print-history listing, deletion, reprinting, device lookups and MQTT topic fetching to
 * the UI by running each request on PrintHistoryModel inside BaseViewModel's serverAwait block. No
 * method returns a result. Callers observe the LiveData fields, which hold the model's own
 * LiveData objects, so each outcome shows up wherever the model publishes it.
 */
package com.garrivik.business_profile.viewModel

import com.garrivik.business_profile.model.PrintHistoryModel
import com.garrivik.lib_common.base.BaseViewModel
import com.garrivik.lib_service.http.req.ReopenPrintParam

/**
 * 数据交互
 */
class PrintHistoryVM(private val historyModel: PrintHistoryModel) : BaseViewModel() {

    /**
     * Each field is read once when the view model is built, so observers keep the objects the
     * model held at that moment.
     */
    val historyLiveData = historyModel.historyLiveData
    val historyOldLiveData = historyModel.historyOldLiveData
    val hasNextPageLiveData = historyModel.hasNextPageLiveData
    val historyLastIdLiveData = historyModel.historyLastIdLiveData
    val deleteLiveData = historyModel.deleteLiveData
    val deleteAllLiveData = historyModel.deleteAllLiveData
    val deleteBatchLiveData = historyModel.deleteBatchLiveData
    val deviceLiveData = historyModel.deviceLiveData
    val allDeviceLiveData = historyModel.allDeviceLiveData
    val printResultLiveData = historyModel.printResultLiveData
    val topicsLiveData = historyModel.topicsLiveData

    fun getPrintHistoryList(lastId: String) {
        serverAwait {
            historyModel.getPrintHistoryList(lastId)
        }
    }

    /**
     * Pages by page number, while getPrintHistoryList pages by the lastId it is given.
     */
    fun getV2PrintHistoryList(page: Int) {
        serverAwait {
            historyModel.getV2PrintHistoryList(page)
        }
    }

    fun deleteHistory(jobId: String) {
        serverAwait {
            historyModel.deleteHistory(jobId)
        }
    }

    fun deleteAllHistory() {
        serverAwait {
            historyModel.deleteAllHistory()
        }
    }

    /**
     * The id list is forwarded as given, with no check here for empty or duplicate ids.
     */
    fun deleteBatchHistory(ids: List<String>) {
        serverAwait {
            historyModel.deleteBatchHistory(ids)
        }
    }

    fun reopenPrint(req: ReopenPrintParam) {
        serverAwait {
            historyModel.reopenPrint(req)
        }
    }

    fun getHistoryDeviceDetail(id: String) {
        serverAwait {
            historyModel.getHistoryDeviceDetail(id)
        }
    }

    /**
     * All four filters are passed through unchanged, with no defaults applied here.
     */
    fun getAllDevice(currentPage: Int, position: String, status: String, type: String) {
        serverAwait {
            historyModel.getAllDevice(currentPage, position, status, type)
        }
    }

    fun getMqttTopics() {
        serverAwait {
            historyModel.getMqttTopics()
        }
    }


}
