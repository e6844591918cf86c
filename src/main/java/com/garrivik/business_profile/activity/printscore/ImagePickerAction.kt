/*
 * Opens a bottom list with a camera option and an album option, and routes the chosen index to the
 * activity.
 */
package com.garrivik.business_profile.activity.printscore

import android.Manifest
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

import com.garrivik.lib_resource.R
import com.lxj.xpopup.XPopup

/**
 * 底部弹窗，用于选择相机或本地图片
 */
internal class ImagePickerAction(
    private val activity: PrintScoreEditActivity,
) : () -> Unit {
    override fun invoke() {
        XPopup.Builder(activity)
            .hasNavigationBar(false)
            .asBottomList(
                null, arrayOf(
                    activity.getString(R.string.editUserInfoTitle7),
                    activity.getString(R.string.editUserInfoTitle8)
                ),
                null
            ) { position, _ ->
                when (position) {
                    // Index 0 matches the first array entry (editUserInfoTitle7), so the array
                    // order must stay in step with these branches.
                    0 -> {
                        if (ContextCompat.checkSelfPermission(
                                activity,
                                Manifest.permission.CAMERA
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            // Without camera permission, a permission request is launched through
                            // openCameraLauncher instead of opening the camera, and that
                            // launcher's result handling decides what follows.
                            activity.openCameraLauncher.launch(Manifest.permission.CAMERA)
                        } else {
                            activity.openCamera()
                        }
                    }

                    // Index 1 opens the album and needs no permission check here.
                    1 -> {
                        activity.openAlbum()
                    }
                }
            }
            .show()
    }
}
