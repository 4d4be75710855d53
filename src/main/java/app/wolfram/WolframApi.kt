/*
 * A Retrofit service whose suspending solve posts a WolframRequest body to the relative path
 * wolfram and resumes with the parsed WolframResponse.
 */
package app.wolfram

import com.zenrolio.aicalc.api.wolfram.WolframRequest
import com.zenrolio.aicalc.api.wolfram.WolframResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The solving server's Retrofit interface (built on the app's base URL); the equation screen solves
 * the recognised equation with it.
 */
interface WolframApi {

    @POST("wolfram")
    suspend fun solve(@Body request: WolframRequest): WolframResponse

}
