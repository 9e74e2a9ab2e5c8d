/*
 * Turns a facing bearing in degrees into one of 24 mountains spaced 15° apart, plus the opposite
 * sitting mountain 180° away. It also reports whether the bearing lies within 3° of the mountain
 * centre. If not, it reports the neighbouring mountain pair the bearing leans toward.
 */
package com.torderia.android.xmap.ui.model

import kotlin.math.abs

object SittingFacingCalculator {

    private val mountains = arrayOf(
        "子", "癸", "丑", "艮", "寅", "甲", "卯", "乙", "辰", "巽", "巳", "丙",
        "午", "丁", "未", "坤", "申", "庚", "酉", "辛", "戌", "乾", "亥", "壬"
    )

    fun calculate(facingDegree: Float): SittingFacingResult {
        val facing = normalize(facingDegree)
        // Rounds to the nearest mountain, for example 50° gives 3.33, which rounds to 3. rint
        // sends exact halves to the even index, so 37.5° gives 2. The modulo folds 24 back to 0,
        // so 359° gives index 0.
        val facingIndex = Math.rint((facing / 15f).toDouble()).toInt() % 24
        val facingCenter = facingIndex * 15f
        val delta = signedDelta(facing, facingCenter)

        // With facing 50°, sitting is 230° at index 15.
        val sittingDegree = normalize(facing + 180f)
        val sittingIndex = (facingIndex + 12) % 24

        // 每山 15°，偏离山中心不超过 3° 视为正向，否则取相邻的兼向
        val isMainDirection = abs(delta) <= 3f
        // With facing 50°, the delta to the 45° centre is +5, which is over 3, so the next index
        // is 4.
        val adjacentIndex = when {
            isMainDirection -> null
            delta > 0f -> (facingIndex + 1) % 24
            else -> (facingIndex + 23) % 24
        }

        val facingMountain = mountains[facingIndex]
        val sittingMountain = mountains[sittingIndex]
        val adjacentFacingMountain = adjacentIndex?.let { mountains[it] }
        // The adjacent sitting mountain is the one opposite the adjacent facing mountain.
        val adjacentSittingMountain = adjacentIndex?.let { mountains[(it + 12) % 24] }

        return SittingFacingResult(
            facingDegree = facing,
            sittingDegree = sittingDegree,
            facingMountain = facingMountain,
            sittingMountain = sittingMountain,
            isMainDirection = isMainDirection,
            adjacentFacingMountain = adjacentFacingMountain,
            adjacentSittingMountain = adjacentSittingMountain
        )
    }

    private fun normalize(degree: Float): Float {
        // Adding 360 before the second modulo maps negative input into range, so -30 becomes 330.
        return (degree % 360f + 360f) % 360f
    }

    private fun signedDelta(facing: Float, facingCenter: Float): Float {
        var delta = facing - facingCenter
        // Wrapping the difference lets facing 359° against centre 0° give -1 rather than 359.
        if (delta > 180f) delta -= 360f
        if (delta < -180f) delta += 360f
        return delta
    }
}
