/*
 * Mutable holder for a saved drawing: its list string, map center, zoom, bearing, title and
 * account.
 */
package com.torderia.android.xmap.vo

/**
 * 标会图
 */
open class DrawListInfo {
    var id: Long = 0

    var drawList: String = ""
    var center: String = ""
    //缩放级别
    var zoom: Double = 0.0
    //角度
    var bearing: Double = 0.0
    var saveTitle: String = ""
    var account: String = ""
}
