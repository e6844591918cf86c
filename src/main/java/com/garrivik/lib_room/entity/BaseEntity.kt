/*
 * Gives entities an overridable view type that is -1 unless a subclass overrides it.
 */
package com.garrivik.lib_room.entity

open class BaseEntity {

    open fun itemViewType(): Int {
        return -1
    }

}
