// Stand-in for Tencent MMKV (native-only, cannot load on the JVM): keeps values in Android SharedPreferences.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.blankj.utilcode.util.Utils;

import java.util.Map;
import java.util.Set;

public class MMKV implements SharedPreferences, SharedPreferences.Editor {

    private static String rootDir;
    private static MMKV defaultInstance;

    private final String id;

    private MMKV(String id) {
        this.id = id;
    }

    /** The current App's preferences: a JVM that runs several tests has a new App for each. */
    private SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences(id, Context.MODE_PRIVATE);
    }

    /** Returns the root directory; values live in the app's SharedPreferences instead. */
    public static String initialize(String root) {
        rootDir = root;
        return rootDir;
    }

    public static synchronized MMKV defaultMMKV() {
        if (defaultInstance == null) {
            defaultInstance = mmkvWithID("mmkv.default");
        }
        return defaultInstance;
    }

    public static MMKV mmkvWithID(String id) {
        return new MMKV(id);
    }

    // MMKV's own put* methods (return Editor, written at once)
    @Override public Editor putString(String key, String value) { prefs().edit().putString(key, value).apply(); return this; }
    @Override public Editor putStringSet(String key, Set<String> values) { prefs().edit().putStringSet(key, values).apply(); return this; }
    @Override public Editor putInt(String key, int value) { prefs().edit().putInt(key, value).apply(); return this; }
    @Override public Editor putLong(String key, long value) { prefs().edit().putLong(key, value).apply(); return this; }
    @Override public Editor putFloat(String key, float value) { prefs().edit().putFloat(key, value).apply(); return this; }
    @Override public Editor putBoolean(String key, boolean value) { prefs().edit().putBoolean(key, value).apply(); return this; }

    /** Bytes are kept as Base64 text. */
    public Editor putBytes(String key, byte[] value) {
        if (value == null) return remove(key);
        return putString(key, Base64.encodeToString(value, Base64.NO_WRAP));
    }

    public byte[] getBytes(String key, byte[] defValue) {
        String s = prefs().getString(key, null);
        return s == null ? defValue : Base64.decode(s, Base64.NO_WRAP);
    }

    /**
     * Real MMKV throws UnsupportedOperationException from getAll and points callers to allKeys;
     * this stub returns the map of the backing SharedPreferences.
     */
    @Override public Map<String, ?> getAll() { return prefs().getAll(); }
    @Override public String getString(String key, String defValue) { return prefs().getString(key, defValue); }
    @Override public Set<String> getStringSet(String key, Set<String> defValues) { return prefs().getStringSet(key, defValues); }
    @Override public int getInt(String key, int defValue) { return prefs().getInt(key, defValue); }
    @Override public long getLong(String key, long defValue) { return prefs().getLong(key, defValue); }
    @Override public float getFloat(String key, float defValue) { return prefs().getFloat(key, defValue); }
    @Override public boolean getBoolean(String key, boolean defValue) { return prefs().getBoolean(key, defValue); }
    @Override public boolean contains(String key) { return prefs().contains(key); }

    public boolean containsKey(String key) { return prefs().contains(key); }

    @Override public Editor edit() { return this; }

    @Override public Editor remove(String key) { prefs().edit().remove(key).apply(); return this; }

    public void removeValueForKey(String key) { prefs().edit().remove(key).apply(); }

    public void clearAll() { prefs().edit().clear().apply(); }

    @Override public Editor clear() { clearAll(); return this; }
    @Override public boolean commit() { return true; }
    @Override public void apply() { }

    /**
     * Real MMKV throws UnsupportedOperationException here; this stub registers the listener on the
     * current App's preferences, which prefs() looks up anew on each call.
     */
    @Override public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        prefs().registerOnSharedPreferenceChangeListener(listener);
    }

    @Override public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        prefs().unregisterOnSharedPreferenceChangeListener(listener);
    }
}
