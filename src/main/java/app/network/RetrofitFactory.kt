/*
 * Builds a Retrofit instance on a given OkHttpClient with Moshi JSON conversion.
 */
package app.network

import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object RetrofitFactory {

    fun createRetrofit(client: OkHttpClient): Retrofit {
        // The backend.url system property overrides the built-in base URL; Retrofit rejects a base
        // URL whose path lacks a trailing slash.
        val baseUrl = System.getProperty("backend.url", "https://backend.example")
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            .build()
    }
}
