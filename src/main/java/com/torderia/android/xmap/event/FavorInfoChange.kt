package com.torderia.android.xmap.event

/**
 * Posted after a mark or measure is saved or deleted; type is the record's type.
 */
data class FavorInfoChange(var type: String?)
