/*
 * Pairs a PoiInfo with an isHistory flag, false unless given.
 */
package com.torderia.android.xmap.event

import com.torderia.android.xmap.bean.PoiInfo

data class PoiFocus(
    var poiInfo: PoiInfo,
    var isHistory: Boolean = false
) {
}
