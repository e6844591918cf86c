/*
 * Inflates the title bar through its generated data-binding class under a plain Application, then
 * checks that the binding is registered on its root, that the root has id fl_title, and that the
 * binding's titleView and btnBack fields are the same objects that lookup by id finds.
 */
package com.garrivik.lib_common

import android.app.Application
import android.view.LayoutInflater
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import com.garrivik.lib_common.databinding.ViewTitleBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The title bar layout inflates from src/main/res through its generated binding. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewTitleBindingTest {

    @Test
    fun inflatesTitleBarWithItsViews() {
        val inflater = LayoutInflater.from(ApplicationProvider.getApplicationContext<Application>())
        val binding = ViewTitleBinding.inflate(inflater)

        // assertSame compares identity, so a field holding a copy or a different view fails.
        assertSame(binding, DataBindingUtil.getBinding<ViewTitleBinding>(binding.root))
        assertEquals(R.id.fl_title, binding.root.id)
        assertSame(binding.titleView, binding.root.findViewById<TextView>(R.id.titleView))
        assertSame(binding.btnBack, binding.root.findViewById(R.id.btn_back))
    }
}
