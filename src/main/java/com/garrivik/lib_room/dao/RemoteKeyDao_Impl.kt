/*
 * Persists and reads RemoteKey rows in the remote_keys table through a RoomDatabase. Writes go
 * through one shared insert adapter that replaces any conflicting row. The lookup prepares its own
 * statement, reads at most one row and maps it back to a RemoteKey. Every operation suspends and
 * runs its SQL on a connection obtained from performSuspending, with writes inside a transaction
 * and reads outside one.
 */
package com.garrivik.lib_room.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.garrivik.lib_room.entity.RemoteKey
import kotlin.reflect.KClass

public class RemoteKeyDao_Impl(
  private val db: RoomDatabase,
) : RemoteKeyDao {
  private val insertAdapterOfRemoteKey: EntityInsertAdapter<RemoteKey> = object :
      EntityInsertAdapter<RemoteKey>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `remote_keys` (`id`,`next_page`,`last_updated`) VALUES (?,?,?)"

    // Binds values in the column order of the INSERT above; a null next_page is bound as SQL NULL
    // so that it reads back as null.
    protected override fun bind(statement: SQLiteStatement, entity: RemoteKey) {
      statement.bindText(1, entity.id)
      val _tmpNextPage: Int? = entity.next_page
      if (_tmpNextPage == null) {
        statement.bindNull(2)
      } else {
        statement.bindLong(2, _tmpNextPage.toLong())
      }
      statement.bindLong(3, entity.last_updated)
    }
  }

  /**
   * The whole list is written inside one transaction, so a failure part way leaves none of the
   * keys stored.
   */
  public override suspend fun insertKeys(keys: List<RemoteKey>): Unit = performSuspending(db, false,
      true) { _connection ->
    insertAdapterOfRemoteKey.insert(_connection, keys)
  }

  public override suspend fun insertKey(key: RemoteKey): Unit = performSuspending(db, false, true) {
      _connection ->
    insertAdapterOfRemoteKey.insert(_connection, key)
  }

  /**
   * Returns the row whose id equals key, or null when none matches; if several rows matched, only
   * the first stepped row is used.
   */
  public override suspend fun getKeyByMovie(key: String): RemoteKey? {
    val _sql: String = "select * from remote_keys where id=?"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, key)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNextPage: Int = getColumnIndexOrThrow(_stmt, "next_page")
        val _columnIndexOfLastUpdated: Int = getColumnIndexOrThrow(_stmt, "last_updated")
        val _result: RemoteKey?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpNextPage: Int?
          if (_stmt.isNull(_columnIndexOfNextPage)) {
            _tmpNextPage = null
          } else {
            _tmpNextPage = _stmt.getLong(_columnIndexOfNextPage).toInt()
          }
          val _tmpLastUpdated: Long
          _tmpLastUpdated = _stmt.getLong(_columnIndexOfLastUpdated)
          _result = RemoteKey(_tmpId,_tmpNextPage,_tmpLastUpdated)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row of remote_keys; a single step runs the DELETE, and the statement is closed
   * even if that step throws.
   */
  public override suspend fun clearKeys(): Unit {
    val _sql: String = "delete from remote_keys"
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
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
