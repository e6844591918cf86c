package com.garrivik.business_login.activity

import androidx.fragment.app.Fragment

/**
 * The fragments of MainActivity's three tabs. They live in other modules and are obtained through
 * ARouter: Home from the HomeService provider, Device and Mine by their fragment routes.
 */
internal object HomeProvider {

    fun homeFragment(): Fragment = MainActivityFragmentHome()

    fun deviceFragment(): Fragment = MainActivityFragmentDevice()

    fun mineFragment(): Fragment = MainActivityFragmentMyProfile()
}
