/*
 * Holds user settings that outside code can read but never assign.
 */
package com.garrivik.lib_service.http.resp

class UserConfig {
    val recommendForYourSwitch = true
    var messageNotify: MessageNotify? = null
        private set
    var profileCompleted: Boolean = false
        private set

}
