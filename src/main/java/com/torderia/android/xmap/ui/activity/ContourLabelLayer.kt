/*
 * Styles a symbol layer that writes elevation labels along lines from the "contour" source layer,
 * only where ele is a multiple of 50.
 */
package com.torderia.android.xmap.ui.activity

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.SymbolLayerDsl
import com.mapbox.maps.extension.style.layers.properties.generated.SymbolPlacement

internal object ContourLabelLayer : (SymbolLayerDsl) -> Unit {
    override fun invoke(builder: SymbolLayerDsl) {
        builder.sourceLayer("contour")
        // Keeps features whose ele mod 50 equals 0: 150 and 200 pass, 175 is dropped.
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
        builder.symbolPlacement(SymbolPlacement.LINE)
        builder.textField("{ele}米")
        builder.textColor("#FFFFFF")
        builder.textOpacity(1.0)
        builder.textSize(12.0)
        builder.symbolSpacing(150.0)
        builder.textKeepUpright(true)
        // Allowing overlap and ignoring placement keeps labels drawn even where they collide with
        // other symbols.
        builder.textAllowOverlap(true)
        builder.textIgnorePlacement(true)
    }
}
