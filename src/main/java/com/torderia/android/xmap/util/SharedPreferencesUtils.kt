/*
 * Persists login, membership, map-camera and compass settings as key-value pairs in one private
 * SharedPreferences file named by NAME. Every call reaches that file through
 * MapApplication.INSTANCE. Each setter opens an editor and commits with apply(), so getters see
 * the new value at once while the disk write happens in the background. Getters substitute
 * defaults for missing keys. The clear methods differ in which keys they drop, ranging from the
 * whole file down to a single group.
 */
package com.torderia.android.xmap.util

import android.content.Context
import com.torderia.android.xmap.MapApplication
import com.google.gson.Gson
import com.mapbox.geojson.Point

// SharedPreferences的文件名
private const val NAME = "cache"

/**
 * Holds no state of its own. Every value lives in the preferences file, so all callers share it,
 * and MapApplication.INSTANCE must be initialized before any member runs.
 */
object SharedPreferencesUtils {

    fun clear() {
        // Wipes every key in the file, including the map camera, compass declination and image
        // size, which the narrower clear methods leave in place.
        MapApplication.INSTANCE.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().clear().apply()
    }

    /**
     *缓存token
     */
    fun saveToken(token: String?) {
        MapApplication.INSTANCE.getSharedPreferences(NAME, Context.MODE_PRIVATE)
            .edit().putString("token", token).apply()
    }

    fun getToken(): String {
        // With a non-null default, getString returns either the stored string or that default, and
        // the !! passes the result through as a non-null String.
        return MapApplication.INSTANCE.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString("token", "s")!!
    }

    fun removeToken() {
        MapApplication.INSTANCE.getSharedPreferences(NAME, Context.MODE_PRIVATE)
            .edit().remove("token").apply()
    }

    /**
     * 保存账号
     */
    fun saveLastAccount(account: String?) {
        MapApplication.INSTANCE.getSharedPreferences(NAME, Context.MODE_PRIVATE)
            .edit().putString("account", account).apply()
    }

    fun getLastAccount(): String {
        return MapApplication.INSTANCE.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString("account", "")!!
    }

    fun removeLastAccount() {
        MapApplication.INSTANCE.getSharedPreferences(NAME, Context.MODE_PRIVATE)
            .edit().remove("account").apply()
    }

    /**
     * 保存密码
     */
    fun savePassword(password: String?) {
        MapApplication.INSTANCE.getSharedPreferences(NAME, Context.MODE_PRIVATE)
            .edit().putString("password", password).apply()
    }

    fun getPassword(): String {
        return MapApplication.INSTANCE.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString("password", "")!!
    }

    fun removePassword() {
        MapApplication.INSTANCE.getSharedPreferences(NAME, Context.MODE_PRIVATE)
            .edit().remove("password").apply()
    }

    /**
     * 保存登录时的时间
     */
    fun saveLastLoginTime() {
        MapApplication.INSTANCE.getSharedPreferences(NAME, Context.MODE_PRIVATE)
            .edit().putLong("loginTime", System.currentTimeMillis()).apply()
    }

    fun getLastLoginTime(): Long {
        // Returns 0 when no login time has been saved, so 0 means never recorded.
        return MapApplication.INSTANCE.getSharedPreferences(NAME, Context.MODE_PRIVATE).getLong("loginTime", 0)
    }

    fun removeLastLoginTime() {
        MapApplication.INSTANCE.getSharedPreferences(NAME, Context.MODE_PRIVATE)
            .edit().remove("loginTime").apply()
    }


    /**
     * 保存成功激活的激活码
     */
    fun saveLastActiveCode(activeCode: String?) {
        MapApplication.INSTANCE.getSharedPreferences(NAME, Context.MODE_PRIVATE)
            .edit().putString("activeCode", activeCode).apply()
    }

    fun getLastActiveCode(): String {
        return MapApplication.INSTANCE.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString("activeCode", "")!!
    }

    fun removeLastActiveCode() {
        MapApplication.INSTANCE.getSharedPreferences(NAME, Context.MODE_PRIVATE)
            .edit().remove("activeCode").apply()
    }

