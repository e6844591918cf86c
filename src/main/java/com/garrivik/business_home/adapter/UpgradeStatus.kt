/*
 * Enumerates three statuses, each paired with a lowercase string value.
 */
package com.garrivik.business_home.adapter

enum class UpgradeStatus(val status: String) {
    NORMAL("normal"),
    CLIENT("client"),
    DEVICE("device");
}
