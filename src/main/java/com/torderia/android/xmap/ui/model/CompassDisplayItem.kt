/*
 * Row kinds for a compass picker list: category header, divider, a titled compass image, and an
 * add entry.
 */
package com.torderia.android.xmap.ui.model

import com.torderia.android.xmap.vo.LuoPanImageInfo

sealed class CompassDisplayItem {
    data class Header(val category: CompassCategory) : CompassDisplayItem()
    object Divider : CompassDisplayItem()
    data class Compass(val title: String, val imageInfo: LuoPanImageInfo) : CompassDisplayItem()
    object Add : CompassDisplayItem()
}
