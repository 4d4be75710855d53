/*
 * Passes every HTTP request on unchanged and returns its response after recording data from it.
 * Unless the ignore_express_token setting is true, the ExpressToken header is stored as
 * IntegrityExpressToken. A 400 response with a non-empty DiagnosticMessage header is logged as a
 * rejection event carrying that message.
 */
package app.debug

import app.analytics4.logEvent
import events.EventParameter
import okhttp3.Interceptor
import okhttp3.Response
import prefs.LaunchCountStore as ApplicationSettings

class ExpressTokenInterceptor(settings: ApplicationSettings) : Interceptor {
    val settings: ApplicationSettings

    init {
        this.settings = settings
    }

    public override fun intercept(chain: Interceptor.Chain): Response {
        val response: Response = chain.proceed(chain.request())
        if (!this.settings.getBoolean("ignore_express_token", false)) {
            var expressToken: String? = response.header("ExpressToken")
            if (expressToken == null) {
                // A missing header overwrites any earlier stored token with an empty string.
                expressToken = ""
            }

            this.settings.putString("IntegrityExpressToken", expressToken)
        }

        val diagnosticMessage: String = response.header("DiagnosticMessage") ?: ""

        // Both conditions are needed: a 400 without a diagnostic message logs nothing.
        if (response.code == 400 && diagnosticMessage.length > 0) {
            logEvent("PlayIntegrityResponseReject") {
                addParam(EventParameter("reject_reason", diagnosticMessage))
            }
        }

        return response
    }

    public companion object {
        public const val DEFAULT_VALUE: Int = 0
    }
}
