/*
 * Concrete Room database behind SZDatabase: it creates, drops and checks the five tables
 * history_key, sz_track, sz_recommend, remote_keys and sz_i18n, and hands out one lazily built DAO
 * implementation per table. Room asks createOpenDelegate for the object it drives when opening the
 * file: createAllTables for a new file, dropAllTables for a destructive reset, and
 * onValidateSchema after migration to compare the file against the expected schema. The tracker
 * and clearAllTables name the same five tables, so a new table must be added to the SQL, the
 * validation, the tracker and the clear list together.
 */
package com.garrivik.lib_room.database

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import com.garrivik.lib_room.dao.I18nDao
import com.garrivik.lib_room.dao.I18nDao_Impl
import com.garrivik.lib_room.dao.ModelDao
import com.garrivik.lib_room.dao.ModelDao_Impl
import com.garrivik.lib_room.dao.RemoteKeyDao
import com.garrivik.lib_room.dao.RemoteKeyDao_Impl
import com.garrivik.lib_room.dao.SearchHistoryKeyDao
import com.garrivik.lib_room.dao.SearchHistoryKeyDao_Impl
import com.garrivik.lib_room.dao.TrackDao
import com.garrivik.lib_room.dao.TrackDao_Impl
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class SZDatabase_Impl : SZDatabase() {
  /**
   * Each DAO is built on the first call to its accessor and then reused. Kotlin's default lazy is
   * synchronized, so threads racing on that first call still share one instance.
   */
  private val _remoteKeyDao: Lazy<RemoteKeyDao> = lazy {
    RemoteKeyDao_Impl(this)
  }

  private val _modelDao: Lazy<ModelDao> = lazy {
    ModelDao_Impl(this)
  }

  private val _searchHistoryKeyDao: Lazy<SearchHistoryKeyDao> = lazy {
    SearchHistoryKeyDao_Impl(this)
  }

  private val _trackDao: Lazy<TrackDao> = lazy {
    TrackDao_Impl(this)
  }

  private val _i18nDao: Lazy<I18nDao> = lazy {
    I18nDao_Impl(this)
  }

  /**
   * Builds the object Room uses to create, open, migrate and verify the file at schema version 8.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The first hash must equal the value written into room_master_table in createAllTables. Room
    // compares the stored hash on open to detect a file whose schema differs from this code.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(8,
        "5e0600b95ee8f33f65c21037d6f3d8c5", "dbd54ad7001a0872dc381d19ac885d7d") {
      // Runs for a brand-new file. Every statement uses IF NOT EXISTS, so running it over existing
      // tables changes nothing.
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `history_key` (`uid` TEXT NOT NULL, `word` TEXT NOT NULL, `date` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        // The unique index allows each uid and word pair only once. How a duplicate insert is
        // resolved depends on the DAO's conflict strategy.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_history_key_uid_word` ON `history_key` (`uid`, `word`)")
        // Seven TEXT columns are NOT NULL. The remaining event fields, including the INTEGER
        // isNow, allow NULL, and id is filled by AUTOINCREMENT.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `sz_track` (`uid` TEXT NOT NULL, `did` TEXT NOT NULL, `sid` TEXT NOT NULL, `net_type` TEXT NOT NULL, `oper` TEXT NOT NULL, `release` TEXT NOT NULL, `ext` TEXT NOT NULL, `event_id` TEXT, `event_type` TEXT, `event_name` TEXT, `page_id` TEXT, `module_id` TEXT, `object_type` TEXT, `object_id` TEXT, `req_id` TEXT, `exp_ids` TEXT, `ts` TEXT, `extend` TEXT, `isNow` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `sz_recommend` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `itemFrom` TEXT NOT NULL, `itemType` TEXT NOT NULL, `itemData` TEXT)")
        // remote_keys and sz_i18n use a TEXT id supplied by the caller as primary key, not an
        // autoincrement integer.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `remote_keys` (`id` TEXT NOT NULL, `next_page` INTEGER, `last_updated` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `sz_i18n` (`id` TEXT NOT NULL, `key` TEXT NOT NULL, `value` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Room keeps its identity hash in room_master_table under the fixed row id 42. INSERT OR
        // REPLACE keeps exactly one such row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5e0600b95ee8f33f65c21037d6f3d8c5')")
      }

      // Used for a destructive reset. It drops only the five entity tables and leaves
      // room_master_table, whose hash row createAllTables then overwrites.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `history_key`")
        connection.execSQL("DROP TABLE IF EXISTS `sz_track`")
        connection.execSQL("DROP TABLE IF EXISTS `sz_recommend`")
        connection.execSQL("DROP TABLE IF EXISTS `remote_keys`")
        connection.execSQL("DROP TABLE IF EXISTS `sz_i18n`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Sets up Room's change tracking on every open, so observers of these tables are told about
      // writes.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Removes any full-text-search sync triggers before migrations run. This schema declares no
      // FTS tables.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks the tables one by one against what the live file reports. It returns a failed
      // result at the first mismatch, naming the table, its entity class and both descriptions,
      // and Room reports that failure as an error instead of using the file.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        // Each Column gives the name, SQLite type, NOT NULL flag, position in the primary key (0
        // when not part of it), default value and origin.
        val _columnsHistoryKey: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsHistoryKey.put("uid", TableInfo.Column("uid", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHistoryKey.put("word", TableInfo.Column("word", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHistoryKey.put("date", TableInfo.Column("date", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Position 1 marks id as the first and only primary-key column, matching the AUTOINCREMENT
        // id in createAllTables.
        _columnsHistoryKey.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHistoryKey: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesHistoryKey: MutableSet<TableInfo.Index> = mutableSetOf()
        // Must match the index created in createAllTables by name, uniqueness, columns and
        // ascending order, or validation fails.
        _indicesHistoryKey.add(TableInfo.Index("index_history_key_uid_word", true,
            listOf("uid", "word"), listOf("ASC", "ASC")))
        val _infoHistoryKey: TableInfo = TableInfo("history_key", _columnsHistoryKey,
            _foreignKeysHistoryKey, _indicesHistoryKey)
        // Reads the table's actual columns, foreign keys and indices from the open file.
        val _existingHistoryKey: TableInfo = TableInfo.read(connection, "history_key")
        // Any difference fails validation. For example, a file where word allowed NULL would read
        // notNull as false and not equal the expected entry.
        if (!_infoHistoryKey.equals(_existingHistoryKey)) {
          // trimMargin strips the leading | markers, and the expected and found descriptions are
          // appended after each label.
          return ValidationResult(false, """
              |history_key(com.garrivik.lib_room.entity.SearchHistoryKeyEntity).
              | Expected:
              |""".trimMargin() + _infoHistoryKey + """
              |
              | Found:
              |""".trimMargin() + _existingHistoryKey)
        }
        // sz_track has no indices and no foreign keys, so only its 20 columns are compared.
        val _columnsSzTrack: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSzTrack.put("uid", TableInfo.Column("uid", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSzTrack.put("did", TableInfo.Column("did", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSzTrack.put("sid", TableInfo.Column("sid", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSzTrack.put("net_type", TableInfo.Column("net_type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSzTrack.put("oper", TableInfo.Column("oper", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSzTrack.put("release", TableInfo.Column("release", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSzTrack.put("ext", TableInfo.Column("ext", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // From event_id on, notNull is false, matching the columns created without NOT NULL.
        _columnsSzTrack.put("event_id", TableInfo.Column("event_id", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSzTrack.put("event_type", TableInfo.Column("event_type", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSzTrack.put("event_name", TableInfo.Column("event_name", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSzTrack.put("page_id", TableInfo.Column("page_id", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSzTrack.put("module_id", TableInfo.Column("module_id", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSzTrack.put("object_type", TableInfo.Column("object_type", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSzTrack.put("object_id", TableInfo.Column("object_id", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSzTrack.put("req_id", TableInfo.Column("req_id", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSzTrack.put("exp_ids", TableInfo.Column("exp_ids", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSzTrack.put("ts", TableInfo.Column("ts", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSzTrack.put("extend", TableInfo.Column("extend", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSzTrack.put("isNow", TableInfo.Column("isNow", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSzTrack.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSzTrack: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSzTrack: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSzTrack: TableInfo = TableInfo("sz_track", _columnsSzTrack, _foreignKeysSzTrack,
            _indicesSzTrack)
        val _existingSzTrack: TableInfo = TableInfo.read(connection, "sz_track")
        if (!_infoSzTrack.equals(_existingSzTrack)) {
          return ValidationResult(false, """
              |sz_track(com.garrivik.lib_room.entity.TrackEntity).
              | Expected:
              |""".trimMargin() + _infoSzTrack + """
              |
              | Found:
              |""".trimMargin() + _existingSzTrack)
        }
        // The columns are held in a map keyed by name, so listing id first here has no effect on
        // the comparison.
        val _columnsSzRecommend: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSzRecommend.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSzRecommend.put("itemFrom", TableInfo.Column("itemFrom", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSzRecommend.put("itemType", TableInfo.Column("itemType", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSzRecommend.put("itemData", TableInfo.Column("itemData", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSzRecommend: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSzRecommend: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSzRecommend: TableInfo = TableInfo("sz_recommend", _columnsSzRecommend,
            _foreignKeysSzRecommend, _indicesSzRecommend)
        val _existingSzRecommend: TableInfo = TableInfo.read(connection, "sz_recommend")
        if (!_infoSzRecommend.equals(_existingSzRecommend)) {
          return ValidationResult(false, """
              |sz_recommend(com.garrivik.lib_room.entity.SZRecommendEntity).
              | Expected:
              |""".trimMargin() + _infoSzRecommend + """
              |
              | Found:
              |""".trimMargin() + _existingSzRecommend)
        }
        // Expects a TEXT primary key, a nullable next_page and a required last_updated.
        val _columnsRemoteKeys: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRemoteKeys.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRemoteKeys.put("next_page", TableInfo.Column("next_page", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRemoteKeys.put("last_updated", TableInfo.Column("last_updated", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRemoteKeys: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRemoteKeys: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRemoteKeys: TableInfo = TableInfo("remote_keys", _columnsRemoteKeys,
            _foreignKeysRemoteKeys, _indicesRemoteKeys)
        val _existingRemoteKeys: TableInfo = TableInfo.read(connection, "remote_keys")
        if (!_infoRemoteKeys.equals(_existingRemoteKeys)) {
          return ValidationResult(false, """
              |remote_keys(com.garrivik.lib_room.entity.RemoteKey).
              | Expected:
              |""".trimMargin() + _infoRemoteKeys + """
              |
              | Found:
              |""".trimMargin() + _existingRemoteKeys)
        }
        // Expects key, value and both timestamps as NOT NULL, with a TEXT id as primary key.
        val _columnsSzI18n: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSzI18n.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSzI18n.put("key", TableInfo.Column("key", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSzI18n.put("value", TableInfo.Column("value", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSzI18n.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSzI18n.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSzI18n: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSzI18n: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSzI18n: TableInfo = TableInfo("sz_i18n", _columnsSzI18n, _foreignKeysSzI18n,
            _indicesSzI18n)
        val _existingSzI18n: TableInfo = TableInfo.read(connection, "sz_i18n")
        if (!_infoSzI18n.equals(_existingSzI18n)) {
          return ValidationResult(false, """
              |sz_i18n(com.garrivik.lib_room.entity.SZI18nEntity).
              | Expected:
              |""".trimMargin() + _infoSzI18n + """
              |
              | Found:
              |""".trimMargin() + _existingSzI18n)
        }
        // Reached only when all five tables matched, so the file is accepted.
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Registers the five tables for change tracking. The empty maps mean there are no FTS shadow
   * tables and no views to map onto base tables.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "history_key", "sz_track",
        "sz_recommend", "remote_keys", "sz_i18n")
  }

  /**
   * Deletes every row from the five tables but keeps the tables. false tells Room there are no
   * foreign keys to handle, which fits the empty foreign-key sets above.
   */
  public override fun clearAllTables() {
    super.performClear(false, "history_key", "sz_track", "sz_recommend", "remote_keys", "sz_i18n")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports needing, so Room
   * can check that those converters are available.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(RemoteKeyDao::class, RemoteKeyDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ModelDao::class, ModelDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SearchHistoryKeyDao::class,
        SearchHistoryKeyDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TrackDao::class, TrackDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(I18nDao::class, I18nDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns no auto migrations. With none here and none added in getDataBase, a version change
   * falls back to the destructive migration configured there.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each accessor returns the shared lazily created DAO, so repeated calls give the same object.
   */
  public override fun remoteKeyDao(): RemoteKeyDao = _remoteKeyDao.value

  public override fun modelDao(): ModelDao = _modelDao.value

  public override fun keyDao(): SearchHistoryKeyDao = _searchHistoryKeyDao.value

  public override fun trackDao(): TrackDao = _trackDao.value

  public override fun i18nDao(): I18nDao = _i18nDao.value
}
