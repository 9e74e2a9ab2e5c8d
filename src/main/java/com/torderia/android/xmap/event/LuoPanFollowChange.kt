/*
 * Carries a mutable follow-type Int, defaulting to Constans.LUOPAN_FOLLOW_TYPE_NONE when omitted.
 */
package com.torderia.android.xmap.event

import com.torderia.android.xmap.util.Constans

data class LuoPanFollowChange(
    var luoPanFollowType :Int = Constans.LUOPAN_FOLLOW_TYPE_NONE
)
