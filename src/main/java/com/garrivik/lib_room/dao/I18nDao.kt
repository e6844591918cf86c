/*
 * Room access to the sz_i18n cache table: bulk upsert, read every row, count the rows and clear
 * them.
 */
package com.garrivik.lib_room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garrivik.lib_room.entity.SZI18nEntity

@Dao
interface I18nDao {

  /**
   * Conflicting rows are replaced rather than rejected.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insertAll(list: List<SZI18nEntity>)

  // 获取全部i18n缓存
  @Query("select * from sz_i18n")
  fun getAll(): List<SZI18nEntity>

  // 检查是否有数据
  @Query("SELECT COUNT(*) FROM sz_i18n")
  fun count(): Int

  // 删除所有数据
  @Query("DELETE FROM sz_i18n")
  fun deleteAll()

}
