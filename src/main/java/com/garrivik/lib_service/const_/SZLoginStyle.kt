/*
 * Gives each login style a fixed Int value, equal to its declaration order.
 */
package com.garrivik.lib_service.const_

enum class SZLoginStyle(val value: Int) {
    phone(0),
    email(1),
    wechat(2),
    google(3),
    facebook(4)
}
