/*
 * Returns the drawable of the catalog item named 白底; first throws when none matches.
 */
package com.torderia.android.xmap.ui.activity

import com.torderia.android.xmap.ui.model.CompassCatalog

internal object DefaultCompassResourceLookup : () -> Int? {
    override fun invoke(): Int? {
        return CompassCatalog.items.first { it.displayName == "白底" }.drawableRes
    }
}
