// Stand-in for AppUpdater (com.king.app.updater not served): downloads the APK at the URL with OkHttp into the app's files dir, keeps the DownloadState and shows it in a progress notification.
package com.king.app.updater;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.king.app.updater.http.DownloadState;
import com.king.app.updater.util.PermissionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class AppUpdater {

    private static final String TAG = "AppUpdater";
    private static final String CHANNEL_ID = "app_updater";
    private static final int NOTIFY_ID = 0x6170;

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Context context;
    private final String url;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile DownloadState state;

    public AppUpdater(Context context, String url) {
        this.context = context.getApplicationContext();
        this.url = url;
    }

    /** The latest state of this download, or null before start. */
    public DownloadState getState() {
        return state;
    }

    /** Starts the download on a background thread. */
    public void start() {
        if (TextUtils.isEmpty(url)) {
            report(new DownloadState.Error(new IllegalArgumentException("url is empty")));
            return;
        }
        // The download runs on a plain thread here, while the library runs its download in its own
        // service.
        new Thread(this::download, "AppUpdater").start();
    }

    private void download() {
        report(new DownloadState.Start(url));
        File dir = new File(context.getFilesDir(), "apk");
        String name = Uri.parse(url).getLastPathSegment();
        File file = new File(dir, TextUtils.isEmpty(name) ? "update.apk" : name);
        Request request = new Request.Builder().url(url).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            long total = body.contentLength();
            long done = 0;
            int lastPercent = -1;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) (done * 100 / total) : -1;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        report(new DownloadState.Progress((int) done, (int) total));
                    }
                }
            }
            // The stub stops at Success and starts no install of the downloaded APK. The library
            // by default opens the installer once a download finishes.
            report(new DownloadState.Success(file));
        } catch (IOException | RuntimeException e) {
            file.delete();
            report(new DownloadState.Error(e));
        }
    }

    private void report(DownloadState newState) {
        state = newState;
        Log.d(TAG, String.valueOf(newState));
        main.post(() -> notifyState(newState));
    }

    private void notifyState(DownloadState s) {
        if (Build.VERSION.SDK_INT >= 33
                && !PermissionUtils.checkPermission(context, Manifest.permission.POST_NOTIFICATIONS)) {
            return;
        }
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        if (Build.VERSION.SDK_INT >= 26 && manager != null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "App update",
                    NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle("App update")
                .setOnlyAlertOnce(true);
        if (s instanceof DownloadState.Progress) {
            DownloadState.Progress p = (DownloadState.Progress) s;
            builder.setProgress(Math.max(p.getTotal(), 0), p.getProgress(), p.getTotal() <= 0).setOngoing(true);
        } else if (s instanceof DownloadState.Success) {
            builder.setSmallIcon(android.R.drawable.stat_sys_download_done)
                    .setContentText(((DownloadState.Success) s).getFile().getName());
        } else if (s instanceof DownloadState.Error) {
            builder.setContentText(String.valueOf(((DownloadState.Error) s).getCause().getMessage()));
        } else {
            builder.setProgress(0, 0, true).setOngoing(true);
        }
        try {
            NotificationManagerCompat.from(context).notify(NOTIFY_ID, builder.build());
        } catch (SecurityException e) {
            Log.w(TAG, "notification not allowed", e);
        }
    }
}
