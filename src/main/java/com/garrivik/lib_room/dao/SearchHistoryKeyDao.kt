/*
 * Declares Room queries for search words in history_key, keyed by uid: inserts replace conflicting
 * rows, reads list newest date first, deletes remove a uid's rows or trim its oldest.
 */
package com.garrivik.lib_room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garrivik.lib_room.entity.SearchHistoryKeyEntity

@Dao
interface SearchHistoryKeyDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: SearchHistoryKeyEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertList(list: List<SearchHistoryKeyEntity>)

    @Query("SELECT * from history_key WHERE uid = :uid ORDER BY date DESC")
    suspend fun getItems(uid: String): List<SearchHistoryKeyEntity>

    @Query("DELETE FROM history_key WHERE uid = :uid")
    suspend fun clear(uid: String)

    @Query("DELETE FROM history_key WHERE uid = :uid")
    suspend fun deleteItem(uid: String)

    /**
     * Rows are matched by word, so count 2 removes every row holding either of the two oldest
     * words.
     */
    @Query("DELETE FROM history_key WHERE word IN (SELECT word FROM history_key WHERE uid = :uid ORDER BY date ASC LIMIT :count)")
    suspend fun deleteOldestItems(uid: String, count: Int)
}
