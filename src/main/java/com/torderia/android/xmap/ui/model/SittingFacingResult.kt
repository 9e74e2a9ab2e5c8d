/*
 * Calculator output; both adjacent mountains are null exactly when isMainDirection is true.
 */
package com.torderia.android.xmap.ui.model

data class SittingFacingResult(
    val facingDegree: Float,
    val sittingDegree: Float,
    val facingMountain: String,
    val sittingMountain: String,
    val isMainDirection: Boolean,
    val adjacentFacingMountain: String?,
    val adjacentSittingMountain: String?
)
