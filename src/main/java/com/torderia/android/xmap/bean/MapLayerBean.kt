package com.torderia.android.xmap.bean

/**
 * 图层描述bean
 */
class MapLayerBean {
    /**
     * 图层id
     */
    lateinit var id:String
    /**
     * 图层名称
     */
    lateinit var name:String
    /**
     * 图层描述
     */
    var remark:String? = null
}
