/*
 * Wraps MMKV's default instance as a typed key-value store. put dispatches on the value's runtime
 * type, and each getter returns its default for a missing key. The init block calls
 * MMKV.initialize with the app files path on first use of SpUtil, before the lazy kv is created.
 */
package com.garrivik.lib_common.util

import android.content.SharedPreferences
import com.blankj.utilcode.util.PathUtils
import com.tencent.mmkv.MMKV

object SpUtil {

    init {
        MMKV.initialize(PathUtils.getInternalAppFilesPath())
    }

    private val kv by lazy { MMKV.defaultMMKV() }

    /**
     * Only Boolean, ByteArray, Float, Int, Long and String values are stored. Null, Double or any
     * other type throws IllegalStateException and writes nothing.
     */
    fun put(key: String, value: Any?) {
        when (value) {
            is Boolean -> kv.putBoolean(key, value)
            is ByteArray -> kv.putBytes(key, value)
            is Float -> kv.putFloat(key, value)
            is Int -> kv.putInt(key, value)
            is Long -> kv.putLong(key, value)
            is String -> kv.putString(key, value)
            else -> error("${value?.javaClass?.simpleName} Not Supported By SpUtil")
        }
    }

    fun contains(key: String) = kv.contains(key)

    fun getBoolean(key: String, defValue: Boolean = false): Boolean {
        return kv.getBoolean(key, defValue)
    }

    fun getBytes(key: String, defValue: ByteArray? = null): ByteArray? {
        return kv.getBytes(key, defValue)
    }

    fun getFloat(key: String, defValue: Float = 0f): Float {
        return kv.getFloat(key, defValue)
    }

    fun getInt(key: String, defValue: Int = 0): Int {
        return kv.getInt(key, defValue)
    }

    fun getLong(key: String, defValue: Long = 0): Long {
        return kv.getLong(key, defValue)
    }

    fun getString(key: String, defValue: String? = null): String? {
        return kv.getString(key, defValue)
    }

    /**
     * remove goes through the SharedPreferences.Editor interface and returns an editor, while
     * removeValue calls MMKV directly.
     */
    fun remove(key: String): SharedPreferences.Editor = kv.remove(key)

    fun removeValue(key: String) = kv.removeValueForKey(key)

    fun clearAll() = kv.clearAll()
}
