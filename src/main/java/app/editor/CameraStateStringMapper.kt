/*
 * Turns each camera state into a readable string and passes it to the downstream collector. The
 * view model runs this on its default dispatcher and sends each string to analytics.
 */
package app.editor

import androidx.camera.core.CameraState
import app.editor.internal.CameraStateFormatter
import kotlinx.coroutines.flow.FlowCollector

internal class CameraStateStringMapper(
    private val upstream: FlowCollector<String>,
    private val formatter: CameraStateFormatter,
) : FlowCollector<CameraState> {
    override suspend fun emit(value: CameraState) {
        val state = value
        val cameraState = StringBuilder()
        cameraState.append("CameraState(")
        // Without an error only the type name is written, for example "CameraState(OPEN)".
        when (val checkNotNull = state.error) {
            null -> cameraState.append(state.type.name)

            else -> {
                cameraState.append("state = ${state.type.name}")
                cameraState.append(", ")
                cameraState.append("error = ")
                cameraState.append("(")
                cameraState.append(
                    "code = " + when (checkNotNull.code) {
                        1 -> "ERROR_MAX_CAMERAS_IN_USE"

                        2 -> "ERROR_CAMERA_IN_USE"

                        3 -> "ERROR_OTHER_RECOVERABLE_ERROR"

                        4 -> "ERROR_STREAM_CONFIG"

                        5 -> "ERROR_CAMERA_DISABLED"

                        6 -> "ERROR_CAMERA_FATAL_ERROR"

                        7 -> "ERROR_DO_NOT_DISTURB_MODE_ENABLED"

                        else -> "UNKNOWN"
                    },
                )
                cameraState.append(", ")
                cameraState.append("type = ${checkNotNull.type}")

                // The cause, as a full stack trace, is added only when present. With code 2, a
                // recoverable type and no cause, the result is "CameraState(state = OPEN, error =
                // (code = ERROR_CAMERA_IN_USE, type = RECOVERABLE))".
                if (checkNotNull.cause != null) {
                    val cause = checkNotNull.cause
                    cameraState.append(", ")
                    cameraState.append("cause = ${if (cause != null) cause.stackTraceToString() else null}")
                }
                cameraState.append(")")
            }
        }

        cameraState.append(")")
        cameraState
            .toString()
            .let { string ->
                upstream.emit(string)
            }
    }
}
