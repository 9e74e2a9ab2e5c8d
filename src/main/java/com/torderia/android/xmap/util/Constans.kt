/*
 * Holds the app's shared constants in a companion object: the map key and WeChat app id, record
 * type codes and their display labels, default line and text styles, compass follow modes, layer
 * groups, the ids of map layers and sources with their tile URL templates, and the list of
 * built-in base layers. The members are plain vals, not const, so Java code reads them through the
 * Companion getters. They are set in declaration order when the class is first used.
 */
package com.torderia.android.xmap.util

import android.graphics.Color
import com.torderia.android.xmap.R
import com.torderia.android.xmap.vo.MapSourceInfo

/**
 * 常量
 */
class Constans {
    /**
     * TianDi_KEY is declared above the URLs that interpolate it, because the companion's members
     * are initialised in declaration order.
     */
    companion object {
        //天地图 key
        val TianDi_KEY = "tianditu-key"

        //微信
        val WX_APP_ID = "wx0000000000000000"
        /**
         * Distinct integer codes, so a value can match at most one of them.
         */
        val WECHAT_SHARE = 1
        val WECHAT_PAY_VIP_NEED_QUERY = 2

        //佣金申请结果
        val APPLY_SUCCESS = 1

        //记录类型
        val MARKER = "marker"
        /**
         * Record type codes are compared as plain strings, so any text saved under an older value
         * will no longer match.
         */
        val MEASURE = "measure"
        val MARKER_REAL = "marker_real"
        val MARKER_TYPE_POINT = "点"
        val MARKER_TYPE_LINE = "线"
        val MARKER_TYPE_POLYGON = "面"
        val MARKER_TYPE_CIRCLE = "圆"
        val MARKER_TYPE_REAL_SPACE_POINT = "实景点"
        val MEASURE_TYPE_HAIBA = "海拔"
        val MEASURE_TYPE_LINE = "距离"
        val MEASURE_TYPE_POLYGON = "面积"

        //标记、测量的默认样式
        val MARKER_LINE_SIZE = 3.0
        val MEASURE_LINE_SIZE = 3.0
        val MARKER_TEXT_SIZE = 14.0
        val MEASURE_TEXT_SIZE = 14.0
        /**
         * parseColor reads #AARRGGBB, so the leading FF makes each colour fully opaque; the ints
         * are parsed once, when the companion is initialised.
         */
        val MARKER_LINE_COLOR = Color.parseColor("#FF1E88E5")
        val MEASURE_LINE_COLOR = Color.parseColor("#FFE53935")
        val MARKER_TEXT_COLOR = Color.parseColor("#FF000000")
        val MEASURE_TEXT_COLOR = Color.parseColor("#FF000000")

        //罗盘跟随类型
        val LUOPAN_FOLLOW_TYPE_NONE = 0
        /**
         * Four follow modes numbered 0 to 3, with NONE as 0.
         */
        val LUOPAN_FOLLOW_TYPE_BOTH = 1
        val LUOPAN_FOLLOW_TYPE_ONLYLUOPAN = 2
        val LUOPAN_FOLLOW_TYPE_ONLYMAP = 3

        //图层分组
        val MAP_SOURCE_GROUP_INNER = "inner"
        /**
         * Group tags for map sources; innerLayer stamps every built-in layer with
         * MAP_SOURCE_GROUP_INNER.
         */
        val MAP_SOURCE_GROUP_CUSTOM = "custom"
        val MAP_SOURCE_GROUP_SCAN = "scan"

        //样式、图层与数据源
        val LOCAL_BASE_STYLE_URL = "mapbox://styles/mapbox/streets-v12"
        val LAYOUT_ROAD_LABEL = "road-label"
        val MAPBOX_LAYER_ID = "mapbox-layer"
        val MAPBOX_LAYER_SOURCE = "mapbox-layer-source"
        val CUSTOM_LAYER_ID = "custom-layer"
        val CUSTOM_LAYER_SOURCE = "custom-layer-source"
        val CUSTOM_CODE_LAYER_ID = "custom-code-layer"
        val CUSTOM_LAYER_RODE_ID = "custom-road-layer"
        val CUSTOM_LAYER_RODE_SOURCE = "custom-road-source"
        /**
         * Tile templates: the map fills in {x}, {y} and {z} for each tile. The Tianditu templates
         * pass the level as l and carry the key.
         */
        val CUSTOM_LAYER_RODE_TIANDI_URL =
            "http://t0.tianditu.gov.cn/DataServer?T=cia_w&x={x}&y={y}&l={z}&tk=$TianDi_KEY"
        val BAIDU_STREET_CAMERA_LAYER_ID = "baidu-street-camera-layer"
        val BAIDU_STREET_CAMERA_SOURCE_ID = "baidu-street-camera-source"
        val BAIDU_STREET_CAMERA_SOURCE_URL =
            "http://mapsv0.bdimg.com/tile/?udt=20200825&qt=tile&styles=pl&x={x}&y={y}&z={z}"
        //百度街景，依次填入经度、纬度
        val BAIDU_STREET_URL =
            "https://map.baidu.com/?newmap=1&shareurl=1&l=21&tn=B_NORMAL_MAP&sc=0&panotype=street&pid=&c=%s,%s"
        val RIVER_LAYER_ID = "river-layer"
        val RIVER_SOURCE_ID = "river-source"
        val RIVER_SOURCE_URL = "http://tiles.mapservice.example/river/{z}/{x}/{y}.png"
        val WATER_LAYER_ID = "water-layer"
        val WATER_SOURCE_ID = "water-source"
        val WATER_SOURCE_URL = "http://tiles.mapservice.example/water/{z}/{x}/{y}.png"
        val TERRAIN_SOURCE_V2_ID = "terrain-v2-source"
        val TERRAIN_SOURCE_V2_URL = "mapbox://mapbox.mapbox-terrain-v2"
        val DENGGAO_LAYER_ID = "contour-layer"
        val DENGGAO_LAYER_TEXT_ID = "contour-label-layer"
        val MAPBOX_DEM_SOURCE_ID = "mapbox-dem"
        val MAPBOX_DEM_SOURCE_URL = "mapbox://mapbox.mapbox-terrain-dem-v1"
        val LUOPAN_LAYER_ID = "luopan-layer"
        val LUOPAN_SOURCE_ID = "luopan-source"

        //内置图层，第一个是天地图影像
        val innerLayerList: List<MapSourceInfo> = listOf(
            innerLayer(
                "天地图影像",
                "http://t0.tianditu.gov.cn/DataServer?T=img_w&x={x}&y={y}&l={z}&tk=$TianDi_KEY",
                R.mipmap.ic_layer_tiandi
            ),
            innerLayer(
                "天地图矢量",
                "http://t0.tianditu.gov.cn/DataServer?T=vec_w&x={x}&y={y}&l={z}&tk=$TianDi_KEY",
                R.mipmap.ic_layer_tiandi_dianzi
            ),
            innerLayer(
                "高德影像",
                "http://webst01.is.autonavi.com/appmaptile?style=6&x={x}&y={y}&z={z}",
                R.mipmap.ic_layer_gaode
            ),
            innerLayer(
                "高德电子",
                "http://webrd01.is.autonavi.com/appmaptile?lang=zh_cn&size=1&scale=1&style=8&x={x}&y={y}&z={z}",
                R.mipmap.ic_layer_gaode_dianzi
            )
        )

        /**
         * Builds one built-in layer entry, always tagged with the inner group.
         */
        private fun innerLayer(name: String, url: String, iconId: Int) = MapSourceInfo().apply {
            this.name = name
            this.url = url
            this.iconId = iconId
            this.group = MAP_SOURCE_GROUP_INNER
        }
    }
}
