/*
 * Plays one- and two-finger gestures into a view as MotionEvents stamped with the main looper's
 * uptime. Each gesture keeps one down time for its whole sequence. Between steps it calls pass,
 * which advances the paused main looper, so timeouts and animations move on. send gives pointer i
 * the id i and recycles each event once dispatch returns.
 */
package com.torderia.android.xmap.map

import android.os.Looper
import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Fingers on a view, sent as the screen sends them; times follow the main looper's clock. */
object Touch {

    fun tap(view: View, x: Float, y: Float) {
        val down = SystemClock.uptimeMillis()
        send(view, down, MotionEvent.ACTION_DOWN, x to y)
        send(view, down, MotionEvent.ACTION_UP, x to y)
        // Waiting past the double-tap timeout lets a detector that holds a first tap for a
        // possible second one treat it as a single tap before the next gesture starts.
        pass(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 50L))
    }

    fun longPress(view: View, x: Float, y: Float) {
        val down = SystemClock.uptimeMillis()
        send(view, down, MotionEvent.ACTION_DOWN, x to y)
        // The finger stays down 100 ms beyond the long-press timeout, so the long press has been
        // seen before the up arrives.
        pass(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100L))
        send(view, down, MotionEvent.ACTION_UP, x to y)
    }

    /** One finger from (x0, y0) to (x1, y1). */
    fun drag(view: View, x0: Float, y0: Float, x1: Float, y1: Float, steps: Int = 10) {
        val down = SystemClock.uptimeMillis()
        send(view, down, MotionEvent.ACTION_DOWN, x0 to y0)
        // With the default ten steps of 16 ms each, a drag from x0 = 0 to x1 = 100 moves to 10, 20
        // and so on up to 100 over 160 ms.
        for (i in 1..steps) {
            pass(Duration.ofMillis(16))
            send(view, down, MotionEvent.ACTION_MOVE, (x0 + (x1 - x0) * i / steps) to (y0 + (y1 - y0) * i / steps))
        }
        send(view, down, MotionEvent.ACTION_UP, x1 to y1)
    }

    /**
     * Two fingers on a circle around (cx, cy), moving from radius r0 and angle a0 (degrees,
     * clockwise on screen) to radius r1 and angle a1.
     */
    fun twoFingers(view: View, cx: Float, cy: Float, r0: Float, a0: Double, r1: Float, a1: Double, steps: Int = 10) {
        // Puts the two fingers opposite each other through the centre. With r = 50 and a = 0 they
        // sit at (cx - 50, cy) and (cx + 50, cy). With a = 90 they sit at (cx, cy - 50) and (cx,
        // cy + 50), which turns clockwise because screen y grows downwards.
        fun at(r: Float, a: Double): Array<Pair<Float, Float>> {
            val dx = (r * Math.cos(Math.toRadians(a))).toFloat()
            val dy = (r * Math.sin(Math.toRadians(a))).toFloat()
            return arrayOf((cx - dx) to (cy - dy), (cx + dx) to (cy + dy))
        }
        val down = SystemClock.uptimeMillis()
        val start = at(r0, a0)
        send(view, down, MotionEvent.ACTION_DOWN, start[0])
        // The second finger's down puts pointer index 1 in the action bits and carries both
        // positions, while the first down carried finger 0 only.
        send(view, down, MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), *start)
        var last = start
        for (i in 1..steps) {
            pass(Duration.ofMillis(16))
            last = at(r0 + (r1 - r0) * i / steps, a0 + (a1 - a0) * i / steps)
            send(view, down, MotionEvent.ACTION_MOVE, *last)
        }
        // The second finger lifts first, again as pointer index 1, so the final ACTION_UP holds
        // finger 0 alone.
        send(view, down, MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), *last)
        send(view, down, MotionEvent.ACTION_UP, last[0])
    }

    /** Lets the main looper's clock run on, e.g. for animations. */
    fun pass(duration: Duration) = shadowOf(Looper.getMainLooper()).idleFor(duration)

    private fun send(view: View, downTime: Long, action: Int, vararg points: Pair<Float, Float>) {
        val properties = Array(points.size) { i ->
            MotionEvent.PointerProperties().apply { id = i; toolType = MotionEvent.TOOL_TYPE_FINGER }
        }
        val coords = Array(points.size) { i ->
            MotionEvent.PointerCoords().apply { x = points[i].first; y = points[i].second; pressure = 1f; size = 1f }
        }
        val event = MotionEvent.obtain(
            downTime, SystemClock.uptimeMillis(), action, points.size, properties, coords,
            0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0
        )
        view.dispatchTouchEvent(event)
        event.recycle()
    }
}
