/*
 * Checks the map's overlay buttons against the stored login and membership state. For a guest, the
 * water and contour buttons open the login page, and for a logged-in non-member they open the
 * member centre; neither case adds anything to the map. With an active membership the buttons add
 * their sources and layers. A second press of water hides its layers, while a second press of
 * contour removes its layers and source. The road net needs no account at all.
 */
package com.torderia.android.xmap.map

import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.RasterResampling
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.getSource
import com.torderia.android.xmap.AppDriver
import com.torderia.android.xmap.XMapTestRunner
import com.torderia.android.xmap.ui.activity.LoginActivity
import com.torderia.android.xmap.ui.activity.MemberCenterActivity
import com.torderia.android.xmap.util.Constans
import com.torderia.android.xmap.util.SharedPreferencesUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(XMapTestRunner::class)
class OverlayTest {

    @Test
    fun waterAndContoursNeedAnActiveMembershipAndEachOverlayComesAndGoes() {
        val map = AppDriver.startToMap().get()
        val style = map.mapBox.getStyle()!!

        map.binding.btnShowWater.performClick()
        // With no saved token, the water button only sends the user to log in.
        assertEquals(LoginActivity::class.java.name, shadowOf(map).nextStartedActivity.component!!.className)
        SharedPreferencesUtils.saveLastAccount("13800000000")
        SharedPreferencesUtils.saveToken("token-1")
        map.binding.btnShowContour.performClick()
        // A saved account and token without a membership lead to the member centre instead.
        assertEquals(MemberCenterActivity::class.java.name, shadowOf(map).nextStartedActivity.component!!.className)
        assertFalse(map.binding.btnShowWater.isSelected || map.binding.btnShowContour.isSelected)
        // Neither refused button is selected, and neither source was added to the style.
        assertNull(style.getSource(Constans.RIVER_SOURCE_ID) ?: style.getSource(Constans.TERRAIN_SOURCE_V2_ID))

        // Saving active membership info lets the same buttons act on the map.
        SharedPreferencesUtils.saveMemberInfo(true, "2099-12-31", null, 1, "年卡")
        map.binding.btnShowWater.performClick()
        assertEquals(listOf(Constans.RIVER_SOURCE_URL), style.getSource(Constans.RIVER_SOURCE_ID)!!.prop("tiles"))
        assertEquals(listOf(Constans.WATER_SOURCE_URL), style.getSource(Constans.WATER_SOURCE_ID)!!.prop("tiles"))
        assertEquals(Visibility.VISIBLE, style.getLayer(Constans.RIVER_LAYER_ID)!!.visibility)
        assertEquals(Visibility.VISIBLE, style.getLayer(Constans.WATER_LAYER_ID)!!.visibility)
        map.binding.btnShowWater.performClick()
        // The second press keeps the water layers in the style but sets their visibility to NONE.
        assertEquals(Visibility.NONE, style.getLayer(Constans.RIVER_LAYER_ID)!!.visibility)
        assertEquals(Visibility.NONE, style.getLayer(Constans.WATER_LAYER_ID)!!.visibility)

        map.binding.btnShowContour.performClick()
        assertEquals(Constans.TERRAIN_SOURCE_V2_URL, style.getSource(Constans.TERRAIN_SOURCE_V2_ID)!!.prop("url"))
        assertEquals("contour", style.getLayer(Constans.DENGGAO_LAYER_ID)!!.prop("source-layer"))
        assertEquals("{ele}米", style.getLayer(Constans.DENGGAO_LAYER_TEXT_ID)!!.prop("text-field"))
        assertEquals(Visibility.VISIBLE, style.getLayer(Constans.DENGGAO_LAYER_ID)!!.visibility)
        map.binding.btnShowContour.performClick()
        // Contour is removed rather than hidden, so both of its layers and its source are gone.
        assertNull(style.getLayer(Constans.DENGGAO_LAYER_ID) ?: style.getLayer(Constans.DENGGAO_LAYER_TEXT_ID))
        assertNull(style.getSource(Constans.TERRAIN_SOURCE_V2_ID))

        // The road net is open to everyone.
        SharedPreferencesUtils.clearAuthenticationAndMembership()
        map.binding.btnRoadLine.performClick()
        val road = style.getSource(Constans.CUSTOM_LAYER_RODE_SOURCE)!!
        assertEquals(listOf(Constans.CUSTOM_LAYER_RODE_TIANDI_URL), road.prop("tiles"))
        // Numeric source properties come back as Long, hence 256L and 18L.
        assertEquals(listOf(256L, 18L), listOf(road.prop("tileSize"), road.prop("maxzoom")))
        assertEquals(Visibility.VISIBLE, style.getLayer(Constans.CUSTOM_LAYER_RODE_ID)!!.visibility)
        assertEquals(RasterResampling.NEAREST, style.getLayer(Constans.CUSTOM_LAYER_RODE_ID)!!.prop("raster-resampling"))
        map.binding.btnRoadLine.performClick()
        assertEquals(Visibility.NONE, style.getLayer(Constans.CUSTOM_LAYER_RODE_ID)!!.visibility)
    }
}
