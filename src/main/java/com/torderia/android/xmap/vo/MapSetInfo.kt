/*
 * Mutable holder for map display settings: base and overlay layer URLs, elevation exaggeration,
 * contrast, saturation, brightness and 2D mode. mapSourceUrl starts as the first entry of
 * Constans.innerLayerList, so that list must be non-empty when an instance is created.
 */
package com.torderia.android.xmap.vo

import com.torderia.android.xmap.util.Constans

/**
 * 地图相关设置
 */
open class MapSetInfo {
    var id: Long = 0
    //图层地址
    var mapSourceUrl: String = Constans.innerLayerList[0].url
    //图层备注
    var mapSourceRemark: String = ""
    //叠加图层地址
    var mapSourceNewUrl: String = ""
    //高程
    var exaggeration: Double = 1.0
    //对比度
    var contrast: Float = 0F
    //饱和度
    var saturation: Float = 0F
    //亮度
    var brightness: Float = 0F
    //是否2D平面视图
    var isLuoPan2D: Boolean = true
}
