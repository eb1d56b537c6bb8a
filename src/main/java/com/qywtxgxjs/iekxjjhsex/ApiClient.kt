/*
 * Builds a Retrofit service with Gson conversion whenever an ApiClient is created, taking the base
 * URL from saved settings with the bundled string as fallback.
 */
package com.qywtxgxjs.iekxjjhsex

import com.ewxyhahs.oieuexhasx.SpUtils
import com.garrilix.nvbagetg.CleanApp
import com.vbyetegxs.oieueyxhs.GamesBean
import com.xy.clear.ldwjglzs.R
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * The brain-teaser API client. Its base URL is the setting api_base_url; type names the caller's
 * API and there is one here.
 */
class ApiClient(val type: Int) {
    /**
     * Built per instance, so a changed URL setting affects only clients made afterwards.
     */
    val service: Api = Retrofit.Builder()
        .baseUrl(SpUtils.getString("api_base_url", CleanApp.context.getString(R.string.api_base_url)))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(Api::class.java)

    /**
     * Its call can only be made from a coroutine.
     */
    interface Api {
        /** One page of teasers: appkey, pagenum (from 1), pagesize. */
        @GET("teasers")
        suspend fun getGamesList(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): GamesBean
    }
}
