/*
 * Upgrade modes, each paired with the lowercase string held in its status field.
 */
package com.garrivik.business_device.adapter

enum class UpgradeStatus(val status: String) {

    /**
     * 普通模式
     * */
    NORMAL("normal"),

    /**
     * 客户端升级模式
     * */
    CLIENT("client"),

    /**
     * 固件升级模式
     * */
    DEVICE("device")
}
