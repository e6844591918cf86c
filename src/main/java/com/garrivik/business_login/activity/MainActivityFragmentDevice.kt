/*
 * Builds the device tab's fragment on each call through an ARouter path lookup, cast to Fragment.
 */
package com.garrivik.business_login.activity

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter

internal object MainActivityFragmentDevice : () -> Fragment {
    override fun invoke(): Fragment {
        return ARouter.getInstance().build("/device/devFragment").navigation() as Fragment
    }
}
