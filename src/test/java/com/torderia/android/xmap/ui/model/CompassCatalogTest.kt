/*
 * Checks CompassCatalog.items: each item is found again by its drawable's resource entry name, the
 * item counts per category, that orders in each category run from 1 upward without gaps, and that
 * the default lookup gives the first transparent drawable.
 */
package com.torderia.android.xmap.ui.model

import com.torderia.android.xmap.R
import com.torderia.android.xmap.XMapTestRunner
import com.torderia.android.xmap.ui.activity.DefaultCompassResourceLookup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(XMapTestRunner::class)
class CompassCatalogTest {

    @Test
    fun eachFaceIsFoundAgainByItsSavedNameAndWhiteIsTheDefault() {
        val resources = RuntimeEnvironment.getApplication().resources
        val items = CompassCatalog.items
        // A built-in choice is saved by its resource entry name and restored by the same name.
        items.forEach { item ->
            val name = resources.getResourceEntryName(item.drawableRes)
            // assertSame with first() also proves that no earlier item shares the name. If two
            // items shared a drawable name, the later one would find the earlier one and fail.
            assertSame(item, items.first { resources.getResourceEntryName(it.drawableRes) == name })
        }
        // 14 + 7 + 2 + 6 gives 29 items in the catalogue.
        assertEquals(
            mapOf(
                CompassCategory.TRANSPARENT to 14,
                CompassCategory.THREE_YUAN to 7,
                CompassCategory.THREE_HE to 2,
                CompassCategory.LATER_BAGUA to 6
            ),
            items.groupingBy { it.category }.eachCount()
        )
        CompassCategory.values().forEach { category ->
            val orders = items.filter { it.category == category }.map { it.order }.sorted()
            // Sorted orders must equal 1..n. For example, two THREE_HE items both of order 1 would
            // give [1, 1], not [1, 2], and fail.
            assertEquals((1..orders.size).toList(), orders)
        }
        assertEquals("黄底", items.first { it.category == CompassCategory.TRANSPARENT && it.order == 1 }.displayName)
        assertEquals(R.drawable.compass_transparent_01, DefaultCompassResourceLookup())
    }
}
