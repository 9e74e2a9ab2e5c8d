/*
 * Arranges children left to right in rows, starting a new row when the next child, margins
 * included, would overflow the width left after horizontal padding. onMeasure measures each child,
 * stores its final rectangle in mChildPos and sums the row heights. onLayout only applies those
 * rectangles by index, so it depends on a measure pass having run for the same children. setData
 * appends one inflated TextView per history entry and routes its clicks to listener.
 */
package com.example.flowlayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.torderia.android.xmap.R
import com.torderia.android.xmap.vo.SearchHistoryInfo

class FlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ViewGroup(context, attrs, defStyle) {

    /**
     * One rectangle per child in child order, rebuilt on every measure pass and read back by index
     * in onLayout.
     */
    private val mChildPos = ArrayList<ChildPos>()
    /**
     * Optional; with no listener set, clicks on the inflated entries do nothing.
     */
    var listener: FlowListener? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val sizeWidth = MeasureSpec.getSize(widthMeasureSpec)
        val modeWidth = MeasureSpec.getMode(widthMeasureSpec)
        val sizeHeight = MeasureSpec.getSize(heightMeasureSpec)
        val modeHeight = MeasureSpec.getMode(heightMeasureSpec)


        val length = childCount

        mChildPos.clear()

        var viewHeight = 0   //视图的高度
        var viewWidth = 0    //视图的宽度

        var lineHeight = 0   // 一行的高度
        var lineWidth = 0    // 一行已经占据的宽度

        for (i in 0 until length) {
            val child = getChildAt(i)

            measureChild(child, widthMeasureSpec, heightMeasureSpec)

            // Requires MarginLayoutParams; views inflated with this layout as parent get them from
            // generateLayoutParams.
            val mlp = child.layoutParams as ViewGroup.MarginLayoutParams

            val childWidth = child.measuredWidth + mlp.leftMargin + mlp.rightMargin
            val childHeight = child.measuredHeight + mlp.topMargin + mlp.bottomMargin

            // Example: width 300 with 10 padding per side leaves 280. Children 120, 120 and 100
            // wide fill 120, then 240, and the third would reach 340, so it wraps. A first child
            // wider than 280 also takes this branch, but lineHeight is still 0, so no empty row is
            // added above it.
            if (lineWidth + childWidth > sizeWidth - paddingLeft - paddingRight) {//当前行已经填不下了，则折行
                viewWidth = Math.max(viewWidth, lineWidth)// 取最大的
                viewHeight += lineHeight

                // viewHeight already includes the finished row, so this child starts at the left
                // edge of the new row.
                mChildPos.add(
                    ChildPos(paddingLeft + mlp.leftMargin, //左边
                        paddingTop + viewHeight + mlp.topMargin,  //顶部
                        paddingLeft + childWidth - mlp.rightMargin, //右边
                        paddingTop + viewHeight + childHeight - mlp.bottomMargin)  //底部
                )

                // 新增的一行的高度和宽度
                lineHeight = childHeight
                lineWidth = childWidth

            } else {//容纳得下
                mChildPos.add(
                    ChildPos(paddingLeft + lineWidth + mlp.leftMargin, //左边
                        paddingTop + viewHeight + mlp.topMargin,  //顶部
                        paddingLeft + lineWidth + childWidth - mlp.rightMargin, //右边
                        paddingTop + viewHeight + childHeight - mlp.bottomMargin)  //底部
                )

                // 还是同一行，行高取该行中最高的
                lineHeight = Math.max(lineHeight, childHeight)

                //累加当前行的宽度
                lineWidth += childWidth
            }

            // 最后一个子View，把当前行计入总宽高
            if (i == length - 1) {
                viewWidth = Math.max(lineWidth, viewWidth)
                viewHeight += lineHeight
            }
        }

        // EXACTLY keeps the parent's size; any other mode reports content size plus padding, which
        // with zero children is just the padding because the loop never runs.
        setMeasuredDimension(
            if (modeWidth == MeasureSpec.EXACTLY) sizeWidth else viewWidth + paddingLeft + paddingRight,
            if (modeHeight == MeasureSpec.EXACTLY) sizeHeight else viewHeight + paddingTop + paddingBottom)
    }


    override fun generateLayoutParams(attrs: AttributeSet): ViewGroup.LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val length = childCount

        for (i in 0 until length) {
            val child = getChildAt(i)
            val pos = mChildPos[i]
            child.layout(pos.left, pos.top, pos.right, pos.bottom)
        }
    }

    fun setData(listData: List<SearchHistoryInfo>) {
        for (searchPoi in listData) {
            // Inflating against this layout without attaching gives the TextView
            // MarginLayoutParams, which the cast in onMeasure needs.
            val textView = LayoutInflater.from(context).inflate(R.layout.view_search_history_textview, this, false) as TextView
            textView.text = searchPoi.name
            textView.setOnClickListener {
                listener?.onChildClick(searchPoi)
            }
            addView(textView)
        }
    }

    interface FlowListener{
        fun onChildClick(searchPoi:SearchHistoryInfo)
    }

    // 定义一个类用来记录每一个 childView 的位置信息
    private class ChildPos constructor(var left: Int, var top: Int,
                                       var right: Int, var bottom: Int)

}
