/*
 * Holds an error body parsed by Gson, with each JSON key named in @SerializedName mapped to a
 * nullable field, so a missing key reads as null; only exceptionTip can be changed after parsing,
 * while the rest are read through getters.
 */
package com.torderia.android.xmap.net

import com.google.gson.annotations.SerializedName

class ErrorData {
    @SerializedName("exceptionPlace")
    private val exceptionPlace: String? = null

    @SerializedName("exceptionClazz")
    private val exceptionClazz: String? = null

    @SerializedName("exceptionTip")
    var exceptionTip: String? = null

    @SerializedName("success")
    private val success: Boolean? = null

    @SerializedName("code")
    private val code: String? = null

    @SerializedName("message")
    private val message: String? = null

    fun getExceptionPlace(): String? {
        return exceptionPlace
    }

    fun getExceptionClazz(): String? {
        return exceptionClazz
    }

    /**
     * Nullable Boolean, so a body without "success" gives null rather than false.
     */
    fun getSuccess(): Boolean? {
        return success
    }

    fun getCode(): String? {
        return code
    }

    fun getMessage(): String? {
        return message
    }
}
