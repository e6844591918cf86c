/*
 * Deletes the shown score, sending an empty id when no entity is loaded.
 */
package com.garrivik.business_profile.activity.printscore

internal suspend fun PrintScoreEditActivity.deleteScore() {
    printScoreVM.deletePrintCfgScore(entity?.id ?: "").collect(DeleteResultCollector(this))
}
