/*
 * Implements I18nDao against a RoomDatabase by running SQL through performBlocking, which blocks
 * the calling thread. Writes run as transactions and reads as read-only work. Each prepared
 * statement is closed in a finally block, whether or not the query throws. The entity's value map
 * is stored as text through the shared Converters instance: the insert adapter writes it and
 * getAll parses it back, so both directions must use the same format.
 */
package com.garrivik.lib_room.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import com.garrivik.lib_room.database.Converters
import com.garrivik.lib_room.entity.SZI18nEntity

import kotlin.reflect.KClass

class I18nDao_Impl(
  private val __db: RoomDatabase,
) : I18nDao {
  /**
   * A single converter instance serves both when binding inserts and when reading rows.
   */
  private val converters: Converters = Converters()

  /**
   * Binds one entity per INSERT OR REPLACE. Fields are placed by position, so the order of the
   * column list in the query must match bind indices 1 to 5.
   */
  private val insertAdapterOfSZI18nEntity: EntityInsertAdapter<SZI18nEntity> =
      object : EntityInsertAdapter<SZI18nEntity>() {
        protected override fun createQuery(): String =
            "INSERT OR REPLACE INTO `sz_i18n` (`id`,`key`,`value`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: SZI18nEntity) {
          statement.bindText(1, entity.id)
          statement.bindText(2, entity.key)
          // When the map converter returns null, column 3 is stored as SQL NULL.
          val _tmp: String? = converters.fromStringMap(entity.value)
          if (_tmp == null) {
            statement.bindNull(3)
          } else {
            statement.bindText(3, _tmp)
          }
          statement.bindLong(4, entity.createdAt)
          statement.bindLong(5, entity.updatedAt)
        }
      }

  /**
   * The read-only flag is false and the in-transaction flag is true, so the whole list is written
   * in one transaction: either every row lands or none do. An empty list writes nothing.
   */
  public override fun insertAll(list: List<SZI18nEntity>): Unit = performBlocking(__db, false, true)
      { _connection ->
    insertAdapterOfSZI18nEntity.insert(_connection, list)
  }

  public override fun getAll(): List<SZI18nEntity> {
    val _sql: String = "select * from sz_i18n"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column indexes are looked up by name once, before the loop. A missing column throws
        // instead of reading the wrong field.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfKey: Int = getColumnIndexOrThrow(_stmt, "key")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: MutableList<SZI18nEntity> = mutableListOf()
        while (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfKey)
          val _tmpValue: Map<String, String>
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfValue)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfValue)
          }
          val _tmp_1: Map<String, String>? = converters.toStringMap(_tmp)
          // The entity's value field is non-null. A row whose stored value converts to null makes
          // the whole read fail with an IllegalStateException instead of being skipped.
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'kotlin.collections.Map<kotlin.String, kotlin.String>', but it was NULL.")
          } else {
            _tmpValue = _tmp_1
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _result.add(SZI18nEntity(_tmpId,_tmpKey,_tmpValue,_tmpCreatedAt,_tmpUpdatedAt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun count(): Int {
    val _sql: String = "SELECT COUNT(*) FROM sz_i18n"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // COUNT(*) yields one row, so the zero fallback applies only if stepping finds none. The
        // 64-bit count is narrowed to Int.
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun deleteAll(): Unit {
    val _sql: String = "DELETE FROM sz_i18n"
    // Runs as a transaction. A single step executes the delete, which returns no rows.
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list; the converter used above is built by this class itself.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
