package com.torderia.android.xmap.util

import android.hardware.GeomagneticField

/**
 * The earth's magnetic field at a point (altitude in metres) now, from the World Magnetic Model.
 */
class GeomagnetismUtil(longitude: Double, latitude: Double, altitude: Double) {

    private val field = GeomagneticField(
        latitude.toFloat(),
        longitude.toFloat(),
        altitude.toFloat(),
        System.currentTimeMillis()
    )

    /** 磁偏角（度，东偏为正） */
    fun getDeclination(): Float = field.declination

    /** 磁倾角（度，向下为正） */
    fun getInclination(): Float = field.inclination

    /** 磁场强度（nT） */
    fun getIntensity(): Float = field.fieldStrength
}
