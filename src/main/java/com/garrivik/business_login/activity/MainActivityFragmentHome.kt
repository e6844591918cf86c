/*
 * Supplies the home tab's fragment by asking the ARouter-provided HomeService for it; it creates
 * nothing itself.
 */
package com.garrivik.business_login.activity

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.garrivik.router.HomeService

internal object MainActivityFragmentHome : () -> Fragment {
    override fun invoke(): Fragment {
        return ARouter.getInstance().navigation(HomeService::class.java).getHomeFragment()
    }
}
