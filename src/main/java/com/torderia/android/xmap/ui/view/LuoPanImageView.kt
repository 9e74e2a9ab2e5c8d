/*
 * Image view that can be moved so its centre sits on a screen coordinate and scaled evenly.
 * Setting offsetCenter invalidates the view, and the next onDraw turns the coordinate into
 * translationX/Y, or resets both to zero when it is null.
 */
package com.torderia.android.xmap.ui.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.mapbox.maps.ScreenCoordinate

open class LuoPanImageView : AppCompatImageView {

    var offsetCenter: ScreenCoordinate? = null
        set(value) {
            field = value
            invalidate()
        }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas?.also {
            it.save()
            // 按偏移中心平移视图，无偏移时复位
            offsetCenter?.also { pos ->
                translationX = pos.x.toFloat() - width / 2
                translationY = pos.y.toFloat() - height / 2
            } ?: also {
                translationX = 0F
                translationY = 0F
            }
            it.restore()
        }
    }

    /**
     * Both axes get the same factor, so 1.0 means natural size.
     */
    fun setZoom(size: Double) {
        val realSize = size.toFloat()
        scaleX = realSize
        scaleY = realSize
    }
}
