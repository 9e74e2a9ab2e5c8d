/*
 * Wraps one DrawListInfo; equality and hashCode follow that single value.
 */
package com.torderia.android.xmap.event

import com.torderia.android.xmap.vo.DrawListInfo

data class DrawInfoFocus(val drawListInfo: DrawListInfo)
