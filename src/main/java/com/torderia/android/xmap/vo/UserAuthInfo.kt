/*
 * Mutable open record for an account's session and membership data, with nullable strings for the
 * token and the activation fields.
 */
package com.torderia.android.xmap.vo

open class UserAuthInfo {
    var id: Long = 0
    var account: String? = null
    var token: String? = null
    /**
     * Declared nullable despite the false default, so readers must handle null as well as false.
     */
    var isVip: Boolean? = false
    var activeCode: String? = null
    var activeCodeDays: String? = null
    var activeCodeStart: String? = null
    var activeCodeEnd: String? = null
    var memberExpireTime: String? = null
    var markCount : Int = 10
    var historyMapCount : Int = 50
}
