package app.consent

import android.net.ConnectivityManager
import android.net.Network

/**
 * The kind picks behaviour: 0 retries the consent flow, 1 restarts store acknowledgments, 2
 * refreshes the f_2 owner; the target must match the kind or the cast throws.
 */
class FlowNetworkCallback(private val target: Any, val kind: Int) :
    ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        when (kind) {
            0 -> {
                val flow = target as ConsentFlow
                // Work is posted onto the flow's main-looper handler because network callbacks
                // arrive on another thread: the listener is dropped and the request repeated, at
                // most three times.
                flow.handler.post {
                    flow.unregisterNetworkListener()
                    if (++flow.retryCount <= 3) {
                        flow.requestConsent(false)
                    }
                }
            }
            // DEFECT(kind 1): needs GooglePlayInAppStore.restartPendingAcknowledgments and u0_2 (not in the build yet)
            // 1 -> {
            //     val store = target as GooglePlayInAppStore
            //     // The store must be touched on the main thread only
            //     if (Looper.getMainLooper() == Looper.myLooper()) {
            //         store.restartPendingAcknowledgments()
            //     } else {
            //         // Off the main thread the restart is posted so it runs on the main looper.
            //         Handler(Looper.getMainLooper()).post(u0_2(store, 2))
            //     }
            // }
            else -> super.onAvailable(network)
        }
    }

    // DEFECT(kind 2): needs k4.q_2 and r4.f_2, WorkManager's internal logger and network tracker (not in the tree)
    // override fun onCapabilitiesChanged(
    //     network: Network,
    //     networkCapabilities: NetworkCapabilities,
    // ) {
    //     when (kind) {
    //         2 -> {
    //             q_2.c().a(f_2.i, "Network capabilities changed: $networkCapabilities")
    //             val owner = target as f_2
    //             // Both capability changes and loss recompute the owner's state the same way.
    //             owner.c(owner.f())
    //         }
    //         else -> super.onCapabilitiesChanged(network, networkCapabilities)
    //     }
    // }
    //
    // override fun onLost(network: Network) {
    //     when (kind) {
    //         2 -> {
    //             q_2.c().a(f_2.i, "Network connection lost")
    //             val owner = target as f_2
    //             owner.c(owner.f())
    //         }
    //         else -> super.onLost(network)
    //     }
    // }
}
