/*
 * Declares blocking Room access to sz_track rows, replacing conflicting inserts and listing a
 * uid's tracks with the newest ts first.
 */
package com.garrivik.lib_room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garrivik.lib_room.entity.TrackEntity

@Dao
interface TrackDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: TrackEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertList(list: List<TrackEntity>)

    @Query("SELECT * from sz_track WHERE uid = :id ORDER BY ts DESC")
    fun getItems(id: String): List<TrackEntity>

    @Delete
    fun clear(list: List<TrackEntity>)

    /**
     * Only rows whose uid is the text '0' are deleted, not the whole table.
     */
    @Query("DELETE FROM sz_track WHERE uid = '0'")
    fun clearTable()
}
