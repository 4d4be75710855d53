// Stand-in for Play Integrity (com.google.android.play:integrity): the real library asks the Play
// Store app's integrity service, which this host (Robolectric) does not have. The manager hands a
// token made from the request's nonce.
package com.google.android.play.core.integrity

import android.content.Context
import android.util.Base64
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object IntegrityManagerFactory {
    @JvmStatic
    fun create(context: Context) = IntegrityManager()
}

class IntegrityManager {
    /**
     * The token is only the nonce in Base64, already complete, not a signed verdict from Google's
     * servers.
     */
    fun requestIntegrityToken(request: IntegrityTokenRequest): Task<IntegrityTokenResponse> =
        Tasks.forResult(IntegrityTokenResponse(Base64.encodeToString(request.nonce.toByteArray(), Base64.NO_WRAP)))
}

class IntegrityTokenRequest private constructor(val nonce: String) {
    class Builder {
        private var nonce = ""
        fun setNonce(nonce: String) = apply { this.nonce = nonce }
        fun build() = IntegrityTokenRequest(nonce)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

class IntegrityTokenResponse(private val token: String) {
    fun token(): String? = token
}
