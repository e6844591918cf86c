/*
 * Stores and reads localization entries through the i18n DAO of the shared database. Each call
 * fetches the database from SZDatabase.getDataBase with the given context.
 */
package com.garrivik.lib_room.database

import android.content.Context
import com.garrivik.lib_room.entity.SZI18nEntity

object SZI18nDatabaseHelper {

    fun insertI18nList(context: Context, list: List<SZI18nEntity>) {
        SZDatabase.getDataBase(context).i18nDao().insertAll(list)
    }

    fun isEmpty(context: Context): Boolean {
        return SZDatabase.getDataBase(context).i18nDao().count() == 0
    }

    fun getAllI18nList(context: Context): List<SZI18nEntity> {
        return SZDatabase.getDataBase(context).i18nDao().getAll()
    }

    fun replaceI18nList(context: Context, list: List<SZI18nEntity>) {
        val db = SZDatabase.getDataBase(context)
        // The transaction rolls back the delete if the insert throws, so the old rows survive a
        // failed replace.
        db.runInTransaction {
            db.i18nDao().deleteAll()
            db.i18nDao().insertAll(list)
        }
    }

}
