/*
 * Calls SittingFacingCalculator.calculate on three headings. 182 counts as a main direction facing
 * 午 and sitting 子. 187 is off the main direction and gets neighbouring mountains. -5 is brought
 * into range as 355, with the sitting degree opposite at 175.
 */
package com.torderia.android.xmap.ui.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class SittingFacingCalculatorTest {

    @Test
    fun facingWithinThreeDegreesOfAMountainIsItsMainDirection() {
        val result = SittingFacingCalculator.calculate(182f)
        assertEquals("午", result.facingMountain)
        assertEquals("子", result.sittingMountain)
        assertTrue(result.isMainDirection)
        assertNull(result.adjacentFacingMountain)
    }

    @Test
    fun offCentreFacingTakesTheNeighbourOnItsSideAndWrapsPastNorth() {
        // At 187 the facing neighbour is 丁 and the sitting neighbour is 癸.
        val clockwise = SittingFacingCalculator.calculate(187f)
        assertFalse(clockwise.isMainDirection)
        assertEquals("丁", clockwise.adjacentFacingMountain)
        assertEquals("癸", clockwise.adjacentSittingMountain)

        val wrapped = SittingFacingCalculator.calculate(-5f)
        assertEquals(355f, wrapped.facingDegree, 0.001f)
        assertEquals("子", wrapped.facingMountain)
        assertEquals("壬", wrapped.adjacentFacingMountain)
        // -5 + 360 gives 355 facing, and 355 - 180 gives 175 sitting.
        assertEquals(175f, wrapped.sittingDegree, 0.001f)
    }
}
