/*
 * Launches external map apps for route planning by building app-specific URI strings and starting
 * them with intents, and can check first whether such an app is launchable. openMapToDaoHang is
 * the combined entry point. It calls isInstalled and shows a Toast through ToastUtil when the
 * target is missing; otherwise it builds the Baidu, Gaode or Tencent URI from the end Point and
 * address. The goTo methods let callers pass each URI parameter themselves. convertBaiduToGPS runs
 * a point through the Baidu SDK coordinate converter.
 */
package com.torderia.android.xmap.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.CoordinateConverter
import com.mapbox.geojson.Point

object ThirdPartyMapUtils {
    /**
     * These package names are compared with == in openMapToDaoHang and used as intent targets.
     * Because they are var, reassigning one changes both the check and the target.
     */
    var GAODE_MAP = "com.autonavi.minimap"
    var BAIDU_MAP = "com.baidu.BaiduMap"
    var TENXUN_MAP = "com.tencent.map"
    var GOOGLE_MAP = "com.google.android.apps.maps"

    /**
     * 是否安装第三方地图
     */
    fun isInstalled(context: Context, packageName: String): Boolean {
        // An empty package name returns false without querying the package manager.
        if (TextUtils.isEmpty(packageName)) {
            return false
        }
        // A package with no launcher activity counts as not installed, even if it is present on
        // the device.
        val launchIntent = context.packageManager.getLaunchIntentForPackage(packageName)
            ?: return false
        return launchIntent.resolveActivity(context.packageManager) != null
    }

