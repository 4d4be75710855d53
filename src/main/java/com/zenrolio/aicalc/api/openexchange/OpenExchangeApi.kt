/*
 * Retrofit endpoint: a suspending GET on "rates" with base and symbols query parameters, returning
 * the raw Response.
 */
package com.zenrolio.aicalc.api.openexchange

import androidx.annotation.Keep
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

@Keep
interface OpenExchangeApi {

    @GET("rates")
    suspend fun getLatest(
        @Query("base") base: String,
        @Query("symbols") targets: String
    ): Response<OpenExchangeResponse>
}
