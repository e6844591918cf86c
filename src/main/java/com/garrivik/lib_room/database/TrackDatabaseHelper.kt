/*
 * Wraps the track DAO of the shared database so callers can pass a nullable context. Every method
 * does nothing when the context is null, and getTracks then returns an empty list.
 */
package com.garrivik.lib_room.database

import android.content.Context
import com.garrivik.lib_room.entity.TrackEntity

object TrackDatabaseHelper {


    fun getTracks(context: Context?, uid: String): List<TrackEntity> {
        if (context != null) {
            return SZDatabase.getDataBase(context).trackDao().getItems(uid)
        }
        // A null context reads as having no stored tracks rather than as an error, so callers need
        // no null check of their own.
        return emptyList()
    }

    fun addTrack(context: Context?, track: TrackEntity) {
        if (context != null) {
            SZDatabase.getDataBase(context).trackDao().insert(track)
        }
    }

    fun addTracks(context: Context?, tracks: List<TrackEntity>) {
        if (context != null) {
            SZDatabase.getDataBase(context).trackDao().insertList(tracks)
        }

    }

    fun clearTracks(context: Context?, list: List<TrackEntity>) {
        if (context != null) {
            SZDatabase.getDataBase(context).trackDao().clear(list)
        }
    }

    fun clearTable(context: Context?) {
        if (context != null) {
            SZDatabase.getDataBase(context).trackDao().clearTable()
        }
    }
}
