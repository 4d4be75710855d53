/*
 * Replaces the default in-house configuration with LanviTecConfiguration, building a new instance
 * each time the property is read.
 */
package app.host

import app.promo.LanviTecProvider
import ua.InHouseConfiguration

/**
 * This app's in-house ads provider: its subscription banner.
 */
class AppLanviTecProvider : LanviTecProvider {
    override val inHouseConfiguration: InHouseConfiguration
        get() = LanviTecConfiguration()
}
