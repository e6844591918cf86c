/*
 * Supplies the three profile tab pages in tab order (home, models list, praise), calling each
 * newInstance again on every invoke; this order lines up with the three titles in
 * MyProfileFragmentTitles.
 */
package com.garrivik.business_profile.fragment

import androidx.databinding.ViewDataBinding

import com.garrivik.lib_common.base.BaseFragment

object MyProfileFragmentFragments: () -> List<BaseFragment<out ViewDataBinding>> {
    override fun invoke(): List<BaseFragment<out ViewDataBinding>> {
        return listOf(
            ProfileHomeFragment.newInstance(),
            ProfileModelsListFragment.newInstance(),
            ProfilePraiseFragment.newInstance()
        )
    }

}
