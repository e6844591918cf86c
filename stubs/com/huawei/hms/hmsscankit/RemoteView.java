// Stand-in for Huawei HMS Scan Kit's RemoteView (library not served): a scanner is a device, so this view "scans" the text a test or run hands it (scan or RemoteView.scanText) and delivers it to the registered callback while it is running.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;

import java.lang.ref.WeakReference;

public class RemoteView extends FrameLayout {

    /** The scanner that is running now (between onResume and onPause). */
    private static WeakReference<RemoteView> running = new WeakReference<>(null);

    private final Rect boundingBox;
    private final boolean continuouslyScan;
    private final int[] formats;
    private OnResultCallback callback;
    private boolean lightOn;
    private boolean scanned;

    private RemoteView(Activity activity, Rect boundingBox, boolean continuouslyScan, int[] formats) {
        super(activity);
        this.boundingBox = boundingBox;
        this.continuouslyScan = continuouslyScan;
        this.formats = formats;
        setBackgroundColor(Color.BLACK);
    }

    /** Hands text to the running scanner as a QR code; false when no scanner is running. */
    public static boolean scanText(String text) {
        RemoteView view = running.get();
        if (view == null) return false;
        view.scan(text);
        return true;
    }

    /** Delivers text as one scanned QR code, once unless continuous scanning is on. */
    public void scan(String text) {
        if (callback == null || (scanned && !continuouslyScan)) return;
        scanned = true;
        HmsScan[] result = {new HmsScan(formats.length > 0 ? formats[0] : HmsScan.QRCODE_SCAN_TYPE, text)};
        post(() -> callback.onResult(result));
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.callback = callback;
    }

    public void switchLight() {
        lightOn = !lightOn;
    }

    public boolean getLightStatus() {
        return lightOn;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
        scanned = false;
        running = new WeakReference<>(this);
    }

    public void onPause() {
        if (running.get() == this) running = new WeakReference<>(null);
    }

    public void onStop() {
    }

    public void onDestroy() {
        onPause();
        callback = null;
    }

    public static class Builder {

        private Activity activity;
        private Rect boundingBox;
        private boolean continuouslyScan = true;
        private int[] formats = {HmsScan.ALL_SCAN_TYPE};

        public Builder setContext(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setBoundingBox(Rect rect) {
            this.boundingBox = rect;
            return this;
        }

        public Builder setContinuouslyScan(boolean continuouslyScan) {
            this.continuouslyScan = continuouslyScan;
            return this;
        }

        public Builder setFormat(int format, int... formats) {
            int[] all = new int[formats.length + 1];
            all[0] = format;
            System.arraycopy(formats, 0, all, 1, formats.length);
            this.formats = all;
            return this;
        }

        public RemoteView build() {
            return new RemoteView(activity, boundingBox, continuouslyScan, formats);
        }
    }
}
