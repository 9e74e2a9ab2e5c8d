/*
 * Serializable description of one map layer; url, name and group are lateinit and throw if read
 * before being set.
 */
package com.torderia.android.xmap.vo

import com.torderia.android.xmap.R

import java.io.Serializable

/**
 * 图层
 */
open class MapSourceInfo : Serializable {
    var id: Long = 0

    lateinit var url: String
    lateinit var name: String
    var iconId: Int = R.mipmap.ic_layer_tiandi
    lateinit var group: String
    var remark: String? = null
    var type: String = "layer"
}
