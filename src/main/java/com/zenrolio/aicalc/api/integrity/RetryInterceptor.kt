/*
 * OkHttp interceptor that resends a request up to three more times when the integrity token could
 * not be fetched or the server answered 400. It waits longer before each attempt. Any other
 * exception or status code passes straight through to the caller.
 */
package com.zenrolio.aicalc.api.integrity

import android.app.Application
import android.os.Handler
import android.util.Log
import android.widget.Toast
import prefs.LaunchCountStore
import okhttp3.Interceptor
import okhttp3.Response

class RetryInterceptor(
    private val application: Application,
    private val applicationSettings: LaunchCountStore
) : Interceptor {
    /**
     * Toasts must be posted to the main looper, because this interceptor runs, and sleeps, on the
     * calling thread.
     */
    private val mainHandler = Handler(application.mainLooper)

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Only integrity token failures are retried; other errors propagate
        var response: Result<Response> = try {
            Result.success(chain.proceed(request))
        } catch (e: IntegrityTokenInterceptor.TokenFetchException) {
            Result.failure(e)
        }
        var retryCount = 0

        // Delays grow linearly: 1000, 2000, then 3000 ms. A request that keeps failing therefore
        // makes four attempts and waits 6 seconds in total.
        while ((response.isFailure || response.getOrNull()?.code == 400) && retryCount < 3) {
            retryCount++

            response.getOrNull()?.close()

            val delayMs = 1000L * retryCount

            Log.d("RetryInterceptor", "Request failed, retrying in $delayMs ms")

            if (applicationSettings.getBoolean("show_toast_integrity_retry", false)) {
                mainHandler.post {
                    Toast.makeText(
                        application,
                        "Request failed, retrying in $delayMs ms",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }

            // Blocks the calling thread. The same request object is then sent again, so its body
            // is written a second time.
            Thread.sleep(delayMs)

            response = try {
                Result.success(chain.proceed(request))
            } catch (e: IntegrityTokenInterceptor.TokenFetchException) {
                Result.failure(e)
            }
        }

        // Once the retries are spent, a final 400 response is returned to the caller, while a
        // stored TokenFetchException is rethrown.
        return response.getOrThrow()
    }
}
