package com.garrivik.business_home.stl

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.garrivik.business_home.ModelJobs.later
import com.garrivik.business_home.model.ModelViewerModel
import com.garrivik.business_home.viewmodel.ModelViewerVM
import com.garrivik.lib_service.http.resp.SourceFile
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import org.junit.After
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Viewer helpers: part thumbnails, the OBJ companion prompts and the source-file handoff. */
@RunWith(RobolectricTestRunner::class)
class ModelViewerRulesTest {

    @After fun tearDown() { stopKoin() }

    @Test
    fun copiesOfOneBuildObjectTintedApartGetTheirOwnThumbnails() {
        val m = ThreeMfParser.parseFromFile(TestModels.twoPart3mf())
        m.instances = m.instances + m.instances[0].copy(tintR = 1f, tintG = 0f, tintB = 0f)
        MeshInstanceThumbnails.attach(m, 32)
        val (a, red) = m.instances
        assertTrue(a.thumbnail != null)
        assertNotSame(a.thumbnail, red.thumbnail)
    }
}
