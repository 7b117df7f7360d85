/*
 * Checks the generated data binding classes through DataBindingUtil and DataBinderMapperImpl.
 * Inflating a layout must give the Impl class for the current configuration with each id-bearing
 * view in its field. The mapper is also queried directly by tag, by BR id and with view arrays,
 * including the cases that return null or throw.
 */
package com.norbevia.app

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.norbevia.app.databinding.ActivityPhotoCompareBinding
import com.norbevia.app.databinding.UploadProgressContainerBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class DataBindingTest {
    private val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())
    /**
     * Built directly so its lookup tables can be queried without inflating.
     */
    private val mapper = DataBinderMapperImpl()

    @Test
    fun inflatesALayoutIntoItsBindingWithEachViewInItsSlot() {
        val binding = DataBindingUtil.inflate<UploadProgressContainerBinding>(inflater, R.layout.upload_progress_container, null, false)

        assertEquals("UploadProgressContainerBindingImpl", binding.javaClass.simpleName)
        // The root view carries the container id, so both properties are the same object.
        assertSame(binding.root, binding.container)
        assertEquals(R.id.barFilled, binding.barFilled.id)
        assertEquals(R.id.barEmpty, binding.barEmpty.id)
        assertEquals(R.id.divider_bottom, binding.dividerBottom.id)
        // getLayoutId takes the root tag string that generated layouts carry, "layout/<name>_0".
        assertEquals(R.layout.users_liked_item, mapper.getLayoutId("layout/users_liked_item_0"))
        // BR ids are generated numbers; this pairing changes if the set of bindable names changes.
        assertEquals("buttonsCollapsed", mapper.convertBrIdToString(1))
    }

    @Test
    fun photoCompareHasItsDefaultBindingInPortrait() {
        val binding = DataBindingUtil.inflate<ActivityPhotoCompareBinding>(inflater, R.layout.activity_photo_compare, null, false)
        assertEquals("ActivityPhotoCompareBindingImpl", binding.javaClass.simpleName)
    }

    @Test
    @Config(qualifiers = "land")
    fun photoCompareHasItsLandBindingInLandscape() {
        val binding = DataBindingUtil.inflate<ActivityPhotoCompareBinding>(inflater, R.layout.activity_photo_compare, null, false)
        // The land qualifier picks the layout-land variant, which has its own binding class.
        assertEquals("ActivityPhotoCompareBindingLandImpl", binding.javaClass.simpleName)
    }

    @Test
    fun aMergeIncludeBindsThroughItsRootViews() {
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        // attachToParent is true because this layout's root is a merge, so the binding is built
        // from the views added to parent.
        val binding = DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(inflater, R.layout.include_imagepicker, parent, true)
        assertEquals("IncludeImagepickerBindingImpl", binding.javaClass.simpleName)

        // A fresh array for each call, so no tagged view is bound twice.
        fun views() = arrayOf<View>(FrameLayout(parent.context).apply { tag = "layout/include_metric_bottomsheet_0" })
        assertEquals("IncludeMetricBottomsheetBindingImpl",
                mapper.getDataBinder(null, views(), R.layout.include_metric_bottomsheet)!!.javaClass.simpleName)
        // The array form of getDataBinder gives null for include_profile.
        assertNull(mapper.getDataBinder(null, views(), R.layout.include_profile))
    }

    @Test
    fun aWrongTagThrowsAndAnUnknownLayoutGivesNull() {
        val view = FrameLayout(RuntimeEnvironment.getApplication()).apply { tag = "layout/users_liked_item_0" }
        // A tag naming a different layout makes the mapper throw rather than bind the wrong class.
        val error = runCatching { mapper.getDataBinder(null, view, R.layout.upload_progress_container) }.exceptionOrNull()
        assertEquals(IllegalArgumentException::class.java, error?.javaClass)
        // A framework layout is unknown to the mapper and gives null.
        assertNull(mapper.getDataBinder(null, view, android.R.layout.simple_list_item_1))
    }
}
