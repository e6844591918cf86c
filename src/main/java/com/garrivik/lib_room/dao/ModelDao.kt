/*
 * Room access to the sz_recommend table, which stores recommendation items together with their
 * serialized item data.
 */
package com.garrivik.lib_room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garrivik.lib_room.entity.SZRecommendEntity

/**
 *  描述：Model映射表
 *
 */
@Dao
interface ModelDao {

  /**
   * Blocking bulk insert. Rows that conflict replace the stored ones.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insertAll(list: List<SZRecommendEntity>)

  /**
   * Suspending single-row variant with the same replace rule.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insertModel(movie: SZRecommendEntity);

  // 获取全部记录
  @Query("select * from sz_recommend")
  fun getModels(): List<SZRecommendEntity>

  // 删除所有记录
  @Query("DELETE FROM sz_recommend")
  fun deleteAll()

}
