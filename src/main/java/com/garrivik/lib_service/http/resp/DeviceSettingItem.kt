/*
 * Represents a settings row as a title, a subtitle and an arrow flag.
 */
package com.garrivik.lib_service.http.resp

data class DeviceSettingItem(var title: String, var subTitle: String, val isShowArrow: Boolean) {

    /**
     * Two items are equal only when they share a class and all three properties match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DeviceSettingItem

        if (isShowArrow != other.isShowArrow) return false
        if (title != other.title) return false
        if (subTitle != other.subTitle) return false

        return true
    }

    /**
     * Combines the three properties with multiplier 31, so equal items hash alike, but changing
     * title or subTitle changes the hash.
     */
    override fun hashCode(): Int {
        var result = isShowArrow.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + subTitle.hashCode()
        return result
    }
}
