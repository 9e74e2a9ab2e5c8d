/*
 * Collects request parameters as a string map: numbers are stored as their decimal text and a null
 * value is stored as an empty string, so every key present maps to a non-null value.
 */
package com.torderia.android.xmap.net.api

import android.content.Context

import com.torderia.android.xmap.util.SessionUtil

class BaseParams {
    private val map: HashMap<String,String> = HashMap()
    protected var context: Context = SessionUtil.getInstance().context
    
    fun removeKey(key: String){
        if (map.containsKey(key)){
            map.remove(key)
        }
    }

    fun put(key: String, value: String?) {
        map[key] = stringNotNull(value)
    }

    fun put(key: String, value: Long) {
        map[key] = "" + value
    }

    fun put(key: String, value: Int) {
        map[key] = "" + value
    }

    fun stringNotNull(value: String?): String {
        return if (value != null && value.isNotEmpty()) value else ""
    }
}
