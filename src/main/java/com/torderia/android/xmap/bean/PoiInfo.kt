package com.torderia.android.xmap.bean

/**
 * 搜索的结果信息
 */
data class PoiInfo(
        val name: String,//显示的名字
        val address: String?,//地址
        val lat: Double?,//纬度
        val lng: Double?,//经度
        var city:String?,
        val type:String,
        var payload: Any? = null//任意扩充的内容
)