    /**
     * 保存登录会员信息：isVip、memberExpireTime、validEnd、vipUser、vipLevelName
     */
    fun saveMemberInfo(isVip: Boolean?, memberExpireTime: String?, validEnd: String?, vipUser: Int?, vipLevelName: String?) {
        // All five fields go through one editor and one apply(), so they are committed together.
        val editor = MapApplication.INSTANCE.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit()
        // A null isVip is stored as false rather than leaving the previous value.
        editor.putBoolean("isVip", isVip == true)
        editor.putString("memberExpireTime", memberExpireTime)
        editor.putString("validEnd", validEnd)
        // Removing the key on null lets getVipUser report null instead of an old value. For
        // example, calling with vipUser = null after vipUser = 3 makes getVipUser() return null.
        if (vipUser != null) editor.putInt("vipUser", vipUser) else editor.remove("vipUser")
        editor.putString("vipLevelName", vipLevelName).apply()
    }

    fun getIsVip(): Boolean =
        MapApplication.INSTANCE.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean("isVip", false)

    fun getMemberExpireTime(): String =
        MapApplication.INSTANCE.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString("memberExpireTime", "") ?: ""

    fun getValidEnd(): String =
        MapApplication.INSTANCE.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString("validEnd", "") ?: ""

    /** 无缓存时返回 null */
    fun getVipUser(): Int? {
        val prefs = MapApplication.INSTANCE.getSharedPreferences(NAME, Context.MODE_PRIVATE)
        // contains() tells a stored 0 apart from an absent key, which getInt alone cannot do.
        return if (prefs.contains("vipUser")) prefs.getInt("vipUser", 0) else null
    }

    fun getVipLevelName(): String =
        MapApplication.INSTANCE.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString("vipLevelName", "") ?: ""

    /** 保存罗盘选中图片的资源名与自定义图 id，并移除旧的 int 记录 */
    fun saveLuoPanSelection(resourceName: String?, customId: Long = 0L) {
        // Writes the new resource name and custom id and drops the legacy int key in one commit,
        // so afterwards only the new keys describe the selection. A null name is stored as an
        // empty string.
        MapApplication.INSTANCE.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit()
            .putString("luoPanSelectionResourceName", resourceName ?: "")
            .remove("luoPanSelectionImageInt")
            .putLong("luoPanSelectionCustomId", customId)
            .apply()
    }

    fun getLuoPanSelectionResourceName(): String =
        MapApplication.INSTANCE.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString("luoPanSelectionResourceName", "") ?: ""

    /** 兼容旧数据：若曾存过 int，可读取用于迁移 */
    fun getLuoPanSelectionImageInt(): Int =
        MapApplication.INSTANCE.getSharedPreferences(NAME, Context.MODE_PRIVATE).getInt("luoPanSelectionImageInt", 0)

    /** 读取罗盘选中的自定义图 id，默认 0 */
    fun getLuoPanSelectionCustomId(): Long =
        MapApplication.INSTANCE.getSharedPreferences(NAME, Context.MODE_PRIVATE).getLong("luoPanSelectionCustomId", 0L)

    fun clearLuoPanSelection() {
        MapApplication.INSTANCE.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit()
            .remove("luoPanSelectionImageInt")
            .remove("luoPanSelectionResourceName")
            .remove("luoPanSelectionCustomId")
            .apply()
    }

    /** 清除罗盘透明度相关的旧 key */
    fun clearLuoPanAlphaLegacy() {
        MapApplication.INSTANCE.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit()
            .remove("luoPanImageAlpha")
            .remove("luoPanAlpha")
            .remove("luoPanTransparency")
            .apply()
    }

    /**
     * 清空登录凭证、激活码、会员缓存及罗盘图片选择
     */
    fun clearLoginCredentials() {
        // Removes the same auth and membership keys as clearAuthenticationAndMembership, plus the
        // three compass selection keys. Camera position, declination and image size survive.
        MapApplication.INSTANCE.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit()
            .remove("token")
            .remove("account")
            .remove("password")
            .remove("loginTime")
            .remove("activeCode")
            .remove("isVip")
            .remove("memberExpireTime")
            .remove("validEnd")
            .remove("vipUser")
            .remove("vipLevelName")
            .remove("luoPanSelectionImageInt")
            .remove("luoPanSelectionResourceName")
            .remove("luoPanSelectionCustomId")
            .apply()
    }

    /**
     * 仅清空鉴权与会员缓存（token、登录凭证、激活码、vip），保留罗盘图片选择等 UI 设置。
     */
    fun clearAuthenticationAndMembership() {
        MapApplication.INSTANCE.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit()
            .remove("token")
            .remove("account")
            .remove("password")
            .remove("loginTime")
            .remove("activeCode")
            .remove("isVip")
            .remove("memberExpireTime")
            .remove("validEnd")
            .remove("vipUser")
            .remove("vipLevelName")
            .apply()
    }

