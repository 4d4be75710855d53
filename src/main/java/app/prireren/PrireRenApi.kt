/*
 * A Retrofit interface with one suspending POST call to the prireren path. The call sends a
 * request body and returns the parsed response.
 */
package app.prireren

import com.zenrolio.aicalc.api.prireren.PrireRenRequest
import com.zenrolio.aicalc.api.prireren.PrireRenResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface PrireRenApi {

    @POST("prireren")
    suspend fun solve(@Body request: PrireRenRequest?): PrireRenResponse

}
