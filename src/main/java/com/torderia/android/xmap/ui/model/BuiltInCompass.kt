/*
 * Catalog entry pairing a compass drawable with its label, category and ordering.
 */
package com.torderia.android.xmap.ui.model

data class BuiltInCompass(
    val drawableRes: Int,
    val displayName: String,
    val category: CompassCategory,
    val order: Int
)
