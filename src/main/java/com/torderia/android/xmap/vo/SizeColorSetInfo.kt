package com.torderia.android.xmap.vo

/**
 * 大小 颜色设置
 */
open class SizeColorSetInfo {

    /**
     * Every style field starts null, so readers must handle an unset value.
     */
    var id: Long = 0
    //测量线条颜色
    var measureLineColor: Int? = null
    //测量线条粗细
    var measureLineSize: Double? = null
    //测量文字颜色
    var measureTextColor: Int? = null
    //测量文字大小
    var measureTextSize: Double? = null
    //地图标记文字大小
    var markTextSize: Double? = null
    //地图标记文字颜色
    var markTextColor: Int? = null
    //地图标记线条粗细
    var markLineSize: Double? = null
    //地图标记线条颜色
    var markLineColor: Int? = null

}
