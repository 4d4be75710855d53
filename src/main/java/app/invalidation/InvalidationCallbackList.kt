/*
 * When a registered client's process dies, drops that client's name, using the id that was stored
 * as the callback's cookie at registration.
 */
package app.invalidation

import android.os.RemoteCallbackList
import androidx.room.IMultiInstanceInvalidationCallback
import androidx.room.MultiInstanceInvalidationService

internal class InvalidationCallbackList(private val service: MultiInstanceInvalidationService) :
    RemoteCallbackList<IMultiInstanceInvalidationCallback>() {

    override fun onCallbackDied(callback: IMultiInstanceInvalidationCallback, cookie: Any) {
        service.clientNames.remove(cookie as Int)
    }
}
