/*
 * Wraps one FavorInfo; equals, hashCode and copy use only it.
 */
package com.torderia.android.xmap.event

import com.torderia.android.xmap.vo.FavorInfo

data class FavorInfoFocus(val favorInfo: FavorInfo)
