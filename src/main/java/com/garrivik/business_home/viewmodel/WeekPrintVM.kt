/*
 * Exposes WeekPrintModel's weekly-print and collect-result LiveData and forwards week-print
 * queries and collecting to it. The two suspend functions return the model's result to a coroutine
 * caller, while the other two run in serverAwait and return nothing.
 */
package com.garrivik.business_home.viewmodel

import com.garrivik.business_home.model.WeekPrintModel
import com.garrivik.lib_common.base.BaseViewModel

class WeekPrintVM constructor(private val model: WeekPrintModel) : BaseViewModel() {

    val weeklyPrintLiveData = model.weeklyPrintLiveData

    val collectResultLv = model.collectResultLv

    suspend fun fetchCurrentWeekPrint() = model.getCurrentWeekPrint()

    fun getArchivesWeekPrintByIssueNo(issueNo: Int) {
        // Passes false to serverAwait, whereas collectCollection uses its default argument.
        serverAwait(false) {
            model.getArchivesWeekPrintByIssueNo(issueNo)
        }
    }

    suspend fun getArchivesWeekPrint(page: Int) = model.getArchivesWeekPrint(page)

    fun collectCollection(id: String, collect: Int) {
        serverAwait {
            model.collectCollection(id, collect)
        }
    }

}
