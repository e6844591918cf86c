/*
 * Declares the Room database sz_database at schema version 8 over five entity tables and exposes
 * one DAO per table. It hands out a single shared instance through getDataBase, which builds it on
 * the first call and reuses it afterwards.
 */
package com.garrivik.lib_room.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.garrivik.lib_room.dao.I18nDao
import com.garrivik.lib_room.dao.ModelDao
import com.garrivik.lib_room.dao.RemoteKeyDao
import com.garrivik.lib_room.dao.SearchHistoryKeyDao
import com.garrivik.lib_room.dao.TrackDao
import com.garrivik.lib_room.entity.RemoteKey
import com.garrivik.lib_room.entity.SZI18nEntity
import com.garrivik.lib_room.entity.SZRecommendEntity
import com.garrivik.lib_room.entity.SearchHistoryKeyEntity
import com.garrivik.lib_room.entity.TrackEntity

// 数据库
@Database(
    entities = [SearchHistoryKeyEntity::class, TrackEntity::class, SZRecommendEntity::class, RemoteKey::class, SZI18nEntity::class],
    version = 8,
    exportSchema = true
)
@TypeConverters(Converters::class)
abstract class SZDatabase : RoomDatabase() {

    // 历史关键字
    abstract fun keyDao(): SearchHistoryKeyDao

    abstract fun trackDao(): TrackDao

    abstract fun remoteKeyDao(): RemoteKeyDao

    abstract fun modelDao(): ModelDao

    abstract fun i18nDao(): I18nDao

    companion object {
        /**
         * Volatile, so an instance set on one thread is seen by the others.
         */
        @Volatile
        private var Instance: SZDatabase? = null

        fun getDataBase(context: Context): SZDatabase {
            // if the Instance is not null, return it, otherwise create a new database instance.
            return synchronized(this) {
                // The outer lock already serializes every call, so this inner lock re-enters the
                // same monitor, and only the null check decides whether to build.
                Instance ?: synchronized(this) {
                    // Queries may run on the main thread. A version change with no migration path
                    // deletes and recreates the stored data instead of failing.
                    Room.databaseBuilder(context, SZDatabase::class.java, "sz_database")
                        .allowMainThreadQueries()
                        .fallbackToDestructiveMigration(true)
                        .build()
                        .also { Instance = it }
                }
            }
        }
    }
}
