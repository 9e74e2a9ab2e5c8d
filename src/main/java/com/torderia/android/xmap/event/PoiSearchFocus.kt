/*
 * Wraps a mutable PoiSearchInfo; copy() and equals() use this field.
 */
package com.torderia.android.xmap.event

import com.torderia.android.xmap.bean.PoiSearchInfo

data class PoiSearchFocus(var poiInfo: PoiSearchInfo) {
}
