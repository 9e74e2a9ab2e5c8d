/*
 * Mutable holder for one compass image style, either a drawable resource in imageInt or custom
 * bytes in imageByte, with flags for add and custom entries.
 */
package com.torderia.android.xmap.vo

import com.torderia.android.xmap.R

/**
 * 罗盘图样式
 */
open class LuoPanImageInfo {
    constructor()
    var id: Long = 0
    var imageInt: Int = R.drawable.compass_transparent_01
    var title: String? = null
    var name: Int? = null
    //是否是添加
    var isAdd: Boolean = false
    //是否自定义
    var isCustom: Boolean = false
    //自定义样式
    var imageByte: ByteArray? = null

}
