/*
 * This is not a data class, so two instances with the same isLogin are still unequal.
 */
package com.garrivik.lib_service.event

class LoginEvent(val isLogin: Boolean)
