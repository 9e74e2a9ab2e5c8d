/*
 * Converts points between the WGS-84, GCJ-02 and BD-09 systems named in its own comments, and
 * wraps Turf measurements for map geometry. wgs84ToBd09 runs wgs84ToGcj02, whose offsets come from
 * transformLat and transformLng, then feeds its result into gcj02ToBd09. The array-based methods
 * return longitude first, while the LatLng-based ones build LatLng(latitude, longitude). Only
 * constant values are held.
 */
package com.torderia.android.xmap.util

import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.CoordinateConverter
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMeasurement
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object MapMathUtil {
    /**
     * Scales the angle inside the small sine and cosine terms of the BD-09 conversions.
     */
    val X_PI = Math.PI * 3000.0 / 180.0
    val ER = 20037508.342789 // 地球赤道周长的一半
    val SPHERE_RADIUS = 6378245.0
    /**
     * Used below as the squared eccentricity in 1 − FLATNESS·sin²(lat).
     */
    val FLATNESS = 0.00669342162296594323
    /**
     * A coarse rectangle with exclusive bounds: (116.4, 39.9) is inside and gets converted, while
     * (0, 0), or a longitude of exactly 73.66, counts as outside.
     */
    fun outOfChina(inputLng: Double, inputLat: Double): Boolean {
        // 纬度3.86~53.55,经度73.66~135.05
        return !(inputLng > 73.66 && inputLng < 135.05 && inputLat > 3.86 && inputLat < 53.55)
    }

    /**
     * Callers pass coordinates already shifted by −105 and −35; wgs84ToGcj02 scales the result
     * into degrees of latitude.
     */
    fun transformLat(inputLng: Double, inputLat: Double): Double {
        var result = -100.0 + 2.0 * inputLng + 3.0 * inputLat + 0.2 * inputLat * inputLat + 0.1 * inputLng * inputLat +
                0.2 * Math.sqrt(Math.abs(inputLng))
        result += (20.0 * Math.sin(6.0 * inputLng * Math.PI) + 20.0 * Math.sin(2.0 * inputLng * Math.PI)) * 2.0 / 3.0
        result += (20.0 * Math.sin(inputLat * Math.PI) + 40.0 * Math.sin(inputLat / 3.0 * Math.PI)) * 2.0 / 3.0
        result += (160.0 * Math.sin(inputLat / 12.0 * Math.PI) + 320.0 * Math.sin(inputLat * Math.PI / 30.0)) *2.0 / 3.0
        return result
    }

    /**
     * Unlike transformLat, the last two terms depend only on longitude; wgs84ToGcj02 scales the
     * result into degrees of longitude.
     */
    fun transformLng(inputLng: Double, inputLat: Double): Double {
        var result = 300.0 + inputLng + 2.0 * inputLat + 0.1 * inputLng * inputLng + 0.1 * inputLng * inputLat +
                0.1 * Math.sqrt(Math.abs(inputLng))
        result += (20.0 * Math.sin(6.0 * inputLng * Math.PI) + 20.0 * Math.sin(2.0 * inputLng * Math.PI)) * 2.0 / 3.0
        result += (20.0 * Math.sin(inputLng * Math.PI) + 40.0 * Math.sin(inputLng / 3.0 * Math.PI)) * 2.0 / 3.0
        result += (150.0 * Math.sin(inputLng / 12.0 * Math.PI) + 300.0 * Math.sin(inputLng / 30.0 * Math.PI)) * 2.0 / 3.0
        return result
    }

    /**
     *
     * 百度转国测局
     */
    fun BD2GCJ(bd:LatLng):LatLng{
        // Removes the fixed 0.0065 and 0.006 shift, then undoes the radius and angle terms.
        // Because those terms are evaluated at the shifted point, BD2GCJ(GCJ2BD(p)) only
        // approximately returns p.
        val x = bd.longitude - 0.0065
        val y = bd.latitude - 0.006
        val z = sqrt(x * x + y * y) - 0.00002 * sin(y * X_PI)
        val theta = atan2(y, x) - 0.000003 * cos(x * X_PI)
        val newLon = z * cos(theta)
        val newLat = z * sin(theta)
        return LatLng(newLat, newLon);
    }

    /**
     * Same formula as gcj02ToBd09, but takes and returns LatLng objects.
     */
    fun GCJ2BD(gcj: LatLng): LatLng {
        val newLon = gcj.longitude
        val newLat = gcj.latitude
        val z = sqrt(newLon * newLon + newLat * newLat) + 0.00002 * sin(newLat * X_PI)
        val theta = atan2(newLat, newLon) + 0.000003 * cos(newLon * X_PI)
        val longitude = z * cos(theta) + 0.0065
        val latitude = z * sin(theta) + 0.006
        return LatLng(latitude, longitude);
    }

    /**
     * 地球坐标系 (WGS-84) 转换 到 火星坐标系 (GCJ-02)
     *
     * @param inputLng 地球坐标系的经度
     * @param inputLat 地球坐标系的纬度
     * @return 火星坐标: 经度，纬度
     */
    fun wgs84ToGcj02(inputLng: Double, inputLat: Double): Array<Double> {
        // Points outside the rectangle are returned unchanged as (lng, lat).
        if (outOfChina(inputLng, inputLat)) {
            return arrayOf(inputLng, inputLat)
        }
        val dlat = transformLat(inputLng - 105.0, inputLat - 35.0)
        val dlng = transformLng(inputLng - 105.0, inputLat - 35.0)
        val radlat = inputLat / 180.0 * Math.PI
        var magic = sin(radlat)
        // Computes W² = 1 − e²·sin²φ, which feeds both radii of curvature below.
        magic = 1 - FLATNESS * magic * magic
        val sqrtmagic = sqrt(magic)
        // Divides by the meridian radius a(1−e²)/W³ and multiplies by 180/π, turning the offset
        // into degrees.
        val dlat2 = dlat * 180.0 / ((SPHERE_RADIUS * (1 - FLATNESS)) / (magic * sqrtmagic) * Math.PI)
        // Uses the parallel radius a·cos φ / W, so the longitude offset in degrees grows toward
        // the poles.
        val dlng2 = dlng * 180.0 / (SPHERE_RADIUS / sqrtmagic * cos(radlat) * Math.PI)
        val mglat = inputLat + dlat2
        val mglng = inputLng + dlng2
        return arrayOf(mglng, mglat)
    }

    /**
     * 火星坐标系 (GCJ-02) 转换 到 百度坐标系 (BD-09)
     *
     * @param inputLng 火星坐标经度
     * @param inputLat 火星坐标纬度
     * @return 百度坐标: 经度，纬度
     */
    fun gcj02ToBd09(inputLng: Double, inputLat: Double): Array<Double> {
        val z = sqrt(inputLng * inputLng + inputLat * inputLat) + 0.00002 * sin(inputLat * X_PI)
        val theta = atan2(inputLat, inputLng) + 0.000003 * cos(inputLng * X_PI)
        val bdLng = z * cos(theta) + 0.0065
        val bdLat = z * sin(theta) + 0.006
        return arrayOf(bdLng, bdLat)
    }

    /**
     * 地球坐标系 (WGS-84) 到百度坐标系 (BD-09)
     *
     * @param inputLng 地球坐标系的经度
     * @param inputLat 地球坐标系的纬度
     * @return 百度坐标: 经度，纬度
     */
    fun wgs84ToBd09(inputLng: Double, inputLat: Double): Array<Double> {
        // Index 0 is longitude and index 1 is latitude, as wgs84ToGcj02 returns them.
        val gcj02 = wgs84ToGcj02(inputLng,inputLat)
        return gcj02ToBd09(gcj02[0],gcj02[1])
    }

    fun distance(point1: Point,point2: Point): Double {
        // Returns miles, while createLuopanBounds takes its distance in meters.
        return TurfMeasurement.distance(point1,point2,TurfConstants.UNIT_MILES)
    }
    fun area(geometry: Geometry): Double {
        // Turf returns the area in square meters.
        return TurfMeasurement.area(geometry)
    }

    /**
     * Takes latitude first and builds a new converter on each call; the nullable result is what
     * the SDK's convert() returns.
     */
    fun baiduConvert(lat:Double, lon:Double,coorType:CoordinateConverter.CoordType):LatLng?{
        val converter = CoordinateConverter()
        converter.from(coorType)
        converter.coord(LatLng(lat, lon))
        return converter.convert()
    }

    /**
     * Corners lie at bearings −45, 45, 135 and −135 degrees plus rotate, so distance is
     * center-to-corner. For example, distance 100 gives a square about 141 m on a side. Each
     * corner is returned as [lng, lat].
     */
    fun createLuopanBounds(center:Point, distance:Double,rotate:Double = 0.0):List<List<Double>> {
        val point1 = TurfMeasurement.destination(center,distance,-45 + rotate,TurfConstants.UNIT_METERS)
        val point2 = TurfMeasurement.destination(center,distance,45 + rotate,TurfConstants.UNIT_METERS)
        val point3 = TurfMeasurement.destination(center,distance,135 + rotate,TurfConstants.UNIT_METERS)
        val point4 = TurfMeasurement.destination(center,distance,-135 + rotate,TurfConstants.UNIT_METERS)

        return listOf(
            listOf(point1.longitude(),point1.latitude()),
            listOf(point2.longitude(),point2.latitude()),
            listOf(point3.longitude(),point3.latitude()),
            listOf(point4.longitude(),point4.latitude()))
    }

    /**
     * Rotates in plain degree space, not along the earth's surface, and rotate is in radians,
     * unlike createLuopanBounds, which takes degrees.
     */
    private fun rotation(center:Point,point:DoubleArray,rotate:Double):DoubleArray{
        val dx = point[0] - center.longitude()
        val dy = point[1] - center.latitude()

        val x = Math.cos(rotate) * dx - Math.sin(rotate) * dy
        val y = Math.sin(rotate) * dx + Math.cos(rotate) * dy
        return doubleArrayOf(center.longitude() + x,center.latitude() + y)
    }

    /**
     * Plain Euclidean distance, so (0,0) to (3,4) gives 5 pixels.
     */
    fun pixelsDistance(screenCoordinate:ScreenCoordinate,screenCoordinate1:ScreenCoordinate):Double{
        return sqrt((screenCoordinate.x - screenCoordinate1.x) * (screenCoordinate.x - screenCoordinate1.x) +
                (screenCoordinate.y - screenCoordinate1.y) *
                (screenCoordinate.y - screenCoordinate1.y) )
    }
}
