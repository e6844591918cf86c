/*
 * Crops images for PictureSelector without showing a crop screen. onStartCrop cuts a centred
 * square from srcUri with cropSquare and writes it as a quality-90 JPEG to destinationUri. It then
 * packs the output uri, the size and a 1:1 aspect ratio into an Intent; on any exception it packs
 * the error and Crop.RESULT_CROP_ERROR instead. In both cases the Intent reaches the fragment's
 * onActivityResult with the given request code, on the main thread.
 */
package com.garrivik.lib_common.util.chooser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.LogUtils;
import com.luck.picture.lib.config.Crop;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Square crop for avatars: the centred square of the picked image, at most {@link #MAX_SIDE} px,
 * written to the destination PictureSelector gives and handed back as its crop result.
 */
public class ImageFileCropEngine implements com.luck.picture.lib.engine.CropFileEngine {

    private static final int MAX_SIDE = 1080;

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource,
                            int requestCode) {
        Context context = fragment.requireContext();
        Intent data = new Intent();
        int resultCode;
        try {
            Bitmap square = cropSquare(context, srcUri);
            try (OutputStream os = context.getContentResolver().openOutputStream(destinationUri)) {
                if (os == null) throw new java.io.FileNotFoundException(destinationUri.toString());
                square.compress(Bitmap.CompressFormat.JPEG, 90, os);
            }
            data.putExtra(MediaStore.EXTRA_OUTPUT, destinationUri);
            data.putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, square.getWidth());
            data.putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, square.getHeight());
            data.putExtra(Crop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, 1f);
            // The bitmap is recycled only after its width and height have been read into the
            // Intent.
            square.recycle();
            resultCode = Activity.RESULT_OK;
        } catch (Exception e) {
            LogUtils.e("crop failed: " + srcUri + " " + e.getMessage());
            data.putExtra(Crop.EXTRA_ERROR, e);
            resultCode = Crop.RESULT_CROP_ERROR;
        }
        // Delivered after this call returns, as a real crop screen's result would be.
        int code = resultCode;
        new Handler(Looper.getMainLooper()).post(() -> {
            // The post runs later, when the fragment may already be detached, so delivery is
            // skipped in that case.
            if (fragment.isAdded()) fragment.onActivityResult(requestCode, code, data);
        });
    }

    private static Bitmap cropSquare(Context context, Uri uri) throws java.io.IOException {
        Bitmap bitmap;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, opts);
        }
        // The sample comes from the shorter side, because that side becomes the square's edge.
        int minSide = Math.min(opts.outWidth, opts.outHeight);
        opts.inJustDecodeBounds = false;
        // For a 4000x3000 image, 3000/2=1500 passes and 3000/4=750 does not, so the sample is 2
        // and the decode is 2000x1500.
        opts.inSampleSize = 1;
        while (minSide / (opts.inSampleSize * 2) >= MAX_SIDE) opts.inSampleSize *= 2;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, opts);
        }
        if (bitmap == null) throw new java.io.IOException("not an image: " + uri);
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // The offsets are half the excess on each axis: 2000x1500 gives x 250 and y 0, which
        // leaves a 1500 px square.
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
                (bitmap.getHeight() - side) / 2, side, side);
        // A 1500 px square is then scaled to exactly 1080x1080.
        if (side > MAX_SIDE) {
            Bitmap scaled = Bitmap.createScaledBitmap(square, MAX_SIDE, MAX_SIDE, true);
            if (scaled != square) square.recycle();
            square = scaled;
        }
        // createBitmap can return the source itself when the square covers all of it, so the
        // source is recycled only when the square is a different bitmap.
        if (square != bitmap) bitmap.recycle();
        return square;
    }
}
