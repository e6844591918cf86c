/*
 * Wraps the default MMKV instance as a small key-value store, initializing MMKV under the app's
 * internal files path when the object first loads.
 */
package com.garrivik.track.util

import android.content.SharedPreferences
import com.blankj.utilcode.util.PathUtils
import com.tencent.mmkv.MMKV

object SpUtil {
    /**
     * This is lazy, so defaultMMKV runs only after the init block has called initialize.
     */
    private val kv: MMKV by lazy { MMKV.defaultMMKV() }

    init {
        MMKV.initialize(PathUtils.getInternalAppFilesPath())
    }

    fun put(key: String, value: Any?) {
        // Dispatches on the runtime type; null or any other type throws IllegalStateException
        // naming the class.
        when (value) {
            is String -> kv.putString(key, value)
            is Long -> kv.putLong(key, value)
            is Int -> kv.putInt(key, value)
            is Boolean -> kv.putBoolean(key, value)
            is Float -> kv.putFloat(key, value)
            is ByteArray -> kv.putBytes(key, value)
            else -> error("${value?.javaClass?.simpleName} Not Supported By SpUtil")
        }
    }

    fun contains(key: String): Boolean {
        return kv.contains(key)
    }

    fun getString(key: String, defValue: String? = null) = kv.getString(key, defValue)
    fun getInt(key: String, defValue: Int = 0) = kv.getInt(key, defValue)
    fun getFloat(key: String, defValue: Float = 0f) = kv.getFloat(key, defValue)
    fun getBoolean(key: String, defValue: Boolean = false) = kv.getBoolean(key, defValue)
    fun getBytes(key: String, defValue: ByteArray? = null) = kv.getBytes(key, defValue)
    fun getLong(key: String, defValue: Long = 0L) = kv.getLong(key, defValue)

    /**
     * Returns the editor from MMKV's SharedPreferences-style remove, unlike removeValue, which
     * returns nothing.
     */
    fun remove(key: String): SharedPreferences.Editor {
        return kv.remove(key)
    }

    fun removeValue(key: String) {
        kv.removeValueForKey(key)
    }

    /**
     * Removes every key in the default instance.
     */
    fun clearAll() {
        kv.clearAll()
    }
}
