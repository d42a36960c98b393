/*
 * Checks the generated data-binding mapper under Robolectric. The first test gathers every
 * `R.layout` field whose `layout/<name>_0` tag the mapper resolves. It inflates each one through
 * `DataBindingUtil` and checks two things: the binding class is named after the layout, and the
 * root's tag maps back to the same layout id. The second test covers the rejecting paths: a root
 * tagged for another layout, a layout the mapper does not bind, and an unknown tag.
 */
package com.priribex.client

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import org.robolectric.RuntimeEnvironment
import com.priribex.client.databinding.FragmentHomeBindingImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataBinderMapperTest {
    private val context = RuntimeEnvironment.getApplication()
    private val mapper = DataBinderMapperImpl()

    /** Every layout the mapper knows inflates into its own binding, and its tag maps back to it. */
    @Test
    fun everyLayoutGetsItsBinding() {
        // `getLayoutId` returns 0 for tags it does not know, so this keeps exactly the layouts the
        // mapper binds. The count of 96 pins that set.
        val layouts = R.layout::class.java.fields.filter { mapper.getLayoutId("layout/${it.name}_0") != 0 }
        assertEquals(96, layouts.size)
        layouts.forEach { field ->
            val binding = DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(
                LayoutInflater.from(context), field.getInt(null), FrameLayout(context), false
            )
            // The binding name is the layout name in camel case plus a suffix. For example,
            // `fragment_home` splits into fragment and home and yields `FragmentHomeBindingImpl`.
            val expected = field.name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "BindingImpl"
            assertEquals(expected, binding.javaClass.simpleName)
            assertEquals(field.getInt(null), mapper.getLayoutId(binding.root.tag as String))
        }
        // Inflating with a null parent must still produce the `hgv` child binding.
        assertTrue(DataBindingUtil.inflate<FragmentHomeBindingImpl>(LayoutInflater.from(context), R.layout.fragment_home, null, false).hgv != null)
    }

    @Test
    fun wrongTagIsRejectedAndUnknownLayoutIgnored() {
        val root = FrameLayout(context).apply { tag = "layout/fragment_mine_0" }
        // The root carries the `fragment_mine` tag but is asked to bind `fragment_home`. The
        // mismatch throws, and the message names the requested layout.
        val error = runCatching { mapper.getDataBinder(null, root, R.layout.fragment_home) }.exceptionOrNull()
        assertTrue(error is IllegalArgumentException && error.message!!.contains("fragment_home"))
        // This root still has the mismatched tag, yet the call returns null instead of throwing.
        // The layout id is therefore judged before the tag.
        assertNull(mapper.getDataBinder(null, root, R.layout.adapter_menu_layout))
        assertEquals(0, mapper.getLayoutId("layout/unknown_0"))
    }
}
