/*
 * Sends hand-built two-finger MotionEvents through MainActivity.dispatchTouchEvent around the
 * map's centre pixel. The first pinch must land the compass scale between 1.5 and 2.5, save it and
 * apply it as the 2D view's scaleX; larger pinches must stop at 2.5 and 0.25. A twist must turn
 * the map's bearing. touch stamps each event from a shared clock, and twoFingers always plays the
 * full DOWN, POINTER_DOWN, MOVE, POINTER_UP, UP sequence, so the detectors see a complete gesture.
 */
package com.torderia.android.xmap.compass

import android.view.MotionEvent
import com.torderia.android.xmap.AppDriver
import com.torderia.android.xmap.XMapTestRunner
import com.torderia.android.xmap.ui.activity.MainActivity
import com.torderia.android.xmap.util.SharedPreferencesUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import kotlin.math.cos
import kotlin.math.sin

@RunWith(XMapTestRunner::class)
class CompassGestureTest {

    /**
     * The event clock grows by 16 ms per event and is never reset within a test, so event times
     * only ever increase.
     */
    private var time = 0L

    private fun MainActivity.touch(action: Int, vararg fingers: Pair<Double, Double>) {
        // Each pointer id equals its index, so the first finger keeps id 0 from its DOWN through
        // to its UP.
        val properties = Array(fingers.size) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = Array(fingers.size) {
            MotionEvent.PointerCoords().apply { x = fingers[it].first.toFloat(); y = fingers[it].second.toFloat(); pressure = 1f; size = 1f }
        }
        time += 16
        // The downTime passed is 0, and the trailing arguments are metaState, buttonState, x and y
        // precision 1, then deviceId, edgeFlags, source and flags all 0.
        dispatchTouchEvent(MotionEvent.obtain(0, time, action, fingers.size, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
    }

    /** Two fingers on the compass centre, [radius] px apart from it at [degrees], moved to the later pairs. */
    private fun MainActivity.twoFingers(vararg steps: Pair<Double, Double>) {
        val centre = mapBox.pixelForCoordinate(mapBox.cameraState.center)
        fun at(step: Pair<Double, Double>): Array<Pair<Double, Double>> {
            val (radius, degrees) = step
            val dx = radius * cos(Math.toRadians(degrees))
            val dy = radius * sin(Math.toRadians(degrees))
            // The two fingers sit opposite each other, so their midpoint stays on the centre and
            // their spacing is twice the radius; radius 100 at 0° puts them at centre.x − 100 and
            // centre.x + 100.
            return arrayOf(centre.x - dx to centre.y - dy, centre.x + dx to centre.y + dy)
        }
        touch(MotionEvent.ACTION_DOWN, at(steps[0])[0])
        touch(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), *at(steps[0]))
        steps.drop(1).forEach { touch(MotionEvent.ACTION_MOVE, *at(it)) }
        touch(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), *at(steps.last()))
        touch(MotionEvent.ACTION_UP, at(steps.last())[0])
        AppDriver.idle()
    }

    @Test
    fun pinchInsideTheCompassResizesItWithinItsLimitsAndATwistTurnsTheMap() {
        val map = AppDriver.startToMap().get()
        map.binding.btnShowLuoPan.performClick()
        val controller = map.binding.vLuoPanController

        // The radius goes from 100 to 200 in 10 steps, so the spacing doubles from 200 to 400 px,
        // and the test expects a size between 1.5 and 2.5.
        map.twoFingers(*Array(11) { 100.0 + 10 * it to 0.0 })
        val grown = controller.luoPanImageSize
        assert(grown > 1.5 && grown < 2.5) { "size $grown" }
        assertEquals(grown.toFloat(), SharedPreferencesUtils.getLuoPanImageSize())
        assertEquals(grown.toFloat(), map.binding.vLuoPan2DView.scaleX)

        // A radius from 100 to 1100 spreads the fingers elevenfold, so the size must clamp at
        // exactly 2.5.
        map.twoFingers(*Array(11) { 100.0 + 100 * it to 0.0 })
        assertEquals(2.5, controller.luoPanImageSize, 0.0)
        // A radius from 3000 down to 3000 − 2900 = 100 shrinks the spacing thirtyfold, so the size
        // must clamp at 0.25 and save 0.25.
        map.twoFingers(*Array(11) { 3000.0 - 290 * it to 0.0 })
        assertEquals(0.25, controller.luoPanImageSize, 0.0)
        assertEquals(0.25f, SharedPreferencesUtils.getLuoPanImageSize())
        // Pure pinches leave the finger line at 0°, so the bearing must not move.
        assertEquals(0.0, map.mapBox.cameraState.bearing, 0.0)

        // The finger line turns from 0° to 30° in 5° steps at a fixed radius, and the expected
        // bearing 330 is that 30° turn taken the other way modulo 360.
        map.twoFingers(*Array(7) { 30.0 to 5.0 * it })
        assertEquals(330.0, map.mapBox.cameraState.bearing, 1e-3)
    }
}
