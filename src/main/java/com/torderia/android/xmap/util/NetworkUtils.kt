/*
 * Turns network failures into short Chinese messages for the user, and checks whether any network
 * is active. getHttpExceptionMsg picks a fixed message from the throwable's type. For Retrofit
 * HTTP errors it first tries to parse the error body into ErrorData with Gson, so the server's own
 * text can be shown. A non-empty errorMsg passed in is returned unchanged, with no logging.
 */
package com.torderia.android.xmap.util

import android.content.Context
import android.net.ConnectivityManager
import com.torderia.android.xmap.net.ErrorData
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.apache.http.conn.ConnectTimeoutException
import retrofit2.HttpException

/**
 * 网络工具类
 */
object NetworkUtils {
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when there is no active network, and that case yields false.
        val networkInfo = connectivityManager.activeNetworkInfo
        return networkInfo?.isAvailable ?: false
    }

    fun getHttpExceptionMsg(exception: Throwable?, errorMsg: String = ""): String {
        var errorMsg = errorMsg
        if (errorMsg.isEmpty()) {
            exception?.let {
                LogUtil().e(exception.stackTraceToString())
                // Branch order matters here. JsonSyntaxException is a subclass of
                // JsonParseException, so the parse branch excludes it and it reaches its own later
                // branch instead.
                errorMsg = if (it is UnknownHostException) {
                    "您的网络可能有问题,请确认连接上有效网络后重试"
                } else if (it is ConnectTimeoutException) {
                    "连接超时,您的网络可能有问题,请确认连接上有效网络后重试"
                } else if (it is SocketTimeoutException) {
                    "请求超时,您的网络可能有问题,请确认连接上有效网络后重试"
                } else if (it is JsonParseException && it !is JsonSyntaxException) {
                    "数据解析出现错误"
                } else if (it is HttpException) {
                    // The error body is read as a string and parsed into ErrorData. A missing body
                    // or JSON that fails to parse leaves errorData null, so the chain below falls
                    // back to the exception's message. Blank server strings are also treated as
                    // absent.
                    val errorData = it.response()?.errorBody()?.string()?.let { errorBodyStr ->
                        try {
                            Gson().fromJson(
                                errorBodyStr,
                                ErrorData::class.java
                            )
                        } catch (e: Throwable) {
                            null
                        }
                    }
                    // 优先使用服务端返回的 message，其次 exceptionTip，最后是异常本身的信息
                    errorData?.getMessage()?.let { msg -> if (msg.isBlank()) null else msg }
                        ?: errorData?.exceptionTip?.let { tip -> if (tip.isBlank()) null else tip }
                        ?: it.message
                        ?: "未知的网络错误, 请重试"
                } else if (it is JsonSyntaxException) {
                    "数据解析语法错误"
                } else {
                    "未知的网络错误, 请重试"
                }
            } ?: run {
                // A null throwable with no caller message still yields a generic text rather than
                // an empty string.
                errorMsg = "未知错误"
            }
        }
        return errorMsg
    }
}
