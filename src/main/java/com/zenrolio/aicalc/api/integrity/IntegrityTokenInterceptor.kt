/*
 * OkHttp interceptor that attaches a Play Integrity token to each request. It prefers an express
 * token stored in settings. When none is stored, it asks the backend for a random value, hashes
 * the request body, builds a nonce from both and requests a fresh token. A 401 answered to a
 * stored token triggers one refetch and one resend. Debug settings can add a password header or
 * force random failures. Every token-fetch failure leaves as TokenFetchException.
 */
package com.zenrolio.aicalc.api.integrity

import android.app.Application
import android.util.Log
import app.analytics4.logEvent
import app.debug.ExpressTokenInterceptor
import app.debug.IntegrityRandomApi
import prefs.LaunchCountStore
import app.util2.ConfigFormatter
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityTokenRequest
import java.io.IOException
import java.security.MessageDigest
import kotlin.random.Random
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer

class IntegrityTokenInterceptor(
    private val applicationSettings: LaunchCountStore,
    private val expressTokenResponseInterceptor: ExpressTokenInterceptor,
    private val randomApi: IntegrityRandomApi,
    private val application: Application,
) : Interceptor {

    /**
     * Wrapping the cause in an IOException lets it travel through the OkHttp chain as an I/O
     * error. It also lets RetryInterceptor single out token failures from other errors.
     */
    class TokenFetchException(throwable: Throwable) : IOException(throwable)

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        var token: String = expressTokenResponseInterceptor.settings
            .getString("IntegrityExpressToken", "")!!
        /**
         * An empty stored value means there is no express token. This flag also gates the 401
         * handling below, so a token fetched during this call is never refetched.
         */
        val tokenWasFetched = token.isNotEmpty()

        if (!tokenWasFetched) {
            // The body is copied into a buffer and decoded as UTF-8 so its hash ties the token to
            // this exact payload. A request without a body hashes an empty string.
            token = fetchIntegrityToken(request.body?.let {
                val buffer = Buffer()
                it.writeTo(buffer)
                buffer.readString(Charsets.UTF_8)
            } ?: "")
        }

        /**
         * The headers go onto a new builder. The original request stays unchanged and is reused to
         * build the refresh request below.
         */
        val tokenRequest = request.newBuilder()
            .addHeader("token", token)
            .addFailureHeader()
            .apply {
                applicationSettings.getString("integrity_circumvention_password", "")!!
                    .takeIf(String::isNotEmpty)
                    ?.let {
                        addHeader("CircumventionPassword", it)
                    }
            }
            .build()

        val response = chain.proceed(tokenRequest)

        /**
         * Only the first response is closed before resending, which releases its connection. The
         * second response is returned as is, even if it is another 401.
         */
        if (response.code == 401 && tokenWasFetched) {
            Log.d("IntegrTokenInterceptor", "Integrity token is outdated, fetching new one")
            response.close()

            val refreshToken = fetchIntegrityToken(request.body?.let {
                val buffer = Buffer()
                it.writeTo(buffer)
                buffer.readString(Charsets.UTF_8)
            } ?: "")

            val refreshRequest = request.newBuilder()
                .addHeader("token", refreshToken)
                .addFailureHeader()
                .apply {
                    applicationSettings.getString("integrity_circumvention_password", "")!!
                        .takeIf(String::isNotEmpty)
                        ?.let {
                            addHeader("CircumventionPassword", it)
                        }
                }
                .build()

            return chain.proceed(refreshRequest)
        }

        return response
    }

    /**
     * Returns the same builder so the call chains. The coin is flipped each time a request is
     * built, so the first request and the refresh request decide independently.
     */
    private fun Request.Builder.addFailureHeader(): Request.Builder {
        // When enabled, asks the backend to fail the integrity check with a 50% chance
        if (applicationSettings.getBoolean("fail_backend_integrity_randomly", false)) {
            if (Random.nextBoolean()) {
                Log.d("IntegrTokenInterceptor", "Next request will fail integrity")
                addHeader("FailIntegrity", "true")
            }
        }
        return this
    }

    private fun fetchIntegrityToken(data: String): String {
        Log.d("IntegrTokenInterceptor", "Will fetch new integrity token")
        // This call blocks, because the random value must exist before the nonce can be built.
        val randomResponse = randomApi.getRandom().execute()
        // A failed random call or a missing body is thrown as TokenFetchException.
        val random = randomResponse.takeIf { it.isSuccessful }?.body()?.random
            ?: throw TokenFetchException(IOException("Random nonce unavailable"))

        val digest = MessageDigest.getInstance("SHA-256")
        // Each byte becomes two lowercase hex digits, so the 32-byte SHA-256 digest yields a
        // 64-character string.
        val dataHash = digest.digest(data.toByteArray()).joinToString("") { "%02x".format(it) }

        val nonce = ConfigFormatter.concat(random, dataHash)
        Log.d("PlayIntegrity", "nonce: $nonce")

        return try {
            if (applicationSettings.getBoolean("fail_frontend_integrity_randomly", false)) {
                if (Random.nextBoolean()) {
                    Log.d("IntegrTokenInterceptor", "Failing integrity token fetch")
                    throw RuntimeException("Randomly failing integrity token fetch")
                }
            }
            // Tasks.await blocks this thread until the integrity task completes, and throws if the
            // task fails. That exception is caught below and rewrapped.
            Tasks.await(
                IntegrityManagerFactory.create(application).requestIntegrityToken(
                    IntegrityTokenRequest.builder()
                        .setNonce(nonce)
                        .build()
                )
            ).apply { logEvent("PlayIntegrityTokenGenerate") {} }.token()!!
        } catch (e: Throwable) {
            Log.d("IntegrTokenInterceptor", "requestIntegrityToken exception ${e.message}")
            logEvent("PlayIntegrityTokenGenerate") {}

            // Every failure, including the forced debug failure, leaves as TokenFetchException, so
            // the retry layer sees a single exception type.
            throw TokenFetchException(e)
        }
    }
}
