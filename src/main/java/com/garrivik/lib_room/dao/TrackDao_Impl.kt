/*
 * Room data-access implementation that stores tracking entries in the sz_track table and reads
 * them back. Two adapters own the write SQL: the insert adapter binds an entity's nineteen fields
 * plus id into an INSERT OR REPLACE, and the delete adapter matches rows by id. Every public
 * method runs its work through performBlocking on the shared database; writes run as writable
 * transactions, and the read runs read-only outside a transaction. getItems maps each result row
 * back to a TrackEntity, while clearTable issues a fixed DELETE for uid '0'.
 */
package com.garrivik.lib_room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.garrivik.lib_room.entity.TrackEntity
import kotlin.reflect.KClass

/**
 * __db is the only shared state; both adapters and every query work on connections that
 * performBlocking takes from it.
 */
public class TrackDao_Impl(
  private val __db: RoomDatabase,
) : TrackDao {
  /**
   * Built once per DAO instance and reused for both single and list inserts.
   */
  private val insertAdapterOfTrackEntity: EntityInsertAdapter<TrackEntity> =
      object : EntityInsertAdapter<TrackEntity>() {
    // nullif turns an id of 0 into NULL, so the database assigns a new key.
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `sz_track` (`uid`,`did`,`sid`,`net_type`,`oper`,`release`,`ext`,`event_id`,`event_type`,`event_name`,`page_id`,`module_id`,`object_type`,`object_id`,`req_id`,`exp_ids`,`ts`,`extend`,`isNow`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))"

    // Parameter numbers follow the column list in createQuery; reordering one side without the
    // other would write values into the wrong columns.
    protected override fun bind(statement: SQLiteStatement, entity: TrackEntity) {
      // The first seven fields are bound as text with no null check; the rest are nullable and
      // take bindNull when absent.
      statement.bindText(1, entity.uid)
      statement.bindText(2, entity.did)
      statement.bindText(3, entity.sid)
      statement.bindText(4, entity.net_type)
      statement.bindText(5, entity.oper)
      statement.bindText(6, entity.release)
      statement.bindText(7, entity.ext)
      val _tmpEventId: String? = entity.event_id
      if (_tmpEventId == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmpEventId)
      }
      val _tmpEventType: String? = entity.event_type
      if (_tmpEventType == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmpEventType)
      }
      val _tmpEventName: String? = entity.event_name
      if (_tmpEventName == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, _tmpEventName)
      }
      val _tmpPageId: String? = entity.page_id
      if (_tmpPageId == null) {
        statement.bindNull(11)
      } else {
        statement.bindText(11, _tmpPageId)
      }
      val _tmpModuleId: String? = entity.module_id
      if (_tmpModuleId == null) {
        statement.bindNull(12)
      } else {
        statement.bindText(12, _tmpModuleId)
      }
      val _tmpObjectType: String? = entity.object_type
      if (_tmpObjectType == null) {
        statement.bindNull(13)
      } else {
        statement.bindText(13, _tmpObjectType)
      }
      val _tmpObjectId: String? = entity.object_id
      if (_tmpObjectId == null) {
        statement.bindNull(14)
      } else {
        statement.bindText(14, _tmpObjectId)
      }
      val _tmpReqId: String? = entity.req_id
      if (_tmpReqId == null) {
        statement.bindNull(15)
      } else {
        statement.bindText(15, _tmpReqId)
      }
      val _tmpExpIds: String? = entity.exp_ids
      if (_tmpExpIds == null) {
        statement.bindNull(16)
      } else {
        statement.bindText(16, _tmpExpIds)
      }
      val _tmpTs: String? = entity.ts
      if (_tmpTs == null) {
        statement.bindNull(17)
      } else {
        statement.bindText(17, _tmpTs)
      }
      val _tmpExtend: String? = entity.extend
      if (_tmpExtend == null) {
        statement.bindNull(18)
      } else {
        statement.bindText(18, _tmpExtend)
      }
      // isNow is stored as an integer: true becomes 1, false becomes 0, and null stays NULL.
      val _tmp: Int? = entity.isNow?.let { if (it) 1 else 0 }
      if (_tmp == null) {
        statement.bindNull(19)
      } else {
        statement.bindLong(19, _tmp.toLong())
      }
      // id goes into nullif(?, 0): an unsaved entity with id 0 writes NULL, while a nonzero id
      // such as 42 is written as 42.
      statement.bindLong(20, entity.id)
    }
  }

  /**
   * Deletes match only on id, so the other field values of the passed entity play no part.
   */
  private val deleteAdapterOfTrackEntity: EntityDeleteOrUpdateAdapter<TrackEntity> =
      object : EntityDeleteOrUpdateAdapter<TrackEntity>() {
    protected override fun createQuery(): String = "DELETE FROM `sz_track` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: TrackEntity) {
      statement.bindLong(1, entity.id)
    }
  }

  /**
   * Runs as a writable transaction in which the adapter binds and executes one statement for the
   * item.
   */
  public override fun insert(item: TrackEntity): Unit = performBlocking(__db, false, true)
      { _connection ->
    insertAdapterOfTrackEntity.insert(_connection, item)
  }

  /**
   * Every entity of the list is inserted inside one transaction, so a failure part way through
   * rolls the whole batch back.
   */
  public override fun insertList(list: List<TrackEntity>): Unit = performBlocking(__db, false,
      true) { _connection ->
    insertAdapterOfTrackEntity.insert(_connection, list)
  }

  /**
   * Returns every row whose uid equals id, ordered by ts descending; the list is empty when
   * nothing matches.
   */
  public override fun getItems(id: String): List<TrackEntity> {
    val _sql: String = "SELECT * from sz_track WHERE uid = ? ORDER BY ts DESC"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // Column indexes are looked up by name once, before the loop; a missing column throws
        // instead of reading the wrong data.
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfDid: Int = getColumnIndexOrThrow(_stmt, "did")
        val _columnIndexOfSid: Int = getColumnIndexOrThrow(_stmt, "sid")
        val _columnIndexOfNetType: Int = getColumnIndexOrThrow(_stmt, "net_type")
        val _columnIndexOfOper: Int = getColumnIndexOrThrow(_stmt, "oper")
        val _columnIndexOfRelease: Int = getColumnIndexOrThrow(_stmt, "release")
        val _columnIndexOfExt: Int = getColumnIndexOrThrow(_stmt, "ext")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "event_id")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "event_type")
        val _columnIndexOfEventName: Int = getColumnIndexOrThrow(_stmt, "event_name")
        val _columnIndexOfPageId: Int = getColumnIndexOrThrow(_stmt, "page_id")
        val _columnIndexOfModuleId: Int = getColumnIndexOrThrow(_stmt, "module_id")
        val _columnIndexOfObjectType: Int = getColumnIndexOrThrow(_stmt, "object_type")
        val _columnIndexOfObjectId: Int = getColumnIndexOrThrow(_stmt, "object_id")
        val _columnIndexOfReqId: Int = getColumnIndexOrThrow(_stmt, "req_id")
        val _columnIndexOfExpIds: Int = getColumnIndexOrThrow(_stmt, "exp_ids")
        val _columnIndexOfTs: Int = getColumnIndexOrThrow(_stmt, "ts")
        val _columnIndexOfExtend: Int = getColumnIndexOrThrow(_stmt, "extend")
        val _columnIndexOfIsNow: Int = getColumnIndexOrThrow(_stmt, "isNow")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: MutableList<TrackEntity> = mutableListOf()
        // Each step advances one row; the loop ends when step returns false.
        while (_stmt.step()) {
          val _item: TrackEntity
          val _tmpUid: String
          // These seven columns are read without a null check, matching the non-null constructor
          // parameters.
          _tmpUid = _stmt.getText(_columnIndexOfUid)
          val _tmpDid: String
          _tmpDid = _stmt.getText(_columnIndexOfDid)
          val _tmpSid: String
          _tmpSid = _stmt.getText(_columnIndexOfSid)
          val _tmpNetType: String
          _tmpNetType = _stmt.getText(_columnIndexOfNetType)
          val _tmpOper: String
          _tmpOper = _stmt.getText(_columnIndexOfOper)
          val _tmpRelease: String
          _tmpRelease = _stmt.getText(_columnIndexOfRelease)
          val _tmpExt: String
          _tmpExt = _stmt.getText(_columnIndexOfExt)
          // Each nullable text column is checked with isNull first, so a NULL maps to null instead
          // of being read as text.
          val _tmpEventId: String?
          if (_stmt.isNull(_columnIndexOfEventId)) {
            _tmpEventId = null
          } else {
            _tmpEventId = _stmt.getText(_columnIndexOfEventId)
          }
          val _tmpEventType: String?
          if (_stmt.isNull(_columnIndexOfEventType)) {
            _tmpEventType = null
          } else {
            _tmpEventType = _stmt.getText(_columnIndexOfEventType)
          }
          val _tmpEventName: String?
          if (_stmt.isNull(_columnIndexOfEventName)) {
            _tmpEventName = null
          } else {
            _tmpEventName = _stmt.getText(_columnIndexOfEventName)
          }
          val _tmpPageId: String?
          if (_stmt.isNull(_columnIndexOfPageId)) {
            _tmpPageId = null
          } else {
            _tmpPageId = _stmt.getText(_columnIndexOfPageId)
          }
          val _tmpModuleId: String?
          if (_stmt.isNull(_columnIndexOfModuleId)) {
            _tmpModuleId = null
          } else {
            _tmpModuleId = _stmt.getText(_columnIndexOfModuleId)
          }
          val _tmpObjectType: String?
          if (_stmt.isNull(_columnIndexOfObjectType)) {
            _tmpObjectType = null
          } else {
            _tmpObjectType = _stmt.getText(_columnIndexOfObjectType)
          }
          val _tmpObjectId: String?
          if (_stmt.isNull(_columnIndexOfObjectId)) {
            _tmpObjectId = null
          } else {
            _tmpObjectId = _stmt.getText(_columnIndexOfObjectId)
          }
          val _tmpReqId: String?
          if (_stmt.isNull(_columnIndexOfReqId)) {
            _tmpReqId = null
          } else {
            _tmpReqId = _stmt.getText(_columnIndexOfReqId)
          }
          val _tmpExpIds: String?
          if (_stmt.isNull(_columnIndexOfExpIds)) {
            _tmpExpIds = null
          } else {
            _tmpExpIds = _stmt.getText(_columnIndexOfExpIds)
          }
          val _tmpTs: String?
          if (_stmt.isNull(_columnIndexOfTs)) {
            _tmpTs = null
          } else {
            _tmpTs = _stmt.getText(_columnIndexOfTs)
          }
          val _tmpExtend: String?
          if (_stmt.isNull(_columnIndexOfExtend)) {
            _tmpExtend = null
          } else {
            _tmpExtend = _stmt.getText(_columnIndexOfExtend)
          }
          val _tmpIsNow: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfIsNow)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfIsNow).toInt()
          }
          // Any nonzero stored value reads as true: 1 or 2 give true, 0 gives false, and NULL
          // gives null.
          _tmpIsNow = _tmp?.let { it != 0 }
          // id is not a constructor argument, so it is set after the entity is built.
          _item = TrackEntity(_tmpUid,_tmpDid,_tmpSid,_tmpNetType,_tmpOper,_tmpRelease,_tmpExt,_tmpEventId,_tmpEventType,_tmpEventName,_tmpPageId,_tmpModuleId,_tmpObjectType,_tmpObjectId,_tmpReqId,_tmpExpIds,_tmpTs,_tmpExtend,_tmpIsNow)
          _item.id = _stmt.getLong(_columnIndexOfId)
          _result.add(_item)
        }
        _result
      } finally {
        // Closed in finally, so the statement is released even when a column lookup or a read
        // throws.
        _stmt.close()
      }
    }
  }

  /**
   * Deletes each entity of the list by id in one transaction; an id with no matching row changes
   * nothing.
   */
  public override fun clear(list: List<TrackEntity>): Unit = performBlocking(__db, false, true)
      { _connection ->
    deleteAdapterOfTrackEntity.handleMultiple(_connection, list)
  }

  /**
   * Only rows whose uid is the string '0' are removed, not the whole table.
   */
  public override fun clearTable(): Unit {
    val _sql: String = "DELETE FROM sz_track WHERE uid = '0'"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A DELETE returns no rows, so a single step executes it.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * The list is empty: every column maps to text or an integer without a type converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
