/*
 * Suspend helpers that fetch the shared database through SZDatabase.getDataBase and pass
 * search-history inserts, reads, clearing and trimming on to its SearchHistoryKeyDao.
 */
package com.garrivik.lib_room.database

import android.content.Context
import com.garrivik.lib_room.entity.SearchHistoryKeyEntity

// 数据库帮助类
object SZDatabaseHelper {

    // 插入关键字
    suspend fun insertHistoryWord(context: Context, uid: String, word: String) {
        // Each insert stamps the entry with the current time in milliseconds as its date.
        SZDatabase.getDataBase(context).keyDao()
            .insert(SearchHistoryKeyEntity("", word, System.currentTimeMillis()))
    }

    suspend fun clearHistoryWord(context: Context, uid: String) {
        SZDatabase.getDataBase(context).keyDao().clear("")
    }

    // 获取历史关键字
    suspend fun getHistoryWords(context: Context, uid: String): List<SearchHistoryKeyEntity> {
        return SZDatabase.getDataBase(context).keyDao().getItems("")
    }

    suspend fun deleteOldHistoryWord(context: Context, uid: String, count: Int) {
        SZDatabase.getDataBase(context).keyDao().deleteOldestItems("", count)
    }
}
