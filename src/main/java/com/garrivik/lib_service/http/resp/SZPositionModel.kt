/*
 * Mutable location entry with a selection flag and a total. Equality and hashing both compare all
 * three fields, so two entries with the same values count as the same entry.
 */
package com.garrivik.lib_service.http.resp

class SZPositionModel {
    var select: Boolean = false
    var total: Int = 0
    var locationName: String = ""


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so a subclass instance never equals a base instance.
        if (javaClass != other?.javaClass) return false

        other as SZPositionModel

        if (total != other.total) return false
        if (select != other.select) return false
        if (locationName != other.locationName) return false

        return true
    }

    /**
     * Example: total 2, select false (hash 1237) and an empty name (hash 0) give (2*31+1237)*31 =
     * 40269. Changing a field changes the hash, so an entry changed while stored in a hash set or
     * map may not be found again.
     */
    override fun hashCode(): Int {
        var result = total
        result = 31 * result + select.hashCode()
        result = 31 * result + locationName.hashCode()
        return result
    }

}
