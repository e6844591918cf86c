/*
 * Implements SearchHistoryKeyDao against the history_key table. A shared insert adapter binds each
 * entity to an INSERT OR REPLACE, and each query or delete method prepares, binds, steps and
 * closes its own statement. Reads run read-only and outside a transaction through
 * performSuspending, while every write runs on a writable connection inside a transaction.
 */
package com.garrivik.lib_room.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.garrivik.lib_room.entity.SearchHistoryKeyEntity
import kotlin.reflect.KClass

public class SearchHistoryKeyDao_Impl(
  private val db: RoomDatabase,
) : SearchHistoryKeyDao {
  private val insertAdapterOfSearchHistoryKeyEntity: EntityInsertAdapter<SearchHistoryKeyEntity> =
      object : EntityInsertAdapter<SearchHistoryKeyEntity>() {
    // An id of 0 is passed through nullif, which turns it into NULL, so an unset id is never
    // stored as the literal 0.
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `history_key` (`uid`,`word`,`date`,`id`) VALUES (?,?,?,nullif(?, 0))"

    protected override fun bind(statement: SQLiteStatement, entity: SearchHistoryKeyEntity) {
      statement.bindText(1, entity.uid)
      statement.bindText(2, entity.word)
      statement.bindLong(3, entity.date)
      statement.bindLong(4, entity.id)
    }
  }

  public override suspend fun insert(item: SearchHistoryKeyEntity): Unit =
      performSuspending(db, false, true) { _connection ->
    insertAdapterOfSearchHistoryKeyEntity.insert(_connection, item)
  }

  /**
   * The whole list shares one transaction, so a failure on any entity leaves none of them written.
   */
  public override suspend fun insertList(list: List<SearchHistoryKeyEntity>): Unit =
      performSuspending(db, false, true) { _connection ->
    insertAdapterOfSearchHistoryKeyEntity.insert(_connection, list)
  }

  /**
   * Column indexes are looked up once before stepping, and each step appends one entity, giving a
   * list ordered newest date first; no match yields an empty list.
   */
  public override suspend fun getItems(uid: String): List<SearchHistoryKeyEntity> {
    val _sql: String = "SELECT * from history_key WHERE uid = ? ORDER BY date DESC"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uid)
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfWord: Int = getColumnIndexOrThrow(_stmt, "word")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: MutableList<SearchHistoryKeyEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: SearchHistoryKeyEntity
          val _tmpUid: String
          _tmpUid = _stmt.getText(_columnIndexOfUid)
          val _tmpWord: String
          _tmpWord = _stmt.getText(_columnIndexOfWord)
          val _tmpDate: Long
          _tmpDate = _stmt.getLong(_columnIndexOfDate)
          _item = SearchHistoryKeyEntity(_tmpUid,_tmpWord,_tmpDate)
          // id is not a constructor parameter, so it is assigned after the entity is built.
          _item.id = _stmt.getLong(_columnIndexOfId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row for uid; deleteItem runs the same statement.
   */
  public override suspend fun clear(uid: String): Unit {
    val _sql: String = "DELETE FROM history_key WHERE uid = ?"
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uid)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteItem(uid: String): Unit {
    val _sql: String = "DELETE FROM history_key WHERE uid = ?"
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uid)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The subquery picks the count earliest-dated words for uid, and the outer DELETE removes all
   * rows holding those words. For example, rows for uid dated 1, 2 and 3 with count 2 select the
   * words of dates 1 and 2. A count of 0 selects nothing, while a negative LIMIT means no limit in
   * SQLite.
   */
  public override suspend fun deleteOldestItems(uid: String, count: Int): Unit {
    val _sql: String =
        "DELETE FROM history_key WHERE word IN (SELECT word FROM history_key WHERE uid = ? ORDER BY date ASC LIMIT ?)"
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uid)
        _argIndex = 2
        _stmt.bindLong(_argIndex, count.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
