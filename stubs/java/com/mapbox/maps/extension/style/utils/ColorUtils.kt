// Stand-in for the Mapbox Maps SDK v10 (a plain stand-in that draws no map): colour strings.
package com.mapbox.maps.extension.style.utils

import android.graphics.Color
import androidx.annotation.ColorInt
import java.util.Locale

object ColorUtils {
    /** For example 0x80FF0000 gives "rgba(255, 0, 0, 0.5)" (alpha rounded to 2 places). */
    @JvmStatic
    fun colorToRgbaString(@ColorInt color: Int): String = String.format(
        Locale.US, "rgba(%d, %d, %d, %s)", Color.red(color), Color.green(color), Color.blue(color),
        (Math.round(Color.alpha(color) / 255.0 * 100) / 100.0).toString()
    )
}
