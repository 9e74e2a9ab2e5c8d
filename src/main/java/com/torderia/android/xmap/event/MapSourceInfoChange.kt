/*
 * Holds a replaceable MapSourceInfo; data-class equality compares that field only.
 */
package com.torderia.android.xmap.event

import com.torderia.android.xmap.vo.MapSourceInfo

data class MapSourceInfoChange(var info: MapSourceInfo)
