/*
 * Caches response bytes per request url in a one-table SQLite database that opens lazily on first
 * use through the application instance. query reads the row for a url, insert writes one row per
 * url and replaces any existing one, and deleteAll empties the table.
 */
package com.garrivik.lib_common.net.support.cache

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.garrivik.lib_common.base.BaseApplication

/**
 * One cached response: the request url and the stored bytes.
 */
class CacheEntity(val url: String, val data: ByteArray?)

/**
 * Response cache keyed by request url, in its own small SQLite database.
 */
object DbHelper {

    private const val DB_NAME = "net_cache.db"
    private const val TABLE = "net_cache"

    /**
     * Built on first access, so BaseApplication.instance must be set by then; a null instance
     * throws at that point.
     */
    private val helper: SQLiteOpenHelper by lazy { OpenHelper(BaseApplication.instance!!) }

    fun query(url: String): CacheEntity? {
        // Columns come back in projection order, url then data, and url is the primary key, so at
        // most one row matches.
        helper.readableDatabase.query(
            TABLE, arrayOf("url", "data"), "url = ?", arrayOf(url), null, null, null
        ).use { cursor ->
            if (!cursor.moveToFirst()) return null
            return CacheEntity(cursor.getString(0), cursor.getBlob(1))
        }
    }

    /**
     * Stores [data] for [url], replacing what was kept for it.
     */
    fun insert(url: String, data: ByteArray) {
        val values = ContentValues().apply {
            put("url", url)
            put("data", data)
        }
        // url is the table's primary key, so with CONFLICT_REPLACE a second insert for the same
        // url overwrites the first row instead of failing.
        helper.writableDatabase.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun deleteAll() {
        helper.writableDatabase.delete(TABLE, null, null)
    }

    private class OpenHelper(context: Context) : SQLiteOpenHelper(context, DB_NAME, null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS $TABLE (url TEXT PRIMARY KEY NOT NULL, data BLOB)")
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
    }
}