    /**
     * 保存最后一次位置点
     */
    fun saveLastLocation(point: Point) {
        LogUtil().e("开始缓存位置：${point}")
        // The Point is stored as Gson JSON, and getLastLocation parses it back into the same
        // class.
        MapApplication.INSTANCE.getSharedPreferences(NAME, Context.MODE_PRIVATE)
            .edit().putString("lastLocation", Gson().toJson(point)).apply()
    }

    fun getLastLocation(): Point? {
        val pointJson = MapApplication.INSTANCE.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString("lastLocation", "")
        // A missing key yields the empty default, which maps to null so callers can tell that no
        // location was saved.
        return if (pointJson!!.isEmpty()) {
            null
        } else {
            Gson().fromJson(pointJson, Point::class.java)
        }
    }

    fun removeLastLocation() {
        MapApplication.INSTANCE.getSharedPreferences(NAME, Context.MODE_PRIVATE)
            .edit().remove("lastLocation").apply()
    }


    /**
     * 保存最后一次缩放倍数
     */
    fun saveLastZoom(zoom: Double) {
        LogUtil().e("开始缓存位置缩放：$zoom")
        // Zoom is narrowed to Float for storage, so getLastZoom returns the float-rounded value,
        // not the exact Double that was passed in.
        MapApplication.INSTANCE.getSharedPreferences(NAME, Context.MODE_PRIVATE)
            .edit().putFloat("lastZoom", zoom.toFloat()).apply()
    }

    fun getLastZoom(): Double? {
        val lastZoom = MapApplication.INSTANCE.getSharedPreferences(NAME, Context.MODE_PRIVATE).getFloat("lastZoom", 0f)
        // 0f doubles as the missing marker, so a zoom saved as exactly 0 also reads back as null.
        return if (lastZoom == 0f) {
            null
        } else {
            lastZoom.toDouble()
        }
    }

    fun removeLastZoom() {
        MapApplication.INSTANCE.getSharedPreferences(NAME, Context.MODE_PRIVATE)
            .edit().remove("lastZoom").apply()
    }


    /**
     * 保存最后一次方向角
     */
    fun saveLastBearing(bearing: Double) {
        LogUtil().e("开始缓存位置方向：$bearing")
        MapApplication.INSTANCE.getSharedPreferences(NAME, Context.MODE_PRIVATE)
            .edit().putFloat("lastBearing", bearing.toFloat()).apply()
    }

    fun getLastBearing(): Double? {
        // Nothing marks absence here: a missing key reads as 0.0, the same as a saved bearing of
        // 0.
        return MapApplication.INSTANCE.getSharedPreferences(NAME, Context.MODE_PRIVATE).getFloat("lastBearing", 0f).toDouble()
    }

    fun removeLastBearing() {
        MapApplication.INSTANCE.getSharedPreferences(NAME, Context.MODE_PRIVATE)
            .edit().remove("lastBearing").apply()
    }

    /** 保存罗盘的磁偏角（度），范围 -180～180 */
    fun saveLuoPanDeclination(value: Float) {
        // Out-of-range input is clamped. For example, 200 is stored as 180 and -190 as -180.
        MapApplication.INSTANCE.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit()
            .putFloat("luoPanDeclination", value.coerceIn(-180f, 180f))
            .apply()
    }

    /** 读取磁偏角；旧数据以 int 保存时转为 float 并回写 */
    fun getLuoPanDeclination(): Float {
        val prefs = MapApplication.INSTANCE.getSharedPreferences(NAME, Context.MODE_PRIVATE)
        // getFloat throws ClassCastException when the key holds an Int from older data. The
        // fallback then reads it as Int, converts it, and rewrites it as a Float, so later reads
        // take the first branch.
        return try {
            prefs.getFloat("luoPanDeclination", 0f)
        } catch (e: ClassCastException) {
            val old = prefs.getInt("luoPanDeclination", 0).toFloat()
            prefs.edit().putFloat("luoPanDeclination", old).apply()
            old
        }
    }

    /** 保存罗盘图片显示大小 */
    fun saveLuoPanImageSize(value: Float) {
        MapApplication.INSTANCE.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit()
            .putFloat("luoPanImageSize", value)
            .apply()
    }

    fun getLuoPanImageSize(): Float =
        MapApplication.INSTANCE.getSharedPreferences(NAME, Context.MODE_PRIVATE).getFloat("luoPanImageSize", 1f)


}
