/*
 * Records finger strokes as a list of DrawParams, each holding its own path and its own copy of
 * the pen paint, and draws them in list order. A touch down starts a stroke, each move extends the
 * newest stroke with a quadratic curve, and lifting the finger hands the list to
 * onDrawChangeListener; undo and clearCanvas also notify the listener. The listener receives the
 * view's own list rather than a copy. setSavedDrawList replaces the list and rebuilds each stroke
 * from its path's recorded actions.
 */
package com.torderia.android.xmap.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * 自定义绘制
 */
open class DrawView : View, View.OnTouchListener {
    /**
     * Minimum movement in pixels, on either axis, before a move event extends the stroke.
     */
    private val TOUCH_TOLERANCE = 4f

    private lateinit var mDrawList: ArrayList<DrawParams>
    private var mPenWidth: Float = 10f
    private var mPenColor: Int = Color.BLUE
    private lateinit var mPenPaint: Paint
    private var mX = 0f
    private var mY = 0f
    private lateinit var mDrawPenPath: ArrayList<DrawParams>
    private lateinit var mPenStyle: Paint.Style
    private var mMode: Int = MODE_PEN//0为画笔状态，1为橡皮檫状态
    var onDrawChangeListener: OnDrawListChangeListener? = null

    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs, defStyleAttr)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        mDrawList = ArrayList()
        mDrawPenPath = ArrayList()
        //画笔属性设置
        mPenStyle = Paint.Style.STROKE
        mPenPaint = Paint()
        mPenPaint.isAntiAlias = true //设置抗锯齿
        mPenPaint.strokeWidth = mPenWidth
        mPenPaint.style = mPenStyle
        mPenPaint.color = mPenColor
        mPenPaint.strokeCap = Paint.Cap.ROUND
        mPenPaint.strokeJoin = Paint.Join.ROUND
        setOnTouchListener(this)
    }

    /**
     * Returning true for every event keeps the gesture with this view, so the move and up events
     * arrive after the down.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> touchDown(event)
            MotionEvent.ACTION_MOVE -> touchMove(event)
            MotionEvent.ACTION_UP -> touchUp(event)
        }
        return true
    }

    private fun touchMove(event: MotionEvent) {
        val x = event.x
        val y = event.y
        val dx = abs(x - mX)
        val dy = abs(y - mY)
        // The threshold is measured from the previous move event, because mX and mY are updated
        // below even when nothing is drawn. For example, with a previous point (10,10) and a new
        // point (16,12), dx is 6, so a curve with control point (10,10) ending at (13,11) is
        // added.
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            //以上一点为控制点，用二次曲线连到两点中点，使线条平滑
            mDrawList[mDrawList.size - 1].path!!.quadTo(
                mX,
                mY,
                (x + mX) / 2,
                (y + mY) / 2
            )
            val mX1 = mX
            val mY1 = mY
            val mX2 = (x + mX) / 2
            val mY2 = (y + mY) / 2
            Log.i(
                "touchMove2",
                "mX1= $mX1,mY1=$mY1,mX2$mX2,mY2=$mY2" + mDrawList.size
            );
            invalidate()

        }
        mX = x
        mY = y
    }

    private fun touchUp(event: MotionEvent) {
        // Fires once per stroke, when the finger lifts, rather than on each move.
        onDrawChangeListener?.onChange(mDrawList)
    }

    private fun touchDown(event: MotionEvent) {
        //获取坐标位置
        val x = event.x
        val y = event.y
        mX = x
        mY = y
        val params = DrawParams()
        when (mMode) {
            MODE_PEN -> {
                // The paint is copied so that later pen color or width changes do not restyle
                // strokes already drawn.
                params.paint = Paint(mPenPaint)
            }
            MODE_ERASER -> {
                // An eraser stroke is an ordinary list entry whose paint clears pixels, so it
                // erases only where it crosses earlier strokes, and undo removes it like any other
                // stroke.
                params.paint = Paint(mPenPaint).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }
            }
        }
        params.path = CustomPath()
        params.path!!.moveTo(x, y)
        // Width and color are kept as plain values so that setSavedDrawList can rebuild the paint.
        params.width = mPenWidth
        params.color = mPenColor
        mDrawList.add(params)

        Log.i(
            "touchMove1",
            "mX= " + mX + ",mY=" + mY + "," + mDrawList.size
        );
        invalidate()
    }


    fun setMode(mode: Int) {
        mMode = mode
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.clipRect(0, 0, width, height) //保留(0,0)到(width,height)区域内
        // Drawing in list order lets later strokes, including eraser strokes, cover earlier ones;
        // every entry needs a non-null path and paint.
        if (mDrawList.size > 0)
            for (i in mDrawList.indices) {
                val params = mDrawList[i]
                canvas.drawPath(params.path!!, params.paint!!)
            }
    }

    fun setPenColor(penColor: Int) {
        mPenColor = penColor
        mPenPaint.color = penColor
    }

    fun setPenWidth(penWidth: Float) {
        mPenWidth = penWidth
        mPenPaint.strokeWidth = mPenWidth
    }

    /**
     * 设置已经保存的绘制列表
     */
    fun setSavedDrawList(drawList: ArrayList<DrawParams>?) {
        // clearCanvas runs first, so a null argument leaves the canvas empty.
        clearCanvas()
        if (drawList != null) {
            mDrawList.clear()
            mDrawList = drawList
        }
        for (params in mDrawList) {
            // The action list is read once from the loaded path, so replacing params.path on
            // MOVE_TO starts a fresh path while the loop keeps walking the loaded actions.
            params.path?.actions?.forEach { action ->
                if (action.type == CustomPath.PathActionType.MOVE_TO) {
                    params.path = CustomPath()
                    params.path!!.moveTo(action.x, action.y)
                    // The rebuilt paint copies the current pen, then takes on the stroke's saved
                    // color and width.
                    val pen = Paint(mPenPaint)
                    pen.color = params.color
                    pen.strokeWidth = params.width
                    params.paint = pen
                    Log.i(
                        "touchMove1",
                        "mX= " + action.x + ",mY=" + action.y + "," + mDrawList.size
                    );
                } else if (action.type == CustomPath.PathActionType.QUA_TO) {
                    params.path?.quadTo(action.x1, action.y1, action.x2, action.y2)
                    Log.i(
                        "touchMove2",
                        "mX1= ${action.x1},mY1=${action.y1},mX2${action.x2},mY2=${action.y2}" + mDrawList.size
                    );
                }
                invalidate()
            }
        }
    }

    /**
     * 清空画布
     */
    fun clearCanvas() {
        // On an empty list this does nothing and does not call the listener.
        if (mDrawList.isNotEmpty()) {
            mDrawList.clear()
            onDrawChangeListener?.onChange(mDrawList)
            invalidate()
        }
    }

    /**
     * 撤销
     */
    fun undo() {
        if (mDrawList.isNotEmpty()) {
            mDrawList.removeAt(mDrawList.size - 1)
            onDrawChangeListener?.onChange(mDrawList)
            invalidate()
        }
    }

    fun setOnDrawListChangeListener(listener: OnDrawListChangeListener) {
        this.onDrawChangeListener = listener
    }

    interface OnDrawListChangeListener {
        fun onChange(drawList: ArrayList<DrawParams>)
    }

    /**
     * Width and color default to the same values as the pen fields.
     */
    class DrawParams {
        var path: CustomPath? = null
        var paint: Paint? = null
        var width: Float = 10F
        var color: Int = Color.BLUE
    }

    companion object {
        const val MODE_PEN = 0x00
        const val MODE_ERASER = 0x01
        private const val INIT_PEN_WIDTH = 13
    }
}
