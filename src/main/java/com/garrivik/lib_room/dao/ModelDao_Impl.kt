/*
 * Implements ModelDao on a RoomDatabase. Inserts go through one shared adapter, while reads and
 * deletes prepare raw SQL on a connection. insertAll, getModels and deleteAll block the calling
 * thread via performBlocking; insertModel suspends via performSuspending instead. The itemData
 * field is written and read as text through Converters, and unlike the other fields it may be null
 * in both directions.
 */
package com.garrivik.lib_room.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.garrivik.lib_room.database.Converters
import com.garrivik.lib_room.entity.BaseEntity
import com.garrivik.lib_room.entity.SZRecommendEntity

import kotlin.reflect.KClass

class ModelDao_Impl(
  private val __db: RoomDatabase,
) : ModelDao {
  private val converters: Converters = Converters()

  private val insertAdapterOfSZRecommendEntity: EntityInsertAdapter<SZRecommendEntity> =
      object : EntityInsertAdapter<SZRecommendEntity>() {
        // nullif turns a bound id of 0 into NULL, so an entity with id 0 is inserted without an
        // explicit id value.
        protected override fun createQuery(): String =
            "INSERT OR REPLACE INTO `sz_recommend` (`id`,`itemFrom`,`itemType`,`itemData`) VALUES (nullif(?, 0),?,?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: SZRecommendEntity) {
          statement.bindLong(1, entity.id)
          statement.bindText(2, entity.itemFrom)
          statement.bindText(3, entity.itemType)
          // When itemData is null, or the converter maps it to null, column 4 is stored as SQL
          // NULL.
          val _tmpItemData: BaseEntity? = entity.itemData
          val _tmp: String? = converters.fromBaseEntity(_tmpItemData)
          if (_tmp == null) {
            statement.bindNull(4)
          } else {
            statement.bindText(4, _tmp)
          }
        }
      }

  public override fun insertAll(list: List<SZRecommendEntity>): Unit = performBlocking(__db, false,
      true) { _connection ->
    insertAdapterOfSZRecommendEntity.insert(_connection, list)
  }

  /**
   * Uses the same adapter and a write transaction like insertAll, but suspends the coroutine
   * instead of blocking the thread.
   */
  public override suspend fun insertModel(movie: SZRecommendEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    insertAdapterOfSZRecommendEntity.insert(_connection, movie)
  }

  public override fun getModels(): List<SZRecommendEntity> {
    val _sql: String = "select * from sz_recommend"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A missing column name throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfItemFrom: Int = getColumnIndexOrThrow(_stmt, "itemFrom")
        val _columnIndexOfItemType: Int = getColumnIndexOrThrow(_stmt, "itemType")
        val _columnIndexOfItemData: Int = getColumnIndexOrThrow(_stmt, "itemData")
        val _result: MutableList<SZRecommendEntity> = mutableListOf()
        while (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpItemFrom: String
          _tmpItemFrom = _stmt.getText(_columnIndexOfItemFrom)
          val _tmpItemType: String
          _tmpItemType = _stmt.getText(_columnIndexOfItemType)
          val _tmpItemData: BaseEntity?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfItemData)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfItemData)
          }
          // No null check here: itemData is nullable, so a null from the converter is kept in the
          // entity.
          _tmpItemData = converters.toBaseEntity(_tmp)
          _result.add(SZRecommendEntity(_tmpId,_tmpItemFrom,_tmpItemType,_tmpItemData))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun deleteAll(): Unit {
    val _sql: String = "DELETE FROM sz_recommend"
    // Removes every row in one transaction; the single step executes the delete.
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
     * Returns an empty list; the converter used above is instantiated in this class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
