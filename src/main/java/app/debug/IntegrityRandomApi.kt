/*
 * Declares a Retrofit GET call to /getRandom whose body is converted into an IntegrityRandom.
 */
package app.debug

import com.zenrolio.aicalc.api.integrity.IntegrityRandom
import retrofit2.Call
import retrofit2.http.GET

public interface IntegrityRandomApi {
    @GET("/getRandom")
    public abstract fun getRandom(): Call<IntegrityRandom>
}
