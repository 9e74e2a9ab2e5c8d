/*
 * Draws a red crosshair made of one full-width and one full-height line. It can be shifted so its
 * centre lands on a given screen coordinate, and rotated by a given angle in degrees. Setting
 * either property stores the value and calls invalidate, so the next onDraw pass uses it.
 */
package com.torderia.android.xmap.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.mapbox.maps.ScreenCoordinate

class TianXinXianView : View {

    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.RED
        strokeWidth = 5f
    }

    private var offsetCenterValue: ScreenCoordinate? = null
    private var degressValue = 0f


    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    var offsetCenter: ScreenCoordinate?
        get() = offsetCenterValue
        set(value) {
            offsetCenterValue = value
            invalidate()
        }

    var degress: Float
        get() = degressValue
        set(value) {
            degressValue = value
            invalidate()
        }

    //画十字准星
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas?.apply {
            // save and restore keep the translate and rotate calls confined to this draw pass.
            save()
            offsetCenter?.let {
                // Shifts the canvas by the gap between the target point and the view centre: a
                // 400x800 view with target (300, 500) moves by (100, 100). A null target leaves
                // the crosshair centred.
                translate((it.x - width / 2).toFloat(), (it.y - height / 2).toFloat())
            }
            // The pivot is the view centre in the shifted frame, so the crosshair turns about the
            // target point.
            rotate(degress, (width / 2).toFloat(), (height / 2).toFloat())
            drawLine(0f, height / 2f, width.toFloat(), height / 2f, mPaint)
            drawLine(
                (width / 2).toFloat(),
                0f,
                (width / 2).toFloat(),
                (height).toFloat(),
                mPaint
            )
            restore()
        }

    }

}
