/*
 * Compass groupings with display titles; muted defaults to false and no constant overrides it.
 */
package com.torderia.android.xmap.ui.model

enum class CompassCategory(val title: String, val muted: Boolean = false) {
    TRANSPARENT("透明罗盘"),
    THREE_YUAN("三元罗盘"),
    THREE_HE("三合罗盘"),
    LATER_BAGUA("后天八卦"),
    OTHER("其他罗盘")
}
