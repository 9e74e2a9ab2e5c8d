/*
 * Draws a fixed crosshair at the middle of the view: four blue arms with a gap around the centre,
 * and a small red dot on the centre. Sizes are in dp scaled by screen density, and the centre is
 * recomputed from the current width and height on every draw.
 */
package com.torderia.android.xmap.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class MapCenterMarkerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val armPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(25, 156, 231)
        strokeWidth = resources.displayMetrics.density * 2f
        strokeCap = Paint.Cap.SQUARE
    }

    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(231, 89, 108)
        style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val cx = width / 2f
        val cy = height / 2f
        // Arms run from 5dp to 16dp out from the centre, which leaves a 10dp gap across the
        // middle. On a density-3 screen, that is 15px to 48px.
        val inner = resources.displayMetrics.density * 5f
        val outer = resources.displayMetrics.density * 16f

        canvas.drawLine(cx, cy - inner, cx, cy - outer, armPaint)
        canvas.drawLine(cx, cy + inner, cx, cy + outer, armPaint)
        canvas.drawLine(cx - inner, cy, cx - outer, cy, armPaint)
        canvas.drawLine(cx + inner, cy, cx + outer, cy, armPaint)

        canvas.drawCircle(cx, cy, resources.displayMetrics.density * 2.2f, dotPaint)
    }
}
