/*
 * Extends FavorInfo with a measured value in numeric and text form.
 */
package com.torderia.android.xmap.vo

open class MeasureInfo : FavorInfo() {
    var measureValue: Double = 0.0
    var measureValueString: String = ""

}
