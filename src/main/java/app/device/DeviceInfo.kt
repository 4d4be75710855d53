/*
 * Keeps this device's lowercased brand and name, plus a mutable set of seen devices.
 */
package app.device

import android.os.Build
import java.util.Locale

internal object DeviceInfo {
    /**
     * Locale.ROOT keeps lowercasing independent of the user's language.
     */
    val currentDevice = Device(
        Build.BRAND.lowercase(Locale.ROOT),
        Build.DEVICE.lowercase(Locale.ROOT)
    )
    val seenDevices = mutableSetOf<Device>()
}
