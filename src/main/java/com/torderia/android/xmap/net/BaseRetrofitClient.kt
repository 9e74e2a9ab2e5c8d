/*
 * Builds Retrofit services for XMapService and ApkService against one base URL, each created
 * lazily on first access. getService pairs a Gson converter with a fresh OkHttp client from
 * getClient, whose logging level and connect timeout come from isDebug and connectTimeOut.
 */
package com.torderia.android.xmap.net

import com.torderia.android.xmap.net.api.ApkService
import com.torderia.android.xmap.net.api.XMapService

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class BaseRetrofitClient {
    companion object {
        /**
         * Connect timeout in seconds; turned into a Long in getClient.
         */
        private const val DEFAULT_TIME_OUT = 8

        /** The backend's base URL: the system property xmap.api.url, else XMapService.BASE_URL. */
        fun baseUrl(): String = System.getProperty("xmap.api.url") ?: XMapService.BASE_URL
    }

    /**
     * baseUrl() is read on first access, so the system property must be set before then.
     */
    val service by lazy { getService(XMapService::class.java, baseUrl()) }

    val serviceApk by lazy { getService(ApkService::class.java, baseUrl()) }

    fun getClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        val interceptor = HttpLoggingInterceptor()
        if (isDebug()) {
            interceptor.level = HttpLoggingInterceptor.Level.BODY
        } else {
            interceptor.level = HttpLoggingInterceptor.Level.NONE
        }
        // Only the connect timeout is set; read and write timeouts keep OkHttp's defaults.
        builder.addInterceptor(interceptor).connectTimeout(connectTimeOut().toLong(), TimeUnit.SECONDS)
        return builder.build()
    }

    fun <S> getService(clazz: Class<S>, baseUrl: String): S {
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(baseUrl)
            .client(getClient())
            .build()
            .create(clazz)
    }

    open fun connectTimeOut() = DEFAULT_TIME_OUT

    fun isDebug() = false

}
