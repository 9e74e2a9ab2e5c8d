/*
 * Styles thin white round-jointed lines for the "contour" source layer, using the same
 * multiple-of-50 elevation filter as ContourLabelLayer so lines and labels match.
 */
package com.torderia.android.xmap.ui.activity

import android.graphics.Color

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.LineLayerDsl
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin

internal object ContourLineLayer : (LineLayerDsl) -> Unit {
    override fun invoke(builder: LineLayerDsl) {
        builder.sourceLayer("contour")
        // Only features with ele exactly divisible by 50 pass, so 250 is drawn and 260 is hidden.
        builder.filter(
            Expression.eq(
                Expression.mod(
                    *arrayOf(
                        Expression.get("ele"),
                        Expression.literal(50L),
                    )
                ),
                Expression.literal(0L),
            )
        )
        builder.lineJoin(LineJoin.ROUND)
        builder.lineCap(LineCap.ROUND)
        builder.lineColor(Color.parseColor("#FFFFFF"))
        builder.lineWidth(0.5)
    }
}
