/*
 * Declares two Retrofit GET endpoints that return an RxJava Observable of the raw JSON body as a
 * Gson JsonObject; each argument becomes a query parameter, and Retrofit omits any passed as null.
 */
package com.torderia.android.xmap.net;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface BDSearchApi {

    /**
     * The leading slash makes Retrofit resolve the path from the host root, dropping any path on
     * the base URL.
     */
    @GET("/place/v2/search")
    Observable<JsonObject> search(@Query("ak") String ak, @Query("region") String region, @Query("query") String query, @Query("output") String output, @Query("coord_type") String coord_type, @Query("city_limit") String city_limit);

    @GET("/v2/search")
    Observable<JsonObject> searchTianDi(@Query("postStr") String postStr,
                                        @Query("type") String type,
                                        @Query("tk") String tk
    );
}
