package com.torderia.android.xmap.vo

/**
 * 收藏的标记。type and tableName are read as fields by the generated cursors.
 */
open class FavorInfo {
    var id: Long = 0
    var name: String? = null
    //GeoJSON 几何
    var detail: String? = null
    @JvmField
    var type: String = ""
    var remark: String? = ""
    @JvmField
    var tableName: String = ""
}
