package app.network

import lf.v_2
import lf.y_2
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import wk.a_2

object RetrofitFactory {

    /**
     * The converter factory is built fresh on every call, so each Retrofit instance gets its own.
     */
    fun createRetrofit(client: OkHttpClient): Retrofit {
        val baseUrl = "https://backend.example"
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(a_2(y_2(v_2())))
            .build()
    }
}
