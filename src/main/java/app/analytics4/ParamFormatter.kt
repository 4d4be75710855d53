/*
 * Holds one callable class whose kind, fixed at construction, picks which of five unrelated bodies
 * runs: accepting a ParamsBuilder, unbinding a camera session, logging a camera unbinding error,
 * wrapping an activity in an ActivityAction, or formatting an event parameter as text.
 */
package app.analytics4

import activityactions.ActivityAction
import android.util.Log
import androidx.datastore.preferences.protobuf.h_2
import androidx.fragment.app.FragmentActivity
import camera.CameraSession
import compat.CompatActivity
import events.EventParameter

// Shared body of several small callbacks, chosen by kind.
class ParamFormatter(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        // Each branch casts its argument without a check, so a wrong type for the kind throws
        // ClassCastException.
        when (kind) {
            0 -> {
                o as ParamsBuilder
                return Unit
            }
            1 -> {
                val session = o as CameraSession
                session.unbind()
                return Unit
            }
            2 -> {
                val e = o as Throwable
                Log.e("IxvoNiaViewModel", "Camera unbinding error.", e)
                return Unit
            }
            3 -> {
                val activity = o as FragmentActivity
                return ActivityAction(activity as CompatActivity, h_2(24))
            }
            else -> {
                // Any kind other than 0 to 3 lands here; key "id" with value "5" yields "id: 5".
                val param = o as EventParameter
                return param.key + ": " + param.value
            }
        }
    }
}
