/*
 * Checks the SQL behind three DAOs against the app's own Room database: per-user track rows newest
 * first, deleting track rows by row and sweeping those of user "0", trimming the oldest search
 * words, and replacing i18n rows that share a key.
 */
package com.garrivik.lib_room

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.garrivik.lib_room.database.SZDatabase
import com.garrivik.lib_room.entity.SZI18nEntity
import com.garrivik.lib_room.entity.SearchHistoryKeyEntity
import com.garrivik.lib_room.entity.TrackEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The DAOs' SQL: per-user order, delete by row, the '0' sweep, oldest-first trimming, replace on key. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DaoQueriesTest {
    /**
     * Every table is emptied after each test, so no rows carry over to the next.
     */
    private val db = SZDatabase.getDataBase(ApplicationProvider.getApplicationContext())

    @After fun tearDown() {
        db.clearAllTables()
    }

    @Test fun trackRowsByUserNewestFirstAndClearedByRow() {
        val dao = db.trackDao()
        // ts is the order key: u1's rows come back as b (ts 3) then a (ts 1).
        dao.insertList(listOf(TrackEntity(uid = "u1", ts = "1", event_id = "a"), TrackEntity(uid = "u1", ts = "3", event_id = "b"),
            TrackEntity(uid = "u2", ts = "2", event_id = "c"), TrackEntity(uid = "0", ts = "4", event_id = "d")))
        val u1 = dao.getItems("u1")
        assertEquals(listOf("b", "a"), u1.map { it.event_id })
        dao.clear(u1.take(1))
        assertEquals(listOf("a"), dao.getItems("u1").map { it.event_id })
        // clearTable removes only the uid "0" row d and leaves u2's row c, so the two lookups
        // together give [c].
        dao.clearTable()
        assertEquals(listOf("c"), dao.getItems("u2").map { it.event_id } + dao.getItems("0").map { it.event_id })
    }

    @Test fun searchHistoryTrimsTheOldestWords() = runBlocking {
        val dao = db.keyDao()
        listOf("old" to 1L, "mid" to 2L, "new" to 3L).forEach { (w, d) -> dao.insert(SearchHistoryKeyEntity("", w, d)) }
        // With words dated 1, 2 and 3, deleting the two oldest leaves only "new".
        dao.deleteOldestItems("", 2)
        assertEquals(listOf("new"), dao.getItems("").map { it.word })
    }

    @Test fun i18nRowsAreReplacedByKey() {
        val dao = db.i18nDao()
        dao.insertAll(listOf(SZI18nEntity("k", "k", mapOf("en" to "one"), 1, 1)))
        // The second row has the same key as the first, so it replaces it rather than adding a
        // row.
        dao.insertAll(listOf(SZI18nEntity("k", "k", mapOf("en" to "two"), 1, 2)))
        assertEquals(listOf(mapOf("en" to "two")), dao.getAll().map { it.value })
    }
}
