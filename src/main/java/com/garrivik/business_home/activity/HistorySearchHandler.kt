/*
 * Forwards each search string to the activity, tagged with "history" as its source.
 */
package com.garrivik.business_home.activity

internal class HistorySearchHandler(
    private val activity: ModelSearchActivity
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        activity.searchWord(it, "history")
    }
}
