/*
 * Wraps a lazily built Retrofit search API. Each method turns a keyword into a request bean,
 * serializes it to JSON and posts it with a fixed "query" argument and key, getting JSON back as
 * an RxJava Observable. Both methods share one client and differ only in the bound string and one
 * other field they put into the bean.
 */
package com.torderia.android.xmap.util

import com.torderia.android.xmap.bean.request.RPoiSearchBean
import com.torderia.android.xmap.net.BDSearchApi
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object BDSearchUtil {

    /**
     * Built on first access, so the system property is read only once and later changes to it have
     * no effect.
     */
    val bdSearchApi by lazy {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(30, TimeUnit.SECONDS)
        builder.readTimeout(60, TimeUnit.SECONDS)
        builder.writeTimeout(60, TimeUnit.SECONDS)

        val retrofit = Retrofit.Builder()
            .client(builder.build())
            // The system property xmap.search.url points the search at another host.
            .baseUrl(System.getProperty("xmap.search.url") ?: "http://api.tianditu.gov.cn")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .build()
        retrofit.create(BDSearchApi::class.java)
    }

    fun search(city: String, searchKey: String): Observable<JsonObject> {
        // Passes a fixed bound string here instead of a bound supplied by the caller.
        return bdSearchApi.searchTianDi(Gson().toJson(RPoiSearchBean(searchKey, "-180,-90,180,90", "18", "7", "0", "100", "1")), "query", Constans.TianDi_KEY)
    }

    fun searchLocal(searchKey: String, mapBound: String, level: String): Observable<JsonObject> {
        return bdSearchApi.searchTianDi(Gson().toJson(RPoiSearchBean(searchKey, mapBound, level, "2", "0", "100", "1")), "query", Constans.TianDi_KEY)
    }
}
