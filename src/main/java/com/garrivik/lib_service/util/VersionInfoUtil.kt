/*
 * Supplies fixed in-code data for an about screen: a changelog list of VersionModel entries, each
 * pairing a version string with string resource ids, and a contact list of AboutContactModel
 * entries, one of which holds nested sub-contacts. Each getter builds and returns a new list on
 * every call, so nothing is shared between calls except the version constant.
 */
package com.garrivik.lib_service.util

import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.AboutContactModel
import com.garrivik.lib_service.http.resp.AboutContactSubModel
import com.garrivik.lib_service.http.resp.VersionModel

object VersionInfoUtil {
    /**
     * Matches the version of the last entry added in getVersionList, but nothing links the two, so
     * a release bump needs both edited.
     */
    val version: String = "2.1.0"
    /**
     * 返回一个存储 VersionModel 对象的 ArrayList
     */
    fun getVersionList(): List<VersionModel> {
        val list: MutableList<VersionModel> = ArrayList()
        val ids = intArrayOf(
            R.string.versionTitle1,
            R.string.versionTitle2,
            R.string.versionTitle3,
            R.string.versionTitle4,
            R.string.versionTitle5
        )
        // Entries are appended oldest first, so the newest release sits at the end of the list;
        // 1.0.0 uses the five-id array built above.
        list.add(VersionModel("1.0.0", ids))
        list.add(VersionModel("1.0.1", intArrayOf(R.string.versionTitle6, R.string.versionTitle7, R.string.versionTitle8,R.string.versionTitle9)))
        list.add(VersionModel("2.0.0", intArrayOf(R.string.versionTitle12, R.string.versionTitle13,R.string.versionTitle14)))
        // Uses the same three resource ids as 2.0.0, so both versions show identical notes.
        list.add(VersionModel("2.0.1", intArrayOf(R.string.versionTitle12, R.string.versionTitle13,R.string.versionTitle14)))
        list.add(VersionModel("2.0.2", intArrayOf(R.string.versionTitle16, R.string.versionTitle13)))
        list.add(VersionModel("2.0.3", intArrayOf(R.string.versionTitle17, R.string.versionTitle13)))
        list.add(VersionModel("2.1.0", intArrayOf( R.string.versionTitle13,R.string.versionTitle14)))
        return list
    }

    /**
     * 返回一个存储 AboutContactModel 对象的 ArrayList
     */
    fun getContactList(): List<AboutContactModel> {
        val list: MutableList<AboutContactModel> = ArrayList()

        // These sub-contacts are attached only to the aboutTitle7 entry below.
        val subList: MutableList<AboutContactSubModel?> = ArrayList()
        subList.add(AboutContactSubModel(R.string.aboutTitle10, "contact.one@company.example"))
        subList.add(AboutContactSubModel(R.string.aboutTitle11, "contact.two@company.example"))
        subList.add(AboutContactSubModel(R.string.aboutTitle12, "contact.three@company.example"))
        subList.add(AboutContactSubModel(R.string.aboutTitle13, "contact.four@company.example"))


        list.add(AboutContactModel(R.string.aboutTitle6, "marketing@company.example"))
        // The only entry with an empty address string and the only one given the sub-contact list.
        list.add(AboutContactModel(R.string.aboutTitle7, "", subList))
        list.add(AboutContactModel(R.string.aboutTitle9, "support@company.example"))
        // Repeats the first entry's address under a different title.
        list.add(AboutContactModel(R.string.aboutTitle16, "marketing@company.example"))

        return list
    }

}
