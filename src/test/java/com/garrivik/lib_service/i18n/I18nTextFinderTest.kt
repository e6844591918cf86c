/*
 * Checks the fallback order of I18nTextFinder.findText. Rows are replaced through
 * SZI18nDatabaseHelper, and copy2ListFromDb copies them into the finder's memory. tearDown clears
 * every table and copies again, so the in-memory list does not keep this test's rows for later
 * tests.
 */
package com.garrivik.lib_service.i18n

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.Utils
import com.garrivik.lib_common.util.LocaleHelper
import com.garrivik.lib_room.database.SZDatabase
import com.garrivik.lib_room.database.SZI18nDatabaseHelper
import com.garrivik.lib_room.entity.SZI18nEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** findText: the kept server text in the app language, then its English one, then the string resource, then the key. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class I18nTextFinderTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After fun tearDown() { SZDatabase.getDataBase(app).clearAllTables(); I18nTextFinder.copy2ListFromDb(app) }

    @Test fun lookupFallsBackInOrder() {
        Utils.init(app)
        val lang = LocaleHelper.getCurrentLanguage()
        // The second entry's text for the app language is blank, so the lookup has to fall back to
        // its "en" text.
        SZI18nDatabaseHelper.replaceI18nList(app, listOf(
            SZI18nEntity("apiTip5", "apiTip5", mapOf(lang to "Server tip"), 0, 0),
            SZI18nEntity("libtests_en", "libtests_en", mapOf(lang to " ", "en" to "English"), 0, 0)))
        // findText reads the copied list, so the copy must come after the database write.
        I18nTextFinder.copy2ListFromDb(app)

        // The third key has no database row and resolves from string resources; the last key has
        // neither and comes back unchanged.
        assertEquals(listOf("Server tip", "English", app.getString(com.garrivik.lib_resource.R.string.app_model_collection_share_installed), "no_such_key"),
            listOf("apiTip5", "libtests_en", "app_model_collection_share_installed", "no_such_key").map { I18nTextFinder.findText(app, it) })
    }
}
