/*
 * Holds one device id with its record id; both start unset.
 */
package com.torderia.android.xmap.vo

/**
 * 设备信息
 */
open class PhoneStateInfo {
    var id: Long = 0
    var deviceId: String? = null
}
