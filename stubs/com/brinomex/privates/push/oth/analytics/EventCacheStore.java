// Stand-in for the brinomex push SDK's EventCacheStore (vendor SDK not served): assembled reports waiting for upload, one file each under analytics/cache in the files dir.
package com.brinomex.privates.push.oth.analytics;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public final class EventCacheStore {

    private EventCacheStore() {
    }

    private static File dir(Context context) {
        File dir = new File(context.getFilesDir(), "analytics/cache");
        dir.mkdirs();
        return dir;
    }

    /** Stores one report under a new key (time-ordered). */
    public static synchronized void saveCachedEvent(Context context, String content) {
        String key = System.currentTimeMillis() + "_" + UUID.randomUUID().toString().substring(0, 8);
        try {
            Files.write(new File(dir(context), key).toPath(), content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Logger.e("EventCacheStore", "save failed: " + e.getMessage());
        }
    }

    /** Keys of the cached reports, oldest first. */
    public static synchronized List<String> getCachedKeys(Context context) {
        String[] names = dir(context).list();
        List<String> keys = new ArrayList<>(names == null ? new ArrayList<>() : Arrays.asList(names));
        keys.sort(null);
        return keys;
    }

    /** The cached report, or null when there is none. */
    public static synchronized String getCachedEvent(Context context, String key) {
        File file = new File(dir(context), key);
        if (!file.isFile()) return null;
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static synchronized void removeCachedEvent(Context context, String key) {
        new File(dir(context), key).delete();
    }
}
