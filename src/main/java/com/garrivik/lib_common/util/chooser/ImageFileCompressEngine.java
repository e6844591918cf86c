/*
 * Compresses images for PictureSelector on HlExecutor. onStartCompress copies the uri list and
 * processes it on that executor. For each uri, compress reads the image bounds, decodes with a
 * power-of-two sample size and scales down any size still over the limit. It then writes a JPEG
 * into the cache folder named compress. Each result is posted to the main thread, keyed by the
 * uri's string.
 */
package com.garrivik.lib_common.util.chooser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.LogUtils;
import com.garrivik.lib_common.util.HlExecutor;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Compresses picked images before upload: each is scaled so its longer side is at most
 * {@link #MAX_SIDE} px and saved as JPEG in the cache. Each source is answered once on the main
 * thread, with the new path, or null when it could not be read (the original is then used).
 */
public class ImageFileCompressEngine implements CompressFileEngine {

    private static final int MAX_SIDE = 1920;
    private static final int QUALITY = 80;

    /**
     * A single main-looper handler per engine posts every callback.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        // Only the application context is carried into the background work, not the caller's
        // context.
        Context appContext = context.getApplicationContext();
        // The list is copied, so later changes to the caller's list do not affect the loop.
        ArrayList<Uri> uris = new ArrayList<>(source);
        HlExecutor.execute(() -> {
            for (Uri uri : uris) {
                String result = compress(appContext, uri);
                mainHandler.post(() -> {
                    if (call != null) call.onCallback(uri.toString(), result);
                });
            }
        });
    }

    private static String compress(Context context, Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = open(context, uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            // Zero or unset bounds mean the data could not be decoded as an image.
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null;
            int sample = 1;
            // The sample is doubled only while the next one would still leave the longer side at
            // or above MAX_SIDE. For 8000 px, 8000/2=4000 and 8000/4=2000 both pass, but
            // 8000/8=1000 does not, so the sample is 4 and the decode is about 2000 px.
            while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap;
            try (InputStream in = open(context, uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) return null;
            int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
            // The rest of the excess is removed by exact scaling: a 2000 px long side times
            // 1920/2000 becomes 1920, and the other side is rounded in the same proportion.
            if (longSide > MAX_SIDE) {
                float scale = (float) MAX_SIDE / longSide;
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                        Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
                // createScaledBitmap can hand back the source bitmap itself, which must then stay
                // alive.
                if (scaled != bitmap) bitmap.recycle();
                bitmap = scaled;
            }
            File dir = new File(context.getCacheDir(), "compress");
            if (!dir.exists() && !dir.mkdirs()) return null;
            // The timestamp and the absolute hash of the uri keep file names apart across calls
            // and sources.
            File out = new File(dir, "CMP_" + System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()) + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
            } finally {
                // The bitmap is recycled whether or not writing succeeds.
                bitmap.recycle();
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            LogUtils.e("compress failed: " + uri + " " + e.getMessage());
            return null;
        }
    }

    private static InputStream open(Context context, Uri uri) throws java.io.IOException {
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            return new java.io.FileInputStream(uri.getPath());
        }
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) throw new java.io.FileNotFoundException(uri.toString());
        return in;
    }
}
