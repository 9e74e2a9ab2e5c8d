/*
 * Generic envelope pairing a payload of type T with code, message, exception fields and a success
 * flag; out T lets BaseResponse<Sub> serve where BaseResponse<Super> is expected.
 */
package com.torderia.android.xmap.net

data class BaseResponse<out T>(
    val data :T,
    val code :String,
    val message :String,
    val exceptionClazz: String,
    val exceptionPlace :String,
    val exceptionTip: String,
    val success :Boolean
)