    /**
     * 调起高德地图导航功能，如果没安装高德地图，会进入異常，可以在异常中处理，调起高德地图app的下载页面
     *
     * @param sourceApplication 第三方调用应用名称。必填
     * @param dName             终点名称。可选
     * @param lat               终点纬度。必填
     * @param lon               终点经度。必填
     * @param dev               起终点坐标类型。必填
     * 当dev=0时，lat和lon参数将会被认为是火星坐标系（GCJ-02)
     * 当dev=1时lat和lon参数将会使用真实GPS坐标系(WGS-84)
     * @param style             导航方式。必填
     * 0起乘公交（已废弃）
     * 1最省时间
     * 2最省费用（已废弃）
     * 3不走高速
     * 4躲避拥堵
     * 5不走高速且避免收费
     * 6不走高速且躲避拥堵
     * 7躲避收费和拥堵
     * 8不走高速躲避收费和拥堵
     */
    fun goToNaviActivity(
        context: Context, sourceApplication: String?,
        dName: String?, lat: String?, lon: String?,
        dev: String?, style: String?
    ) {
        // Values are appended as passed, so a null sourceApplication, lat, lon, dev or style
        // becomes the text null. dName is skipped when it is null or empty.
        val stringBuffer = StringBuffer("androidamap://route/plan?sourceApplication=")
            .append(sourceApplication)
        if (!TextUtils.isEmpty(dName)) {
            stringBuffer.append("&dname=").append(dName)
        }
        stringBuffer.append("&dlat=").append(lat)
            .append("&dlon=").append(lon)
            .append("&dev=").append(dev)
            .append("&t=").append(style)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()))
        // Pinning the package means startActivity throws ActivityNotFoundException when that app
        // cannot handle the URI, so callers must catch it.
        intent.setPackage(GAODE_MAP)
        context.startActivity(intent)
    }

    /**
     * 调起百度地图导航功能，如果没安装百度地图，会进入異常，可以在异常中处理，调起百度地图app的下载页面
     *
     * @param coord_type      必填，传入的坐标类别，合法的坐标类别有：bd09ll（百度经纬度坐标）、gcj02（国测局经纬度坐标）、wgs84（gps经纬度）
     * @param origin          起点名称。 可选，在直接指定当前位置为起点时可为空；若不为空，地名或名称，经纬度，policy不能同时为空。
     *<br></br>该参数不与 uid 参数（表示起点POI的标识ID）同时出现
     * @param destination     终点。 policy不能同时为空。
     *<br></br>该参数不与 uid 参数同时出现
     * @param mode            导航模式
     * walking：步行
     * driving：驾车
     * riding：骑行
     * transit：公共交通
     * navigation：（跨城比价使用）公共交通相同终点的公交转地铁切换
     *<br></br>默认公共交通（transit）
     * @param region          参与检索的地区名或城市名，起点终点规划使用
     * @param origin_region   参与检索的地区名或城市名，仅对起点名称或经纬度有效
     * @param destination_region 参与检索的地区名或城市名，仅对终点名称或经纬度有效
     * @param sy              搜索场景
     * 0：默认，地点搜索，没有公交卡片
     * 1：起终点页
     * 7：驾车沿途搜索，可调起沿途搜索页
     * 10：终点锁定附近搜索，跳转到终点周边的搜索页
     * 13：公共页，跳转到附近的搜索页
     * @param index           起点在列表中的索引
     * @param target          是否继续跳转。1：跳转，0（默认）：不跳转
     *
     */
    fun goToBaiduDirection(
        context: Context, origin: String, destination: String,
        mode: String, coord_type: String, region: String,
        origin_region: String, destination_region: String,
        sy: String, index: String, target: String
    ) {
        // mode always comes first. Every other parameter is appended only when non-empty, in the
        // order below, and src is always last.
        val stringBuffer = StringBuffer("baidumap://map/direction?mode=").append(mode)
        if (!TextUtils.isEmpty(origin)) {
            stringBuffer.append("&origin=$origin")
        }
        if (!TextUtils.isEmpty(destination)) {
            stringBuffer.append("&destination=$destination")
        }
        if (!TextUtils.isEmpty(region)) {
            stringBuffer.append("&region=$region")
        }
        if (!TextUtils.isEmpty(origin_region)) {
            stringBuffer.append("&origin_region=$origin_region")
        }
        if (!TextUtils.isEmpty(destination_region)) {
            stringBuffer.append("&destination_region=$destination_region")
        }
        if (!TextUtils.isEmpty(sy)) {
            stringBuffer.append("&sy=$sy")
        }
        if (!TextUtils.isEmpty(index)) {
            stringBuffer.append("&index=$index")
        }
        if (!TextUtils.isEmpty(target)) {
            stringBuffer.append("&target=$target")
        }
        if (!TextUtils.isEmpty(coord_type)) {
            stringBuffer.append("&coord_type=$coord_type")
        }
        stringBuffer.append("&src=XMap")
        val intent = Intent()
        intent.data = Uri.parse(stringBuffer.toString())
        // Throws ActivityNotFoundException when no activity handles the intent.
        context.startActivity(intent)
    }

    /**
     * 调起腾讯地图导航功能，如果没安装腾讯地图，会进入異常，可以在异常中处理，调起腾讯地图app的下载页面
     *
     * @param type      路线规划类型，可为drive（驾车导航）、bus（公交）、walk（步行）、nav（导航）。为空时使用drive。
     * @param fromName  起点地址。如果设置为空，则默认为我的位置。可选参数。
     * @param fromcoord 起点坐标。 经纬度，e.g. 纬度,经度，纬度在前。可选参数。
     * @param toName    终点地址。与tocoord同时为空时，toName传“我的位置”，即用户当前位置。必选参数。
     * @param tocoord   终点坐标。 经纬度，e.g. 纬度,经度，纬度在前。与toName同时为空时，toName传“我的位置”，即用户当前位置。可选参数。
     */
    fun goToTencent(
        context: Context, type: String?, fromName: String,
        fromcoord: String, toName: String, tocoord: String
    ) {
        val stringBuffer = StringBuffer("qqmap://map/routeplan?type=")
        stringBuffer.append(if (TextUtils.isEmpty(type)) "drive" else type)
        if (!TextUtils.isEmpty(fromName)) {
            stringBuffer.append("&from=$fromName")
        }
        if (!TextUtils.isEmpty(fromcoord)) {
            stringBuffer.append("&fromcoord=$fromcoord")
        }
        if (!TextUtils.isEmpty(toName)) {
            stringBuffer.append("&to=$toName")
        }
        if (!TextUtils.isEmpty(tocoord)) {
            stringBuffer.append("&tocoord=$tocoord")
        }
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.data = Uri.parse(stringBuffer.toString())
        context.startActivity(intent)
    }

    /**
     * 打开本地地图导航
     *
     * @param packageName  腾讯-百度-高德地图 (包名) （必传）
     * @param startPoint   起点
     * @param endPoint     终点（必传）
     * @param endAddress  终点(传入地址)(中文)
     * @param context
     */
    fun openMapToDaoHang(
        packageName: String, startPoint: Point, endPoint: Point, endAddress: String,
        context: Context?
    ) {
        // 跳转失败时提示的文字
        var message = ""
        // A null context ends the call silently, without a Toast.
        if (context == null) {
            return
        }
        try {
            val isAppInstalled = isInstalled(context, packageName)
            // 检查有没有安装对应的应用
            if (!isAppInstalled) {
                // Each known package gets its own not-installed message, and any other package
                // gets a generic one.
                if (packageName == BAIDU_MAP) {
                    ToastUtil().show("手机未安装百度地图APP")
                } else if (packageName == GAODE_MAP) {
                    ToastUtil().show("手机未安装高德地图APP")
                } else if (packageName == TENXUN_MAP) {
                    ToastUtil().show("手机未安装腾讯地图APP")
                } else {
                    ToastUtil().show("手机未安装目标地图APP")
                }
                return
            }
            // A package that passes isInstalled but matches none of the three names reaches no
            // branch, so nothing is launched.
            if (packageName == BAIDU_MAP) { // 百度地图
                // message is set before startActivity so the catch block can show the text that
                // matches the app that failed to open.
                message = "手机未安装百度地图APP"
                val intent = Intent()
                intent.setPackage(BAIDU_MAP)
                // 终点
                val uri = ("baidumap://map/direction?destination=latlng:" + endPoint.latitude() + ","
                        + endPoint.longitude() + "|name:" + endAddress + "&coord_type=wgs84&mode=driving")
                // The end point goes in as latitude then longitude with coord_type=wgs84. For
                // example, latitude 30.5 and longitude 114.3 give destination=latlng:30.5,114.3,
                // followed by |name: and the address.
                intent.data = Uri.parse(uri)
                context.startActivity(intent)
            } else if (packageName == GAODE_MAP) {
                message = "手机未安装高德地图APP"
                val intent = Intent()
                intent.setPackage(GAODE_MAP)
                intent.action = Intent.ACTION_VIEW
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                val uri =
                    ("androidamap://route?sourceApplication="
                            + "com.torderia.android.xmap") + "&dlat=" + endPoint.latitude() + "&dlon=" + endPoint.longitude() + "&dname=" + endAddress + "&dev=1&t=0"
                // According to the parameter notes on goToNaviActivity, dev=1 marks the
                // coordinates as WGS-84, and t=0 selects the first style listed there.
                intent.data = Uri.parse(uri)
                context.startActivity(intent)
            } else if (packageName == TENXUN_MAP) {
                message = "手机未安装腾讯地图APP"
                val intent = Intent()
                intent.setPackage(TENXUN_MAP)
                //终点
                intent.data = Uri.parse("qqmap://map/routeplan?type=drive&to=" + endAddress + "&tocoord=" + endPoint.latitude() + "," + endPoint.longitude() + "&policy=1&referer=myapp")
                // Tencent takes tocoord as latitude then longitude, separated by a comma.
                context.startActivity(intent)
            }
        } catch (ex: ActivityNotFoundException) {
            // 如果Intent没有找到可跳转的App，就会走到这里
            ToastUtil().show(message)
        }
    }


    fun convertBaiduToGPS(latlng: LatLng): LatLng? {
        // The converter is told the input is BD09LL. The returned LatLng is whatever convert()
        // produces for that source and, per the signature, may be null.
        val converter: CoordinateConverter = CoordinateConverter().from(CoordinateConverter.CoordType.BD09LL)
        // sourceLatLng待转换坐标点 LatLng类型
        converter.coord(latlng)
        // 执行转换操作
        return converter.convert()
    }
}
