/*
 * Suspending Room access to remote_keys: upsert one key or many, look one up by id, or clear the
 * table.
 */
package com.garrivik.lib_room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garrivik.lib_room.entity.RemoteKey

/**
 * 功能描述:远程数据可缓存的dao
 *
 */
@Dao
interface RemoteKeyDao {

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insertKey(key: RemoteKey)

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insertKeys(keys: List<RemoteKey>)

  /**
   * Compares the id column with the given string and returns null when no row has that id.
   */
  @Query("SELECT * FROM remote_keys WHERE id = :key")
  suspend fun getKeyByMovie(key: String): RemoteKey?

  @Query("DELETE FROM remote_keys")
  suspend fun clearKeys()
}
