/*
 * Mutable open record for one image entry, with optional text and bytes and two flags.
 */
package com.torderia.android.xmap.vo

import com.torderia.android.xmap.R

open class LuoPanImageInfo2 {
    var id: Long = 0
    var name: String? = null
    var title: String? = null
    var imageByte: ByteArray? = null
    var isCustom: Boolean = false
    var isAdd: Boolean = false
    /**
     * Starts as a bundled drawable resource id until reassigned.
     */
    var imageInt: Int = R.drawable.luopan_a_3
}
