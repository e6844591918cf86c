package com.garrivik.lib_common.util.chooser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectorProviders;

import java.io.File;

/**
 * Opens the system camera for PictureSelector. The shot is written to a file in the app's
 * external pictures folder, shared through the app's FileProvider
 * ("&lt;package&gt;.luckProvider", which PictureSelector declares) and noted as PictureSelector's
 * cameraPath, where its onActivityResult picks it up.
 */
public class MeOnCameraInterceptListener implements com.luck.picture.lib.interfaces.OnCameraInterceptListener {

    @Override
    public void openCamera(Fragment fragment, int cameraMode, int requestCode) {
        Context context = fragment.requireContext();
        boolean video = cameraMode == SelectMimeType.ofVideo();
        Intent intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        File dir = context.getExternalFilesDir(video ? "Movies" : "Pictures");
        if (dir == null) dir = context.getCacheDir();
        File output = new File(dir, (video ? "VID_" : "IMG_") + System.currentTimeMillis() + (video ? ".mp4" : ".jpg"));
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".luckProvider", output);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // PictureSelector reads the shot from cameraPath when the camera returns.
        SelectorProviders.getInstance().getSelectorConfig().cameraPath = uri.toString();
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        fragment.startActivityForResult(intent, requestCode);
    }
}
