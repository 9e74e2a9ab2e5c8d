/*
 * Stores map display toggles and a follow type in the private "Setting" preferences file, with one
 * getter and setter pair per key. Every setter uses commit(), which writes synchronously on the
 * calling thread and ignores the returned success flag.
 */
package com.torderia.android.xmap.util

import android.content.Context
import com.torderia.android.xmap.MapApplication

/**
 * File name shared by every getter and setter below; changing it orphans all saved settings.
 */
private const val NAME="Setting"

object SettingUtils {

    /**
     * Shares the "shizi" key with getSettingShizi.
     */
    fun saveSettingShizi(checked: Boolean) {
        MapApplication.INSTANCE
            .getSharedPreferences(NAME, Context.MODE_PRIVATE)
            .edit()
            .putBoolean("shizi",checked).commit()
    }


    /**
     * Defaults to true when nothing has been saved yet.
     */
    fun getSettingShizi():Boolean{
        return MapApplication.INSTANCE
            .getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean("shizi",true)
    }


    /**
     * Unlike the other toggles, "trace" defaults to false, so it stays off until explicitly saved.
     */
    fun getSettingTrace():Boolean{
        return MapApplication.INSTANCE
            .getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean("trace",false)
    }

    fun saveSettingTrace(checked: Boolean) {
        MapApplication.INSTANCE
            .getSharedPreferences(NAME, Context.MODE_PRIVATE)
            .edit()
            .putBoolean("trace",checked).commit()
    }

    /**
     * Reads "zoom", which defaults to true.
     */
    fun getSettingZoom():Boolean{
        return MapApplication.INSTANCE
            .getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean("zoom",true)

    }

    fun saveSettingZoom(checked: Boolean) {
        MapApplication.INSTANCE
            .getSharedPreferences(NAME, Context.MODE_PRIVATE)
            .edit()
            .putBoolean("zoom",checked).commit()

    }

    /**
     * Reads "rasterFilter", which defaults to true.
     */
    fun getSettingRasterFilter():Boolean{
        return MapApplication.INSTANCE
            .getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean("rasterFilter",true)

    }

    fun saveSettingRasterFilter(checked: Boolean) {
        MapApplication.INSTANCE
            .getSharedPreferences(NAME, Context.MODE_PRIVATE)
            .edit()
            .putBoolean("rasterFilter",checked).commit()

    }

    /**
     * Writes the same "xuanzhuan" key read by getSettingXuanZhuan, whose default is true.
     */
    fun saveSettingXuanZhuan(checked: Boolean) {
        MapApplication.INSTANCE
            .getSharedPreferences(NAME, Context.MODE_PRIVATE)
            .edit()
            .putBoolean("xuanzhuan",checked).commit()

    }

    fun getSettingXuanZhuan():Boolean{
        return MapApplication.INSTANCE
            .getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean("xuanzhuan",true)

    }

    /**
     * Stores any Int without checking that it is a known follow type.
     */
    fun saveSettingFollowType(followType: Int) {
        MapApplication.INSTANCE
            .getSharedPreferences(NAME, Context.MODE_PRIVATE)
            .edit()
            .putInt("followType",followType).commit()

    }

    /**
     * Falls back to Constans.LUOPAN_FOLLOW_TYPE_BOTH when no follow type has been stored.
     */
    fun getSettingFollowType():Int{
        return MapApplication.INSTANCE
            .getSharedPreferences(NAME, Context.MODE_PRIVATE)
            .getInt("followType",Constans.LUOPAN_FOLLOW_TYPE_BOTH)

    }
}
