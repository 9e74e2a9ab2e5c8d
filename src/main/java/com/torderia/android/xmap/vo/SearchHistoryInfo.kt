/*
 * One saved search hit, which SearchAddrFragment turns back into a PoiInfo when tapped.
 */
package com.torderia.android.xmap.vo

/**
 * 搜索历史
 */
open class SearchHistoryInfo {
    var id: Long = 0
    var name: String? = null
    var address: String? = null
    var lat: Double? = null
    var lng: Double? = null
    var city: String? = null
    var type: String? = null
    var payload: Any? = null
}
