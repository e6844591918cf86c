/*
 * Requests one runtime permission through a headless fragment and reports the grant result to a
 * callback. requestPermission reuses or adds the fragment under a fixed tag, then calls request,
 * which stores the callback and launches the system prompt. The result handler invokes the
 * callback and removes the fragment.
 */
package com.garrivik.business_profile.xpopup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

class PermissionFragment : Fragment() {

    /**
     * Only the latest callback is kept, so a second request made before the result arrives
     * replaces the first.
     */
    private var callback: ((Boolean) -> Unit)? = null

    // Reports the result, then detaches this headless fragment
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            callback?.invoke(isGranted)
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }

    fun request(permission: String, cb: (Boolean) -> Unit) {
        callback = cb
        permissionLauncher.launch(permission)
    }

    companion object {

        private const val TAG = "permission_fragment"

        fun requestPermission(
            activity: AppCompatActivity,
            permission: String,
            cb: (Boolean) -> Unit
        ) {
            var permissionFragment =
                activity.supportFragmentManager.findFragmentByTag(TAG) as? PermissionFragment
            if (permissionFragment == null) {
                permissionFragment = PermissionFragment()
                // commitNow attaches the fragment right away, before request launches the
                // permission prompt.
                activity.supportFragmentManager.beginTransaction()
                    .add(permissionFragment, TAG)
                    .commitNowAllowingStateLoss()
            }
            permissionFragment.request(permission, cb)
        }
    }
}
