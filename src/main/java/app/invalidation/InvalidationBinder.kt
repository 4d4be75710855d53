/*
 * Serves the binder side of the multi-instance invalidation service. Clients register a callback
 * under a name and get an id back. A client's table invalidations are then relayed to the other
 * clients registered under the same name. Every call locks on the service's callback list, so the
 * id counter, the id-to-name map and the list change together.
 */
package app.invalidation

import android.os.RemoteException
import android.util.Log
import androidx.room.IMultiInstanceInvalidationCallback
import androidx.room.IMultiInstanceInvalidationService
import androidx.room.MultiInstanceInvalidationService

internal class InvalidationBinder(private val service: MultiInstanceInvalidationService) :
    IMultiInstanceInvalidationService.Stub() {
    override fun unregisterCallback(callback: IMultiInstanceInvalidationCallback, clientId: Int) {
        synchronized(service.callbackList) {
            service.callbackList.unregister(callback)
            service.clientNames.remove(clientId)
        }
    }

    override fun registerCallback(callback: IMultiInstanceInvalidationCallback, name: String?): Int {
        // A null name is refused, and 0 serves as the failure result here.
        if (name == null) return 0
        synchronized(service.callbackList) {
            val clientId = ++service.maxClientId
            // The new id becomes the callback's cookie. If registration fails, the counter is
            // rolled back so the id is handed out again.
            return if (service.callbackList.register(callback, clientId)) {
                service.clientNames[clientId] = name
                clientId
            } else {
                --service.maxClientId
                0
            }
        }
    }

    override fun broadcastInvalidation(clientId: Int, tables: Array<out String>) {
        synchronized(service.callbackList) {
            val name = service.clientNames[clientId]
            // Broadcasts from ids with no recorded name are dropped with a warning.
            if (name == null) {
                Log.w("ROOM", "Remote invalidation client ID not registered")
                return
            }
            val count = service.callbackList.beginBroadcast()
            try {
                for (i in 0 until count) {
                    val targetClientId = service.callbackList.getBroadcastCookie(i) as Int
                    val targetName = service.clientNames[targetClientId]
                    // Skips the sender itself and any client under a different name, so only
                    // same-name peers are told.
                    if (clientId == targetClientId || name != targetName) {
                        continue
                    }

                    try {
                        val callback =
                            service.callbackList.getBroadcastItem(i) as IMultiInstanceInvalidationCallback
                        callback.onInvalidation(tables)
                    } catch (e: RemoteException) {
                        Log.w("ROOM", "Error invoking a remote callback", e)
                    }
                }
            } finally {
                // finishBroadcast must pair with beginBroadcast even if a callback throws, because
                // a broadcast left open makes the next beginBroadcast fail.
                service.callbackList.finishBroadcast()
            }
        }
    }
}
