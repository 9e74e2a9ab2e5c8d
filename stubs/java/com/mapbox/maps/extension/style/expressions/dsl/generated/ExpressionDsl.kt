// Stand-in for the Mapbox Maps SDK v10 (a plain stand-in that draws no map): expression DSL.
package com.mapbox.maps.extension.style.expressions.dsl.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression

fun has(key: String): Expression = Expression.has(key)
